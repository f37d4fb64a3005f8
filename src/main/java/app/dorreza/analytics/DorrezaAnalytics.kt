package app.dorreza.analytics

import app.analytics.prefs.EventProperties
import app.util.AnalyticsTracker

class DorrezaAnalytics {

    companion object {

        /**
         * The value is sent under the "Subscription Active" key; DorrezaTracker passes the
         * subscription state here.
         */
        fun trackViewed(subscriptionState: String) {
            AnalyticsTracker.track(
                "Dorreza",
                "Viewed",
                EventProperties().apply { putString("Subscription Active", subscriptionState) })
        }

        /**
         * Sent under "Article Owner"; DorrezaTracker passes the article type here.
         */
        fun trackDetailViewed(articleType: String) {
            AnalyticsTracker.track(
                "Dorreza Detail",
                "Viewed",
                EventProperties().apply { putString("Article Owner", articleType) })
        }

        /**
         * Logged under the detail category, as trackDetailViewed is, not under "Dorreza".
         */
        fun trackInteraction(interactionType: String) {
            AnalyticsTracker.track(
                "Dorreza Detail",
                "Interacted",
                eventProperties = EventProperties().apply {
                    putString("Interaction Type", interactionType)
                }
            )
        }

    }
}
