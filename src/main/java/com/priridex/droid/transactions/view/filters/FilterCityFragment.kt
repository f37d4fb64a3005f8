/*
 * Lists cities built from the fetched establishments, with the stored city ids preselected. It
 * saves the checked ids as the city filter and sends load errors to reportError.
 */
package com.priridex.droid.transactions.view.filters

import app.filters.injection.FilterViewModel
import com.priridex.droid.transactions.utils.selector.SimpleSelectableAdapter
import io.reactivex.disposables.Disposable

class FilterCityFragment : BaseFilterFragment() {
    override fun observeItems(viewModel: FilterViewModel, adapter: SimpleSelectableAdapter): Disposable? {
        // When fetchEstablishments returns null, nothing is subscribed and no disposable is kept.
        return viewModel.fetchEstablishments()?.subscribe(
            {
                adapter.setSelectables(viewModel.buildCityItems(it), viewModel.getSelectedCityIds())
            },
            { viewModel.reportError(it) })
    }

    override fun getAnalyticsLabel() = "City"

    override fun applySelection(viewModel: FilterViewModel, selectedIds: List<Int>, position: Int) {
        viewModel.onCitiesSelected(selectedIds)
    }

    override fun applySelectionCount(viewModel: FilterViewModel, count: Int) {
        viewModel.updateFilterLabel(count = count, filterType = FilterActivity.FilterType.CITY)
    }
}
