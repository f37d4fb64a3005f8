/*
 * Lists centers built from the fetched establishments, with the stored center ids preselected. It
 * saves the checked ids as the center filter and sends load errors to reportError.
 */
package com.priridex.droid.transactions.view.filters

import app.filters.injection.FilterViewModel
import com.priridex.droid.transactions.utils.selector.SimpleSelectableAdapter
import io.reactivex.disposables.Disposable

class FilterCenterFragment : BaseFilterFragment() {
    override fun observeItems(viewModel: FilterViewModel, adapter: SimpleSelectableAdapter): Disposable? {
        // When fetchEstablishments returns null, nothing is subscribed and no disposable is kept.
        return viewModel.fetchEstablishments()?.subscribe(
            {
                adapter.setSelectables(viewModel.buildCenterItems(it), viewModel.getSelectedCenterIds())
            },
            { viewModel.reportError(it) })
    }

    override fun getAnalyticsLabel() = "Center"

    override fun applySelection(viewModel: FilterViewModel, selectedIds: List<Int>, position: Int) {
        viewModel.onCentersSelected(selectedIds)
    }

    override fun applySelectionCount(viewModel: FilterViewModel, count: Int) {
        viewModel.updateFilterLabel(count = count, filterType = FilterActivity.FilterType.CENTER)
    }
}
