package app.common.ui;

import com.priridex.droid.R;

/** The attr resources used from app.common.ui, by name. */
public final class CursorUtils {
    public static final int searchViewStyle = R.attr.searchViewStyle;

    private CursorUtils() {
    }
}
