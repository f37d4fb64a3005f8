/*
 * Starts a video consultation from a chat on the doctor side. sendUserInfo and sendChat both ask
 * VideoCallViewModel whether a call is possible for the transaction. A supported answer builds a
 * VideoChatInfo and opens VideoConsultActivity for a result; otherwise the server's error text or
 * a generic failure string is shown. One disposable holds the pending check: each new request
 * disposes the previous one and clear disposes it, so the answer to a replaced or cleared check is
 * dropped. If the check completes empty, neither callback runs and nothing is shown.
 */
package app.consult.chat.attachment

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.consult.StringIds
import app.consult.api.ConsultUtils
import app.util.CrashLogger
import com.priridex.droid.consult.data.entity.VideoResponse
import com.priridex.droid.consult.provider.entity.paid.firebase.FirebaseChats.FirebaseChat
import com.priridex.droid.consult.provider.entity.paid.firebase.FirebaseUserInfo
import com.priridex.droid.consult.view.chat.NewChatDetailActivity
import com.priridex.feature.consult.video.VideoConsultActivity
import com.priridex.feature.consult.video.data.entity.VideoChatInfo
import com.priridex.feature.consult.video.data.entity.VideoUrls
import g.n.a.h.s.extensions.getActivityHelper
import io.reactivex.disposables.Disposable

