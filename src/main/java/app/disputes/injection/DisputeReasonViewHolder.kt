/*
 * Row holder for one dispute reason in a single-selection list. A tap toggles this holder in the
 * shared SingleSelectionTracker, then passes its layout position to the listener, and highlighting
 * is shown through the row's checked text view.
 */
package app.disputes.injection

import com.priridex.droid.R
import selection.ActivatableViewHolder
import selection.SingleSelectionTracker
import app.databinding2.AbstractDisputeReasonBinding
import com.priridex.droid.common.ui.CheckedTextViewPlus

class DisputeReasonViewHolder(
    itemView: AbstractDisputeReasonBinding,
    private val selector: SingleSelectionTracker,
    disputeReasonChangeListener: (position: Int) -> Unit
) : ActivatableViewHolder(itemView.root, selector) {

    init {
        itemView.root.setOnClickListener {
            selector.toggleItem(this)
            disputeReasonChangeListener(layoutPosition)
        }
    }

    /**
     * Highlighting is rendered only as the checked mark on the reason's text view.
     */
    override fun setHighlighted(highlighted: Boolean) {
        setChecked(highlighted)
    }

    fun setChecked(checked: Boolean) {
        itemView.findViewById<CheckedTextViewPlus>(R.id.checked_text_view_dispute_reason).isChecked = checked
    }

    fun setData(period: String) {
        itemView.findViewById<CheckedTextViewPlus>(R.id.checked_text_view_dispute_reason).text = period
    }
}
