/*
 * Reports a fixed "Interacted" analytics event, passing the caller's interaction type as a super
 * property and null as ordinary properties.
 */
package app.analytics

import app.analytics.prefs.EventProperties
import app.util.AnalyticsTracker

object PracticeImpressionDetailTracker {

    fun trackInteraction(interactionType: String) {
        val superProperties = EventProperties()
        superProperties.putString("Interaction Type", interactionType)

        AnalyticsTracker.track("Practice Impression Detail", "Interacted", null, superProperties)
    }
}
