/*
 * Holds drawable resource ids taken from the app's R.drawable, under the same names, for code in
 * this package to load images from. Each resolves to a drawable only through a Context or
 * Resources.
 */
package app.common.ui;

import com.priridex.droid.R;

/** The drawable resources used from app.common.ui, by name. */
public final class DrawableRes {
    public static final int ic_person_placeholder = R.drawable.ic_person_placeholder;
    public static final int vc_apps_color_white = R.drawable.vc_apps_color_white;
    public static final int vc_back_color_white = R.drawable.vc_back_color_white;
    public static final int vc_cross_color_white = R.drawable.vc_cross_color_white;
    public static final int vc_down_mark = R.drawable.vc_down_mark;
    public static final int vc_up_mark = R.drawable.vc_up_mark;

    private DrawableRes() {
    }
}
