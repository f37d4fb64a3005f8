/*
 * Runs one call along a fixed path. onCreate hands the intent extras to the view model, wires the
 * buttons and observers, starts the local preview and asks the server to place the call. A
 * successful answer joins the channel and starts the countdown in waitForPatient. VideoCallManager
 * is given three LiveData streams, and observeCall turns them into connect, mute and state
 * updates. onRemoteJoined and endCall both cancel the shared waitingJob, and finishCall or
 * onCallFailed destroys the engine and closes with RESULT_OK or RESULT_CANCELED.
 */
package com.priridex.feature.consult.video

import android.os.Bundle
import android.view.SurfaceView
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.concurrent.SchedulerProvider
import app.consult.video.di.VideoCallManager
import app.consult.video.tracking.VideoConsultAnalytics
import com.google.firebase.database.FirebaseDatabase
import com.priridex.droid.R
import com.priridex.feature.consult.video.data.entity.VideoCallState
import com.priridex.feature.consult.video.data.entity.VideoChatInfo
import com.priridex.feature.consult.video.data.entity.VideoResponse
import com.priridex.feature.consult.video.data.entity.VideoUrls
import com.priridex.feature.consult.video.data.entity.areControlsVisible
import com.priridex.feature.consult.video.data.entity.isCallInfoVisible
import com.priridex.feature.consult.video.data.entity.isCallStatusVisible
import com.priridex.feature.consult.video.data.entity.isCallWaiting
import dagger.android.AndroidInjection
import g.n.b.b.a.binding.VideoChatBinding
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoCanvas
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The video consultation call. Started for a result (request 395) with the chat's
 * "extra_chat_info" (VideoChatInfo), the call's "extra_urls" (VideoUrls) and the caller app
 * ("extra_caller_app", "DOCTOR"). It reports the call to the consult server (initiate, or accept
 * when the chat info carries a video call id), joins the call's channel on the video engine and
 * waits for the patient for the configured time; when the patient joins the call connects, when
 * the wait runs out or a side hangs up the call ends (the server is told) and the screen closes.
 */
class VideoConsultActivity : AppCompatActivity() {

    @Inject
    lateinit var dependency: FirebaseDatabase

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var binding: VideoChatBinding
    lateinit var viewModel: VideoConsultViewModel

    /**
     * Each event is a code with its payload; observeCall switches on the code.
     */
    private val callEvents = MutableLiveData<Pair<Int, Any?>>()
    private val remoteVideoMuteEvents = MutableLiveData<Pair<Int, Any?>>()
    private val remoteVideoStateEvents = MutableLiveData<Pair<Int, Any?>>()
    private val videoCallManager by lazy {
        VideoCallManager(callEvents, remoteVideoMuteEvents, remoteVideoStateEvents, false)
    }
    private val disposables = CompositeDisposable()
    /**
     * The countdown collection. It is cancelled when the patient joins and when the call ends, so
     * the timeout cannot fire afterwards.
     */
    private var waitingJob: Job? = null
    /**
     * Several paths call endCall: the buttons, the back press, an engine event and the timeout.
     * This flag lets only the first of them act.
     */
    private var callEnded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the injected fields are ready for everything
        // below.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        binding = VideoChatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this, viewModelFactory).get(VideoConsultViewModel::class.java)

        // The extra may be missing. The lines below accept a null chat info, and onCallReported
        // then fails the call.
        val chatInfo = intent.getParcelableExtra<VideoChatInfo>(EXTRA_CHAT_INFO)
        viewModel.setChatInfo(chatInfo)
        viewModel.setVideoUrls(intent.getParcelableExtra<VideoUrls>(EXTRA_URLS))
        viewModel.setToken(intent.getStringExtra(EXTRA_CALLER_APP).orEmpty())
        // An id already in the chat info marks an incoming call; a null chat info or an empty id
        // makes it outgoing.
        viewModel.setIncomingCall(!chatInfo?.videoCallId.isNullOrEmpty())

        binding.callerInfo.callerNameText.text = chatInfo?.remoteUserName.orEmpty()
        binding.callerInfo.callerInfoText.setText(R.string.video_call_calling)
        initControls()
        observeCall()

