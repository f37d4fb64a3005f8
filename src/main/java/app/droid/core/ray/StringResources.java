/*
 * Maps sixteen string resources for call, email, contact, network, subscription-expiry, sync and
 * label texts to fields a caller reads by name. Each field holds the id that R.string gives the
 * resource of the same name.
 */
package app.droid.core.ray;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class StringResources {
    public static final int call = R.string.call;
    public static final int call_permission_revoked = R.string.call_permission_revoked;
    public static final int email_clients_not_installed = R.string.email_clients_not_installed;
    public static final int no_contacts = R.string.no_contacts;
    public static final int no_internet = R.string.no_internet;
    public static final int ok = R.string.ok;
    public static final int permission_call_phone_rationale = R.string.permission_call_phone_rationale;
    public static final int post_issue_successful = R.string.post_issue_successful;
    public static final int renew = R.string.renew;
    public static final int send_email = R.string.send_email;
    public static final int settings = R.string.settings;
    public static final int subscription_expiry_near_clinic = R.string.subscription_expiry_near_clinic;
    public static final int subscription_trial_expiry_near = R.string.subscription_trial_expiry_near;
    public static final int subscription_trial_expiry_near_clinic = R.string.subscription_trial_expiry_near_clinic;
    public static final int syncing = R.string.syncing;
    public static final int today_label = R.string.today_label;

    /**
     * The constructor is private and empty, so the class is never instantiated and all its members
     * are static.
     */
    private StringResources() {
    }
}
