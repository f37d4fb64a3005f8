/*
 * Sends Trial events to AnalyticsTracker: Initiated and Started carry no properties, while Viewed
 * and Interacted attach the caller's strings in new EventProperties.
 */
package app.analytics.events

import app.analytics.prefs.EventProperties
import app.util.AnalyticsTracker

object TrialAnalytics {

    private const val KEY_TRIAL_TYPE = "Trial Type"
    private const val KEY_VIEW_TYPE = "View Type"
    private const val KEY_INTERACTION_TYPE = "Interaction Type"

    @JvmStatic
    fun trackInitiated() {
        AnalyticsTracker.track("Trial", "Initiated")
    }

    @JvmStatic
    fun trackStarted() {
        AnalyticsTracker.track("Trial", "Started")
    }

    @JvmStatic
    fun trackViewed(objectType: String) {
        val properties = EventProperties()
        properties.putString(KEY_VIEW_TYPE, objectType)
        AnalyticsTracker.track("Trial", "Viewed", properties)
    }

    @JvmStatic
    fun trackInteraction(objectType: String, interactionType: String) {
        val details = EventProperties()
        // Here objectType is stored under Trial Type, whereas trackViewed stores its objectType
        // under View Type; the interaction type goes in a second property set.
        details.putString(KEY_TRIAL_TYPE, objectType)
        val interactionDetails = EventProperties()
        interactionDetails.putString(KEY_INTERACTION_TYPE, interactionType)
        AnalyticsTracker.track("Trial", "Interacted", details, interactionDetails)
    }
}
