/*
 * Sends one clinical notes interaction event with no properties.
 */
package app.analytics.events

import app.util.AnalyticsTracker

object ClinicalNotesEvents {

    @JvmStatic
    fun trackInteraction() {
        AnalyticsTracker.sendEvent("Clinical Notes", "Interacted")
    }
}
