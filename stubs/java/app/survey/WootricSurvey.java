// Stand-in for the NPS survey (Wootric's SDK, not served): the app hands it the screen and the
// signed-in session when Home opens; the stand-in shows no survey and sends nothing.
package app.survey;

import android.app.Activity;

import app.session2.SessionManager;

public final class WootricSurvey {

    private WootricSurvey() {
    }

    /** The SDK would show the survey when it is due for this user; nothing is shown. */
    public static void sendSurveyIfDue(Activity activity, SessionManager sessionManager) {
    }
}
