/*
 * Implements DorrezaTracker by delegating each event to the DorrezaAnalytics companion functions.
 * This lets callers depend on the interface rather than on the static functions.
 */
package app.dorreza.analytics

/**
 * Forwards each call unchanged.
 */
class DorrezaTrackerImpl : DorrezaTracker {

    override fun trackViewed(subscriptionState: String) {
        DorrezaAnalytics.trackViewed(subscriptionState)
    }

    override fun trackDetailViewed(articleType: String) {
        DorrezaAnalytics.trackDetailViewed(articleType)
    }

    override fun trackInteraction(interactionType: String) {
        DorrezaAnalytics.trackInteraction(interactionType)
    }
}
