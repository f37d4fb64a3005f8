/*
 * Copies eight R.id view ids into constants of the same names. Each value is read from R, so these
 * follow R whenever resources are rebuilt, and a removed id breaks the build here.
 */
package app.base;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class IdIds {
    public static final int banner_dismiss_button = R.id.banner_dismiss_button;
    public static final int iv_unread_indicator = R.id.iv_unread_indicator;
    public static final int notification_image_view = R.id.notification_image_view;
    public static final int notification_item_view = R.id.notification_item_view;
    public static final int notification_message_action_text_view = R.id.notification_message_action_text_view;
    public static final int notification_message_text_view = R.id.notification_message_text_view;
    public static final int notification_subject_text_view = R.id.notification_subject_text_view;
    public static final int notification_time_text_view = R.id.notification_time_text_view;

    /**
     * Private, so no instance exists and callers use only the static fields.
     */
    private IdIds() {
    }
}
