/*
 * Sends bill events to AnalyticsTracker: Added carries no properties, Viewed carries the view type
 * and Interacted carries the interaction type, each in a new EventProperties per call.
 */
package app.analytics.events

import app.analytics.prefs.EventProperties
import app.util.AnalyticsTracker

object BillAnalytics {

    private const val KEY_TYPE = "Bill View Type"
    private const val KEY_INTERACTION_TYPE = "Interaction Type"

    @JvmStatic
    fun trackAdded() {
        AnalyticsTracker.track("Bill", "Added")
    }

    @JvmStatic
    fun trackViewed(objectType: String) {
        val properties = EventProperties()
        properties.putString(KEY_TYPE, objectType)
        AnalyticsTracker.track("Bill", "Viewed", properties)

    }

    @JvmStatic
    fun trackInteraction(interactionType: String) {
        val details = EventProperties()
        details.putString(KEY_INTERACTION_TYPE, interactionType)
        // The properties are passed by name as applicationProperties, not positionally as in
        // trackViewed.
        AnalyticsTracker.track("Bill", "Interacted",
            applicationProperties = details)
    }
}
