/*
 * Builds a fresh EventProperties for each medicine event and sends it through AnalyticsTracker
 * under an event name and an action. No state is shared between calls.
 */
package g.n.a.o.analytics

import app.util.AnalyticsTracker
import app.analytics.prefs.EventProperties

object MedicineAnalytics {

    /**
     * JvmStatic lets Java callers reach this method without the INSTANCE field; it logs a medicine
     * shared from its detail view.
     */
    @JvmStatic
    fun trackMedicineDetail(position: Int, medicineName: String, brand: String, salt: String) {
        val properties = EventProperties()
        properties.putInteger("Medicine Position", position)
        properties.putString("Medicine", medicineName)
        properties.putString("Brand", brand)
        properties.putString("Salt", salt)

        AnalyticsTracker.track("Medicine Detail", "Shared", properties)
    }


    fun trackSearchCancelled(medCount: Int, search: String) {
        val properties = EventProperties()
        properties.putInteger("Medicine Count", medCount)
        properties.putString("Medicine Search", search)
        AnalyticsTracker.track("Medicine", "Cancelled", properties)
    }

    /**
     * The search view model passes position 1-based, along with the query that produced the list.
     */
    fun trackMedicineInteracted(position: Int, medicine: String, brand: String, salt: String,
                                search: String) {
        val properties = EventProperties()
        properties.putInteger("Medicine Position", position)
        properties.putString("Medicine", medicine)
        properties.putString("Brand", brand)
        properties.putString("Salt", salt)
        properties.putString("Medicine Search", search)
        AnalyticsTracker.track("Medicine", "Interacted", properties)
    }

    /**
     * count is 0 when a first-page search finds nothing.
     */
    fun trackMedicineListViewed(count: Int, search: String) {
        val properties = EventProperties()
        properties.putInteger("Medicine Count", count)
        properties.putString("Medicine Search", search)
        AnalyticsTracker.track("Medicine List", "Viewed", properties)
    }
}
