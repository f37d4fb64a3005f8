package app.consult.video.factory

import app.consult.video.api.VideoConsultApi
import r.s

abstract class VideoConsultApiFactory {
    companion object Factory {
        @JvmStatic
        fun createApi(retrofit: s): VideoConsultApi = retrofit.b(VideoConsultApi::class.java)
    }
}
