/*
 * Decides what happens when a doctor starts a video call from a chat: either it shows an intro
 * dialog, or it asks the view model whether video calling is supported for the chat's transaction.
 * When the view model says the intro should be shown, the dialog is added and marked as shown, and
 * no support check starts. Otherwise the check runs as an Rx subscription held in one disposable,
 * and any earlier check is disposed first. A supported response launches VideoConsultActivity with
 * chat info, endpoint paths and the caller role as extras. An unsupported response or an error
 * shows a toast.
 */
package com.priridex.droid.consult.view.chat.helpers

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.priridex.droid.consult.data.entity.VideoResponse
import com.priridex.droid.consult.dialog.VideoIntroDialogFragment
import com.priridex.droid.consult.provider.entity.paid.firebase.FirebaseChats
import com.priridex.feature.consult.video.VideoConsultActivity
import com.priridex.feature.consult.video.data.entity.VideoChatInfo
import com.priridex.feature.consult.video.data.entity.VideoUrls
import core.app.droid.common.logging.CrashLogger
import core.app.droid.common.ui.toast.toaster
import com.priridex.droid.R
import core.app.droid.consult.view.chat.helpers.VideoCallHelper
import core.app.droid.consult.view.chat.helpers.VideoCallViewModel
import io.reactivex.disposables.Disposable
import java.util.HashMap
import javax.inject.Inject

class VideoCallHelperImpl @Inject constructor(
    private val activity: AppCompatActivity,
    private val videoCallViewModel: VideoCallViewModel,
) : VideoCallHelper {

    /**
     * Holds the subscription from the latest support check. It stays unset until the first check,
     * which is why clear() tests isInitialized before disposing.
     */
    private lateinit var disposable: Disposable

    override fun handleVideoCall(
        chat: FirebaseChats.FirebaseChat,
        patientId: String,
        doctorId: String,
        source: String
    ) {
        if (videoCallViewModel.shouldShowVideoIntro()) {
            // The intro dialog is shown instead of starting the call
            val transaction = activity.supportFragmentManager.j()
            transaction.add(
                VideoIntroDialogFragment(),
                "video_intro_dialog_fragment"
            )
            transaction.j()
            videoCallViewModel.markVideoIntroShown()
        } else {
            // Disposing the previous check first means repeated taps leave only one live
            // subscription, so only the newest response can open the call screen.
            clear()
            disposable =
                videoCallViewModel.isVideoCallSupported(buildRequestParams(chat.transactionId.toString(), source))
                    .subscribe(
                        { response -> handleResponse(response, chat, patientId, doctorId) },
                        this::handleError
                    )
        }
    }

    override fun clear() {
        // Reading a lateinit property before it is set throws, so before any check has run this
        // does nothing.
        if (this::disposable.isInitialized) {
            disposable.dispose()
        }
    }

    /**
     * Builds the query map for the support check, with the caller fixed to DOCTOR. The source key
     * is added only when non-empty, so ("42", "") yields {caller=DOCTOR, transaction_id=42}.
     */
    fun buildRequestParams(transactionId: String, source: String): HashMap<String, String> {
        val params = HashMap<String, String>()
        params["caller"] = "DOCTOR"
        params["transaction_id"] = transactionId

        if (source.isNotEmpty()) {
            params["source"] = source
        }

        return params
    }

    private fun handleError(throwable: Throwable) {
        // The logged exception carries only the throwable's message text; after logging, the user
        // sees the generic failure toast.
        CrashLogger.logException(Exception(throwable.localizedMessage))
        toaster(activity).show(activity.getString(R.string.consult_video_call_failure))
    }

    private fun handleResponse(
        response: VideoResponse,
        chat: FirebaseChats.FirebaseChat,
        patientId: String,
        doctorId: String
    ) {
        if (response.isFeatureSupported) {
            // A null cid from the response is passed on as an empty string.
            startVideoActivity(
                context = activity,
                chat = chat,
                doctorId = doctorId,
                patientId = patientId,
                cid = response.cid ?: ""
            )
        } else {
            val errorMessage = response.errorMessage.orEmpty()
            // A server-supplied message is preferred, and a null or empty one falls back to the
            // generic failure text.
            if (errorMessage.isNotEmpty()) {
                toaster(activity).show(errorMessage)
            } else {
                toaster(activity).show(activity.getString(R.string.consult_video_call_failure))
            }
        }
    }

    fun startVideoActivity(
        context: Context,
        chat: FirebaseChats.FirebaseChat,
        patientId: String,
        doctorId: String,
        cid: String
    ) {
        // The first field joins thread id, doctor id and patient id with no separator: thread 7,
        // doctor "d1" and patient "p2" give "7d1p2". The seventh field is always empty here.
        val chatInfo = VideoChatInfo(
            chat.privateThreadId.toString() + doctorId + patientId,
            chat.privateThreadId.toString(),
            patientId,
            chat.getPatientName(),
            videoCallViewModel.getDoctorName(),
            chat.transactionId.toString(),
            "",
            cid
        )

        // The start and end paths are relative endpoint paths, and the trigger URL is left empty.
        val urls = VideoUrls(
            urlStartCallMeeting = "consult/videoCall",
            urlTriggerMeetingIntent = "",
            urlEndCallMeeting = "consult/video/endTime"
        )
        val intent = Intent(context, VideoConsultActivity::class.java).apply {
            putExtra("extra_chat_info", chatInfo)
            putExtra("extra_urls", urls)
            // The caller role matches the DOCTOR value sent as caller in the support-check
            // request.
            putExtra("extra_caller_app", "DOCTOR")
        }
        context.startActivity(intent)
    }
}
