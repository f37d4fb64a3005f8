/*
 * Reports patient search events and tags each with its search source; interactions send the source
 * and the interaction type as separate property sets.
 */
package app.analytics.events

import app.analytics.prefs.EventProperties
import app.util.AnalyticsTracker

object PatientSearchEvents {

    @JvmStatic
    fun trackInitiated(objectType: String) {
        val properties = EventProperties()
        properties.putString("Source", objectType)
        AnalyticsTracker.sendEvent("Patient Search", "Initiated", properties)
    }
    
    @JvmStatic
    fun trackInteraction(objectType: String, interactionType: String) {
        val viewProperty = EventProperties()
        viewProperty.putString("Source", objectType)
        val interactionProperty = EventProperties()
        interactionProperty.putString("Interaction Type", interactionType)
        // The source goes in the third argument and the interaction type in the fourth, the same
        // layout as LeaveEvents and PatientEvents.trackDetailInteraction.
        AnalyticsTracker.sendEvent("Patient Search", "Interacted", viewProperty, interactionProperty)
    }

}
