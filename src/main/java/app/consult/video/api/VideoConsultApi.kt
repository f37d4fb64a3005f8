/*
 * Declares the Retrofit calls for a video consult. Each call goes to a full URL the caller passes
 * through @Url and returns one VideoResponse.
 */
package app.consult.video.api

import com.priridex.feature.consult.video.data.entity.VideoResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Url

interface VideoConsultApi {
    @PATCH
    fun getVideoCall(
        @Url url: String?,
        @Body params: Map<String, String?>,
    ): Single<VideoResponse>

    /**
     * Fields are sent form-encoded as given, without further escaping, and the api_version header
     * defaults to v2.
     */
    @FormUrlEncoded
    @POST
    fun postVideoCall(
        @Url url: String?,
        @FieldMap(encoded = true) params: Map<String, String?>,
        @Header("api_version") apiVersion: String = "v2",
    ): Single<VideoResponse>
}
