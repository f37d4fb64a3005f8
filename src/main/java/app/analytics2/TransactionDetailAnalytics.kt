package app.analytics2

import app.analytics.prefs.EventProperties
import app.util.AnalyticsTracker

object TransactionDetailAnalytics {

    fun trackInteraction(interactionType: String) {
        val eventProperties = EventProperties()
        eventProperties.putString("Interaction Type", interactionType)
        // Sent with a null third argument, so the properties go as application properties, while
        // trackViewed sends them as event properties.
        AnalyticsTracker.sendEvent("Transaction Detail", "Interacted", null, eventProperties)
    }

    fun trackViewed(transactionType: String) {
        val eventProperties = EventProperties()
        eventProperties.putString("Transaction Type", transactionType)
        AnalyticsTracker.sendEvent("Transaction Detail", "Viewed", eventProperties)
    }

}
