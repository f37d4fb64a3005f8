/*
 * Maps voice features onto ChatPreferences and ConsultDataSource. The enabled flag lives in
 * preferences, while eligibility and voice details come from the data source.
 */
package app.consult.chat.attachment

import com.priridex.droid.consult.data.entity.VoiceResponse
import app.consult.repository.factory.ConsultDataSource
import io.reactivex.Observable
import io.reactivex.Single

class VoiceRepositoryImpl(
    private val chatRepository: ConsultDataSource,
    private val chatPreferences: ChatPreferences,
): VoiceRepository {

    /**
     * Voice enabled reads the video-call flag, and enableVoice sets that same flag to true.
     */
    override fun isVoiceEnabled(): Boolean  = chatPreferences.isVideoCallEnabled()

    /**
     * Eligibility is the data source's chat-availability result, turned into an Observable.
     */
    override fun checkVoiceEligibility(patientId: String, doctorAccountId: String, transactionId: String): Observable<Boolean> {
        return chatRepository.isChatAvailable(patientId,doctorAccountId,transactionId).toObservable()
    }

    override fun enableVoice() {
       return chatPreferences.setIsVideoCallEnabled(true)
    }

    override fun fetchVoiceResponse(transactionId: String): Single<VoiceResponse> {
        return chatRepository.getVoiceCall(transactionId)
    }
}
