package app.consult.chat.attachment

import com.priridex.droid.consult.data.entity.VideoResponse
import i.a.h_2

interface VideoCallViewModel {
    /**
     * Params are the request fields built by VideoCallLauncher.
     */
    fun isVideoCallPossible(params: Map<String, String>): h_2<VideoResponse>
    fun getUserId(): String
}
