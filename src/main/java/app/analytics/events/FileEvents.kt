/*
 * Reports file events: an initiation with no properties, and an addition tagged with its file
 * type.
 */
package app.analytics.events

import app.analytics.prefs.EventProperties
import app.util.AnalyticsTracker

object FileEvents {

    @JvmStatic
    fun trackInitiated() {
        AnalyticsTracker.sendEvent("File", "Initiated")
    }

    @JvmStatic
    fun trackAdded(objectType: String) {
        val properties = EventProperties()
        properties.putString("File Type", objectType)
        AnalyticsTracker.sendEvent("File", "Added", properties)
    }
}
