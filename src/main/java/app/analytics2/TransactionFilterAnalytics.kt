/*
 * Sends "Transaction Filter" analytics events: "Interacted" carries the interaction type as a
 * property, while "Saved" and "Viewed" are sent without properties.
 */
package app.analytics2

import app.analytics.prefs.EventProperties
import app.util.AnalyticsTracker

object TransactionFilterAnalytics {

    fun trackInteraction(interactionType: String) {
        val eventProperties = EventProperties()
        eventProperties.putString("Interaction Type", interactionType)
        AnalyticsTracker.sendEvent("Transaction Filter", "Interacted", eventProperties)
    }

    fun trackSaved() {
        AnalyticsTracker.sendEvent("Transaction Filter", "Saved")
    }

    fun trackViewed() {
        AnalyticsTracker.sendEvent("Transaction Filter", "Viewed")
    }

}
