/*
 * Holds a data-bound subscription row that reports taps by position. create inflates the item
 * layout, and the constructor wires the click listener once. bind pushes a zone title, two count
 * strings, a title colour and a status visibility into the binding, then flushes it.
 */
package app.reach.dashboard.injection

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.reach.databinding.ReachLayoutIds
import app.reach.databinding2.ListItemBindingBase
import com.priridex.droid.common.databinding.extensions.inflateDataBindingLayout

class SubscriptionItemViewHolder(val itemBinding: ListItemBindingBase, onItemClick: (position: Int) -> Unit) : RecyclerView.ViewHolder(itemBinding.root) {

    init {
        // layoutPosition is read when the tap happens, not when the holder is built, so a recycled
        // holder reports its current position.
        itemBinding.root.setOnClickListener { onItemClick(layoutPosition) }
    }

    fun bind(zone: String, activeSubscriptions: String, activeSubscriptionsInMonth: String, titleColor: Int, statusVisibility: Int) {
        itemBinding.title = zone
        itemBinding.label = activeSubscriptions
        itemBinding.description = activeSubscriptionsInMonth
        itemBinding.textColor = titleColor
        itemBinding.visibility = statusVisibility
        itemBinding.executePendingBindings()
    }

    companion object Factory {
        fun create(parent: ViewGroup, onItemClick: (position: Int) -> Unit): SubscriptionItemViewHolder {
            val binding = parent.inflateDataBindingLayout<ListItemBindingBase>(ReachLayoutIds.list_item_subscription_item)
            return SubscriptionItemViewHolder(binding, onItemClick)
        }
    }
}
