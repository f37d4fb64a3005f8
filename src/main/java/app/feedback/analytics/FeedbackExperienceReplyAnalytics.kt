/*
 * Sends property-less "Initiated" and "Submitted" events under "Feedback Experience Reply" through
 * AnalyticsTracker, callable statically from Java.
 */
package app.feedback.analytics

import app.util.AnalyticsTracker

object FeedbackExperienceReplyAnalytics {
    @JvmStatic
    fun trackExperienceReplyInitiated() {
        AnalyticsTracker.track(
            "Feedback Experience Reply",
            "Initiated"
        )
    }

    @JvmStatic
    fun trackExperienceReplySubmitted() {
        AnalyticsTracker.track(
            "Feedback Experience Reply",
            "Submitted"
        )
    }
}
