/*
 * Paging and filter parameters for medicine search, where each builder returns a copy. Changing
 * the query or the search mode resets offset to 0, while nextPage advances it by limit; with limit
 * 15 the offsets run 0, 15, 30. withQuery keeps the current flags.
 */
package app.medicine.search

import androidx.collection.ArrayMap

data class SearchParams(
    val query: String = "",
    val limit: Int = 15,
    val offset: Int = 0,
    var flags: Map<String, Boolean> = ArrayMap()
) {

    // A fresh map on every access, so callers can add their own flag
    private val defaultFlags: MutableMap<String, Boolean>
        get() = ArrayMap<String, Boolean>().apply {
            put("searchDrugCombination", false)
            put("orderEnabled", false)
        }

    fun withQuery(query: String): SearchParams {
        return copy(query = query, offset = 0)
    }

    fun nextPage(): SearchParams {
        return copy(offset = offset + limit)
    }

    fun withCompositionSearch(): SearchParams {
        // Each mode sets its own flag on a new default map, so modes never combine. Switching from
        // composition search to indication search drops searchByComposition.
        val flags = defaultFlags.apply {
            put("searchByComposition", true)
        }
        return copy(flags = flags, offset = 0)
    }

    fun withIndicationSearch(): SearchParams {
        val flags = defaultFlags.apply {
            put("searchByIndication", true)
        }
        return copy(flags = flags, offset = 0)
    }

    fun withManufacturerSearch(): SearchParams {
        val flags = defaultFlags.apply {
            put("searchByManufacturer", true)
        }
        return copy(flags = flags, offset = 0)
    }

    fun withDefaultFlags(): SearchParams {
        return copy(flags = defaultFlags, offset = 0)
    }
}
