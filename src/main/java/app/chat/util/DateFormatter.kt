/*
 * Formats chat timestamps for display: a time of day for today's messages, otherwise month and
 * day, all in the device's default locale and time zone.
 */
package app.chat.util

import java.text.SimpleDateFormat
import java.util.Locale

object DateFormatter {
    fun formatTimestamp(timestamp: Long): String {
        // For example, a timestamp from earlier today gives "14:05", while one from another day
        // gives the month name followed by the day.
        return if (isToday(timestamp)) formatTime(timestamp)
        else formatMonthDay(timestamp)
    }
    fun formatMonthDay(timestamp: Long): String {
        return SimpleDateFormat("MMMM dd", Locale.getDefault()).format(timestamp)
    }

    fun formatTime(timestamp: Long): String {
        return SimpleDateFormat("HH:mm", Locale.getDefault()).format(timestamp)
    }
    fun isToday(timestamp: Long): Boolean {
        // Both instants are reduced to a year-month-day string in the default time zone, so any
        // two times on the same calendar day match.
        val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        val date1 = dateFormat.format(timestamp)
        val date2 = dateFormat.format(System.currentTimeMillis())
        return date1 == date2
    }
}
