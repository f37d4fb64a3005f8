/*
 * Shows one flat list that mixes String section headers with ReachSubscriptionClubbed rows.
 * getItemViewType picks a layout id from each element's class, and onCreateViewHolder turns that
 * id back into a header or item holder. Item binding derives the label text, the views message,
 * the colour and the visibility, with the last three depending on totalActiveSubscriptions. The
 * list is replaced only through submitList, and each call redraws every row.
 */
package com.priridex.droid.reach.view.dashboard

import android.annotation.SuppressLint
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import app.common.ui.extensions.getColorCompat
import app.common.ui.extensions.itemResources
import app.reach.dashboard.injection.SubscriptionHeaderViewHolder
import app.reach.dashboard.injection.SubscriptionItemViewHolder
import com.priridex.droid.R
import com.priridex.droid.reach.data.entity.ReachSubscriptionClubbed

internal class ReachDashboardListAdapter(
    private val onItemClick: (ReachSubscriptionClubbed, Int) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every element must be a String or a ReachSubscriptionClubbed. Any other type is sent to the
     * item layout, and its cast in onBindViewHolder then fails.
     */
    private var items = ArrayList<Any>()

    /**
     * Layout resource ids are already unique ints, so they also serve as view type values.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is String -> R.layout.list_item_subscription_header
            else -> R.layout.list_item_subscription_item
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SubscriptionHeaderViewHolder) {
            holder.bindTo(items[position] as String)
        } else if (holder is SubscriptionItemViewHolder) {
            val viewModel = items[position] as ReachSubscriptionClubbed

            holder.bind(
                viewModel.getCityOrZone(),
                getActiveSubscriptionsText(
                    holder.itemResources,
                    viewModel.totalActiveSubscriptions
                ),
                getViewsMessage(holder.itemResources, viewModel),
                getSubscriptionColor(
                    holder.itemResources,
                    viewModel.totalActiveSubscriptions
                ),
                getVisibilityForCount(viewModel.totalActiveSubscriptions)
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        return if (type == R.layout.list_item_subscription_header) {
            SubscriptionHeaderViewHolder.create(parent)
        } else {
            // The click reads the item at the holder's position when the tap happens, not at bind
            // time.
            SubscriptionItemViewHolder.create(parent) {
                onItemClick.invoke(items[it] as ReachSubscriptionClubbed, it)
            }
        }
    }

    private fun getVisibilityForCount(count: Int): Int {
        // A count of 0 hides the view; any other value, such as 3, shows it.
        return if (count == 0) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    private fun getActiveSubscriptionsText(resources: Resources, count: Int): String {
        // count is passed twice: first to choose the plural form, then as the format argument. For
        // example, 1 selects the singular form and fills in "1".
        return resources.getQuantityString(
            R.plurals.reach_active,
            count,
            count
        )
    }

    private fun getViewsMessage(resources: Resources, viewModel: ReachSubscriptionClubbed): String {
        return resources.getString(
            R.string.reach_views_message,
            viewModel.totalViews.toString(),
            viewModel.getFormattedMonth()
        )
    }

    @ColorInt
    private fun getSubscriptionColor(resources: Resources, count: Int): Int {
        // A count of 2 gives the positive colour; 0 or below gives the warning colour.
        return if (count > 0) {
            resources.getColorCompat(
                R.color.colorTextPositive
            )
        } else {
            resources.getColorCompat(
                R.color.colorTextWarning
            )
        }
    }

    /**
     * Passing null changes nothing. Any other list replaces all the contents and triggers a full
     * redraw, with no diffing, which is why the lint warning is suppressed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun submitList(itemList: List<Any>?) {
        itemList?.let {
            items.clear()
            items.addAll(it)
            notifyDataSetChanged()
        }
    }
}
