package app.home.analytics

import app.analytics.prefs.EventProperties
import app.util.AnalyticsTracker

/**
 * Analytics for the home screen
 */
object HomeAnalytics {
    /**
     * The viewed event carries no properties.
     */
    @JvmStatic
    fun trackViewed() {
        AnalyticsTracker.track(
            "App Home",
            "Viewed"
        )
    }

    /**
     * Uses the same "Interaction Type" key as the feedback and dorreza interaction events.
     */
    @JvmStatic
    fun trackInteraction(action: String) {
        val eventProperties = EventProperties().apply {
            putString("Interaction Type", action)
        }
        AnalyticsTracker.track(
            "App Home",
            "Interacted",
            eventProperties = eventProperties
        )
    }
}
