/*
 * Binds one practice name row as a checkable label driven by a SingleSelectionTracker. A click
 * first toggles the row in the tracker and then reports its layout position to the listener.
 * Highlight changes from the tracker map straight onto the label's checked state.
 */
package app.reports.injection

import app.dashboard.binding.PracticeNameBindingBase
import com.priridex.droid.R
import com.priridex.droid.common.ui.CheckedTextViewPlus
import selection.ActivatableViewHolder
import selection.SingleSelectionTracker

class PracticeViewHolder(
  itemView: PracticeNameBindingBase,
  private val selector: SingleSelectionTracker,
  practiceChangeListener: (Int) -> Unit,
) : ActivatableViewHolder(itemView.root, selector) {

  init {
    itemView.root.setOnClickListener {
      selector.toggleItem(this)
      practiceChangeListener(layoutPosition)
    }
  }

  override fun setHighlighted(isHighlighted: Boolean) {
    setChecked(isHighlighted)
  }

  fun setChecked(checked: Boolean) {
    itemView.findViewById<CheckedTextViewPlus>(R.id.checked_text_view_practice_name).isChecked = checked
  }

  fun setData(period: String) {
    itemView.findViewById<CheckedTextViewPlus>(R.id.checked_text_view_practice_name).text = period
  }
}
