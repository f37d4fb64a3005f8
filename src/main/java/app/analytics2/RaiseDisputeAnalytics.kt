/*
 * Sends "Raise Dispute" analytics events: an "Interacted" event that carries the interaction type
 * as a property, and a "Viewed" event with no properties.
 */
package app.analytics2

import app.analytics.prefs.EventProperties
import app.util.AnalyticsTracker

object RaiseDisputeAnalytics {

    fun trackInteraction(interactionType: String) {
        val eventProperties = EventProperties()
        eventProperties.putString("Interaction Type", interactionType)
        AnalyticsTracker.sendEvent("Raise Dispute", "Interacted", eventProperties)
    }

    fun trackViewed() {
        AnalyticsTracker.sendEvent("Raise Dispute", "Viewed")
    }

}
