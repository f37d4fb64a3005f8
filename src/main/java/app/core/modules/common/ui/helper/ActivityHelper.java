package app.core.modules.common.ui.helper;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.priridex.droid.common.ui.ToolbarHelper;

import app.common.ui.MessageBar;

/**
 * The screen's message bar (the strip under the toolbar) and toolbar, as the ray screens use them.
 */
public final class ActivityHelper {

    private final MessageBar messageBar;

    private ActivityHelper(Activity activity) {
        messageBar = MessageBar.Factory.forActivity(activity);
    }

    public static ActivityHelper from(Activity activity) {
        return new ActivityHelper(activity);
    }

    public static ActivityHelper messages(Activity activity) {
        return new ActivityHelper(activity);
    }

    public static ToolbarHelper toolbar(AppCompatActivity activity) {
        return ToolbarHelper.getToolbarHelper(activity);
    }

    public void show(String message, String actionText, View.OnClickListener listener, boolean persistent) {
        messageBar.showMessage(message, actionText, listener, persistent);
    }

    public void showAlert(String message, String actionText, View.OnClickListener listener, boolean persistent) {
        messageBar.showError(message, actionText, listener, persistent);
    }

    public void dismiss() {
        messageBar.hide();
    }

    /**
     * Auto-sync was just turned on: the persistent "auto sync is off" message goes away.
     */
    public void onAutoSyncEnabled() {
        messageBar.hide();
    }
}
