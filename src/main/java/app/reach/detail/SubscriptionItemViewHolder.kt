/*
 * Binds one subscription row in the bottom sheet: a title, a checked flag, a status label and a
 * status colour. A click reports the row's layout position to the callback supplied by the
 * adapter.
 */
package app.reach.detail

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.priridex.droid.R
import com.priridex.droid.common.databinding.extensions.inflateDataBindingLayout

class SubscriptionItemViewHolder constructor(private val binding: app.reach.databinding2.ReachOptionBinding, onItemClick: (position: Int) -> Unit) : RecyclerView.ViewHolder(binding.root) {

    init {
        // layoutPosition is an adapter position that counts the all row, which is the same
        // coordinate as the adapter's selectedPosition.
        binding.root.setOnClickListener { onItemClick(this.layoutPosition) }
    }

    companion object Factory {
        fun create(parent: ViewGroup, onItemClick: (position: Int) -> Unit): app.reach.detail.SubscriptionItemViewHolder {
            val binding = parent.inflateDataBindingLayout<app.reach.databinding2.ReachOptionBinding>(R.layout.list_item_bottom_sheet_subscription)
            return app.reach.detail.SubscriptionItemViewHolder(binding, onItemClick)
        }
    }

    fun bind(title: String, isSelected: Boolean, status: String, statusColor: Int) {
        binding.setTitle(title)
        binding.setChecked(isSelected)
        binding.setSubtitle(status)
        // The status colour goes into the binding's position variable.
        binding.setPosition(statusColor)
        // Applies the bound values at once, so a recycled row does not briefly show the previous
        // item.
        binding.executePendingBindings()
    }
}
