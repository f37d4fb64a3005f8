/*
 * Retrofit contract for the device-subscription endpoint.
 */
package app.welrano.api

import androidx.collection.ArrayMap
import app.welrano.model.WelraNo
import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.PATCH
import retrofit2.http.POST

interface SplashApi {

    @FormUrlEncoded
    @POST("/devicesubscriptions")
    fun createWelraNo(@FieldMap deviceDetails: ArrayMap<String, String>): Single<WelraNo>


    @FormUrlEncoded
    @PATCH("/devicesubscriptions")
    fun updateWelraNo(@FieldMap deviceDetails: ArrayMap<String, String>): Single<WelraNo>

    companion object {
        fun create(retroFit: Retrofit): SplashApi =
            retroFit.create(SplashApi::class.java)
    }
}
