/*
 * Keeps feedback state in its own preference file: a share link string and a flag recording that
 * onboarding was shown.
 */
package app.feedback.analytics;

import android.content.Context;

import app.util.PreferenceStore;

public class FeedbackPreferences extends PreferenceStore {

    // preference file name
    private static final String FILE_FEEDBACK_PREFERENCE = "feedback_preference";

    // preferences
    private static final String FEEDBACK_SHARE_LINK = "feedback_share_link";
    private static final String FEEDBACK_ONBOARDING_SHOWN = "feedback_onboarding_shown";

    public FeedbackPreferences(Context context) {
        super(context, FILE_FEEDBACK_PREFERENCE);
    }

    /**
     * Writes only true; this class offers no getter or reset for the flag.
     */
    public void markOnboardingShown() {
        set(FEEDBACK_ONBOARDING_SHOWN, Boolean.TRUE);
    }

    public void setShareLink(String shareLink) {
        set(FEEDBACK_SHARE_LINK, shareLink);
    }

    public String getShareLink() {
        return getStringPrefs(FEEDBACK_SHARE_LINK);
    }
}
