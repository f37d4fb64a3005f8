package app.common.resource;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class Drawables {
    public static final int vc_db_image_placeholder = R.drawable.vc_db_image_placeholder;

    private Drawables() {
    }
}
