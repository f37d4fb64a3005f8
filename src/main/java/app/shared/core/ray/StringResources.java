/*
 * Names string resources used under app.shared.core.ray; each constant holds the same id as its
 * R.string field, so context.getString(StringResources.sync) reads that string.
 */
package app.shared.core.ray;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class StringResources {
    public static final int app_out_of_sync = R.string.app_out_of_sync;
    public static final int app_out_of_sync_support = R.string.app_out_of_sync_support;
    public static final int button_settings = R.string.button_settings;
    public static final int call_permission_revoked = R.string.call_permission_revoked;
    /**
     * The same R.string.no_internet id is also exposed by Strings in this package and by StringIds
     * in app.shared.core.consult, so all three constants are equal.
     */
    public static final int no_internet = R.string.no_internet;
    public static final int post_issue_successful = R.string.post_issue_successful;
    public static final int renew = R.string.renew;
    public static final int select_clinic_label = R.string.select_clinic_label;
    public static final int something_went_wrong = R.string.something_went_wrong;
    /**
     * subscription_expired and its three _support variants are four separate ids, one per message.
     */
    public static final int subscription_expired = R.string.subscription_expired;
    public static final int subscription_expired_no_action_support = R.string.subscription_expired_no_action_support;
    public static final int subscription_expired_support = R.string.subscription_expired_support;
    public static final int subscription_expired_sync_support = R.string.subscription_expired_sync_support;
    public static final int sync = R.string.sync;
    public static final int syncing = R.string.syncing;
    public static final int trial_subscription_expired = R.string.trial_subscription_expired;
    public static final int trial_subscription_expired_support = R.string.trial_subscription_expired_support;

    /**
     * Private so the class is never instantiated.
     */
    private StringResources() {
    }
}
