package app.feedback.resources;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class DorrezaDrawableIds {
    public static final int ic_heart_solid_system = R.drawable.ic_heart_solid_system;
    public static final int ic_heart_system = R.drawable.ic_heart_system;
    public static final int ic_home_dorreza = R.drawable.ic_home_dorreza;
    public static final int ic_share_system = R.drawable.ic_share_system;
    public static final int vc_dorreza_articles_placeholder = R.drawable.vc_dorreza_articles_placeholder;
    public static final int vc_person_placeholder = R.drawable.vc_person_placeholder;

    private DorrezaDrawableIds() {
    }
}
