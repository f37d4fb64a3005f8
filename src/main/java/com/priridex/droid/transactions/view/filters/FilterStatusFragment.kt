/*
 * Shows the status filter for leads, listing every Lead.Status as a selectable item and
 * preselecting the index the view model reports. The chosen index goes back to the view model, and
 * a change in selection count only refreshes the STATUS label.
 */
package com.priridex.droid.transactions.view.filters

import app.filters.injection.FilterViewModel
import app.ui.selectable.SelectableItem
import com.priridex.droid.transactions.data.entity.Lead
import com.priridex.droid.transactions.utils.selector.SimpleSelectableAdapter
import io.reactivex.disposables.Disposable

internal class FilterStatusFragment : BaseFilterFragment() {

    override fun isSelectItemsVisible() = false

    override fun isAddMoreVisible() : Boolean {
        // The add-more control shows only when the "true" argument is present and false. If there
        // are no arguments or no such key, the value falls back to true, so the control stays
        // hidden.
        return !(arguments?.getBoolean("true", true) ?: true)
    }

    override fun applySelectionCount(viewModel: FilterViewModel, selectedCount: Int) {
        viewModel.updateFilterLabel(filterType = FilterActivity.FilterType.STATUS)
    }

    override fun getAnalyticsLabel(): String {
        return "Status"
    }

    override fun observeItems(viewModel: FilterViewModel, adapter: SimpleSelectableAdapter): Disposable? {
        val statusIndex = viewModel.getStatusIndex()
        // Item ids are enum ordinals, so the position statusIndex lines up with Lead.Status order.
        val items = Lead.Status.values().map { SelectableItem(it.ordinal.toLong(), getString(it.stringId)) }
        adapter.setSelectables(items, position = statusIndex)
        // The items are set at once, so there is no subscription to hand back for disposal.
        return null
    }

    override fun applySelection(viewModel: FilterViewModel,
                                selectedIds: List<Int>, selectedIndex: Int) {
        // Only the index is forwarded, and selectedIds is not used.
        viewModel.onStatusSelected(selectedIndex)
    }
}
