/*
 * Wraps the medicine search API and a MedicineDataSource. searchMedicine chooses a source for each
 * request, and the other methods pass straight through to the data source.
 */
package app.medicine.search

import g.n.a.h.s.extensions.applySchedulers
import app.concurrent.SchedulerProvider
import app.util.ConsultHelper
import com.priridex.droid.medicine.repository.DrugInfo
import com.priridex.droid.medicine.repository.MedicineApi
import com.priridex.droid.medicine.repository.MedicineDataSource
import io.reactivex.Single

class MedicineRepository(
    private val scheduler: SchedulerProvider,
    private val medicineApi: MedicineApi,
    private val medicineDataSource: MedicineDataSource
) {
    /**
     * Searches the memory cache for an empty query, the server otherwise
     */
    fun searchMedicine(search: SearchParams): Single<Array<DrugInfo>> {
        // For a non-empty query, ConsultHelper.isMedicinesV2Enabled selects the endpoint that
        // takes flags and already returns DrugInfo. Otherwise the flags are dropped and the older
        // response is mapped through convertToV2Response. The cache branch gets no
        // applySchedulers.
        return when {
            search.query.isEmpty() -> medicineDataSource.searchMemoryCache(search)
            ConsultHelper.isMedicinesV2Enabled -> medicineApi.searchMedicine(
                search.query,
                search.limit,
                search.offset,
                search.flags
            ).applySchedulers(scheduler)
            else -> medicineApi.searchMedicine(search.query, search.limit, search.offset).applySchedulers(scheduler).map {
                it.convertToV2Response()
            }
        }
    }

    fun hasCachedData(): Boolean {
        return medicineDataSource.isPersistenceEnabled()
    }

    fun clearCachedSearch() {
        medicineDataSource.persistMemoryCache()
    }

    fun refreshCache() {
        medicineDataSource.clearPersistedCache()
    }

    fun getCachedDrug(drug: DrugInfo): DrugInfo? {
        return medicineDataSource.cacheDrug(drug)
    }
}
