/*
 * Checks whether a video call is possible and supplies the current user id.
 */
package app.consult.chat.attachment

import com.priridex.droid.consult.data.entity.VideoResponse
import io.reactivex.Maybe

interface VideoCallViewModel {
    fun isVideoCallPossible(params: Map<String, String>): Maybe<VideoResponse>
    fun getUserId(): String
}
