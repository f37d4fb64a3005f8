/*
 * A plain row of a bottom sheet list, built by create. create inflates the row unattached into the
 * parent. The click listener set once in init reports the holder's current position, and bindTo
 * sets the title and applies it at once.
 */
package com.priridex.droid.common.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.priridex.droid.common.databinding.databinding.ListItemBottomSheetBinding

/**
 * A plain row of a bottom sheet list: its title; a tap reports the row's position.
 */
class BottomSheetItemViewHolder(
    private val binding: ListItemBottomSheetBinding,
    onItemClick: (position: Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // layoutPosition is read at tap time, so a recycled holder reports the row it now shows.
        // It can be NO_POSITION, which the caller must handle.
        binding.root.setOnClickListener { onItemClick(layoutPosition) }
    }

    fun bindTo(title: String) {
        binding.title = title
        binding.executePendingBindings()
    }

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup, onItemClick: (position: Int) -> Unit): BottomSheetItemViewHolder {
            // attachToParent is false because RecyclerView adds the row to the parent itself.
            val binding = ListItemBottomSheetBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BottomSheetItemViewHolder(binding, onItemClick)
        }
    }
}
