/*
 * Implements VideoCallViewModel by delegation. The call check goes to
 * ConsultDataSource.getVideoCallPossible with the params unchanged, and the user id comes from
 * ChatPreferences.
 */
package app.consult.chat.attachment

import com.priridex.droid.consult.data.entity.VideoResponse
import app.consult.repository.factory.ConsultDataSource
import io.reactivex.Maybe

class VideoCallViewModelImpl(
    private val chatRepository: ConsultDataSource,
    private val chatPreferences: ChatPreferences
) : VideoCallViewModel {

    override fun getUserId(): String {
        return chatPreferences.getUserId()
    }

    override fun isVideoCallPossible(params: Map<String, String>): Maybe<VideoResponse> {
        return chatRepository.getVideoCallPossible(params)
    }
}
