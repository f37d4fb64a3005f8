/*
 * Sends Gallery analytics events under the actions Interacted and Succeeded, each with the source
 * in its first property set; only the interaction event adds a second set holding the interaction
 * type.
 */
@file:JvmName("GalleryEventsKt")

package app.util

import app.analytics.prefs.EventProperties

/**
 * Track interactions to gallery.
 */
fun trackGalleryInteraction(source: String, interactionType: String) {
    AnalyticsTracker.sendEvent(
            "Gallery", "Interacted",
            EventProperties().apply {
              putString("Source", source)
            },
            EventProperties().apply {
              putString("Interaction Type", interactionType)
            })
}

/**
 * Track a successful gallery action.
 */
fun trackSuccess(source: String) {
    AnalyticsTracker.sendEvent(
            "Gallery", "Succeeded",
            EventProperties().apply {
              putString("Source", source)
            })
}
