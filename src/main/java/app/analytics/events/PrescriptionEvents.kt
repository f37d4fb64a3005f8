/*
 * Reports prescription views, interactions and saves; views carry the view type, interactions
 * carry only the interaction type, and saves carry no properties.
 */
package app.analytics.events

import app.analytics.prefs.EventProperties
import app.util.AnalyticsTracker

object PrescriptionEvents {

    @JvmStatic
    fun trackViewed(objectType: String) {
        val properties = EventProperties()
        properties.putString("Prescription View Type", objectType)
        AnalyticsTracker.sendEvent("Prescription", "Viewed", properties)
    }

    @JvmStatic
    fun trackInteraction(interactionType: String) {
        val property = EventProperties()
        property.putString("Interaction Type", interactionType)
        // With a null third argument, the interaction type is sent only in the fourth-argument
        // set.
        AnalyticsTracker.sendEvent("Prescription", "Interacted", null, property)
    }

    @JvmStatic
    fun trackSaved() {
        AnalyticsTracker.sendEvent("Prescription", "Saved")
    }
}
