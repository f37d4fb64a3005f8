/*
 * Holds the practice list Gson parses from meta_data and checks whether their active-subscription
 * counts add up to more than zero.
 */
package com.priridex.droid.reach.data.entity

import com.google.gson.annotations.SerializedName

data class Metadata(
        @SerializedName("meta_data")
        var practiceList: List<ReachPractice> = emptyList()
) {
    /**
     * An empty practice list sums to 0, so this returns false.
     */
    fun hasActiveSubscriptions() =
            practiceList.flatMap { it.subscriptionClubbed }
                    .map { it.totalActiveSubscriptions }
                    .sum() > 0
}
