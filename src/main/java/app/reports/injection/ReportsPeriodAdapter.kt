/*
 * Supplies the period picker list, with one row for each string in periods. Only the row at
 * selectedPosition is checked when rows are bound. Row 5 also shows the custom range formatted
 * from customStartDate and customEndDate, unless both dates fall on the same day. Each new holder
 * gets its own SelectionTracker, and all holders share periodChangeListener.
 */
package app.reports.injection

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.format.DateRangeFormatter
import app.util.DateHelper
import com.priridex.droid.R
import com.priridex.droid.common.databinding.extensions.inflateDataBindingLayout
import selection.SelectionTracker
import java.util.Calendar

class ReportsPeriodAdapter constructor(
  private val periods: Array<String>,
  private val customStartDate: Calendar,
  private val customEndDate: Calendar,
  private val selectedPosition: Int
) : RecyclerView.Adapter<PeriodViewHolder>() {

  /**
   * Must be set before the list creates its first holder. onCreateViewHolder reads it, and reading
   * an unset lateinit throws.
   */
  lateinit var periodChangeListener: (Int) -> Unit

  override fun getItemCount() = periods.size

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PeriodViewHolder {
    return PeriodViewHolder(
      parent.inflateDataBindingLayout(R.layout.item_select_period),
      SelectionTracker(),
      periodChangeListener
    )
  }

  override fun onBindViewHolder(holder: PeriodViewHolder, position: Int) {
    holder.setChecked(selectedPosition == position)
    holder.setData(periods[position])
    // position 5 is the custom period entry
    val shouldShowCustomDateRange =
      position == 5 && !DateHelper.isSameDay(customStartDate, customEndDate)
    if (shouldShowCustomDateRange) {
      val customDateRange =
        DateRangeFormatter.formatRange(customStartDate, customEndDate)
      holder.showCustomDateRange(shouldShowCustomDateRange, customDateRange)
    } else {
      // Hides the range text on every other row, and on row 5 when the range is a single day. This
      // way a recycled holder does not keep an earlier range.
      holder.showCustomDateRange(shouldShowCustomDateRange)
    }
  }
}
