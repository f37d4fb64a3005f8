/*
 * Sends the account screens' analytics events through AnalyticsTracker under a fixed object name
 * per screen group. Each nested object is a @JvmStatic front for one object name, so Java callers
 * can reach it without INSTANCE. Every call ends in one of two private builders. viewed sends a
 * "Viewed" event with the view type. interacted sends an "Interacted" event with the view type and
 * an optional success flag in one property set, and the interaction type in a second set.
 */
package com.priridex.droid.account.utils

import app.analytics.prefs.EventProperties
import app.util.AnalyticsTracker

/**
 * Analytics of the account screens: the intro tutorial, login, registration, the OTP and 2FA
 * steps, and the account details. "Viewed" events carry the "View Type"; "Interacted" events the
 * "Interaction Type" (and, for the authentication steps, whether the request succeeded).
 */
object AccountEventTracker {

    private const val KEY_VIEW_TYPE = "View Type"
    private const val KEY_INTERACTION_TYPE = "Interaction Type"
    private const val KEY_SUCCESS = "Success"

    private fun viewed(objectName: String, viewType: String?) {
        val properties = EventProperties()
        // A null view type is sent as an empty string, so the View Type key is present on every
        // Viewed event.
        properties.putString(KEY_VIEW_TYPE, viewType ?: "")
        AnalyticsTracker.sendEvent(objectName, "Viewed", properties)
    }

    private fun interacted(objectName: String, viewType: String?, interactionType: String, success: Boolean? = null) {
        val properties = EventProperties()
        properties.putString(KEY_VIEW_TYPE, viewType ?: "")
        // Only the three-argument Authentication overload passes success. Every other caller
        // leaves the key out rather than sending false.
        if (success != null) {
            properties.putString(KEY_SUCCESS, success.toString())
        }
        // The interaction type goes in its own property set, separate from the view type and
        // success.
        val interaction = EventProperties()
        interaction.putString(KEY_INTERACTION_TYPE, interactionType)
        AnalyticsTracker.sendEvent(objectName, "Interacted", properties, interaction)
    }

    object Tutorial {
        @JvmStatic
        fun trackViewed(page: String) = viewed("Tutorial", page)
    }

    object Login {
        @JvmStatic
        fun trackViewed(loginType: String) = viewed("Login", loginType)

        @JvmStatic
        fun trackInteracted(loginType: String, interactionType: String) =
            interacted("Login", loginType, interactionType)
    }

    object Register {
        @JvmStatic
        fun trackViewed(screen: String?) = viewed("Register", screen)

        @JvmStatic
        fun trackInteracted(screen: String?, interactionType: String) =
            interacted("Register", screen, interactionType)
    }

    object Authentication {
        @JvmStatic
        fun trackViewed(step: String) = viewed("Authentication", step)

        @JvmStatic
        fun trackInteracted(step: String, interactionType: String) =
            interacted("Authentication", step, interactionType)

        /**
         * For example, trackInteracted(step, true, type) sends object "Authentication", action
         * "Interacted", View Type = step and Success = "true".
         */
        @JvmStatic
        fun trackInteracted(step: String, success: Boolean, interactionType: String) =
            interacted("Authentication", step, interactionType, success)
    }

    object Account {
        /**
         * Both Account Details events use the fixed view type "Details", so the caller supplies no
         * screen name.
         */
        @JvmStatic
        fun trackDetailsViewed() = viewed("Account Details", "Details")

        @JvmStatic
        fun trackDetailsInteracted(interactionType: String) =
            interacted("Account Details", "Details", interactionType)
    }
}
