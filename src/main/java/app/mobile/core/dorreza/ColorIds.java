package app.mobile.core.dorreza;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class ColorIds {
    public static final int colorWindowBackground = R.color.colorWindowBackground;
    public static final int transparent = R.color.transparent;

    private ColorIds() {
    }
}
