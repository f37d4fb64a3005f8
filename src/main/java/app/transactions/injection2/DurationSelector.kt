/*
 * Contract for choosing a duration from string options or an explicit start and end date, and for
 * reading back the index and dates.
 */
package app.transactions.injection2

import java.util.Calendar

interface DurationSelector {

    fun setOptions(options: Array<String>)
    fun clearDuration()
    fun handleDurationChange(
            selection: Int,
            durationOptions: Array<String>,
            notify: Boolean = true
    ): Boolean

    fun setDateRange(startDate: Calendar, endDate: Calendar)

    fun getDurationIndex(): Int
    fun getStartDate(): Calendar
    fun getEndDate(): Calendar
}
