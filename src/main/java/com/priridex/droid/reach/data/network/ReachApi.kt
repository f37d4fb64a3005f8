/*
 * Declares the Retrofit endpoints for reach subscription metadata and for one subscription's
 * impression and click data. Each returns an RxJava Single that emits one parsed response or an
 * error.
 */
package com.priridex.droid.reach.data.network

import com.priridex.droid.reach.data.entity.Metadata
import com.priridex.droid.reach.data.entity.ReachImpressionClubbed
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface ReachApi {
    companion object Urls {
        const val SUBSCRIPTIONS = "/reach/health/api/practice/subscription/clubbed/metas"
        const val SUBSCRIPTIONS_IMPRESSION_CLICK_DATA =
            "/reach/health/api/reach/subscription/impression/click"
    }

    @GET(Urls.SUBSCRIPTIONS)
    fun getSubscriptions(): Single<Metadata>

    /**
     * Retrofit puts both arguments into the query string under the annotated names, and the store
     * ids are sent as one String.
     */
    @GET(Urls.SUBSCRIPTIONS_IMPRESSION_CLICK_DATA)
    fun getImpressions(
        @Query("subscription_id") id: Int,
        @Query("store_subscription_ids") enterpriseIds: String
    ): Single<ReachImpressionClubbed>
}
