/*
 * Tints an ImageView's background with the second entry of a comma-separated color string and
 * reports whether it did.
 */
package app.doctorlist;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

public final class ColorUtils {

    public static boolean applyColor(ImageView view, String color) {
        if (TextUtils.isEmpty(color)) {
            return false;
        }

        // Only colors[1] is used. "#FF0000,#00FF00" tints with #00FF00, while a single entry such
        // as "#FF0000" returns false and leaves the view unchanged. Color.parseColor throws
        // IllegalArgumentException on an entry it cannot parse.
        String[] colors = color.split(",");
        if (colors.length >= 2) {
            Drawable indicatorBackground = view.getBackground();
            // Each drawable kind is set through its own API; any other background, including null,
            // returns false.
            if (indicatorBackground instanceof ColorDrawable) {
                ((ColorDrawable) indicatorBackground).setColor(Color.parseColor(colors[1]));
            } else if (indicatorBackground instanceof GradientDrawable) {
                ((GradientDrawable) indicatorBackground).setColor(Color.parseColor(colors[1]));
            } else if (indicatorBackground instanceof ShapeDrawable) {
                ((ShapeDrawable) indicatorBackground).getPaint().setColor(Color.parseColor(colors[1]));
            } else {
                return false;
            }
            return true;
        }

        return false;
    }
}
