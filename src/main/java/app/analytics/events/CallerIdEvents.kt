/*
 * Reports caller id views and interactions through AnalyticsTracker; the view event carries no
 * properties.
 */
package app.analytics.events

import app.analytics.prefs.EventProperties
import app.util.AnalyticsTracker

object CallerIdEvents {

    @JvmStatic
    fun trackViewed() {
        AnalyticsTracker.sendEvent("Caller Id", "Viewed")
    }

    @JvmStatic
    fun trackInteraction(interactionType: String) {
        val properties = EventProperties()
        properties.putString("Interaction Type", interactionType)
        // The interaction type goes in the fourth argument while the third stays null.
        AnalyticsTracker.sendEvent("Caller Id", "Interacted", null, properties)
    }
}
