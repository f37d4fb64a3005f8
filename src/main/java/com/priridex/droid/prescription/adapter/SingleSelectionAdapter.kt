/*
 * Binds a list of options to Chip rows, showing at most visibleLimit of them plus a trailing
 * "more" chip, and keeps one option selected. A chip click runs toggleOption, which either clears
 * the current choice or selects the tapped option. The click then reports the position and checked
 * state to the callback set by setOnOptionClicked. Selection is kept in two places:
 * selectedPosition drives binding, while the SingleSelectionTracker holds the state that
 * getSelectedOption reads. setOptionList or updateData, and setOnOptionClicked, must run before
 * selection calls or clicks, since both properties are lateinit.
 */
package com.priridex.droid.prescription.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.ui.extensions.getItemResources
import selection.SelectableItem
import selection.SingleSelectionTracker
import app.resources2.AppLayouts
import app.core.lib.resources.StringIds
import com.google.android.material.chip.Chip

/**
 * Adapter for a horizontal single-selection chip list; lists longer than the
 * visible limit end in a "more" chip.
 */
class SingleSelectionAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val selectionHelper = SingleSelectionTracker().apply {
        canDeselect = true
    }

    /**
     * With the default of 10, fifteen options give eleven rows, the last being "more"; exactly ten
     * options give ten rows and no "more" chip.
     */
    private var visibleLimit = 10

    private lateinit var onOptionClicked: (position: Int, isSelected: Boolean) -> Unit

    private lateinit var optionList: MutableList<T>

    /**
     * A value of -1 means nothing is selected; otherwise it is an index into optionList.
     */
    private var selectedPosition: Int = -1

    init {
        selectionHelper.setSelectionMode(true)
    }

    /**
     * Used only for the "more" chip, which stays unchecked; the callback gets the "more" position
     * (visibleLimit) with false.
     */
    private fun onChipClicked(i: Int, view: View) {
        (view as Chip).isChecked = false
        onOptionClicked.invoke(i, false)
    }

    fun deselect(item: T) {
        selectedPosition = -1
        selectionHelper.putSelected(optionList.indexOf(item), 0L, false)
    }

    override fun getItemCount(): Int {
        // one extra slot for the "more" chip when the list exceeds the visible limit
        return if (!::optionList.isInitialized) {
            0
        } else {
            if (optionList.size > visibleLimit) visibleLimit + 1
            else optionList.size
        }
    }

    /**
     * Positions double as ids, and onBindViewHolder registers each chip with the tracker under
     * that id.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == visibleLimit) {
            TYPE_MORE
        } else {
            TYPE_SUGGESTION
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SingleSelectionAdapter<*>.ChipViewHolder -> {
                // Registered on every bind, since a recycled holder may now show a different
                // position.
                selectionHelper.register(holder, position, holder.itemId)
                (holder.itemView as Chip).text = optionList[position].toString()
                // When there is a single row, it is always shown selected, and binding also
                // records it as selectedPosition.
                if (selectedPosition == position || itemCount == 1) {
                    selectedPosition = position
                    selectionHelper.setSelected(holder, true)
                } else {
                    selectionHelper.setSelected(holder, false)
                }
            }
            else -> {
                (holder.itemView as Chip).text =
                    holder.getItemResources().getString(StringIds.label_more)
                holder.itemView.setOnClickListener {
                    onChipClicked(position, it)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(AppLayouts.list_item_medicine_prescription, parent, false)
        // Both view types inflate the same chip layout; only chips get the toggle listener and
        // take part in selection.
        return when (viewType) {
            TYPE_MORE -> MoreViewHolder(view)
            else -> ChipViewHolder(view) {
                toggleOption(optionList[it])
            }
        }
    }

    fun selectOption(item: T) {
        val optionPresent = optionList.indexOf(item) != -1
        // An option that is missing goes to the front and the last one is dropped, so the size
        // stays the same. Selecting Z in [A..L] gives [Z, A..K], with Z at position 0. Of the rows
        // shown, the one pushed past the last chip (or past the limit, before "more") goes.
        selectedPosition = if (optionPresent) optionList.indexOf(item) else 0
        if (optionPresent) {
            selectionHelper.putSelected(optionList.indexOf(item), 0L, true)
        } else {
            optionList.add(0, item)
            optionList.removeAt(optionList.size - 1)
            notifyItemInserted(0)
            notifyItemRemoved(minOf(optionList.size, visibleLimit))
        }
    }

    fun setOnOptionClicked(onOptionClicked: (Int, Boolean) -> Unit) {
        this.onOptionClicked = onOptionClicked
    }

    /**
     * Keeps the caller's list itself, so the insert and removal in selectOption change that same
     * list.
     */
    fun setOptionList(optionList: MutableList<T>) {
        this.optionList = optionList
    }

    fun setSelectionEnabled(isSelectionEnabled: Boolean) {
        selectionHelper.canDeselect = isSelectionEnabled
    }

    fun toggleOption(item: T) {
        if (selectedPosition == optionList.indexOf(item)) {
            deselect(item)
        } else {
            selectOption(item)
        }
    }

    /**
     * selectedPosition is not reset here, so the same index is shown selected in the new data.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun updateData(data: ArrayList<T>) {
        setOptionList(data)
        notifyDataSetChanged()
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun getOptionList(): MutableList<T> {
        return optionList
    }

    @Suppress("WeakerAccess")
    fun getVisibleLimit(): Int {
        return visibleLimit
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    @Suppress("WeakerAccess")
    fun getOnOptionClicked(): (Int, Boolean) -> Unit {
        return onOptionClicked
    }

    /**
     * Reads the tracker's position, not selectedPosition, and returns null when that position is
     * negative or past the end of the list.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun getSelectedOption(): T? {
        return if (selectionHelper.selectedPosition < 0 || selectionHelper.selectedPosition >= optionList.size)
            null
        else
            optionList[selectionHelper.selectedPosition]
    }

    inner class MoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class ChipViewHolder(
        itemView: View,
        private val listner: (adapterPosition: Int) -> Any
    ) : RecyclerView.ViewHolder(itemView), View.OnClickListener, SelectableItem {

        override fun setHighlighted(isHighlighted: Boolean) {
            (itemView as Chip).isChecked = isHighlighted
        }

        /**
         * A chip shows that it is selected by being enabled, while setHighlighted toggles its
         * checked mark.
         */
        override fun setSelected(isSelected: Boolean) {
            itemView.isEnabled = isSelected
        }

        override fun setActivated(isActivated: Boolean) {
            //no need to handle
        }

        init {
            itemView.setOnClickListener(this)
        }


        /**
         * The toggle runs first, so the callback fires after the selection has changed.
         */
        override fun onClick(v: View) {
            listner.invoke(adapterPosition)
            onOptionClicked.invoke(adapterPosition, (itemView as Chip).isChecked)
        }
    }

    companion object {
        private const val TYPE_MORE = 1
        private const val TYPE_SUGGESTION = 0
    }
}
