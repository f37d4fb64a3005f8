package app.lib.droid.dorreza;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class ThemeAttrs {
    public static final int colorWindowBackground = R.color.colorWindowBackground;

    private ThemeAttrs() {
    }
}
