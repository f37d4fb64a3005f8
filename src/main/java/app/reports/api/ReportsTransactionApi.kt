/*
 * Declares two Retrofit GET endpoints, each returning a Single that emits once or fails. One lists
 * campaigns as Establishment objects. The other fetches transaction reports for an entity, chosen
 * by id and type, within a date range. A companion factory creates the implementation from a given
 * Retrofit instance.
 */
package app.reports.api

import com.priridex.droid.common.entity.Establishment
import com.priridex.droid.reports.model.data.entity.Transaction
import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query

interface ReportsTransactionApi{

    @GET("/reach/transaction/campaigns")
    fun fetchCampaigns(): Single<List<Establishment>>


    /**
     * entity_id and entity_type together select the entity. The from and to strings are passed
     * through unchanged.
     */
    @GET("/reach/transaction/reports")
    fun fetchTransactionReports(@Query("entity_id") entityId: Long,
                                @Query("entity_type") entityType: String,
                                @Query("from") dateFrom: String,
                                @Query("to") dateTo: String
    ): Single<Transaction>


    companion object TransactionApiFactory {
        fun create(retroFit: Retrofit):  ReportsTransactionApi {
            return retroFit.create(ReportsTransactionApi::class.java)
        }
    }
}
