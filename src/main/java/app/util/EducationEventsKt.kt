/*
 * Sends Education analytics events; trackAction only forwards to trackInteraction with the action
 * and no interaction type.
 */
@file:JvmName("EducationEventsKt")

package app.util

import app.analytics.prefs.EventProperties

fun trackInteraction(action: String, interactionType: String = "") {
    AnalyticsTracker.sendEvent(
        "Education", action, null,
        EventProperties().apply {
            // A blank or default type leaves this property set empty, so no Interaction Type key
            // is sent.
            if (interactionType.isNotBlank())
                putString("Interaction Type", interactionType)
        })
}

@Deprecated(
    "This function is used for convenience. Please use trackInteraction",
    ReplaceWith("trackInteraction(action)")
)
fun trackAction(action: String) {
    trackInteraction(action)
}
