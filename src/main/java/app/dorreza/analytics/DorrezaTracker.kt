/*
 * Interface for Dorreza screen events; DorrezaTrackerImpl forwards them to DorrezaAnalytics.
 */
package app.dorreza.analytics

interface DorrezaTracker {

    fun trackViewed(subscriptionState: String)

    fun trackDetailViewed(articleType: String)

    fun trackInteraction(interactionType: String)
}
