/*
 * A bottom sheet row with a check mark, built by create in the same way as the plain row. The
 * listener set once in init reports the current layout position on each tap. bindTo sets both the
 * title and the checked state, then applies them at once.
 */
package com.priridex.droid.common.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.priridex.droid.common.databinding.databinding.ListItemBottomSheetCheckableBinding

/**
 * A bottom sheet row with a check mark for the selected choice; a tap reports the row's position.
 */
class CheckableBottomSheetItemViewHolder(
    private val binding: ListItemBottomSheetCheckableBinding,
    onItemClick: (position: Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // The position is read when the tap happens, not when the row is bound, so it follows
        // recycling. It may be NO_POSITION.
        binding.root.setOnClickListener { onItemClick(layoutPosition) }
    }

    fun bindTo(title: String, checked: Boolean) {
        binding.title = title
        // The checked state is set on every bind, so a recycled row never keeps another row's
        // check mark.
        binding.checked = checked
        binding.executePendingBindings()
    }

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup, onItemClick: (position: Int) -> Unit): CheckableBottomSheetItemViewHolder {
            // attachToParent is false because RecyclerView attaches the row itself.
            val binding = ListItemBottomSheetCheckableBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CheckableBottomSheetItemViewHolder(binding, onItemClick)
        }
    }
}
