/*
 * Sends notification-related analytics events through AnalyticsTracker, building fresh
 * EventProperties for each call. Alert interactions pass the interaction type as
 * applicationProperties, and banner views pass the banner id as eventProperties.
 */
package app.notification.analytics

import app.analytics.prefs.EventProperties

object NotificationAnalytics {

    /** Tracks alert interaction */
    fun trackAlertInteraction(interactionType: String) {
        val superProperties: EventProperties = EventProperties()
        superProperties.putString("Interaction Type", interactionType)
        app.util.AnalyticsTracker
                .track("Alert",
                        "Interacted", applicationProperties = superProperties)
    }

    /** Tracks promotion banner interactions */
    fun trackBannerInteraction(bannerId: Int, interactionType: String) {
        val properties: EventProperties = EventProperties()
        properties.putInteger("banner_id", bannerId)
        val superProperties: EventProperties = EventProperties()
        superProperties.putString("Interaction Type", interactionType)
        // Here both property sets are passed by position: the banner id set first, then the
        // interaction type set.
        app.util.AnalyticsTracker.track("Promotion Banner",
                "Interacted", properties, superProperties)
    }

    /** Tracks promotion banner view */
    fun trackBannerView(bannerId: Int) {
        val properties: EventProperties = EventProperties()
        properties.putInteger("banner_id", bannerId)
        app.util.AnalyticsTracker
                .track("Promotion Banner",
                        "Viewed", eventProperties = properties)
    }
}
