/*
 * Sends a "Transaction Filter Detail" "Viewed" event that carries the given filter type as its
 * only property.
 */
package app.analytics2

import app.analytics.prefs.EventProperties
import app.util.AnalyticsTracker

object TransactionFilterDetailAnalytics {

    fun trackViewed(filterType: String) {
        val eventProperties = EventProperties()
        eventProperties.putString("Filter Type", filterType)
        AnalyticsTracker.sendEvent("Transaction Filter Detail", "Viewed", eventProperties)
    }

}
