/*
 * Names view ids used under app.ui; the ViewIds classes in app.shared.core.consult and
 * app.shared.core.prescription hold other ids under the same name, so imports must name the
 * package.
 */
package app.ui;

import com.priridex.droid.R;

/** The id resources used from app.ui, by name. */
public final class ViewIds {
    public static final int bottom_button_lay = R.id.bottom_button_lay;
    public static final int content_lay = R.id.content_lay;
    public static final int content_view = R.id.content_view;
    public static final int dialog_alert_btn_1 = R.id.dialog_alert_btn_1;
    public static final int dialog_alert_btn_2 = R.id.dialog_alert_btn_2;
    public static final int dialog_alert_btn_3 = R.id.dialog_alert_btn_3;
    public static final int dialog_alert_image = R.id.dialog_alert_image;
    public static final int dialog_alert_tv_message = R.id.dialog_alert_tv_message;
    public static final int dialog_alert_tv_title = R.id.dialog_alert_tv_title;
    /**
     * imageView and textView are single ids shared by every layout that declares them, so
     * findViewById returns the first match below the view searched.
     */
    public static final int imageView = R.id.imageView;
    public static final int textView = R.id.textView;

    private ViewIds() {
    }
}
