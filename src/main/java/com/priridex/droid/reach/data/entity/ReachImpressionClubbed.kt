/*
 * Pairs a month and a week ReachImpression, both parsed by Gson, and picks one of them for the
 * cached date, the subscription list or its size.
 */
package com.priridex.droid.reach.data.entity

import com.google.gson.annotations.SerializedName

data class ReachImpressionClubbed(
        @SerializedName("month")
        val month: ReachImpression,

        @SerializedName("week")
        val week: ReachImpression
) {
    /**
     * Only an explicit false selects month; true, null and the default all select week.
     */
    fun getCachedOnDate(isWeek: Boolean? = true): String =
            if (isWeek == false) month.getFormattedCachedDate() else week.getFormattedCachedDate()

    fun getSubscriptionImpressions(isWeek: Boolean? = true) =
            if (isWeek == false) month.subscriptionImpressions else week.subscriptionImpressions

    /**
     * A null list counts as 0.
     */
    fun getTotalSubscriptionImpressions(isWeek: Boolean? = true) =
            if (isWeek == false) month.subscriptionImpressions?.size ?: 0 else week.subscriptionImpressions?.size ?: 0

}
