package com.priridex.droid.transactions.utils.selector

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.ui.selectable.CheckedItemViewHolder
import app.ui.selectable.SelectableItem
import com.priridex.droid.R

/**
 * A list of checkable rows. With selection enabled any number of rows can be checked (their ids
 * are the selection); otherwise it is a single choice and the checked row's position is kept.
 * The number of checked rows is published through [getSelectionCount].
 */
class SimpleSelectableAdapter : RecyclerView.Adapter<CheckedItemViewHolder>() {

    private var items: List<SelectableItem> = emptyList()
    private val selectedIds = linkedSetOf<Int>()
    private var selectedPosition = -1
    private var multiSelect = true
    private val selectionCount = MutableLiveData<Int>()

    fun getSelectionCount(): LiveData<Int> = selectionCount

    fun setSelectableEnabled(enabled: Boolean) {
        multiSelect = enabled
    }

    /** Rows to show, with those whose id is in [selectedIds] checked. */
    fun setSelectables(items: List<SelectableItem>, selectedIds: List<Int>) {
        this.items = items
        this.selectedIds.clear()
        this.selectedIds.addAll(selectedIds.filter { id -> items.any { it.id.toInt() == id } })
        notifyDataSetChanged()
        selectionCount.value = this.selectedIds.size
    }

    /** Rows to show, with the row at [position] checked (single choice). */
    fun setSelectables(items: List<SelectableItem>, position: Int) {
        this.items = items
        selectedPosition = position
        notifyDataSetChanged()
        selectionCount.value = if (position in items.indices) 1 else 0
    }

    fun getSelectedIds(): List<Int> =
        if (multiSelect) selectedIds.toList()
        else items.getOrNull(selectedPosition)?.let { listOf(it.id.toInt()) } ?: emptyList()

    fun getSelectedPosition(): Int = selectedPosition

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckedItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_simple_selectable, parent, false)
        return CheckedItemViewHolder(view, this::onRowClick)
    }

    override fun onBindViewHolder(holder: CheckedItemViewHolder, position: Int) {
        val item = items[position]
        val checked = if (multiSelect) selectedIds.contains(item.id.toInt()) else position == selectedPosition
        holder.bindTo(item.title, checked)
    }

    private fun onRowClick(position: Int, checked: Boolean) {
        if (position !in items.indices) return
        if (multiSelect) {
            val id = items[position].id.toInt()
            if (checked) selectedIds.remove(id) else selectedIds.add(id)
            notifyItemChanged(position)
            selectionCount.value = selectedIds.size
        } else {
            val old = selectedPosition
            selectedPosition = position
            if (old in items.indices) notifyItemChanged(old)
            notifyItemChanged(position)
            selectionCount.value = 1
        }
    }
}
