/*
 * Sends Ray Settings events to AnalyticsTracker, tagging each with the screen or object under the
 * View Type key. trackInteraction, and trackToggled through it, send that tag and the interaction
 * type as two separate property sets, with the interaction set in the fourth argument.
 */
package app.analytics.events

import app.analytics.prefs.EventProperties
import app.util.AnalyticsTracker

object RaySettingsAnalytics {

    private const val KEY_VIEW_TYPE = "View Type"
    private const val KEY_INTERACTION_TYPE = "Interaction Type"

    @JvmStatic
    fun trackSaved(viewType: String) {
        val properties = EventProperties()
        // Saved and Viewed events use the same key, so they differ only in their action name.
        properties.putString(KEY_VIEW_TYPE, viewType)
        AnalyticsTracker.track("Ray Settings", "Saved", properties)
    }

    @JvmStatic
    fun trackViewed(objectType: String) {
        val properties = EventProperties()
        properties.putString(KEY_VIEW_TYPE, objectType)
        AnalyticsTracker.track("Ray Settings", "Viewed", properties)
    }

    @JvmStatic
    fun trackInteraction(objectType: String, interactionType: String) {
        val details = EventProperties()
        details.putString(KEY_VIEW_TYPE, objectType)
        val interactionDetails = EventProperties()
        interactionDetails.putString(KEY_INTERACTION_TYPE, interactionType)
        AnalyticsTracker.track("Ray Settings", "Interacted", details, interactionDetails)

    }

    /** A switch of the settings screen was flipped: an interaction of that type. */
    @JvmStatic
    fun trackToggled(objectType: String, interactionType: String) = trackInteraction(objectType, interactionType)
}
