/*
 * Callback contract for filter changes, clears and closes, where onChangeFilter defaults to DETAIL
 * when called without a type.
 */
package app.filters.injection

import com.priridex.droid.transactions.view.filters.FilterActivity

/**
 * Events on filters being changed/cleared/closed
 *
 */
interface FilterChangeListener {
     fun onChangeFilter(filterType: FilterActivity.FilterType = FilterActivity.FilterType.DETAIL)
     fun onClearFilters()
     fun onCloseFilters()
}
