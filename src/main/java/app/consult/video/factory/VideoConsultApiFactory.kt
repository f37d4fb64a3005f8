/*
 * Builds a VideoConsultApi implementation from a Retrofit instance the caller supplies.
 */
package app.consult.video.factory

import app.consult.video.api.VideoConsultApi
import retrofit2.Retrofit

abstract class VideoConsultApiFactory {
    companion object Factory {
        @JvmStatic
        fun createApi(retrofit: Retrofit): VideoConsultApi = retrofit.create(VideoConsultApi::class.java)
    }
}
