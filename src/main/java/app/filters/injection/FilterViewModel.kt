/*
 * Holds the lead filter state for a filter screen in a LiveData and turns it into display labels.
 * Each picker callback copies the current Filters with one field changed, or creates a new Filters
 * when none exists yet, but none of them refreshes the summary. Only applyFilters and
 * updateSummary rebuild the summary labels, and updateSummary also records the business id.
 * fetchEstablishments uses that id, so applyFilters should run before establishments are fetched,
 * or the repository is queried with 0. Progress, empty and error display are passed on to the
 * shared view manager.
 */
package app.filters.injection

import android.content.res.Resources
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.resources3.StringResources as SR
import app.resources3.TimeStringResources as TR
import app.session2.DurationFilter
import app.ui.selectable.SelectableItem
import app.util.NetworkUtils
import com.priridex.droid.common.databinding.BaseViewManagerImpl
import com.priridex.droid.common.entity.Establishment
import com.priridex.droid.common.exception.NoConnectionException
import com.priridex.droid.transactions.data.TransactionRepository
import com.priridex.droid.transactions.data.entity.Lead
import com.priridex.droid.transactions.view.filters.FilterActivity
import com.priridex.droid.transactions.view.filters.Filters
import io.reactivex.Single

class FilterViewModel(
        private val res: Resources,
        private val connectionUtils: NetworkUtils,
        private val transactionRepository: TransactionRepository,
        val baseViewManagerImpl: BaseViewManagerImpl) : ViewModel(), DurationFilter {
    /**
     * Null until applyFilters or a picker callback sets a value; the id and index getters then
     * fall back to empty lists or 0.
     */
    val filtersLiveData = MutableLiveData<Filters?>()
    val filters get() = filtersLiveData
    val viewManager get() = baseViewManagerImpl
    /**
     * Starts with the four prompt strings, so the summary reads as nothing chosen until
     * updateSummary runs.
     */
    val summary: ObservableField<FilterDetail>
    val filterLabel = ObservableField("")
    /**
     * Set only by updateSummary from the filters' entityId, and stays 0 until then.
     */
    private var businessId: Long = 0

    init {
        summary = ObservableField(FilterDetail(res.getString(SR.rt_label_select_city),
                res.getString(SR.rt_label_select_center),
                res.getString(SR.rt_label_select_status),
                res.getString(SR.rt_label_select_connection)))
    }

    fun reportError(throwable: Throwable?) {
        // Only a NoConnectionException is reported as a connection problem; any other throwable,
        // including null, is reported as a general error.
        handleError(throwable is NoConnectionException)
    }

    fun applyFilters(filters: Filters?) {
        if (filters == null) {
            // A null argument leaves both the LiveData and the summary untouched.
            return
        }
        filtersLiveData.value = filters
        updateSummary(filters)
    }

    fun onCentersSelected(selectedEstablishmentIds: List<Int>) {
        // Ids are stored as strings, and getSelectedCenterIds turns them back with String::toInt,
        // so a non-numeric id stored there would throw NumberFormatException.
        filtersLiveData.value = filtersLiveData.value?.copy(establishmentIds = selectedEstablishmentIds.map(Int::toString)) ?: Filters(
                establishmentIds = selectedEstablishmentIds.map(Int::toString))
    }

    fun onCitiesSelected(selectedCityIds: List<Int>) {
        filtersLiveData.value = filtersLiveData.value?.copy(cityIds = selectedCityIds.map(Int::toString)) ?: Filters(
                cityIds = selectedCityIds.map(Int::toString))
    }

    fun onConnectionSelected(index: Int) {
        // The index is a position in the enum's declaration order, the same one getConnectionIndex
        // reports; an index outside the enum throws ArrayIndexOutOfBoundsException.
        val connection = Lead.Connection.values()[index]
        filtersLiveData.value = filtersLiveData.value?.copy(connection = connection) ?: Filters(
                connection = connection)
    }

    fun onStatusSelected(index: Int) {
        val status = Lead.Status.values()[index]
        filtersLiveData.value = filtersLiveData.value?.copy(status = status) ?: Filters(
                status = status)
    }

    fun updateFilterLabel(count: Int = 0,
                          filters: Filters? = null,
                          filterType: FilterActivity.FilterType) {
        // Only CENTER and CITY produce a label; any other type clears the label to an empty
        // string.
        val label = when (filterType) {
            // A passed Filters wins over count: with two establishment ids and count 5, the label
            // is built for 2.
            FilterActivity.FilterType.CENTER -> filters?.let { getCenterLabel(it.establishmentIds.size) }
                    ?: getCenterLabel(count)

            FilterActivity.FilterType.CITY -> {
                filters?.let { getCityLabel(it.cityIds.size) } ?: getCityLabel(count)
            }

            else -> ""
        }

        filterLabel.set(label)
    }

    fun updateSummary(filters: Filters?) {
        filters ?: return

        summary.set(FilterDetail(getCityLabel(filters.cityIds.size),
                getCenterLabel(filters.establishmentIds.size),
                getStatusLabel(filters.status),
                getConnectionLabel(filters.connection)))

        // This is the only place businessId changes, which is why fetchEstablishments depends on
        // an earlier applyFilters.
        businessId = filters.entityId.toLong()
    }

    fun clearFilters() {
        // Fields other than the four reset here, such as entityId, are kept from the current
        // filters; with no current value, a default Filters is used.
        filtersLiveData.value = filtersLiveData.value?.copy(status = Lead.Status.ALL,
                connection = Lead.Connection.ALL,
                establishmentIds = listOf(),
                cityIds = listOf()) ?: Filters()
    }

    // One item per distinct city id, skipping establishments without a city
    fun buildCityItems(establishments: List<Establishment>): List<SelectableItem> {
        // Establishments without a city id are skipped before any key is stored.
        val citySet = hashSetOf<Long?>()
        // The first establishment with a city name is kept for each city id, so an earlier one
        // with an empty city name does not hide a later one with the same id that has a name.
        val uniqueCities = establishments.filter {
            !it.city.isNullOrEmpty() && it.cityId != null && citySet.add(it.cityId)
        }
        return uniqueCities.filter { !it.city.isNullOrEmpty() && it.cityId != null }.map { SelectableItem(it.cityId!!, it.city!!) }.toMutableList().apply {
            // A header with id 0 goes to position 0 after the cities are built, so the list holds
            // at least one item even when no establishments are given.
            add(0, SelectableItem(0,
                    res.getString(SR.rt_header_filter_city)))
        }
    }

    fun buildCenterItems(establishments: List<Establishment>): List<SelectableItem> {
        // There is no de-duplication here: every establishment becomes an item, and the header
        // with id 0 is put first.
        return establishments.map { SelectableItem(it.id, it.name) }.toMutableList().apply {
            add(0, SelectableItem(0,
                    res.getString(SR.rt_header_filter_center)))
        }
    }

    fun getCenterLabel(count: Int): String {
        return if (count > 0) {
            getSelectedFiltersText(TR.rt_selected_filter_center, count)
        } else {
            res.getString(SR.rt_label_select_center)
        }
    }

    fun getCityLabel(count: Int): String {
        return if (count > 0) {
            getSelectedFiltersText(TR.rt_selected_filter_city, count)
        } else {
            res.getString(SR.rt_label_select_city)
        }
    }

    fun getSelectedFiltersText(resId: Int, count: Int): String {
        // The inner quantity string for resId is chosen by count and passed, together with count,
        // as format arguments to the outer quantity string. For count 3, both lookups use the
        // plural form for 3.
        return res.getQuantityString(TR.rt_selected_filters,
                count,
                count,
                res.getQuantityString(resId,
                        count))
    }

    fun getSelectedCityIds(): List<Int> {
        return filtersLiveData.value?.cityIds?.map(String::toInt) ?: listOf()
    }

    fun getSelectedCenterIds(): List<Int> {
        return filtersLiveData.value?.establishmentIds?.map(String::toInt) ?: listOf()
    }

    fun getConnectionLabel(connection: Lead.Connection): String {
        return if (connection != Lead.Connection.ALL) {
            res.getString(getConnectionStringId(connection))
        } else {
            res.getString(SR.rt_label_select_connection)
        }
    }

    fun getStatusLabel(status: Lead.Status): String {
        return if (status != Lead.Status.ALL) {
            res.getString(getStatusStringId(status))
        } else {
            res.getString(SR.rt_label_select_status)
        }
    }

    fun getStatusStringId(status: Lead.Status): Int {
        // Indexing values() by the constant's own ordinal gives back the same constant, so this
        // returns status.stringId.
        return Lead.Status.values()[status.ordinal].stringId
    }

    fun getConnectionStringId(connection: Lead.Connection): Int {
        return Lead.Connection.values()[connection.ordinal].stringId
    }

    fun getConnectionIndex(): Int {
        // Returns the position that onConnectionSelected expects, or 0 when there are no filters.
        return filtersLiveData.value?.connection?.ordinal ?: 0
    }

    fun getStatusIndex(): Int {
        return filtersLiveData.value?.status?.ordinal ?: 0
    }

    fun fetchEstablishments(): Single<List<Establishment>>? {
        // When offline, a no-connection error is shown and null is returned, so callers must
        // handle null instead of a Single.
        return if (!connectionUtils.isOffline()) {
            // Progress appears on subscribe and is hidden on success or error; nothing runs until
            // the caller subscribes.
            transactionRepository.fetchCenters(businessId).doOnSubscribe { showProgressView() }.doOnSuccess { hideProgress() }.doOnError { hideProgress() }
        } else {
            handleError(true)
            null
        }
    }

    override fun showProgressView(message: String) {
        baseViewManagerImpl.showProgressView(message)
    }

    override fun hideProgress() {
        baseViewManagerImpl.hideProgressView()
    }

    override fun handleEmpty(message: String) {
        baseViewManagerImpl.handleEmpty(message)
    }

    override fun handleError(isNoConnection: Boolean,
                             error: String) {
        baseViewManagerImpl.handleError(isNoConnection,
                error)
    }
}
