/*
 * Drives the medicine search screen by holding the current SearchParams (query, paging offset and
 * filter flags) and asking the repository for results through fetchMedicines or fetchNextPage.
 * onResultsReceived then sorts each response into recent items, an empty state, a fresh result
 * list or an appended page. Bindable flags and the no-content view model pick which layout is
 * shown. LiveData exposes the drug list, network state, end-of-list flag, navigation path and the
 * last query that found nothing. Callers set the text or filter, fetch, and pass the results back,
 * with shouldRetry deciding on errors.
 */
package com.health.app.medicine.ui.holder.viewmodel

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util.ConsultHelper
import app.util.NetworkState
import app.util.NetworkUtils
import com.priridex.droid.R
import g.n.a.o.analytics.MedicineAnalytics
import app.medicine.search.MedicineRepository
import app.medicine.search.SearchParams
import medicine.view.model.MedicineSearchBarViewModel
import com.priridex.droid.common.databinding.BindableBoolean
import com.priridex.droid.common.databinding.BindableString
import com.priridex.droid.common.databinding.NoContentViewModel
import com.priridex.droid.medicine.repository.DrugInfo
import io.reactivex.Single
import java.io.IOException
import java.util.Arrays

class MedicineSearchViewModel(
        private val resources: Resources,
        private val repository: MedicineRepository,
        private val connectionUtils: NetworkUtils,
) : ViewModel() {

    /**
     * Counts the IOException retries granted by shouldRetry; onResultsReceived resets it to zero
     * whenever results arrive.
     */
    private var retryCount = 0
    /**
     * Item count after the last appended page; it is set back to 0 when a first page or a recent
     * list replaces the data.
     */
    var listSize = 0
        private set
    /**
     * Every change is made by reassigning the result of a with* or nextPage call, so the query,
     * offset and filter flags travel together.
     */
    private var searchParams = SearchParams().withDefaultFlags()
    /**
     * Index into R.array.medicine_filters chosen by selectFilter; it starts at the first entry.
     */
    var selectedFilterIndex = 0
        private set

    /**
     * showList marks the default empty-query content and showResults the result list; each show*
     * helper sets both flags together.
     */
    val showList = BindableBoolean(true)
    val showResults = BindableBoolean()
    val toolbarViewModel = MedicineSearchBarViewModel()
    val noContentViewModel = NoContentViewModel()
    val listHeader = BindableString()
    val showHeader = BindableBoolean()

    private val _drugList = MutableLiveData<MutableList<DrugInfo>>()
    val drugList: LiveData<MutableList<DrugInfo>> get() = _drugList
    private val _networkState = MutableLiveData<NetworkState>()
    val networkState: LiveData<NetworkState> get() = _networkState
    /**
     * Turns true once a page comes back empty or shorter than the limit, so paging can stop; it is
     * read through onEndOfListReached.
     */
    private val endOfList = MutableLiveData<Boolean>()
    private val _navigationPath = MutableLiveData<String>()
    val navigationPath: LiveData<String> get() = _navigationPath
    val searchText get() = searchParams.query
    private val _lastSearchText = MutableLiveData<String>()
    val lastSearchText: LiveData<String> get() = _lastSearchText

    /**
     * Seeds every LiveData so observers start with a value, and fills the toolbar from string
     * resources, with the search hint built as the hint text followed by the filter name.
     */
    init {
        toolbarViewModel.run {
            title = resources.getString(R.string.medicine_dashboard_title)
            backgroundColor.set(R.color.vc_apps_color_white)
            filterName.set(resources.getString(R.string.medicine_filter_name))
            speciality.set(resources.getString(R.string.hint_medicine_search) +
                    resources.getString(R.string.medicine_filter_name))
            visibility.set(ConsultHelper.isMedicinesV2Enabled)
        }
        _drugList.value = mutableListOf()
        _networkState.value = NetworkState.RUNNING
        endOfList.value = false
        _navigationPath.value = ""
        _lastSearchText.value = ""
    }

    fun hasCachedData() = repository.hasCachedData()

    /**
     * Acts only on a first page (offset 0). An empty query shows the default content. Otherwise,
     * being offline gives the no-internet layout and being online gives the no-results layout,
     * while later pages are left as they are.
     */
    fun refresh() {
        with(searchParams) {
            if (offset == 0) {
                if (query.isEmpty()) {
                    showContent()
                } else {
                    if (this@MedicineSearchViewModel.connectionUtils.isOffline()) {
                        showNoInternet()
                    } else {
                        showNoResults()
                    }
                }
            }
        }
    }

    /**
     * Picks a branch from the query and offset. For example, query "para" at offset 0 with 12
     * results logs a list view with count 12 and replaces the list, while the same query at a
     * later offset with 0 results only marks the end of the list.
     */
    fun onResultsReceived(results: Array<DrugInfo>) {
        retryCount = 0
        setNetworkState(NetworkState.RUNNING)
        when {
            searchParams.query.isEmpty() -> showRecentResults(results)
            searchParams.offset == 0 && results.isEmpty() -> {
                MedicineAnalytics.trackMedicineListViewed(
                    0,
                    searchParams.query
                )
                showNoResults()
            }
            searchParams.offset == 0 && results.isNotEmpty() -> {
                MedicineAnalytics.trackMedicineListViewed(
                    results.size,
                    searchParams.query
                )
                showResultList(results)
            }
            searchParams.offset != 0 && results.isNotEmpty() -> appendResults(results)
            searchParams.offset != 0 && results.isEmpty() -> endOfList.value = true
        }
    }

    /**
     * Compares the trimmed text with the current query but hands the untrimmed text to withQuery;
     * it returns true only when the query changed, which tells the caller to search again.
     */
    fun setSearchText(text: String): Boolean {
        if (text.trim() != searchParams.query) {
            searchParams = searchParams.withQuery(text)
            return true
        }
        return false
    }

    /**
     * An empty query loads without touching the network state or the loading view. A non-empty
     * query needs a connection and shows the loading view only for the first page; without a
     * connection it fails at once and sets FAILED.
     */
    fun fetchMedicines(): Single<Array<DrugInfo>> {
        return when {
            searchText.isEmpty() -> loadMedicines()
            connectionUtils.isConnected() -> {
                setNetworkState(NetworkState.RUNNING)
                if (searchParams.offset == 0) {
                    showLoading()
                }
                loadMedicines()
            }
            else -> {
                setNetworkState(NetworkState.FAILED)
                Single.error(Throwable())
            }
        }
    }

    fun fetchNextPage(): Single<Array<DrugInfo>> {
        // Checks for a connection before advancing, so an offline call leaves the offset on the
        // last loaded page.
        if (connectionUtils.isOffline()) return Single.error(Throwable())
        searchParams = searchParams.nextPage()
        return fetchMedicines()
    }

    /**
     * Reads the item at position and logs it with a 1-based position, so row 0 is logged as 1. It
     * then publishes a path built from the item's slug and passes the item to the repository's
     * getCachedDrug.
     */
    fun onMedicineClicked(position: Int) {
        val response = _drugList.value
        response?.let {
            val drugName = it[position].drugName
            val manufacturerName = it[position].drugDetail.brandName
            val composition = it[position].drugDetail.compositionName

            MedicineAnalytics.trackMedicineInteracted(
                position + 1,
                drugName,
                manufacturerName,
                composition,
                searchParams.query
            )

            _navigationPath.value = "/medicine-info/" + response[position].drugDetail.slug
            repository.getCachedDrug(it[position])
        }
    }

    /**
     * Matches the displayed filter name against the filter strings; a name that matches none of
     * them falls back to the default flags.
     */
    private fun applyFilter(filter: String) {
        searchParams = when (filter) {
            resources.getString(R.string.medicine_filter_condition) ->
                searchParams.withIndicationSearch()
            resources.getString(R.string.medicine_filter_salt) ->
                searchParams.withCompositionSearch()
            resources.getString(R.string.medicine_filter_manufacturer) ->
                searchParams.withManufacturerSearch()
            else -> searchParams.withDefaultFlags()
        }
    }

    // Posts the state only when it differs from the current one.
    private fun setNetworkState(state: NetworkState) {
        if (_networkState.value != state) _networkState.postValue(state)
    }

    fun clearCache() {
        repository.refreshCache()
    }

    private fun showLoading() {
        showResults.set(false)
        showList.set(false)
        noContentViewModel.showProgress(resources.getString(R.string.default_progress))
        toolbarViewModel.backgroundColor.set(R.color.vc_back_color_white)
    }

    /**
     * Adds to the same list instance and then reassigns it so observers are notified. A page
     * shorter than the limit, such as 7 items with a limit of 20, marks the end of the list.
     */
    private fun appendResults(results: Array<DrugInfo>) {
        _drugList.value?.let { updatedList ->
            updatedList.addAll(Arrays.asList(*results))
            endOfList.value = results.size < searchParams.limit
            listSize = updatedList.size
            _drugList.value = updatedList
        }
    }

    private fun showResultList(results: Array<DrugInfo>) {
        showHeader.set(false)
        endOfList.value = results.size < searchParams.limit
        listSize = 0
        // Uses setValue, so this path has to run on the main thread; showRecentResults uses
        // postValue instead.
        _drugList.value = results.toMutableList()
        showResults.set(true)
        showList.set(false)
        noContentViewModel.hideErrorLayout()
    }

    private fun showNoInternet() {
        showResults.set(false)
        showList.set(false)
        noContentViewModel.showNoInternetConnection(
                resources.getString(R.string.no_internet),
                resources.getString(R.string.retry)
        )
        toolbarViewModel.backgroundColor.set(R.color.vc_back_color_white)
    }

    /**
     * Besides the empty layout, this ends paging and publishes the query that found nothing
     * through lastSearchText.
     */
    private fun showNoResults() {
        showResults.set(false)
        showList.set(false)
        noContentViewModel.showNoContent(resources.getString(R.string.medicine_no_results))
        endOfList.value = true
        _lastSearchText.postValue(searchText)
    }

    private fun showContent() {
        showResults.set(false)
        showList.set(true)
        noContentViewModel.hideErrorLayout()
        toolbarViewModel.backgroundColor.set(R.color.vc_apps_color_white)
    }

    /**
     * Shows what an empty-query search returns, under the recent-items header.
     */
    private fun showRecentResults(medicines: Array<DrugInfo>) {
        listSize = 0
        _drugList.postValue(medicines.toMutableList())
        showHeader.set(true)
        listHeader.set(resources.getString(R.string.list_header_recent))
        showResults.set(true)
        showList.set(false)
        noContentViewModel.hideErrorLayout()
    }

    fun onEndOfListReached(): LiveData<Boolean> = endOfList

    /**
     * The index must lie within R.array.medicine_filters. The name found there is shown in the
     * toolbar and in the hint, then mapped to search flags.
     */
    fun selectFilter(index: Int) {
        selectedFilterIndex = index
        val selectedFilterName = resources.getStringArray(
            R.array.medicine_filters
        )[selectedFilterIndex]
        toolbarViewModel.filterName.set(selectedFilterName)
        toolbarViewModel.setSpeciality(resources.getString(R.string.hint_medicine_search)
                + selectedFilterName)
        applyFilter(selectedFilterName)
    }

    // Network failures are retried up to three times while a connection is available.
    fun shouldRetry(e: Throwable): Boolean {
        // After three retries retryCount is 3, so the next failure sets FAILED and returns false,
        // as does any non-IOException or a lost connection.
        if (e is IOException && connectionUtils.isConnected() && retryCount < 3) {
            retryCount++
            return true
        }
        setNetworkState(NetworkState.FAILED)
        return false
    }

    private fun loadMedicines() = repository.searchMedicine(searchParams)

    /**
     * These three read brandName, drugName and compositionName, in that order, from the item at
     * position.
     */
    fun getDrugName(position: Int) = _drugList.value?.get(position)?.drugDetail?.brandName
    fun getDrugId(position: Int) = _drugList.value?.get(position)?.drugName
    fun getManufacturerName(position: Int) = _drugList.value?.get(position)?.drugDetail?.compositionName

    /**
     * Drops the repository's cached search when the view model is destroyed.
     */
    override fun onCleared() {
        repository.clearCachedSearch()
    }
}
