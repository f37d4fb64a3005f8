package g.n.a.o.analytics

import app.util.AnalyticsTracker
import app.analytics.prefs.EventProperties

/**
 * Each function builds a fresh property set and sends one event under a category and action pair.
 */
object MedicineAnalytics {

    /**
     * Lets Java callers call this without going through INSTANCE.
     */
    @JvmStatic
    fun trackMedicineDetail(position: Int, medicineName: String, brand: String, salt: String) {
        val p = EventProperties()
        p.putInteger("Medicine Position", position)
        p.putString("Medicine", medicineName)
        p.putString("Brand", brand)
        p.putString("Salt", salt)

        AnalyticsTracker.track("Medicine Detail", "Shared", p)
    }


    fun trackSearchCancelled(medCount: Int, search: String) {
        val p = EventProperties()
        p.putInteger("Medicine Count", medCount)
        p.putString("Medicine Search", search)
        AnalyticsTracker.track("Medicine", "Cancelled", p)
    }

    /**
     * The view model passes a one-based position here.
     */
    fun trackMedicineInteracted(position: Int, medicine: String, brand: String, salt: String,
                                search: String) {
        val p = EventProperties()
        p.putInteger("Medicine Position", position)
        p.putString("Medicine", medicine)
        p.putString("Brand", brand)
        p.putString("Salt", salt)
        p.putString("Medicine Search", search)
        AnalyticsTracker.track("Medicine", "Interacted", p)
    }

    fun trackMedicineListViewed(count: Int, search: String) {
        val p = EventProperties()
        p.putInteger("Medicine Count", count)
        p.putString("Medicine Search", search)
        AnalyticsTracker.track("Medicine List", "Viewed", p)
    }
}
