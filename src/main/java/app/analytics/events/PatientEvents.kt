/*
 * Reports patient list, patient, patient detail and patient card events to AnalyticsTracker. View
 * events pass a single property set. Most interactions pass a null first set and put the
 * interaction type in the second. Detail interactions carry the view type in the first set, and
 * card interactions send everything in one set.
 */
package app.analytics.events

import app.analytics.prefs.EventProperties
import app.util.AnalyticsTracker

object PatientEvents {

    @JvmStatic
    fun trackListViewed(subscriptionActive: String, subscriptionType: String) {
        val properties = EventProperties()
        properties.putString("Subscription Active", subscriptionActive)
        properties.putString("Subscription Type", subscriptionType)
        AnalyticsTracker.sendEvent("Patient List", "Viewed", properties)
    }

    @JvmStatic
    fun trackListInteraction(actionType: String) {
        val properties = EventProperties()
        properties.putString("Interaction Type", actionType)
        AnalyticsTracker.sendEvent("Patient List", "Interacted", null, properties)
    }

    @JvmStatic
    fun trackInteraction(actionType: String) {
        val properties = EventProperties()
        properties.putString("Interaction Type", actionType)
        AnalyticsTracker.sendEvent("Patient", "Interacted", null, properties)
    }

    @JvmStatic
    fun trackDetailViewed(type: String, count: Int? = null) {
        val viewProperty = EventProperties()
        viewProperty.putString("View Type", type)
        // "Card Count" is added only when count is non-null: count = 3 sends Card Count 3, while
        // null omits the key.
        count?.let { viewProperty.putInteger("Card Count", it) }
        AnalyticsTracker.sendEvent("Patient Detail", "Viewed", viewProperty)
    }

	fun trackDetailViewedWithoutCount(type: String) {
		trackDetailViewed(type, null)
	}
    
    @JvmStatic
    fun trackDetailInteraction(objectType: String, actionType: String) {
        val viewProperty = EventProperties()
        viewProperty.putString("View Type", objectType)
        val interactionProperty = EventProperties()
        interactionProperty.putString("Interaction Type", actionType)
        AnalyticsTracker.sendEvent("Patient Detail", "Interacted", viewProperty, interactionProperty)
    }

    fun trackViewed(objectType: String) {
        val properties = EventProperties()
        properties.putString("View Type", objectType)
        AnalyticsTracker.sendEvent("Patient", "Completed", properties)
    }

    @JvmStatic
    fun trackCardInteraction(cardType: String, position: Int, count: Int) {
        val properties = EventProperties()
        properties.putString("Patient Card Type", cardType)
        properties.putInteger("position", position)
        properties.putInteger("Count", count)
        AnalyticsTracker.sendEvent("Patient Card", "Interacted", properties)
    }
}
