/*
 * Abstract source of practices. Subclasses supply the two Rx-based fetches, and the shared
 * queryPracticeCursor reads a single practice's rows straight from the app's content provider.
 */
package app.reports.data

import android.content.Context
import android.database.Cursor
import app.data.provider.AppDataProvider
import com.priridex.droid.reports.model.data.entity.Practice
import io.reactivex.Single

abstract class PracticeDataSource {

    /**
     * ReportsRayRepository passes fromDate as today's start-of-day date in yyyy-MM-dd form.
     */
    abstract fun fetchPractices(
            module: String,
            feature: String,
            access: String,
            fromDate: String
    ): Single<List<Practice>>


    abstract fun fetchActivePractices(
            module: String,
            feature: String,
            access: String
    ): Single<List<Practice>>

    /**
     * Queries all columns with no sort order. The result is null when the resolver gives no
     * cursor, and the caller owns and must close any cursor returned.
     */
    fun queryPracticeCursor(practiceId: String, context: Context): Cursor? {
        val selection = "practice_id =  ? "
        return context.contentResolver
                .query(AppDataProvider.PRACTICES_URI, null, selection, arrayOf(practiceId), null)
    }
}
