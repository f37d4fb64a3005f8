// Stand-in for the in-app survey service's entry point (an outside survey SDK, not served): the
// app hands it the screen and the signed-in session; the stand-in shows no survey and sends nothing.
package lib.shared.app.survey;

import android.app.Activity;

import app.session2.SessionManager;

public final class SurveyHelper {

    private SurveyHelper() {
    }

    /** The survey service would decide whether to show a survey to this user; nothing is shown. */
    public static void sendSurvey(Activity activity, SessionManager sessionManager) {
    }
}
