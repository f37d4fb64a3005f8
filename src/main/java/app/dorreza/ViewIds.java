package app.dorreza;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class ViewIds {
    public static final int card_title = R.id.card_title;
    public static final int iv_image = R.id.iv_image;
    public static final int layout_dorreza_widget_dashboard = R.id.layout_dorreza_widget_dashboard;
    public static final int layout_summary_view = R.id.layout_summary_view;
    public static final int tv_label_consent = R.id.tv_label_consent;

    private ViewIds() {
    }
}
