package lib.common.app.consult;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class ViewIds {
    public static final int followupOnboardingButton = R.id.followupOnboardingButton;
    public static final int followupOnboardingSkipButton = R.id.followupOnboardingSkipButton;
    public static final int knowMoreText = R.id.knowMoreText;

    private ViewIds() {
    }
}
