package app.core.shared.ray;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class StyleIds {
    public static final int AppTheme_TextInputLayout_Error = R.style.AppTheme_TextInputLayout_Error;
    public static final int AppTheme_TextInputLayout_Warning = R.style.AppTheme_TextInputLayout_Warning;

    private StyleIds() {
    }
}