        videoCallManager.initialize(this)
        val localView = SurfaceView(this)
        binding.localVideo.localVideoContainer.addView(localView)
        videoCallManager.setupLocalVideo(VideoCanvas(localView, VideoCanvas.RENDER_MODE_HIDDEN, 0))
        videoCallManager.startPreview()
        startCall(chatInfo)

        // Enabled from the start, so back never closes the screen directly; it always goes through
        // the sheet or endCall.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Leaving an ongoing call asks first; before it connects the call just ends.
                if (viewModel.callState.value is VideoCallState.Connect) {
                    VideoCallEarlyDisconnectBottomSheet.show(supportFragmentManager)
                } else {
                    endCall(false)
                }
            }
        })
    }

    private fun initControls() {
        binding.videoControls.endCallButton.setOnClickListener { endCall(false) }
        binding.videoControls.muteAudioButton.setOnClickListener {
            viewModel.toggleMute()
            // Reads the state after the toggle; a null isMuted counts as not muted.
            videoCallManager.muteLocalAudio(viewModel.isMuted.value == true)
        }
        binding.videoControls.closeVideoButton.setOnClickListener {
            viewModel.toggleVideo()
            videoCallManager.muteLocalVideo(viewModel.isVideoOn.value == true)
        }
        binding.videoControls.switchCameraButton.setOnClickListener { videoCallManager.switchCamera() }
        // Accepting only hides the request card; it does not touch the engine or the server.
        binding.callRequest.receiveCallButton.setOnClickListener { binding.callRequest.root.visibility = View.GONE }
        binding.callRequest.rejectCallButton.setOnClickListener { endCall(false) }
    }

    private fun observeCall() {
        viewModel.callState.observe(this) { state -> render(state) }
        viewModel.isReconnectingShown.observe(this) { shown ->
            binding.reconnecting.root.visibility = if (shown) View.VISIBLE else View.GONE
        }
        viewModel.isRemoteVideoVisible.observe(this) { visible ->
            binding.remoteVideo.remoteVideoMuted.visibility = if (visible) View.GONE else View.VISIBLE
        }
        // A code-4 payload that is not an Int is taken as uid 0. Code 8 ends the call as automatic
        // only when it never connected, so a patient leaving mid-call gives false.
        callEvents.observe(this) { event ->
            when (event.first) {
                // the patient's first video frame: the call is connected
                4 -> onRemoteJoined(event.second as? Int ?: 0)
                // the patient left, or the engine could not start
                8 -> endCall(viewModel.callState.value !is VideoCallState.Connect)
            }
        }
        // A payload of true hides the remote video; false, null or anything else shows it.
        remoteVideoMuteEvents.observe(this) { event ->
            viewModel.updateRemoteVideoVisible(event.second != true)
        }
        remoteVideoStateEvents.observe(this) { event ->
            viewModel.onRemoteStateChanged(event.second as? Int ?: 0)
        }
    }

    /**
     * Runs on every state: the call request card is hidden each time, and the remote video shows
     * only in Connect.
     */
    private fun render(state: VideoCallState) {
        binding.callerInfo.root.visibility = if (state.isCallInfoVisible()) View.VISIBLE else View.GONE
        binding.callStatus.root.visibility = if (state.isCallStatusVisible()) View.VISIBLE else View.GONE
        binding.waiting.root.visibility = if (state.isCallWaiting()) View.VISIBLE else View.GONE
        binding.videoControls.root.visibility = if (state.areControlsVisible) View.VISIBLE else View.GONE
        binding.callRequest.root.visibility = View.GONE
        binding.remoteVideo.root.visibility = if (state is VideoCallState.Connect) View.VISIBLE else View.GONE
    }

    /**
     * The call is tracked before the server is asked. Any error from connectCall goes to
     * onCallFailed with no message, so the default failure text is shown.
     */
    private fun startCall(chatInfo: VideoChatInfo?) {
        VideoConsultAnalytics.trackCallInitiated()
        disposables.add(
            viewModel.connectCall()
                .subscribeOn(schedulerProvider.ioScheduler)
                .observeOn(schedulerProvider.mainScheduler)
                .subscribe({ response -> onCallReported(chatInfo, response) }, { onCallFailed(null) })
        )
    }

    private fun onCallReported(chatInfo: VideoChatInfo?, response: VideoResponse) {
        // Fails on a server error message or a missing chat info; with no chat info and an empty
        // message, the default text appears.
        if (response.errorMessage.isNotEmpty() || chatInfo == null) {
            onCallFailed(response.errorMessage)
            return
        }
        // The server's id overwrites the chat info's only when it is non-empty, so an incoming
        // call keeps the id it arrived with.
        if (response.videoCallId.isNotEmpty()) chatInfo.videoCallId = response.videoCallId
        videoCallManager.joinChannel(chatInfo.channelId)
        waitForPatient()
    }

    private fun waitForPatient() {
        // Launched in lifecycleScope, so it also stops when the activity is destroyed. For
        // example, a countdown that reaches 0 before the first remote frame calls endCall(true),
        // and the result then carries true.
        waitingJob = lifecycleScope.launch {
            viewModel.timerInSeconds.collect { secondsLeft ->
                binding.waiting.waitingTimerText.text = getString(R.string.video_call_waiting_time, secondsLeft)
                if (secondsLeft == 0 && viewModel.callState.value !is VideoCallState.Connect) {
                    endCall(true)
                }
            }
        }
    }

    /**
     * The countdown is cancelled first so it cannot end a connected call. The Connect state then
     * shows the remote video and makes back ask before leaving.
     */
    private fun onRemoteJoined(uid: Int) {
        waitingJob?.cancel()
        viewModel.hideConnectingState()
        viewModel.markCallStart()
        VideoConsultAnalytics.trackCallStarted()
        viewModel.setCallState(VideoCallState.Connect())
        val remoteView = SurfaceView(this)
        // Clearing the container makes a repeated join replace the remote surface instead of
        // adding a second one.
        binding.remoteVideo.remoteVideoViewContainer.removeAllViews()
        binding.remoteVideo.remoteVideoViewContainer.addView(remoteView)
        videoCallManager.setupRemoteVideo(VideoCanvas(remoteView, VideoCanvas.RENDER_MODE_HIDDEN, uid))
        viewModel.updateRemoteVideoVisible(true)
    }

    /**
     * Unlike endCall, this does not tell the server that the call ended and does not set
     * callEnded.
     */
    private fun onCallFailed(message: String?) {
        VideoConsultAnalytics.trackCallFailure(null)
        Toast.makeText(this, if (message.isNullOrEmpty()) getString(R.string.consult_video_call_failure) else message,
            Toast.LENGTH_SHORT).show()
        RtcEngine.destroy()
        setResult(RESULT_CANCELED)
        finish()
    }

    /** Tells the server the call ended, leaves the channel and closes; isAutoDisconnect: nobody answered in time. */
    private fun endCall(isAutoDisconnect: Boolean) {
        if (callEnded) return
        callEnded = true
        waitingJob?.cancel()
        // The Disconnect state is set before the server call, so the screen shows it while the
        // request is in flight.
        viewModel.setCallState(VideoCallState.Disconnect(isAutoDisconnect))
        viewModel.markCallEnded()
        viewModel.sendCallTrackingEvent()
        VideoConsultAnalytics.trackCallEnded()
        disposables.add(
            viewModel.endCall()
                .subscribeOn(schedulerProvider.ioScheduler)
                .observeOn(schedulerProvider.mainScheduler)
                .subscribe({ finishCall(isAutoDisconnect) }, { finishCall(isAutoDisconnect) })
        )
    }

    private fun finishCall(isAutoDisconnect: Boolean) {
        // Later call events no longer reach endCall or onRemoteJoined.
        callEvents.removeObservers(this)
        // Destroying the engine leaves the call's channel.
        RtcEngine.destroy()
        // The result is the launching intent with the auto-disconnect flag added.
        setResult(RESULT_OK, intent.putExtra(EXTRA_AUTO_DISCONNECT, isAutoDisconnect))
        finish()
    }

    override fun onDestroy() {
        // Disposing the pending server calls keeps their callbacks from running on a destroyed
        // activity.
        disposables.clear()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_CHAT_INFO = "extra_chat_info"
        const val EXTRA_URLS = "extra_urls"
        const val EXTRA_CALLER_APP = "extra_caller_app"
        const val EXTRA_AUTO_DISCONNECT = "is_video_call_auto_disconnect"
    }
}
