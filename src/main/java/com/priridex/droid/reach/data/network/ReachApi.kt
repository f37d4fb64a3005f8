package com.priridex.droid.reach.data.network

import com.priridex.droid.reach.data.entity.Metadata
import com.priridex.droid.reach.data.entity.ReachImpressionClubbed
import i.a.q_2
import r.z.f_2
import r.z.t

interface ReachApi {
    /**
     * Both paths are relative and start with a slash.
     */
    companion object Urls {
        const val SUBSCRIPTIONS = "/reach/health/api/practice/subscription/clubbed/metas"
        const val SUBSCRIPTIONS_IMPRESSION_CLICK_DATA =
            "/reach/health/api/reach/subscription/impression/click"
    }

    @f_2(Urls.SUBSCRIPTIONS)
    fun getSubscriptions(): q_2<Metadata>

    /**
     * The id goes out under the name subscription_id and enterpriseIds under
     * store_subscription_ids, passed as one string.
     */
    @f_2(Urls.SUBSCRIPTIONS_IMPRESSION_CLICK_DATA)
    fun getImpressions(
        @t("subscription_id") id: Int,
        @t("store_subscription_ids") enterpriseIds: String
    ): q_2<ReachImpressionClubbed>
}
