/*
 * Records Feedback screen events through AnalyticsTracker. "Viewed" is sent without properties,
 * and "Interacted" carries the interaction type under the "Interaction Type" key. Both are
 * @JvmStatic, so Java callers need no INSTANCE.
 */
package app.feedback.analytics

import app.analytics.prefs.EventProperties
import app.util.AnalyticsTracker

object FeedbackAnalytics {

    private const val KEY_INTERACTION_TYPE = "Interaction Type"

    @JvmStatic
    fun trackFeedbackViewed() {
        AnalyticsTracker.track(
            "Feedback",
            "Viewed"
        )
    }

    @JvmStatic
    fun trackFeedbackInteraction(interactionType: String) {
        AnalyticsTracker.track(
            "Feedback",
            "Interacted",
            eventProperties = EventProperties().apply {
                putString(KEY_INTERACTION_TYPE, interactionType)
            }
        )
    }
}
