package app.common;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class DrawableIds {
    public static final int vc_rate_app_image = R.drawable.vc_rate_app_image;

    private DrawableIds() {
    }
}
