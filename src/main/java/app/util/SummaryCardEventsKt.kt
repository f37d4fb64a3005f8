/*
 * Sends Summary Card analytics events for interactions and views; both put total cards, card
 * position, card type and product in the first property set, and only interactions add the action
 * as Interaction Type in a second set.
 */
@file:JvmName("SummaryCardEventsKt")

package app.util

import app.analytics.prefs.EventProperties

internal fun trackCardInteraction(
        totalCards: Int,
        cardPosition: Int,
        cardType: String?,
        product: String?,
        action: String
) {
    AnalyticsTracker.sendEvent("Summary Card", "Interacted",
            EventProperties().apply {
                putInteger("Total Cards", totalCards)
                putInteger("Card Position", cardPosition)
                // Card type and product may be null and are passed through as they are.
                putString("Card Type", cardType)
                putString("Product", product)
            }, EventProperties().apply {
        putString("Interaction Type", action)
    })
}

internal fun trackCardView(
        totalCards: Int,
        cardPosition: Int,
        cardType: String?,
        product: String?
) {
    AnalyticsTracker.sendEvent("Summary Card", "Viewed",
            EventProperties().apply {
                putInteger("Total Cards", totalCards)
                putInteger("Card Position", cardPosition)
                putString("Card Type", cardType)
                putString("Product", product)
            })
}
