/*
 * Names further string resources for app.shared.core.ray, kept apart from StringResources in the
 * same package; each constant equals its R.string id, so either class can be passed to getString.
 */
package app.shared.core.ray;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class Strings {
    public static final int action_priridex_drive = R.string.action_priridex_drive;
    public static final int cancel = R.string.cancel;
    /**
     * Equal to StringResources.no_internet, since both read R.string.no_internet.
     */
    public static final int no_internet = R.string.no_internet;
    public static final int ok = R.string.ok;
    public static final int priridex_drive_permission_dialog_message = R.string.priridex_drive_permission_dialog_message;
    public static final int priridex_drive_settings_progress_load = R.string.priridex_drive_settings_progress_load;
    public static final int priridex_drive_settings_progress_save = R.string.priridex_drive_settings_progress_save;
    public static final int quit_screen = R.string.quit_screen;
    public static final int quit_screen_title = R.string.quit_screen_title;
    public static final int ray_settings_failure_message = R.string.ray_settings_failure_message;
    public static final int save = R.string.save;

    /**
     * Private constructor: the class only carries constants.
     */
    private Strings() {
    }
}
