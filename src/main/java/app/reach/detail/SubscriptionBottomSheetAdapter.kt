/*
 * Lists subscriptions in a bottom sheet and marks the one at selectedPosition as checked. When
 * there is more than one subscription, an extra row at adapter position 0 stands for all
 * subscriptions, and every subscription row sits one position lower than its index in itemList.
 * The view type is a layout resource id, and onCreateViewHolder uses it to choose the holder
 * class. itemList and onItemClick are lateinit, so both must be assigned before the RecyclerView
 * asks for a count or creates rows.
 */
package app.reach.detail

import android.content.res.Resources
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.ui.extensions.getColorCompat
import app.common.ui.extensions.getItemResources
import com.priridex.droid.R
import com.priridex.droid.common.databinding.BottomSheetItemViewHolder
import com.priridex.droid.common.databinding.CheckableBottomSheetItemViewHolder
import com.priridex.droid.reach.data.entity.ReachSubscription

class SubscriptionBottomSheetAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * An adapter position, not an itemList index; with several subscriptions, 0 selects the
     * all-subscriptions row.
     */
    var selectedPosition: Int = 0
    lateinit var itemList: List<ReachSubscription>
    lateinit var onItemClick: (position: Int) -> Unit

    /**
     * position decides the checked state and itemPosition indexes itemList, because the two differ
     * by one when the all row exists.
     */
    private fun bindItem(viewHolder: app.reach.detail.SubscriptionItemViewHolder, position: Int, itemPosition: Int) {
        viewHolder.bind(itemList[itemPosition].getFormattedStartEndDate(), position == selectedPosition, getStatusLabel(viewHolder.getItemResources(), itemList[itemPosition].isActive), getStatusColor(viewHolder.getItemResources(), itemList[itemPosition].isActive))
    }

    /**
     * With 3 subscriptions there are 4 rows (all row plus 3); with exactly one subscription there
     * is a single row and no all row.
     */
    override fun getItemCount(): Int = if (itemList.size > 1) itemList.size + 1  else 1/*0 index - All Subscription*/

    override fun getItemViewType(position: Int): Int {
        return if (position == 0/*For Multiple Subscription*/) {
            // The generic layout is used at position 0 only when an all row exists; otherwise
            // position 0 is the first subscription.
            if (itemList.size > 1) R.layout.list_item_bottom_sheet else R.layout.list_item_bottom_sheet_subscription
        } else  /*For Subscription*/
            R.layout.list_item_bottom_sheet_subscription
    }

    /**
     * Example: with 3 subscriptions, position 2 maps to index 1; with one subscription, position 0
     * maps to index 0.
     */
    private fun toItemPosition(position: Int): Int {
        return if (itemList.size > 1) position - 1 else position
    }

    private fun getStatusLabel(resources: Resources, isActive: Boolean): String {
        return if(isActive) resources.getString(R.string.reach_label_active) else resources.getString(R.string.reach_label_expired)
    }

    private fun getStatusColor(resources: Resources, isActive: Boolean): Int {
        return if(isActive) resources.getColorCompat(com.priridex.droid.R.color.colorTextPositive) else resources.getColorCompat(
            com.priridex.droid.R.color.colorTextWarning)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch is by holder class; the checkable holder gets the fixed all-subscriptions
        // label.
        if (holder is CheckableBottomSheetItemViewHolder) {
            holder.bindTo(holder.itemView.context.getString(R.string.reach_all_subscriptions), position == selectedPosition)
        } else if (holder is app.reach.detail.SubscriptionItemViewHolder) bindItem(holder, position, toItemPosition(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == R.layout.list_item_bottom_sheet) BottomSheetItemViewHolder.create(parent, onItemClick)
        else app.reach.detail.SubscriptionItemViewHolder.create(parent, onItemClick)
    }
}
