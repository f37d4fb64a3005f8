/*
 * Sends "Transaction" analytics events: an interaction event with its type, and a view event
 * describing subscription, campaign count and budget state.
 */
package app.analytics2

import app.analytics.prefs.EventProperties
import app.util.AnalyticsTracker

object TransactionAnalytics {

    fun trackInteraction(interactionType: String) {
        val eventProperties = EventProperties()
        eventProperties.putString("Interaction Type", interactionType)
        // This uses the four-argument sendEvent overload with a null third argument, unlike
        // trackViewed.
        AnalyticsTracker.sendEvent("Transaction", "Interacted", null, eventProperties)
    }

    fun trackViewed(subscriptionActive: Boolean, campaignCount: Int, hasBudget: Boolean) {
        val eventProperties = EventProperties()
        // capitalize turns "true"/"false" into "True"/"False" for both boolean properties.
        eventProperties.putString("Subscription Active", subscriptionActive.toString().capitalize())
        eventProperties.putInteger("Campaign Count", campaignCount)
        eventProperties.putString("Has Budget", hasBudget.toString().capitalize())
        AnalyticsTracker.sendEvent("Transaction", "Viewed", eventProperties)
    }

}
