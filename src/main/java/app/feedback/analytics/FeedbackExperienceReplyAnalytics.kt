package app.feedback.analytics

import app.util.AnalyticsTracker

/**
 * Reply events carry no properties; initiated and submitted share one category.
 */
object FeedbackExperienceReplyAnalytics {
    @JvmStatic
    fun trackExperienceReplyInitiated() {
        AnalyticsTracker.trackEventWithDefaults(
            "Feedback Experience Reply",
            "Initiated"
        )
    }

    @JvmStatic
    fun trackExperienceReplySubmitted() {
        AnalyticsTracker.trackEventWithDefaults(
            "Feedback Experience Reply",
            "Submitted"
        )
    }
}
