package app.dorreza.analytics

import app.analytics.prefs.EventProperties
import app.util.AnalyticsTracker

class DorrezaAnalytics {

    companion object {

        /**
         * The value is sent under the "Subscription Active" key; DorrezaTracker passes the
         * subscription state here.
         */
        fun trackViewed(objectType: String) {
            AnalyticsTracker.track(
                "Dorreza",
                "Viewed",
                EventProperties().apply { putString("Subscription Active", objectType) })
        }

        /**
         * Sent under "Article Owner"; DorrezaTracker passes the article type here.
         */
        fun trackDetailViewed(objectType: String) {
            AnalyticsTracker.track(
                "Dorreza Detail",
                "Viewed",
                EventProperties().apply { putString("Article Owner", objectType) })
        }

        /**
         * Logged under the detail category, as trackDetailViewed is, not under "Dorreza".
         */
        fun trackInteraction(actionType: String) {
            AnalyticsTracker.track(
                "Dorreza Detail",
                "Interacted",
                eventProperties = EventProperties().apply {
                    putString("Interaction Type", actionType)
                }
            )
        }

    }
}
