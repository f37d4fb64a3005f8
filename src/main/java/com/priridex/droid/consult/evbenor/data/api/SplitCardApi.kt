package com.priridex.droid.consult.evbenor.data.api

import com.priridex.droid.consult.evbenor.data.model.SplitCardResponse
import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.http.GET

/**
 * APIs used for fetching data from server
 */
interface SplitCardApi {

    /**
     * Fetch the split screen cards
     */
    @GET("consult/split_screen_cards")
    fun getSplitCard(): Single<List<SplitCardResponse>>

    /**
     * Retrofit resolves the relative path against the base URL of the instance passed in.
     */
    companion object {
        fun create(retroFit: Retrofit): SplitCardApi =
            retroFit.create(SplitCardApi::class.java)
    }
}
