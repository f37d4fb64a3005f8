/*
 * Declares a Retrofit GET endpoint that fetches ray reports for one practice over a date range as
 * an RxJava Single. The companion factory builds the implementation from a configured Retrofit
 * instance.
 */
package app.reports.api

import com.priridex.droid.reports.model.data.entity.RayReports
import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface ReportsRayApi{

    /**
     * The practice goes in a request header and the range in the query string. The dates are sent
     * exactly as the caller formats them.
     */
    @GET("/ray/practice/reports/ray")
    fun fetchRayReports(@Header("practice-id") practiceId: String,
                        @Query("from") dateFrom: String,
                        @Query("to") dateTo: String
    ): Single<RayReports>

    companion object RayApiFactory {
        fun create(retroFit: Retrofit): ReportsRayApi {
            return retroFit.create(ReportsRayApi::class.java)
        }
    }
}
