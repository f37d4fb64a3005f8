package app.mobile.core.ray;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class StringResources {
    public static final int account_progress_message_signin_ray_complete = R.string.account_progress_message_signin_ray_complete;
    public static final int no_internet = R.string.no_internet;
    public static final int post_issue_successful = R.string.post_issue_successful;
    public static final int ray_self_sign_up_title = R.string.ray_self_sign_up_title;
    public static final int sign_up_multiple_steps = R.string.sign_up_multiple_steps;

    private StringResources() {
    }
}
