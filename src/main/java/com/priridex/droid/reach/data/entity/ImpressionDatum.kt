package com.priridex.droid.reach.data.entity

import app.util.DateHelper
import com.google.gson.annotations.SerializedName

/**
 * The date may arrive under "duration", "week" or "month"; Gson reads it as "yyyy-MM-dd".
 */
data class ImpressionDatum(
        @SerializedName("value")
        val value: Int,

        @SerializedName(value = "duration", alternate = ["week", "month"])
        val duration: String?
) {
    private fun getFormattedMonth(): String = DateHelper.reformatDate(duration, DATE_FORMAT_API, DATE_FORMAT_UI_MONTH)

    // Range from the start date to seven days later
    private fun getFormattedWeek(): String = "${DateHelper.reformatDate(duration, DATE_FORMAT_API, DATE_FORMAT_UI_WEEK)} - ${DateHelper.addDaysToDate(duration, DATE_FORMAT_API, DATE_FORMAT_UI_WEEK, 7)}"

    /**
     * Week gives a start–end range seven days apart; otherwise a single month label.
     */
    fun getDuration(isWeek: Boolean): String =
            if (isWeek) getFormattedWeek() else getFormattedMonth()

    // NOTE : '' is used to make some text in date a literal text, otherwise Date.formatDate considers it pattern.
    companion object {
        private const val DATE_FORMAT_API = "yyyy-MM-dd"
        // "''" prints a literal apostrophe between the short month and the two-digit year.
        private const val DATE_FORMAT_UI_MONTH = "MMM''yy"
        private const val DATE_FORMAT_UI_WEEK = "dd''MM"
    }
}
