/*
 * Sends an analytics event with a caller-chosen category and action, putting query, name and count
 * in one property set and the interaction type in another.
 */
@file:JvmName("SearchEventsKt")

package app.util

import app.analytics.prefs.EventProperties

fun logObjectInteraction(objectName: String, action: String, query: String, name: String, count: Int,
                         interactionType: String = "") {
    AnalyticsTracker.sendEvent(
            objectName, action,
            EventProperties().apply {
                putString("Query", query)
                // A blank name is left out, while query and count are always sent.
                if (name.isNotBlank())
                    putString("Name", name)
                putInteger("Count", count)
            }, EventProperties().apply {
        // When the type is blank, the second property set is sent empty rather than null.
        if (interactionType.isNotBlank())
            putString("Interaction Type", interactionType)
    })
}

@Deprecated(
        "This function is used for convenience. Please use logObjectInteraction",
        ReplaceWith("logObjectInteraction(objectName, action, query, name, count)")
)
fun logObjectAction(objectName: String, action: String, query: String, name: String, count: Int) {
    logObjectInteraction(objectName, action, query, name, count)
}
