/*
 * Thin ViewModel that passes nudge updates, nudge detail lookups and chat load events straight to
 * ConsultRepository. It returns the repository's Rx types unchanged, so callers subscribe and
 * handle threading and errors themselves.
 */
package app.consult.chat.attachment

import androidx.lifecycle.ViewModel
import com.priridex.droid.consult.data.ConsultRepository
import com.priridex.droid.consult.data.entity.ChatLoadEventRequestBody
import com.priridex.droid.consult.data.entity.ChatLoadEventResponse
import com.priridex.droid.consult.data.entity.NudgeDetailsResponse
import com.priridex.droid.consult.data.entity.NudgeUpdateRequest
import io.reactivex.Completable
import io.reactivex.Single

class ConsultViewModel(
        private val consultRepository: ConsultRepository
) : ViewModel() {

    fun updateNudge(nudgeId: Long, nudgeUpdateRequest: NudgeUpdateRequest): Completable {
        return consultRepository.updateNudge(nudgeId, nudgeUpdateRequest)
    }

    /**
     * ChatLoadTrackerImpl subscribes to the returned Single and only logs a failure.
     */
    fun sendChatLoadEvent(requestBody: ChatLoadEventRequestBody): Single<ChatLoadEventResponse> {
        return consultRepository.loadChatEvent(requestBody)
    }

    fun getNudgeDetails(nudgeId: Long): Single<NudgeDetailsResponse> {
        return consultRepository.getNudgeDetails(nudgeId)
    }
}
