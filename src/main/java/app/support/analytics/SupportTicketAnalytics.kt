@file:JvmName("SupportTicketAnalytics")

package app.support.analytics

import app.analytics.prefs.EventProperties
import app.util.AnalyticsTracker

/**
 * Analytics for triggering when user completed
 * a support ticket with the given [objectType]
 * */
fun trackCompleted(objectType : String) {
    val properties = EventProperties()
    // The object type is sent under the key "image".
    properties.putString("image", objectType)
    AnalyticsTracker.track("Support Ticket", "Completed", properties)
}

/**
 * Analytics for triggering when user interacted
 * with a support ticket through [action]
 * */
fun trackInteracted(action: String) {
    val properties = EventProperties()
    properties.putString("Interaction Type", action)
    // Properties are passed by name as applicationProperties here, while the other two functions pass
    // them positionally.
    AnalyticsTracker.track("Support Ticket", "Interacted",
        applicationProperties = properties)
}

/**
 * Analytics for triggering when [viewType] is displayed
 * */
fun trackViewed(viewType: String) {
    val properties = EventProperties()
    properties.putString("View Type", viewType)
    AnalyticsTracker.track("Support Ticket", "Viewed", properties)
}
