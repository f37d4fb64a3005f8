/*
 * A RecyclerView adapter that lists practices for a single choice. Each row is checked when its
 * practiceId equals the String id given at construction, and shows the practice name. A tap
 * reaches the view holder as a position, which the adapter maps back to its Practice before
 * calling practiceChangeListener.
 */
package com.priridex.droid.reports.view

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import selection.SingleSelectionTracker
import app.dashboard.binding.PracticeNameBindingBase
import app.reports.injection.PracticeViewHolder
import com.priridex.droid.R
import com.priridex.droid.common.databinding.extensions.inflateDataBindingLayout
import com.priridex.droid.reports.model.data.entity.Practice

class ReportsSelectPracticeAdapter(
    private val practices: List<Practice>,
    private val selectedPracticeId: String
): RecyclerView.Adapter<PracticeViewHolder>() {

    /**
     * Must be assigned before any row is tapped; reading an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var practiceChangeListener: ((Practice) -> Unit)

    override fun getItemCount(): Int {
        return practices.size
    }

    override fun onBindViewHolder(holder: PracticeViewHolder, position: Int) {
        // The checked state comes only from the constructor's selectedPracticeId, which this
        // adapter never changes.
        holder.setChecked(practices[position].practiceId == selectedPracticeId)
        holder.setData(practices[position].practiceName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PracticeViewHolder {
        // Each holder gets its own SingleSelectionTracker, and the position it reports indexes
        // practices directly.
        return PracticeViewHolder(
            itemView = parent.inflateDataBindingLayout(R.layout.item_select_practice) as PracticeNameBindingBase,
            selector = SingleSelectionTracker(),
            practiceChangeListener = { position: Int -> practiceChangeListener(practices[position])
            })
    }
}
