package app.consult.repository.factory

import com.priridex.droid.consult.data.entity.FileUploadResponse
import com.priridex.droid.consult.data.entity.QuickQuestions
import com.priridex.droid.consult.data.entity.VideoResponse
import com.priridex.droid.consult.data.entity.VoiceResponse
import com.priridex.droid.consult.provider.entity.paid.Messages
import com.priridex.droid.consult.provider.entity.paid.firebase.FireBaseCustomToken
import i.a.h_2
import i.a.q_2
import java.io.File
import okhttp3.ResponseBody

/**
 * Consult operations for the repository layer. Results are non-null here, unlike the nullable
 * ConsultApi results.
 */
interface ConsultDataSource {

    fun getQuickQuestions(
        problemAreaId: Int,
        transactionId: String,
        privateThreadId: String,
    ): h_2<QuickQuestions>

    fun isChatAvailable(
        patientAccountId: String,
        doctorAccountId: String,
        transactionId: String,
    ): h_2<Boolean>

    fun downloadImage(uuid: String): q_2<ResponseBody>

    /**
     * testResultsUpload is passed through as an Int flag, separate from the file itself.
     */
    fun uploadFile(file: File, testResultsUpload: Int): q_2<FileUploadResponse>

    fun getVideoCallPossible(params: Map<String, String>): h_2<VideoResponse>

    fun getVoiceCall(transactionId: String): q_2<VoiceResponse>

    fun getFirebaseToken(): h_2<FireBaseCustomToken>

    /**
     * Fetches one thread by its id for the given account.
     */
    fun getMessageThread(threadID: String, priridexAccountId: String): h_2<Messages.MessageThread>
}
