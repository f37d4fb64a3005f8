/*
 * Gives shared view ids fixed names in this package. Each field copies the int of the same-named
 * R.id entry, for view lookups. The class is final and cannot be instantiated.
 */
package app.core.base.common.ui;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class ViewIds {
    public static final int button_retry = R.id.button_retry;
    public static final int error_message = R.id.error_message;
    public static final int image_smiley = R.id.image_smiley;
    public static final int layout_empty = R.id.layout_empty;
    public static final int progress_bar = R.id.progress_bar;
    public static final int progress_message = R.id.progress_message;
    public static final int toolbar = R.id.toolbar;
    /**
     * Most entries here start with toolbar_. An id name declared in several layouts still yields a
     * single R.id value, so any of those layouts resolves each field.
     */
    public static final int toolbar_button = R.id.toolbar_button;
    public static final int toolbar_message = R.id.toolbar_message;
    public static final int toolbar_message_action = R.id.toolbar_message_action;
    public static final int toolbar_message_icon = R.id.toolbar_message_icon;
    public static final int toolbar_message_text = R.id.toolbar_message_text;
    public static final int toolbar_support = R.id.toolbar_support;
    public static final int toolbar_support_layout = R.id.toolbar_support_layout;
    public static final int toolbar_support_notifications = R.id.toolbar_support_notifications;
    public static final int toolbar_title = R.id.toolbar_title;

    private ViewIds() {
    }
}
