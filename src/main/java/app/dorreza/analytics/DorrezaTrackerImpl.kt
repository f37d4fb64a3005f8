package app.dorreza.analytics

/**
 * Forwards each call unchanged. When called through the interface, named arguments must use the
 * interface's parameter names.
 */
class DorrezaTrackerImpl : DorrezaTracker {

    override fun trackViewed(objectType: String) {
        DorrezaAnalytics.trackViewed(objectType)
    }

    override fun trackDetailViewed(objectType: String) {
        DorrezaAnalytics.trackDetailViewed(objectType)
    }

    override fun trackInteraction(actionType: String) {
        DorrezaAnalytics.trackInteraction(actionType)
    }
}
