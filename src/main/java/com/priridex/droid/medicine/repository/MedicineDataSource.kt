/*
 * Keeps up to 20 cached drugs in an LruCache keyed by mdsId. The cache is built lazily from a JSON
 * string in MedicinePreferences and written back by persistMemoryCache. It is served only for an
 * empty query when the V2 medicines flag is on.
 */
package com.priridex.droid.medicine.repository

import android.util.LruCache
import com.google.gson.Gson
import app.medicine.search.MedicinePreferences
import app.medicine.search.SearchParams
import app.util.ConsultHelper
import io.reactivex.Single

class MedicineDataSource(
    private val medicinePreferences : MedicinePreferences
) {
    private val memoryCache = lazy(LazyThreadSafetyMode.NONE) { restoreMemoryCache() }

    fun searchMemoryCache(search : SearchParams) : Single<Array<DrugInfo>> {
        // Only an empty query with the V2 flag on is served from cache. Every other case gets
        // Single.error with IllegalArgumentException.
        return if (search.query.isEmpty() && ConsultHelper.isMedicinesV2Enabled) {
            if (memoryCache.value.size() == 0) {
                Single.error(IllegalArgumentException())
            } else {
                // snapshot lists entries from least to most recently used, so reversing it puts
                // the latest drug first.
                Single.just(
                    memoryCache.value.snapshot().values.reversed().toTypedArray()
                )
            }
        } else {
            Single.error(IllegalArgumentException())
        }
    }

    fun isPersistenceEnabled() : Boolean {
        return medicinePreferences.hasShownSpeciality()
    }

    private fun restoreMemoryCache() : LruCache<String, DrugInfo> {
        val cache = LruCache<String, DrugInfo>(20)
        medicinePreferences.getRecentInteraction().run {
            if (isNotEmpty()) {
                // Entries are put in array order, so the last element becomes the most recently
                // used, and a repeated mdsId keeps only its later copy.
                Gson().fromJson(this, Array<DrugInfo>::class.java).forEach { drug ->
                    cache.put(drug.mdsId, drug)
                }
            }
        }
        return cache
    }

    fun persistMemoryCache() {
        // Values are saved least recent first, which restoreMemoryCache replays into the same
        // order; an empty cache leaves the stored list unchanged.
        if (memoryCache.value.size() > 0) {
            medicinePreferences.setRecentInteraction(
                memoryCache.value.snapshot().values.toTypedArray()
            )
        }
    }

    fun clearPersistedCache() {
        medicinePreferences.markSpecialityShown()
    }

    fun cacheDrug(drugInfo : DrugInfo) : DrugInfo? {
        // Returns the drug previously stored under this mdsId, or null if there was none.
        return memoryCache.value.put(drugInfo.mdsId, drugInfo)
    }
}
