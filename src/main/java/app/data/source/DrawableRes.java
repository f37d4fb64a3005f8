package app.data.source;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class DrawableRes {
    public static final int bg_border_color_accent_no_rounding = R.drawable.bg_border_color_accent_no_rounding;
    public static final int vc_gallery_camera = R.drawable.vc_gallery_camera;
    public static final int vc_gallery_choose_pic = R.drawable.vc_gallery_choose_pic;

    private DrawableRes() {
    }
}
