/*
 * Wraps VideoConsultApi and turns named arguments into the parameter maps it expects. Fetching a
 * call sends a PATCH body, and reporting status sends a form POST.
 */
package app.consult.video.repository

import app.consult.video.api.VideoConsultApi
import com.priridex.feature.consult.video.data.entity.VideoResponse
import androidx.collection.ArrayMap
import io.reactivex.Single

class VideoConsultRepository(private val videoConsultApi: VideoConsultApi) {
    fun fetchVideoCall(url: String?, videoCallId: String?, caller: String?): Single<VideoResponse> {
        val params = ArrayMap<String, String?>()
        params["caller"] = caller
        params["video_call_id"] = videoCallId
        return videoConsultApi.getVideoCall(url = url, params = params)
    }

    fun reportCallStatus(
        url: String?,
        caller: String?,
        transactionId: String?,
        providerReferenceId: String?,
        cid: String?,
        status: Boolean,
    ): Single<VideoResponse> {
        val params = ArrayMap<String, String?>()
        params["transaction_id"] = transactionId
        params["caller"] = caller
        params["provider_reference_id"] = providerReferenceId
        // The Boolean becomes the text "true" or "false". The other values go in as given, nulls
        // included.
        params["status"] = status.toString()
        params["cid"] = cid
        return videoConsultApi.postVideoCall(url = url, params = params)
    }
}
