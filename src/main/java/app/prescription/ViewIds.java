package app.prescription;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class ViewIds {
    public static final int btn_close = R.id.btn_close;
    public static final int btn_save_add_more = R.id.btn_save_add_more;
    public static final int btn_save_pd = R.id.btn_save_pd;
    public static final int btn_send_prescription = R.id.btn_send_prescription;
    public static final int layout_toolbar = R.id.layout_toolbar;
    public static final int tv_label_pd = R.id.tv_label_pd;
    public static final int web_view_preview = R.id.web_view_preview;

    private ViewIds() {
    }
}
