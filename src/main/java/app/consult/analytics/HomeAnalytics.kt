/*
 * Records home screen interactions as an "Interacted" event under the home screen key, carrying
 * whatever properties the caller supplies.
 */
package app.consult.analytics

import app.analytics.prefs.EventProperties
import app.util.AnalyticsTracker

object HomeAnalytics {

    private const val KEY_HOME_SCREEN = "Consult Pro Home"

    fun trackInteraction(objectContext: EventProperties) {
        AnalyticsTracker.trackEventWithProperties(KEY_HOME_SCREEN, "Interacted", objectContext)
    }

}
