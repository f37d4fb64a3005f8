/*
 * Lists the connection types of the Lead.Connection enum rather than fetching them, so
 * observeItems fills the adapter at once and returns null. Each item's id is the constant's
 * ordinal and its title comes from stringId. The stored index is preselected, and submit saves the
 * selected position rather than the ids.
 */
package com.priridex.droid.transactions.view.filters

import app.ui.selectable.SelectableItem
import app.filters.injection.FilterViewModel
import com.priridex.droid.transactions.data.entity.Lead
import com.priridex.droid.transactions.utils.selector.SimpleSelectableAdapter
import io.reactivex.disposables.Disposable

class FilterConnectionFragment : BaseFilterFragment() {
    override fun observeItems(viewModel: FilterViewModel, adapter: SimpleSelectableAdapter): Disposable? {
        // Index into the values order, matching the item built from the constant with that
        // ordinal.
        val checkedPosition = viewModel.getConnectionIndex()
        val items = Lead.Connection.values().map {
            SelectableItem(
                id = it.ordinal.toLong(),
                title = getString(it.stringId)
            )
        }.toList()
        adapter.setSelectables(items, position = checkedPosition)
        return null
    }

    override fun getAnalyticsLabel() = "Connection Type"

    override fun applySelection(viewModel: FilterViewModel, selectedIds: List<Int>, position: Int) {
        viewModel.onConnectionSelected(position)
    }

    // Hidden when the launch flag is set or no arguments were given
    override fun isAddMoreVisible() =
        !(arguments?.getBoolean(FilterActivity.TRANSACTION_REMINDERS_FILTER_OPEN_ADD_MORE, true) ?: true)

    /**
     * The select-items hint is hidden, and the adapter's selectable mode is turned off.
     */
    override fun isSelectItemsVisible() = false

    override fun applySelectionCount(viewModel: FilterViewModel, count: Int) {
        // The count is not passed on, so the CONNECTION label is refreshed without it.
        viewModel.updateFilterLabel(filterType = FilterActivity.FilterType.CONNECTION)
    }
}
