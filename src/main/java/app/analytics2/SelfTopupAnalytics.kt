/*
 * Sends "Self Topup" "Viewed" events tagged with the campaign ID. The notification variant adds a
 * "Source" property, so views opened from the self top-up notification can be told apart from
 * other views.
 */
package app.analytics2

import app.analytics.prefs.EventProperties
import app.util.AnalyticsTracker

object SelfTopupAnalytics {

    fun trackViewed(campaignId: String) {
        val eventProperties = EventProperties()
        eventProperties.putString("Campaign ID", campaignId)
        AnalyticsTracker.sendEvent("Self Topup", "Viewed", eventProperties)
    }

    fun trackViewedFromNotification(campaignId: String) {
        val eventProperties = EventProperties()
        eventProperties.putString("Campaign ID", campaignId)
        eventProperties.putString("Source", "Prime Self Topup Notification")
        AnalyticsTracker.sendEvent("Self Topup", "Viewed", eventProperties)
    }

}
