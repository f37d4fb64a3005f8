package app.platform.core.feature;

import com.priridex.droid.R;

/** Layout ids under the names the code uses, each pointing at the app's R. */
public final class LayoutIds {
    public static final int activity_ray_setting = R.layout.activity_ray_setting;
    public static final int dialog_enable_feedback_permission_dialog = R.layout.dialog_enable_feedback_permission_dialog;
    public static final int dialog_enable_feedback_disable_action = R.layout.dialog_enable_feedback_disable_action;

    private LayoutIds() {
    }
}
