package com.priridex.droid.reach.data.entity

import app.util.DateHelper
import com.google.gson.annotations.SerializedName

/**
 * The cache date is only exposed after formatting; subscriptions may be null, so callers treat
 * null as empty.
 */
data class ReachImpression(
        @SerializedName("entity_id")
        val entityId: Int,

        @SerializedName("subscriptions")
        val subscriptionImpressions: List<SubscriptionImpression>? = ArrayList(),

        @SerializedName("start_date")
        val startDate: String,

        @SerializedName("end_date")
        val endDate: String,

        @SerializedName("cached_on")
        private val cachedOn: String
) {
    /**
     * cachedOn must be "yyyy-MM-dd"; the result has the day, the full month name, a comma and the
     * year.
     */
    fun getFormattedCachedDate(): String = DateHelper.reformatDate(cachedOn, DATE_FORMAT_API, DATE_FORMAT_UI)

    // NOTE : '' is used to make some text in date a literal text, otherwise Date.formatDate considers it pattern.
    companion object {
        private const val DATE_FORMAT_API = "yyyy-MM-dd"
        private const val DATE_FORMAT_UI = "dd MMMM, yyyy"
    }
}
