/*
 * Sends Subscription events to AnalyticsTracker, each tagged Type = Ray from the fixed constant
 * rather than from a caller value.
 */
package app.analytics.events

import app.analytics.prefs.EventProperties
import app.util.AnalyticsTracker

object SubscriptionAnalytics {

    private const val KEY_TYPE = "Type"
    private const val KEY_INTERACTION_TYPE = "Interaction Type"
    private const val VALUE_RAY = "Ray"

    @JvmStatic
    fun trackViewed() {
        val properties = EventProperties()
        properties.putString(KEY_TYPE, VALUE_RAY)
        AnalyticsTracker.track("Subscription", "Viewed", properties)
    }

    @JvmStatic
    fun trackInteraction(interactionType: String) {
        val properties = EventProperties()
        properties.putString(KEY_TYPE, VALUE_RAY)
        val interactionDetails = EventProperties()
        interactionDetails.putString(KEY_INTERACTION_TYPE, interactionType)
        // The caller's interaction type travels in its own property set, after the fixed Type set.
        AnalyticsTracker.track("Subscription", "Interacted", properties, interactionDetails)
    }
}
