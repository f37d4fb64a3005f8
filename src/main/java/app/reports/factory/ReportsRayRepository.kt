/*
 * Combines the ray reports API, a PracticeDataSource and a Context to serve practices, practice
 * cursors and per-practice reports as Rx values.
 */
package app.reports.factory

import android.content.Context
import android.database.Cursor
import app.reports.api.ReportsRayApi
import app.reports.data.PracticeDataSource
import app.util.DateHelper
import com.priridex.droid.reports.model.data.entity.Practice
import com.priridex.droid.reports.model.data.entity.RayReports
import io.reactivex.Single

class ReportsRayRepository(private val reportsRayApi: ReportsRayApi,
                           private val practiceDataSource: PracticeDataSource,
                           private val context: Context)  {

    /**
     * Wraps an existing cursor in a Single. When the query yields no cursor it returns null
     * instead of an error Single, so callers must check for null.
     */
    fun getPracticeCursor(practiceId: String): Single<Cursor>? {
        val cursor = practiceDataSource.queryPracticeCursor(practiceId, context)
        cursor?.let { return Single.just(it) }
        return null
    }

    /**
     * An ignoreSubscription of 1 fetches practices with today's yyyy-MM-dd date as fromDate. A
     * value of 0, or any other value, uses the active-practice fetch. ReportsSummaryNotifier
     * passes 1.
     */
    fun getPractices(module:String,feature:String,restriction:String,ignoreSubscription:Int): Single<List<Practice>>{
        val currentDate = DateHelper.startOfDay()
        val todayDate = DateHelper.formatMillisWithPattern(currentDate.time.time, "yyyy-MM-dd")

        return when (ignoreSubscription) {
            0 -> {
                practiceDataSource.fetchActivePractices(module,feature,restriction)
            }
            1 -> {
                practiceDataSource.fetchPractices(module,feature,restriction,todayDate)
            }
            else -> {
                practiceDataSource.fetchActivePractices(module,feature,restriction)
            }
        }
    }

    /**
     * Passes the arguments through unchanged. ReportsSummaryNotifier uses the same date for both
     * ends to cover one day.
     */
    fun getRayReports(practiceId: String, dateFrom: String, dateTo: String): Single<RayReports> {
        return reportsRayApi.fetchRayReports(practiceId, dateFrom, dateTo)
    }

}
