package app.client.core.notification;

import com.priridex.droid.R;

/** Layout ids under the names the notification screens use. */
public final class LayoutIds {
    public static final int list_item_notification_list = R.layout.list_item_notification_list;

    private LayoutIds() {
    }
}
