/*
 * Loads leads page by page for the paging library, calling the transaction API synchronously with
 * the current filters and the page key. Keys are page numbers as strings. The first load asks for
 * "1" and each next key is the returned pageNumber plus one. Every load publishes RUNNING, then
 * SUCCESS or FAILED, through a LiveData. It also publishes the page's metadata with the lead list
 * emptied. A failed load saves itself with its params and callback so retry() can run it again on
 * the network executor.
 */
package com.priridex.droid.transactions.data

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.concurrent.SchedulerProvider
import app.util.NetworkState
import com.priridex.droid.transactions.data.entity.Lead
import com.priridex.droid.transactions.data.entity.Leads
import com.priridex.droid.transactions.data.network.TransactionApi
import com.priridex.droid.transactions.view.filters.Filters
import retrofit2.Response
import java.io.IOException

class LeadDataSource(
    private val transactionApi: TransactionApi,
    private val schedulerProvider: SchedulerProvider,
    private val filters: Filters
) : PageKeyedDataSource<String, Lead>() {

    /**
     * Holds only the most recent failed load. It is cleared after any success and when retry takes
     * it.
     */
    private var retryAction: (() -> Unit)? = null

    private val stateData = MutableLiveData<NetworkState>(NetworkState.RUNNING)
    private val leadsData = MutableLiveData<Leads>()

    override fun loadBefore(params: LoadParams<String>, callback: LoadCallback<String, Lead>) {
        //not used
    }

    override fun loadInitial(
        params: LoadInitialParams<String>,
        callback: LoadInitialCallback<String, Lead>
    ) {
        // postValue lets this run from the background thread that performs the blocking request.
        stateData.postValue(NetworkState.RUNNING)

        val fallbackOperation = {
            retryAction = {
                loadInitial(params, callback)
            }
            stateData.postValue(NetworkState.FAILED)
        }

        // A null response (exception), a non-2xx response and a missing body all take the same
        // failure path.
        val leadsResponse = fetchLeads(page = "1")

        if (leadsResponse == null || leadsResponse.isSuccessful.not()) {
            fallbackOperation.invoke()
            return
        }

        val leads = leadsResponse.body()
        if (leads == null) {
            fallbackOperation.invoke()
            return
        }
        val data = leads.leads

        retryAction = null
        stateData.postValue(NetworkState.SUCCESS)
        // Observers get the page metadata, while the lead items go to the paging callback.
        leadsData.postValue(leads.copy(leads = emptyList()))
        // With pageNumber 1, the previous key is "1" and the next key is "2".
        callback.onResult(data, leads.pageNumber.toString(), (leads.pageNumber + 1).toString())
    }

    override fun loadAfter(
        params: LoadParams<String>,
        callback: LoadCallback<String, Lead>
    ) {

        stateData.postValue(NetworkState.RUNNING)

        val fallbackOperation = {
            retryAction = {
                loadAfter(params, callback)
            }
            stateData.postValue(NetworkState.FAILED)
        }

        val leadsResponse = fetchLeads(page = params.key)

        if (leadsResponse == null || leadsResponse.isSuccessful.not()) {
            fallbackOperation.invoke()
            return
        }

        val leads = leadsResponse.body()
        if (leads == null) {
            fallbackOperation.invoke()
            return
        }
        val data = leads.leads

        retryAction = null
        stateData.postValue(NetworkState.SUCCESS)
        leadsData.postValue(leads.copy(leads = emptyList()))
        // With pageNumber 3 returned, the next load requests page "4".
        callback.onResult(data, (leads.pageNumber + 1).toString())
    }

    fun fetchLeads(page: String): Response<Leads>? {
        return try {
            // Lists are joined with the default ", " separator, so ids [3, 7] become "3, 7".
            // execute() blocks the calling thread.
            transactionApi.getLeads(
                filters.entityId,
                filters.entityType,
                filters.status.strValue,
                filters.connection.strValue,
                filters.channel.strValue,
                filters.startDate,
                filters.endDate,
                filters.establishmentIds.joinToString(),
                filters.cityIds.joinToString(),
                page
            ).execute()
        } catch (ioException: IOException) {
            // I/O and runtime failures become null, which callers treat as a failed load.
            null
        } catch (runtimeException: RuntimeException) {
            null
        }
    }

    fun getState(): MutableLiveData<NetworkState> {
        return stateData
    }

    fun getLeads(): MutableLiveData<Leads> {
        return leadsData
    }

    fun retry() {
        val action = retryAction
        // Cleared before running so the retried load can store a new action if it fails again.
        retryAction = null
        if (action != null) {
            schedulerProvider.getNetworkExecutor().execute { action.invoke() }
        }
    }
}
