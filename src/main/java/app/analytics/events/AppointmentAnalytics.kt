/*
 * Records appointment events through AnalyticsTracker.track, each under the object name
 * "Appointment" or "Appointment Detail" with an action such as Viewed, Cancelled or Completed.
 * Every method builds fresh EventProperties holding the caller's string under one of the private
 * keys and sends them in the same call, so nothing is shared between calls.
 */
package app.analytics.events

import app.analytics.prefs.EventProperties
import app.util.AnalyticsTracker

object AppointmentAnalytics {

    private const val KEY_APPOINTMENT_TYPE = "Appointment Type"
    private const val KEY_INTERACTION_TYPE = "Interaction Type"
    private const val KEY_CANCEL_TYPE = "Cancel Type"

    @JvmStatic
    fun trackInteraction(actionType: String) {
        val details = EventProperties()
        details.putString(KEY_INTERACTION_TYPE, actionType)
        // The interaction type goes in through the named applicationProperties argument, unlike
        // trackCancelled and trackCompleted, which pass their properties as the third positional
        // argument.
        AnalyticsTracker.track(
            "Appointment",
            "Interacted", applicationProperties = details
        )
    }

    @JvmStatic
    fun trackCancelled(cancelType: String) {
        val details = EventProperties()
        details.putString(KEY_CANCEL_TYPE, cancelType)
        AnalyticsTracker.track(
            "Appointment",
            "Cancelled", details
        )
    }

    @JvmStatic
    fun trackDetailViewed(appointmentType: String) {
        val details = EventProperties()
        details.putString(KEY_APPOINTMENT_TYPE, appointmentType)
        AnalyticsTracker.track("Appointment Detail", "Viewed", details)
    }

    @JvmStatic
    fun trackDetailInteraction(appointmentType: String, interactionType: String) {
        val details = EventProperties()
        details.putString(KEY_APPOINTMENT_TYPE, appointmentType)
        val interactionDetails = EventProperties()
        interactionDetails.putString(KEY_INTERACTION_TYPE, interactionType)
        // Two property sets are sent: the appointment type in the third position and the
        // interaction type in the fourth.
        AnalyticsTracker.track("Appointment Detail", "Interacted", details, interactionDetails)

    }

    @JvmStatic
    fun trackCompleted(appointmentType: String) {
        val details = EventProperties()
        details.putString(KEY_APPOINTMENT_TYPE, appointmentType)
        AnalyticsTracker.track(
            "Appointment",
            "Completed", details
        )
    }

}
