/*
 * Builds property sets for calendar analytics and hands them to AnalyticsTracker.sendEvent under
 * the "Calendar" category.
 */
package app.analytics.events

import app.analytics.prefs.EventProperties
import app.util.AnalyticsTracker

object CalendarEvents {


    @JvmStatic
    fun trackViewed(subscriptionActive: String, subscriptionType: String) {
        val props = EventProperties()
        props.putString("Subscription Active", subscriptionActive)
        props.putString("Subscription Type", subscriptionType)
        AnalyticsTracker.sendEvent("Calendar", "Viewed", props)
    }


    @JvmStatic
    fun trackInteraction(actionType: String) {
        val properties = EventProperties()
        properties.putString("Interaction Type", actionType)
        // The third argument is null, so the interaction type is carried only in the
        // fourth-argument property set.
        AnalyticsTracker.sendEvent("Calendar", "Interacted", null, properties)
    }
}
