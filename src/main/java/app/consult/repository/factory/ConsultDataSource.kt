/*
 * Declares the consult data operations as RxJava sources. Maybe is used where a call may complete
 * with no value, and Single where exactly one result or an error is expected, as for image
 * download, file upload and the voice call check.
 */
package app.consult.repository.factory

import com.priridex.droid.consult.data.entity.FileUploadResponse
import com.priridex.droid.consult.data.entity.QuickQuestions
import com.priridex.droid.consult.data.entity.VideoResponse
import com.priridex.droid.consult.data.entity.VoiceResponse
import com.priridex.droid.consult.provider.entity.paid.Messages
import com.priridex.droid.consult.provider.entity.paid.firebase.FireBaseCustomToken
import io.reactivex.Maybe
import io.reactivex.Single
import java.io.File
import okhttp3.ResponseBody

interface ConsultDataSource {

    fun getQuickQuestions(
        problemAreaId: Int,
        transactionId: String,
        privateThreadId: String,
    ): Maybe<QuickQuestions>

    fun isChatAvailable(
        patientAccountId: String,
        doctorAccountId: String,
        transactionId: String,
    ): Maybe<Boolean>

    fun downloadImage(uuid: String): Single<ResponseBody>

    /**
     * privateThreadId is passed through as an Int, separate from the file itself.
     */
    fun uploadFile(file: File, privateThreadId: Int): Single<FileUploadResponse>

    /**
     * params is an open key-value map, so which keys are sent is entirely up to the caller.
     */
    fun getVideoCallPossible(params: Map<String, String>): Maybe<VideoResponse>

    fun getVoiceCall(transactionId: String): Single<VoiceResponse>

    fun getFirebaseToken(): Maybe<FireBaseCustomToken>

    /**
     * threadID is a String here, while uploadFile takes the private thread id as an Int.
     */
    fun getMessageThread(threadID: String, priridexAccountId: String): Maybe<Messages.MessageThread>
}
