/*
 * A RecyclerView adapter that lists Establishment campaigns for a single choice. Each row is
 * checked when its id equals the id given at construction, and shows the campaign name. A tap
 * reaches the view holder as a position, which the adapter turns into a pair of the campaign and
 * that position before calling campaignChangeListener.
 */
package com.priridex.droid.reports.view

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import selection.SingleSelectionTracker
import app.dashboard.binding.PracticeNameBindingBase
import app.reports.injection.PracticeViewHolder
import com.priridex.droid.R
import com.priridex.droid.common.databinding.extensions.inflateDataBindingLayout
import com.priridex.droid.common.entity.Establishment

class ReportsSelectCampaignAdapter(
    private val campaigns: List<Establishment>,
    private val selectedCampaignId: Long
) : RecyclerView.Adapter<PracticeViewHolder>() {

    /**
     * Must be assigned before any row is tapped; reading an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var campaignChangeListener: ((Pair<Establishment, Int>) -> Unit)

    override fun getItemCount(): Int {
        return campaigns.size
    }

    override fun onBindViewHolder(holder: PracticeViewHolder, position: Int) {
        // The checked state comes only from the constructor's selectedCampaignId, which this
        // adapter never changes.
        holder.setChecked(campaigns[position].id == selectedCampaignId)
        holder.setData(campaigns[position].name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PracticeViewHolder {
        // Each holder gets its own SingleSelectionTracker, and the position it reports indexes
        // campaigns directly.
        return PracticeViewHolder(
            itemView = parent.inflateDataBindingLayout(R.layout.item_select_practice) as PracticeNameBindingBase,
            selector = SingleSelectionTracker(),
            practiceChangeListener = { position: Int -> campaignChangeListener(Pair(campaigns[position], position)) })
    }
}
