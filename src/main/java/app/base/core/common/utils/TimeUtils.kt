package app.base.core.common.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtils {

    /**
     * Parses date text with the given pattern and locale; throws ParseException when it does not match.
     */
    fun parseTimestamp(date: String, pattern: String, locale: Locale): Date =
        SimpleDateFormat(pattern, locale).parse(date)!!
}
