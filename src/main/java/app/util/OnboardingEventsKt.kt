/*
 * Sends Onboarding analytics events: interactions pass null first and put the type in the second
 * property set, while views put the view type in the first.
 */
@file:JvmName("OnboardingEventsKt")

package app.util

import app.analytics.prefs.EventProperties

internal fun trackOnboardingInteraction(action: String) {
    AnalyticsTracker.sendEvent("Onboarding", "Interacted", null, EventProperties().apply {
        putString("Interaction Type", action)
    })
}

internal fun trackView(viewType: String) {
    AnalyticsTracker.sendEvent("Onboarding", "Viewed", EventProperties().apply {
        putString("View Type", viewType)
    })
}
