/*
 * Exposes string resource ids to the util code through static int fields, one per resource and
 * named exactly as it.
 */
package app.util;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class StringResources {
    /**
     * Each value is an id, not text: callers turn it into a string through a Context or Resources,
     * and renaming or removing the resource stops this class compiling, so the two change
     * together.
     */
    public static final int button_label_allow = R.string.button_label_allow;
    public static final int button_settings = R.string.button_settings;
    public static final int dont_allow = R.string.dont_allow;
    public static final int enable_gps = R.string.enable_gps;
    public static final int enable_overlay_permissions = R.string.enable_overlay_permissions;
    public static final int enable_overlay_permissions_consult = R.string.enable_overlay_permissions_consult;
    public static final int go_to_settings = R.string.go_to_settings;
    public static final int gps_network_not_enabled = R.string.gps_network_not_enabled;
    public static final int open_location_settings = R.string.open_location_settings;
    public static final int permission_declined = R.string.permission_declined;
    public static final int permission_denied_external_storage = R.string.permission_denied_external_storage;
    public static final int time_incorrect_error_message = R.string.time_incorrect_error_message;
    public static final int time_incorrect_error_title = R.string.time_incorrect_error_title;
    public static final int time_just_now = R.string.time_just_now;
    public static final int today = R.string.today;
    public static final int tomorrow = R.string.tomorrow;
    public static final int yesterday = R.string.yesterday;

    /**
     * Private because the class only holds constants and is never instantiated.
     */
    private StringResources() {
    }
}
