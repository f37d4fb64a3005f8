/*
 * Holds the report date range and its display label for a reports screen. A period code picks the
 * range. updatePeriod resets startDate and endDate to now and passes codes other than 5 and 6 to
 * applyPeriod, which moves the calendars back and writes periodLabel. Codes 5 and 6 keep the dates
 * the caller set. The string each branch returns is sent with viewSource to ReportsAnalytics,
 * unless the change is marked as not made by the user.
 */
package app.reports.di

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.concurrent.SchedulerProvider
import app.reports.provider.ReportsAnalytics
import app.ui.fragments.getApplicationResources
import app.util.DateHelper
import com.priridex.droid.R
import java.util.Calendar
import java.util.Date

class ReportsDateRangeViewModel(
    application: Application,
    private var reportsEventTracker: ReportsAnalytics,
    private val schedulerProvider: SchedulerProvider
) : AndroidViewModel(application) {
    /**
     * Sent as the source with every interaction event, and stays "App Home" until setViewSource
     * replaces it.
     */
    private var viewSource = "App Home"
    /**
     * Only the LiveData reference has a private setter, so observers get new values through
     * selectPeriod.
     */
    var selectedPeriod = MutableLiveData<Int>()
        private set
    /**
     * This is lateinit, so reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var timePeriods: Array<String>
    var isCustomRangeSelected = false
    /**
     * applyPeriod changes both calendars in place and updatePeriod replaces them, so they hold the
     * range of the last applied period.
     */
    var startDate: Calendar = Calendar.getInstance()
    var endDate: Calendar = Calendar.getInstance()
    /**
     * These return the same Calendar objects as startDate and endDate, not copies, so they follow
     * any later change or reassignment of those fields.
     */
    val customStartDate: Calendar get() = startDate
    val customEndDate: Calendar get() = endDate
    /**
     * Observable for data binding; it starts empty and is written only by applyPeriod and
     * updatePeriod.
     */
    var periodLabel = ObservableField<String>(String())
        private set

    fun selectPeriod(period: Int) {
        selectedPeriod.value = period
    }

    /**
     * Stores the source for later interaction events and reports a view event for it at once.
     */
    fun setViewSource(viewSource: String) {
        this.viewSource = viewSource
        reportsEventTracker.trackView(viewSource)
    }

    /**
     * Moves the calendars from their current values, so calling it twice without a reset shifts
     * the range twice, which is why updatePeriod resets both to now first. It returns the
     * analytics name of the period; unknown codes return an empty string and leave periodLabel as
     * it was.
     */
    fun applyPeriod(period: Int): String {
        return when (period) {
            // Today: the dates do not move, and the label shows the start time in relative form.
            0 -> {
                periodLabel.set(
                    getApplicationResources().getString(
                        R.string.tv_report,
                        DateHelper.formatRelativeWithTime(
                            getApplication(),
                            startDate.timeInMillis
                        )
                    )
                )

                "Today"
            }
            // Both ends move back one day, so a range of now to now becomes the same time
            // yesterday.
            1 -> {
                startDate.add(Calendar.DAY_OF_MONTH, -1)
                endDate.add(Calendar.DAY_OF_MONTH, -1)

                periodLabel.set(
                    getApplicationResources().getString(
                        R.string.tv_report,
                        DateHelper.formatRelativeWithTime(getApplication(), startDate.timeInMillis)
                    )
                )

                "Yesterday"
            }
            // Only the start moves: run on 10 March, the range becomes 3 March to 10 March.
            2 -> {
                startDate.add(Calendar.DAY_OF_MONTH, -7)

                periodLabel.set(
                    getApplicationResources().getString(
                        R.string.tv_report_with_hyphen,
                        DateHelper.formatDayMonthSmart(startDate.timeInMillis),
                        DateHelper.formatDayMonthSmart(endDate.timeInMillis)
                    )
                )

                "Last 7"
            }
            3 -> {
                startDate.add(Calendar.DAY_OF_MONTH, -15)

                periodLabel.set(
                    getApplicationResources().getString(
                        R.string.tv_report_with_hyphen,
                        DateHelper.formatDayMonthSmart(startDate.timeInMillis),
                        DateHelper.formatDayMonthSmart(endDate.timeInMillis)
                    )
                )

                "Last 15"
            }
            4 -> {
                // This is calendar-month arithmetic, not 30 days: from 31 March the start becomes
                // the last day of February, because Calendar clamps the day.
                startDate.add(Calendar.MONTH, -1)

                periodLabel.set(
                    getApplicationResources().getString(
                        R.string.tv_report_with_hyphen,
                        DateHelper.formatDayMonth(Date(startDate.timeInMillis)),
                        DateHelper.formatDayMonth(Date(endDate.timeInMillis))
                    )
                )
                "Last 30"
            }
            else -> ""
        }
    }

    fun updatePeriod(period: Int, isUserChangedPeriod: Boolean = true) {
        val tracker = when (period) {
            // The caller has already set startDate and endDate; here they are only formatted, not
            // moved.
            5 -> { //Custom range
                periodLabel.set(
                    getApplicationResources().getString(
                        R.string.tv_report_with_hyphen,
                        DateHelper.formatDayMonth(Date(startDate.timeInMillis)),
                        DateHelper.formatDayMonth(Date(endDate.timeInMillis))
                    )
                )

                "Custom"
            }
            // Only startDate appears in the single-day label.
            6 -> { //Single day
                periodLabel.set(
                    getApplicationResources().getString(
                        R.string.tv_report,
                        DateHelper.formatDayMonth(Date(startDate.timeInMillis))
                    )
                )

                "Custom"
            }
            else -> {
                // New calendars make applyPeriod shift from the current moment instead of from the
                // previous range.
                startDate = Calendar.getInstance()
                endDate = Calendar.getInstance()

                applyPeriod(period)
            }
        }

        // With isUserChangedPeriod false the label updates without sending an analytics event.
        if (isUserChangedPeriod) {
            // The event carries the period name from the branch, "Custom" for 5 and 6, or an empty
            // string for unknown codes.
            reportsEventTracker.trackInteraction(
                "Source",
                viewSource,
                tracker
            )
        }
    }
}
