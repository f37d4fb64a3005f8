/*
 * Reports and turns on voice, checks per-transaction eligibility as an Observable, and loads voice
 * details as a Single.
 */
package app.consult.chat.attachment

import com.priridex.droid.consult.data.entity.VoiceResponse

interface VoiceRepository {

    fun isVoiceEnabled():Boolean

    fun checkVoiceEligibility(patientId: String, doctorId: String, transactionId: String):  io.reactivex.Observable<Boolean>

    fun enableVoice()

    fun fetchVoiceResponse(transactionId: String):  io.reactivex.Single<VoiceResponse>

}
