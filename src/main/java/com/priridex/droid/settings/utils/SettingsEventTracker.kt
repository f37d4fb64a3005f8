/*
 * Sends analytics events for the settings and notification settings screens through
 * AnalyticsTracker, grouped by screen in nested objects. Each method fixes an action name and an
 * object name from the private constants. The interaction methods also record the caller's
 * interaction type under a single property. JvmStatic lets Java code call the methods as static
 * methods.
 */
package com.priridex.droid.settings.utils

import app.analytics.prefs.EventProperties
import app.util.AnalyticsTracker

@Suppress("PropertyName")
object SettingsEventTracker {

    private const val SETTINGS_OBJECT = "Settings"
    private const val NOTIFICATIONS_OBJECT = "Notification"
    private const val INTERACTION_PROPERTY = "Interaction Type"

    private const val EVENT_INTERACTED = "Interacted"
    private const val EVENT_VIEWED = "Viewed"
    private const val EVENT_SAVED = "Saved"

    object Notifications {
        @JvmStatic
        fun trackInteracted(interactionType: String) {
            AnalyticsTracker.track(
                    actionName = EVENT_INTERACTED,
                    objectName = NOTIFICATIONS_OBJECT,
                    eventProperties = EventProperties().apply {
                        putString(INTERACTION_PROPERTY, interactionType)
                    })
        }

        @JvmStatic
        fun trackSaved() {
            // Sent with an empty property set, so the event carries only its action and object
            // names.
            AnalyticsTracker.track(
                    actionName = EVENT_SAVED,
                    objectName = NOTIFICATIONS_OBJECT,
                    eventProperties = EventProperties()
            )
        }
    }

    object Settings {
        @JvmStatic
        fun trackViewed() {
            // No event properties are passed here, unlike the other methods, so the tracker's
            // default for that parameter applies.
            AnalyticsTracker.track(
                    actionName = EVENT_VIEWED,
                    objectName = SETTINGS_OBJECT
            )
        }

        @JvmStatic
        fun trackInteracted(interactionType: String) {
            AnalyticsTracker.track(
                    actionName = EVENT_INTERACTED,
                    objectName = SETTINGS_OBJECT,
                    eventProperties = EventProperties().apply {
                        putString(INTERACTION_PROPERTY, interactionType)
                    })
        }

    }
}
