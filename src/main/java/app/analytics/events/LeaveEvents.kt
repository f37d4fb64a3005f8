/*
 * Reports leave events to AnalyticsTracker; interactions pass the leave type and the interaction
 * type as two separate property sets.
 */
package app.analytics.events

import app.analytics.prefs.EventProperties
import app.util.AnalyticsTracker

object LeaveEvents {

    @JvmStatic
    fun trackCompleted(objectType: String) {
        val properties = EventProperties()
        properties.putString("Leave Type", objectType)
        AnalyticsTracker.sendEvent("Leave", "Completed", properties)
    }
    
    @JvmStatic
    fun trackInteraction(objectType: String, actionType: String) {
        val viewProperty = EventProperties()
        viewProperty.putString("Leave Type", objectType)
        val interactionProperty = EventProperties()
        interactionProperty.putString("Interaction Type", actionType)
        AnalyticsTracker.sendEvent("Leave", "Interacted", viewProperty, interactionProperty)
    }

    @JvmStatic
    fun trackBlockCompleted(type: String) {
        // Sends the same "Leave"/"Completed" pair as trackCompleted, and only the property key,
        // "Block Type" instead of "Leave Type", tells the two apart.
        val viewProperty = EventProperties()
        viewProperty.putString("Block Type", type)
        AnalyticsTracker.sendEvent("Leave", "Completed", viewProperty)
    }
}
