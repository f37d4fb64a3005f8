/*
 * Holds one practice parsed by Gson together with its subscription groups, and derives counts from
 * those groups. It can also flatten the groups into a single list ordered by keyword.
 */
package com.priridex.droid.reach.data.entity

import com.google.gson.annotations.SerializedName

data class ReachPractice(
        @SerializedName("practice_id")
        var practiceId: Int,

        @SerializedName("practice_name")
        var practiceName: String?,

        @SerializedName("practice_log")
        var practiceLogoUrl: String,

        @SerializedName("practice_locality")
        var practiceLocalityName: String?,

        @SerializedName("subscriptions")
        var subscriptionClubbed: List<ReachSubscriptionClubbed> = emptyList()
) {
    /**
     * Returns the active count of the first group in list order, or 0 when there are no groups.
     */
    fun getMaxActiveSubscriptions() =
            subscriptionClubbed.map { it.totalActiveSubscriptions }.firstOrNull() ?: 0

    // Each keyword is followed by its subscriptions, most active first
    fun getSubscriptionsGroupByKeyword() =
            subscriptionClubbed.groupBy { it.keyword }
                    .flatMap {
                        val (key, value) = it
                        // The result mixes keys and ReachSubscriptionClubbed items. For example,
                        // keywords A and B give [A, A's groups, B, B's groups], since groupBy
                        // keeps keywords in first-seen order.
                        return@flatMap listOf(key, *value.sortedByDescending { it.totalActiveSubscriptions }.toTypedArray())
                    }

    fun getTotalActiveSubscriptions() =
            subscriptionClubbed.map { it.totalActiveSubscriptions }.sum()

    /**
     * Counts every individual subscription across all groups, not the active counts summed above.
     */
    fun getTotalSubscriptions() =
            subscriptionClubbed.flatMap { it.subscriptions }.size

    // NOTE : '' is used to make some text in date a literal text, otherwise Date.formatDate considers it pattern.
    companion object {
        private const val DATE_FORMAT_API = "yyyy-MM-dd"
        private const val DATE_FORMAT_UI = "dd MMM''yy"
    }
}
