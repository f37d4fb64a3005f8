/*
 * Holds one subscription's click and impression series as Gson reads them from JSON, and builds a
 * copy narrowed to a single month. Each datum's duration is checked as a yyyy-MM-dd date against
 * the given calendar through DateHelper.isSameMonthAs.
 */
package com.priridex.droid.reach.data.entity

import app.util.DateHelper
import com.google.gson.annotations.SerializedName
import java.util.Calendar
import java.util.Locale

data class SubscriptionImpression(
    @SerializedName("subscription_id") val subscriptionId: Int = 0,
    @SerializedName("clicks") var clicks: List<ImpressionDatum> = emptyList(),
    @SerializedName("impressions") var impressions: List<ImpressionDatum> = emptyList()
) {
    companion object {
        private const val DATE_FORMAT = "yyyy-MM-dd"
    }

    /**
     * Returns a new object with the same subscriptionId and newly filtered lists, leaving this one
     * untouched. An empty list yields an empty list, and a datum is kept only when isSameMonthAs
     * accepts its duration.
     */
    fun getSubscriptionImpressionForCurrentMonth(
        locale: Locale,
        calendarForToday: Calendar
    ): SubscriptionImpression =
        SubscriptionImpression(subscriptionId,
            clicks.filter {
                DateHelper.isSameMonthAs(
                    it.duration,
                    DATE_FORMAT,
                    locale,
                    calendarForToday
                )
            },
            impressions.filter {
                DateHelper.isSameMonthAs(
                    it.duration,
                    DATE_FORMAT,
                    locale,
                    calendarForToday
                )
            })
}
