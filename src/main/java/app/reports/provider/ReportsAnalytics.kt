/*
 * Sends Reports analytics events through AnalyticsTracker. An interaction puts the caller's key
 * and value in one property set and the interaction type in a second set. A view sends only the
 * source.
 */
package app.reports.provider

import app.analytics.prefs.EventProperties
import app.util.AnalyticsTracker

class ReportsAnalytics {

  fun trackInteraction(
    objectContextKey: String,
    objectContextValue: String,
    actionContextValue: String,
  ) {
    AnalyticsTracker.sendEvent(
      "Reports",
      "Interacted",
      EventProperties().apply {
        putString(objectContextKey, objectContextValue)
      },
      EventProperties().apply {
        putString("Interaction Type", actionContextValue)
      },
    )
  }

  fun trackView(objectContextValue: String) {
    AnalyticsTracker.sendEvent(
      "Reports",
      "Viewed",
      EventProperties().apply {
        putString("Source", objectContextValue)
      },
    )
  }
}
