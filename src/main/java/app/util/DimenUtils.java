package app.util;

import android.content.Context;

/**
 * Converts density-independent sizes to pixels for the current screen.
 */
public final class DimenUtils {

    private DimenUtils() {
    }

    /** For example 64 dp is 128 px on a density-2 screen. */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
