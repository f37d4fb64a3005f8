/*
 * Declares the Retrofit HTTP endpoints for campaigns, centers, leads, report export, purchase
 * steps, lead notes, disputes and subscriptions. create turns the interface into a working proxy,
 * with the base host taken from the given Retrofit instance. Most calls return RxJava Singles that
 * emit one parsed body or an error. getLeads instead returns a Call that the caller must execute
 * or enqueue itself. exportReport returns a raw Response so the caller can stream the file and
 * check the status.
 */
package com.priridex.droid.transactions.data.network

import app.disputes.injection.RaiseDispute
import com.priridex.droid.common.entity.Establishment
import com.priridex.droid.transactions.data.entity.DisputeDetails
import com.priridex.droid.transactions.data.entity.EstablishmentSubscriptions
import com.priridex.droid.transactions.data.entity.Lead
import com.priridex.droid.transactions.data.entity.LeadNote
import com.priridex.droid.transactions.data.entity.Leads
import com.priridex.droid.transactions.data.entity.PurchaseSteps
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface TransactionApi {
    /**
     * With the Kotlin default, Kotlin callers always send with_draft=true unless they pass false.
     */
    @GET("/reach/transaction/campaigns")
    fun getCampaigns(
            @Query("with_draft") withDraft: Boolean = true
    ): Single<List<Establishment>>

    @GET("/reach/transaction/centers")
    fun getCenters(
            @Query("group_id") groupId: Long
    ): Single<List<Establishment>>

    @GET("/reach/transaction/leads")
    fun getLeads(
            @Query("entity_id") entityId: String?,
            @Query("entity_type") entityType: String?,
            @Query("filters[status]") status: String?,
            @Query("filters[connection_type]") connectionType: String?,
            @Query("filters[channel]") platformId: String?,
            @Query("filters[start_date]") startDate: String?,
            @Query("filters[end_date]") endDate: String?,
            @Query("filters[practice_ids]") storeId: String?,
            @Query("filters[cities]") city: String?,
            @Query("page_number") pageNumber: String?,
            @Query("with_empty_leads") withEmptyLeads: Boolean = true
    ): Call<Leads>

    /**
     * Takes the same filters as getLeads without paging, plus report_sub_type. Returning
     * Response<ResponseBody> skips body conversion, so the caller reads the bytes and the headers
     * directly.
     */
    @GET("/reach/transaction/reports/export")
    fun exportReport(
            @Query("entity_id") entityId: String?,
            @Query("entity_type") entityType: String?,
            @Query("filters[status]") status: String?,
            @Query("filters[connection_type]") connectionType: String?,
            @Query("filters[channel]") platformId: String?,
            @Query("filters[start_date]") startDate: String?,
            @Query("filters[end_date]") endDate: String?,
            @Query("filters[practice_ids]") storeId: String?,
            @Query("filters[cities]") city: String?,
            @Query("with_empty_leads") withEmptyLeads: Boolean = true,
            @Query("report_sub_type") reportType: String?): Single<Response<ResponseBody>>

    @GET("/reach/onboarding/prime/steps")
    fun getStepsForCampaign(
        @Query("campaign_id") campaignId: Long
    ): Single<PurchaseSteps>

    /**
     * leadId fills the {leadId} path segment, and Retrofit rejects a null path or body value at
     * call time even though the types allow null.
     */
    @PUT("/reach/transaction/lead/{leadId}/note")
    fun updateLead(
        @Path("leadId") leadId: String?,
        @Body leadNote: LeadNote?
    ): Single<Lead>

    @POST("/reach/transaction/dispute/{leadId}")
    fun postDispute(
            @Path("leadId") leadId: String?,
            @Body request: RaiseDispute?
    ): Single<DisputeDetails>

    /**
     * Retrofit repeats the key for each list element, so [1, 2] becomes
     * establishments=1&establishments=2, and a null list omits it.
     */
    @GET("/reach/subscriptions")
    fun getSubscriptions(
            @Query("establishments") establishments: List<Long>?,
            @Query("old_ids") oldIds: Boolean = true
    ): Single<EstablishmentSubscriptions>

    companion object {
        // Because every path starts with "/", it resolves against the host root, and any path part
        // of the Retrofit base URL is dropped.
        fun create(retroFit: Retrofit): TransactionApi {
            return retroFit.create(TransactionApi::class.java)
        }
    }
}
