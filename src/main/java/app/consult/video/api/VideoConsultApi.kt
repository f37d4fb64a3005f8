package app.consult.video.api

import com.priridex.feature.consult.video.data.entity.VideoResponse
import i.a.q_2
import r.z.a
import r.z.d
import r.z.e_2
import r.z.i_2
import r.z.n_2
import r.z.o_2
import r.z.y

interface VideoConsultApi {
    @n_2
    fun getVideoCall(
        @y url: String?,
        @a params: Map<String, String?>,
    ): q_2<VideoResponse>

    @e_2
    @o_2
    fun postVideoCall(
        @y url: String?,
        @d(encoded = true) params: Map<String, String?>,
        @i_2("api_version") apiVersion: String = "v2",
    ): q_2<VideoResponse>
}
