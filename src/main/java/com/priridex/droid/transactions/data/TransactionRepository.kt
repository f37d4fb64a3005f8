/*
 * Wraps TransactionApi calls for leads, campaigns, centers, subscriptions and disputes, applying
 * the SchedulerProvider's schedulers to each returned Single so callers receive results with
 * threading already set. Most methods pass their arguments straight to one API call. exportReport
 * flattens Filters into request values, and getListing builds a paged LiveData list of leads whose
 * side streams follow the factory's current data source. The two suspend checks await the campaign
 * request and turn any exception into false.
 */
package com.priridex.droid.transactions.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import g.n.a.h.s.extensions.applySchedulers
import app.concurrent.SchedulerProvider
import app.disputes.injection.RaiseDispute
import app.lead.paging.LeadDataSourceFactory
import app.util.CrashLogger
import app.util.Listing
import com.priridex.droid.common.entity.Establishment
import com.priridex.droid.transactions.data.entity.DisputeDetails
import com.priridex.droid.transactions.data.entity.EstablishmentSubscriptions
import com.priridex.droid.transactions.data.entity.Lead
import com.priridex.droid.transactions.data.entity.LeadNote
import com.priridex.droid.transactions.data.entity.Leads
import com.priridex.droid.transactions.data.entity.PurchaseSteps
import com.priridex.droid.transactions.data.network.TransactionApi
import com.priridex.droid.transactions.view.filters.Filters
import io.reactivex.Single
import kotlinx.coroutines.rx2.await

/**
 * Repository to provide all data related to transactions.
 */
class TransactionRepository(private val transactionApi: TransactionApi, private val schedulerProvider: SchedulerProvider) {

    fun exportReport(reportSubTypeType: String, filters: Filters): Single<Boolean> {
        // The id lists are joined with joinToString's default comma-and-space separator, so an
        // empty list sends an empty string; the response is reduced to its isSuccessful flag.
        return transactionApi.exportReport(
            filters.entityId,
            filters.entityType,
            filters.status.strValue,
            filters.connection.strValue,
            filters.channel.strValue,
            filters.startDate,
            filters.endDate,
            filters.establishmentIds.joinToString(),
            filters.cityIds.joinToString(),
            reportType = reportSubTypeType
        ).map { res -> res.isSuccessful }.applySchedulers(schedulerProvider)
    }

    fun getEstablishments(): Single<List<Establishment>> {
        return transactionApi.getCampaigns().applySchedulers(schedulerProvider)
    }

    fun fetchCenters(campaignId: Long): Single<List<Establishment>> {
        return transactionApi.getCenters(campaignId).applySchedulers(schedulerProvider)
    }

    fun getListing(pageSize: Int = 5, filters: Filters): Listing<Leads, Lead> {

        val sourceFactory = LeadDataSourceFactory(transactionApi, schedulerProvider, filters)

        // The same pageSize serves as initial hint and page size, so with the default of 5 the
        // first load asks for 5 leads, like every later page.
        val pagedListConfig = PagedList.Config.Builder()
            .setInitialLoadSizeHint(pageSize)
            .setPageSize(pageSize)
            .build()

        val livePagedList: LiveData<PagedList<Lead>> =
            LivePagedListBuilder<String, Lead>(sourceFactory, pagedListConfig)
                .setFetchExecutor(schedulerProvider.getNetworkExecutor())
                .build()

        // switchMap follows sourceLiveData, so when invalidation makes the factory create a new
        // source, initial data and network state move to it; retry invalidates the current source
        // to reload from the start and does nothing while no source exists yet.
        return Listing(
            initialData = sourceFactory.sourceLiveData.switchMap { it.getLeads() },
            pagedList = livePagedList,
            networkState = sourceFactory.sourceLiveData.switchMap { it.getState() },
            retry = { sourceFactory.sourceLiveData.value?.invalidate() }
        )
    }

    fun getPurchaseSteps(campaign: Establishment): Single<PurchaseSteps> {
        return transactionApi.getStepsForCampaign(campaign.id).applySchedulers(schedulerProvider)
    }

    fun getSubscriptions(establishmentIds: List<Long>): Single<EstablishmentSubscriptions> {
        return transactionApi.getSubscriptions(establishmentIds).applySchedulers(schedulerProvider)
    }

    suspend fun hasCampaigns(): Boolean {
        return try {
            val campaigns = transactionApi.getCampaigns().applySchedulers(schedulerProvider).await()
            campaigns.isNotEmpty()
        } catch (e: Exception) {
            // Any failure yields false without logging, unlike isNewTagVisible.
            false
        }
    }

    suspend fun isNewTagVisible(): Boolean {
        return try {
            val campaigns = transactionApi.getCampaigns().applySchedulers(schedulerProvider).await()
            // True only if at least one campaign has an approval pending; an empty list gives
            // false.
            campaigns.any { it.hasIoApprovalPending() }
        } catch (e: Exception) {
            CrashLogger.logThrowable(e)
            false
        }
    }

    fun raiseDispute(
        leadId: String,
        raiseDispute: RaiseDispute
    ): Single<DisputeDetails> {
        return transactionApi.postDispute(
                leadId,
                raiseDispute
            ).applySchedulers(schedulerProvider)
    }

    fun updateLead(lead: Lead): Single<Lead> {
        // A null note is sent as an empty string, and the id is sent in text form.
        return transactionApi.updateLead(lead.id.toString(), LeadNote(lead.note ?: "", lead.entityId))
            .applySchedulers(schedulerProvider)
    }
}
