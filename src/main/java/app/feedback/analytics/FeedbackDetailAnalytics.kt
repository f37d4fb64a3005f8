/*
 * Records Feedback Detail events through AnalyticsTracker and tags each one with the view type.
 * The interaction event passes two separate EventProperties objects to AnalyticsTracker.track: the
 * view type in the first and the interaction type in the second. Keep that argument order when
 * editing.
 */
package app.feedback.analytics

import app.analytics.prefs.EventProperties
import app.util.AnalyticsTracker

object FeedbackDetailAnalytics {

    private const val KEY_VIEW_TYPE = "View Type"
    private const val KEY_INTERACTION_TYPE = "Interaction Type"

    @JvmStatic
    fun trackFeedbackDetailViewed(viewType: String) {
        AnalyticsTracker.track(
            "Feedback Detail",
            "Viewed",
            EventProperties().apply {
                putString(KEY_VIEW_TYPE, viewType)
            })
    }

    @JvmStatic
    fun trackFeedbackDetailInteraction(viewType: String, interactionType: String) {
        AnalyticsTracker.track(
            "Feedback Detail",
            "Interacted",
            EventProperties().apply {
                putString(KEY_VIEW_TYPE, viewType)
            },
            EventProperties().apply {
                putString(KEY_INTERACTION_TYPE, interactionType)
            }
        )
    }
}
