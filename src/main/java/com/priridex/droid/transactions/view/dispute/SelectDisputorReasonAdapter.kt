/*
 * Lists key/label pairs, showing each label and checking the row whose key equals the key given at
 * construction. A tap passes that row's pair to the listener.
 */
package com.priridex.droid.transactions.view.dispute

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.priridex.droid.common.databinding.extensions.inflateDataBindingLayout
import selection.SingleSelectionTracker
import com.priridex.droid.R
import app.disputes.injection.DisputeReasonViewHolder

class SelectDisputorReasonAdapter(
  private val disputorReasons: MutableList<Pair<String, String>>,
  private val selectedDisputorReasonKey: String
) : RecyclerView.Adapter<DisputeReasonViewHolder>() {
  /**
   * Must be set before any row is tapped, since reading it unset throws
   * UninitializedPropertyAccessException.
   */
  lateinit var disputeReasonChangeListener: (Pair<String, String>) -> Unit

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DisputeReasonViewHolder {
    return DisputeReasonViewHolder(
      parent.inflateDataBindingLayout(
        R.layout.item_select_disputor_reason
      ),
      SingleSelectionTracker()
    ) { position: Int ->
      disputeReasonChangeListener.invoke(disputorReasons[position])
    }
  }

  override fun onBindViewHolder(holder: DisputeReasonViewHolder, position: Int) {
    // The checked state comes only from the key fixed at construction, so a new selection shows
    // only in a newly built adapter.
    holder.setChecked(disputorReasons[position].first == selectedDisputorReasonKey)
    holder.setData(disputorReasons[position].second)
  }

  override fun getItemCount() = disputorReasons.size
}
