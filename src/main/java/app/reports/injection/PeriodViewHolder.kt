/*
 * Binds one row of the period picker: a checkable period label and an optional custom date range
 * text below it. A click first toggles the row in the holder's SelectionTracker and then reports
 * the row's layout position to the listener. Highlight changes from the tracker set the label's
 * checked state on every row except position 5. That row's check state changes only through direct
 * setChecked calls.
 */
package app.reports.injection

import androidx.core.view.isVisible
import app.dashboard.binding.PeriodFilterBindingBase
import com.priridex.droid.R
import com.priridex.droid.common.ui.CheckedTextViewPlus
import com.priridex.droid.common.ui.TextViewPlus
import selection.ActivatableViewHolder
import selection.SelectionTracker

class PeriodViewHolder(
  itemView: PeriodFilterBindingBase,
  private val selector: SelectionTracker,
  periodChangeListener: (Int) -> Unit
) : ActivatableViewHolder(itemView.root, selector) {

  init {
    itemView.root.setOnClickListener {
      selector.toggleItem(this)
      // layoutPosition is read when the click happens, so it gives the row's current place in the
      // list.
      periodChangeListener(layoutPosition)
    }
  }

  override fun setHighlighted(isHighlighted: Boolean) {
    // the custom period entry (position 5) is not checked through the selector
    if (adapterPosition != 5) {
      setChecked(isHighlighted)
    }
  }

  fun setChecked(checked: Boolean) {
    itemView.findViewById<CheckedTextViewPlus>(R.id.text_view_period).isChecked = checked
  }

  fun setData(period: String) {
    itemView.findViewById<CheckedTextViewPlus>(R.id.text_view_period).text = period
  }

  /**
   * customDatePeriod is used only when show is true. A hidden range keeps its old text until the
   * next call that shows it.
   */
  fun showCustomDateRange(show: Boolean, customDatePeriod: String = "") {
    itemView.findViewById<TextViewPlus>(R.id.text_view_period_custom_date_range).isVisible = show
    if (show) {
      itemView.findViewById<TextViewPlus>(R.id.text_view_period_custom_date_range).text = customDatePeriod
    }
  }
}
