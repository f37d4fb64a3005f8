/*
 * Time helpers for chat display. formatTime renders the short time style in the device time zone.
 * isSameDay compares two instants by calendar day.
 */
package app.chat.util

import android.os.Build
import androidx.annotation.RequiresApi
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object TimeUtils {
    /**
     * ZoneId is a java.time API, which is why the getter carries the API level O annotation; it
     * falls back to the system zone only when getDefault returns null.
     */
    @get:RequiresApi(Build.VERSION_CODES.O)
    val deviceTimeZone: TimeZone?
        get() {
            var tz = TimeZone.getDefault()
            if (tz == null) {
                tz = TimeZone.getTimeZone(ZoneId.systemDefault())
            }
            return tz
        }
    @JvmStatic
    fun formatTime(time: Date): String {
        val tf = DateFormat.getTimeInstance(DateFormat.SHORT).apply {
            val tz = deviceTimeZone
            if (tz != null) {
                timeZone = tz
            }
        }
        return tf.format(time)
    }

    private val locale = Locale.US


  @JvmStatic
  fun isSameDay(one: Long, two: Long): Boolean {
        // Each call compares year-month-day strings in the default zone, so 23:59 and 00:01 on the
        // next day return false.
        val format = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        val date1 = format.format(one)
        val date2 = format.format(two)
        return date1 == date2
    }
}
