package app.resources;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class AppIds {
    public static final int image_view_support_attachment = R.id.image_view_support_attachment;
    public static final int img_button_remove_support_attachment = R.id.img_button_remove_support_attachment;
    public static final int text1 = R.id.text1;

    private AppIds() {
    }
}
