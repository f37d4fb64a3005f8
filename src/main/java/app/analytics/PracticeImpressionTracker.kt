/*
 * Builds analytics property sets for the practice impression screen and hands them to
 * AnalyticsTracker. One call records a view together with the subscription state. The other
 * records an interaction, with the campaign counts and position as ordinary properties and the
 * interaction type kept apart as a super property.
 */
package app.analytics

import app.analytics.prefs.EventProperties
import app.util.AnalyticsTracker

object PracticeImpressionTracker {

    fun trackSubscriptionViewed(hasActiveSubscriptions: Boolean) {
        val properties = EventProperties()
        // A true flag is sent as "True" and a false flag as "False".
        properties.putString("Subscription Active", hasActiveSubscriptions.toString().capitalize())

        AnalyticsTracker.trackEventWithProperties("Practice Impression", "Viewed", properties)
    }

    fun trackInteraction(interactionType: String, impressionCount: Int, activeSubscriptionsCount: Int, inactiveSubscriptionsCount: Int, position: Int) {
        val properties = EventProperties()
        properties.putInteger("Campaign Count", impressionCount)
        properties.putInteger("Active Campaign Count", activeSubscriptionsCount)
        properties.putInteger("Inactive Campaign Count", inactiveSubscriptionsCount)
        properties.putInteger("Position", position)

        val superProperties = EventProperties()
        superProperties.putString("Interaction Type", interactionType)

        AnalyticsTracker.track("Practice Impression", "Interacted", properties, superProperties)
    }
}
