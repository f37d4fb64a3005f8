/*
 * Runs a block on the main looper after a delay and returns the Handler so the caller can cancel
 * it. Also parses dates.
 */
package app.util

import android.content.Context
import android.os.Handler
import java.text.SimpleDateFormat
import java.util.Date

fun postDelayedOnMainThread(context: Context, delayInMillis: Long, block: () -> Unit): Handler {
    val handler = Handler(context.mainLooper)
    handler.postDelayed({ block.invoke() }, delayInMillis)
    return handler
}

fun SimpleDateFormat.parseDate(date: String?): Date? {
    var parsedDate: Date? = null
    try {
        // Null or unparseable input throws here; the exception is logged and null is returned.
        parsedDate = this.parse(date)
    } catch (exception: Exception) {
        CrashLogger.logThrowable(exception)
    }

    return parsedDate
}
