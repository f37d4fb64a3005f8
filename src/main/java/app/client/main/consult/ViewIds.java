/*
 * Collects view ids from the app's R.id under their own names, for code in this package to find
 * views with. An id names a view only inside a layout that declares it, and the same id can appear
 * in several layouts.
 */
package app.client.main.consult;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class ViewIds {
    public static final int attached_file = R.id.attached_file;
    public static final int custom_message_layout = R.id.custom_message_layout;
    public static final int custom_message_text_view = R.id.custom_message_text_view;
    public static final int date_view = R.id.date_view;
    public static final int media_upload_progress_bar = R.id.media_upload_progress_bar;
    public static final int message_retry_ib = R.id.message_retry_ib;
    public static final int status_iv = R.id.status_iv;
    public static final int text_message_tv = R.id.text_message_tv;
    public static final int time_tv = R.id.time_tv;

    private ViewIds() {
    }
}