class VideoCallLauncher(
    private val activity: AppCompatActivity,
    private val videoCallViewModel: VideoCallViewModel
) : FirebaseChatSender {

    private var disposable: Disposable? = null

    override fun sendUserInfo(
        userInfo: FirebaseUserInfo?,
        transactionId: String,
        privateThreadId: String,
        patientId: String,
        doctorId: String,
        source: String
    ) {
        disposable?.dispose()
        disposable = videoCallViewModel.isVideoCallPossible(
            buildVideoHandleParame(transactionId, source)
        ).subscribe(
            { handleSuccess(it, privateThreadId, transactionId, userInfo, patientId, doctorId) },
            { handleError(it) }
        )
    }

    override fun sendChat(chat: FirebaseChat, patientId: String, doctorId: String, source: String) {
        disposable?.dispose()
        disposable = videoCallViewModel.isVideoCallPossible(
            buildVideoHandleParame(chat.transactionId.toString(), source)
        ).subscribe(
            { handleSuccess(it, chat, patientId, doctorId) },
            { handleError(it) }
        )
    }

    /**
     * Caller is always "DOCTOR", and the transaction id is always added. Source is added only when
     * it is non-empty, so source "" yields a two-entry map.
     */
    private fun buildVideoHandleParame(transactionId: String, source: String): HashMap<String, String> {
        return HashMap<String, String>().apply {
            put("caller", "DOCTOR")
            put("transaction_id", transactionId)
            if (source.isNotEmpty()) {
                put("source", source)
            }
        }
    }

    override fun clear() {
        disposable?.dispose()
    }

    private fun handleError(throwable: Throwable) {
        // Logs a new Exception built from the message alone. It then shows the generic failure
        // string, whatever the cause.
        CrashLogger.logThrowable(Exception(throwable.localizedMessage))
        activity.getActivityHelper().showError(activity.getString(StringIds.consult_video_call_failure))
    }

    private fun handleSuccess(
        videoResponse: VideoResponse,
        chat: FirebaseChat,
        patientId: String,
        doctorId: String
    ) {
        // A missing cid is passed on as an empty string.
        if (videoResponse.isFeatureSupported) {
            launchVideoCall(activity, chat, patientId, doctorId, videoResponse.cid ?: "")
        } else {
            // A null or empty server message falls back to the generic failure string. The
            // overload below repeats the same rule.
            val errorMessage = videoResponse.errorMessage ?: ""
            if (errorMessage.isNotEmpty()) {
                activity.getActivityHelper().showError(errorMessage)
            } else {
                activity.getActivityHelper()
                    .showError(activity.getString(StringIds.consult_video_call_failure))
            }
        }
    }

    /**
     * Overload for the sendUserInfo path. It makes the same decision, but launches from separate
     * ids and optional user info.
     */
    private fun handleSuccess(
        videoResponse: VideoResponse,
        privateThreadId: String,
        transactionId: String,
        userInfo: FirebaseUserInfo?,
        patientId: String,
        doctorId: String
    ) {
        if (videoResponse.isFeatureSupported) {
            launchVideoCallWithUserInfo(
                activity, privateThreadId, transactionId, userInfo, patientId, doctorId, videoResponse.cid ?: ""
            )
        } else {
            val errorMessage = videoResponse.errorMessage ?: ""
            if (errorMessage.isNotEmpty()) {
                activity.getActivityHelper().showError(errorMessage)
            } else {
                activity.getActivityHelper()
                    .showError(activity.getString(StringIds.consult_video_call_failure))
            }
        }
    }

    private fun launchVideoCall(
        activity: Activity,
        chat: FirebaseChat,
        patientId: String,
        doctorId: String,
        cid: String
    ) {
        // The channel id is plain string concatenation that uses the doctorId parameter. For
        // example, thread 12, doctor "d7" and patient "p3" give "12d7p3". It is computed before
        // the lines below shadow doctorId.
        val channelId = chat.privateThreadId.toString() + doctorId + patientId
        val userName = chat.patientName
        val privateThreadId = chat.privateThreadId.toString()
        // Shadows the doctorId parameter, so VideoChatInfo carries the stored user id from
        // VideoCallViewModel. The channel id above used the caller's value instead.
        val doctorId = videoCallViewModel.getUserId()
        val transactionId = chat.transactionId.toString()
        // Gender passes through ConsultUtils.formatGender here, and a missing age becomes 0.
        val chatInfo = VideoChatInfo(
            channelId,
            privateThreadId,
            patientId,
            userName,
            doctorId,
            transactionId,
            "",
            cid,
            ConsultUtils.formatGender(chat.userInfo?.gender),
            chat.userInfo?.age ?: 0
        )
        val urls = VideoUrls(
            "consult/videoCall",
            "",
            "consult/video/endTime"
        )
        // The extra keys, the "DOCTOR" caller tag and the request code match
        // launchVideoCallWithUserInfo, so results from both paths arrive under
        // VIDEO_AUTO_DISCONNECT_REQUEST.
        val intent = Intent(activity, VideoConsultActivity::class.java)
        intent.putExtra("extra_chat_info", chatInfo)
        intent.putExtra("extra_urls", urls)
        intent.putExtra("extra_caller_app", "DOCTOR")
        activity.startActivityForResult(intent, NewChatDetailActivity.VIDEO_AUTO_DISCONNECT_REQUEST)
    }

    private fun launchVideoCallWithUserInfo(
        activity: Activity,
        privateThreadId: String,
        transactionId: String,
        userInfo: FirebaseUserInfo?,
        patientId: String,
        doctorId: String,
        cid: String
    ) {
        // Same concatenation as in launchVideoCall, again taken from the doctorId parameter before
        // the parameter is shadowed below.
        val channelId = privateThreadId + doctorId + patientId
        val patientName = userInfo?.name ?: ""
        val doctorId = videoCallViewModel.getUserId()
        // With null userInfo, the name and gender become empty strings and the age becomes 0.
        // Gender is passed raw here, unlike the formatted gender in launchVideoCall.
        val chatInfo = VideoChatInfo(
            channelId,
            privateThreadId,
            patientId,
            patientName,
            doctorId,
            transactionId,
            "",
            cid,
            userInfo?.gender ?: "",
            userInfo?.age ?: 0
        )
        val urls = VideoUrls(
            "consult/videoCall",
            "",
            "consult/video/endTime"
        )
        val intent = Intent(activity, VideoConsultActivity::class.java)
        intent.putExtra("extra_chat_info", chatInfo)
        intent.putExtra("extra_urls", urls)
        intent.putExtra("extra_caller_app", "DOCTOR")
        activity.startActivityForResult(intent, NewChatDetailActivity.VIDEO_AUTO_DISCONNECT_REQUEST)
    }

}
