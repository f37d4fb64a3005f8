/*
 * Gives drawable resource ids fixed names in this package. Each field copies one R.drawable entry
 * of the same name, so a renamed or removed drawable stops this class from compiling until the
 * field here is changed too.
 */
package app.base;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class DrawableIds {
    public static final int vc_back_color_white = R.drawable.vc_back_color_white;
    public static final int vc_cross_color_white = R.drawable.vc_cross_color_white;
    public static final int vc_home_calendar = R.drawable.vc_home_calendar;
    public static final int vc_home_consult = R.drawable.vc_home_consult;
    public static final int vc_home_dorreza = R.drawable.vc_home_dorreza;
    public static final int vc_home_patients = R.drawable.vc_home_patients;
    public static final int vc_home_profiles = R.drawable.vc_home_profiles;
    public static final int vc_home_reach = R.drawable.vc_home_reach;
    public static final int vc_home_reports = R.drawable.vc_home_reports;
    public static final int vc_magnify_color_white = R.drawable.vc_magnify_color_white;
    public static final int vc_share_white = R.drawable.vc_share_white;

    /**
     * Private and empty, so the class only holds constants and is never instantiated.
     */
    private DrawableIds() {
    }
}
