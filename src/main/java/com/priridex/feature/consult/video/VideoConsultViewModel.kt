/*
 * Holds the screen state for a video consultation as LiveData flags the view observes, and returns
 * Rx Singles from the repository to start, accept or end a call. The view must set context first
 * through setToken, setChatInfo, setVideoUrls and setIncomingCall, because connectCall and endCall
 * read those fields only when they run. markCallStart and updateReconnecting build up call timing
 * and reconnect statistics in private counters. sendCallTrackingEvent reports them as one
 * analytics event. Two countdown flows emit seconds for a waiting timer and for hiding the local
 * controls.
 */
package com.priridex.feature.consult.video

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.consult.video.repository.VideoConsultRepository
import app.util.ConsultHelper
import com.google.firebase.analytics.FirebaseAnalytics
import com.priridex.feature.consult.video.data.entity.VideoCallState
import com.priridex.feature.consult.video.data.entity.VideoChatInfo
import com.priridex.feature.consult.video.data.entity.VideoResponse
import com.priridex.feature.consult.video.data.entity.VideoUrls
import io.reactivex.Single
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class VideoConsultViewModel(
    private val repository: VideoConsultRepository,
    private val application: Application
) : ViewModel() {
    val isMuted = MutableLiveData<Boolean>().apply { value = false }
    val isVideoOn = MutableLiveData<Boolean>().apply { value = false }
    val isConnecting = MutableLiveData<Boolean>().apply { value = true }
    val isLoading = MutableLiveData<Boolean>().apply { value = false }
    val isCallStarting = MutableLiveData<Boolean>().apply { value = true }
    val isReconnectingShown = MutableLiveData<Boolean>().apply { value = false }
    val isSpeakerOn = MutableLiveData<Boolean>().apply { value = false }
    val isRemoteVideoVisible = MutableLiveData<Boolean>().apply { value = false }
    val isCallEnded = MutableLiveData<Boolean>().apply { value = false }

    // to track call/reconnect duration
    private var callStartTimeInMillis = -1L
    /**
     * -1 means no reconnect episode is open; updateReconnecting sets it when one begins and resets
     * it when one ends.
     */
    private var reconnectStartTimeInMillis = -1L
    /**
     * Count and summed length of finished reconnect episodes, reported by sendCallTrackingEvent.
     */
    private var reconnectingShownCount = 0
    private var reconnectingDurationInMillis = 0L

    // initiate the state as Initiate by default or so
    // so that it is recognized that the call has just been initiated
    val callState = MutableLiveData<VideoCallState>(VideoCallState.Initiate)

    /**
     * The same instance as callState, so observers of either see the same values.
     */
    val callStateLiveData: MutableLiveData<VideoCallState> = callState
    private val waitingDurationLazy by lazy { ConsultHelper.consultVideoWaitTimeoutSeconds }

    private var videoUrls: VideoUrls? = null
    private var token: String = ""
    val waitingDurationInSeconds: Int get() = waitingDurationLazy
    /**
     * A duration of 30 emits 30 down to 0, which is 31 values, each after a one-second delay, so
     * about 31 seconds pass. Every new collector restarts the countdown and posts Wait first.
     */
    val timerInSeconds: Flow<Int> =
        (waitingDurationInSeconds downTo 0).asFlow()
            .onStart { callState.postValue(VideoCallState.Wait) }
            .onEach { delay(1000) }

    private var chatInfo: VideoChatInfo? = null
    fun getChatInfo() = chatInfo

    private val localControlsVisibilityLazy = lazy { MutableLiveData<Boolean>() }
    /**
     * The same MutableLiveData that setLocalControlsVisible posts to.
     */
    val localControlsVisibilityLiveData: LiveData<Boolean> = localControlsVisibilityLazy.value
    private var localControlsTimerJob: Job? = null

    /**
     * Emits 3, 2, 1, 0, so 0 arrives about four seconds after collection starts.
     */
    val localControlsViewTimerInSeconds: Flow<Int> =
        (3 downTo 0).asFlow().onEach { delay(1000) }

    fun endCall(): Single<VideoResponse> { //call end
        // Missing URLs, chat info or token reach the repository as null or the last value set.
        return repository.fetchVideoCall(videoUrls?.endUrl, chatInfo?.videoCallId, token)
    }

    fun toggleMute() {
        isMuted.value = !(isMuted.value ?: false)
    }

    fun toggleVideo() {
        // the speaker follows the video toggle
        val next = !(isVideoOn.value ?: false)
        isVideoOn.value = next
        // The speaker state is always set equal to the new video state.
        isSpeakerOn.value = next
    }

    fun onVisibilityChanged(isVisible: Boolean) {
        // Do nothing
    }

    /// Remote videoView visibility
    fun updateRemoteVideoVisible(isVisible: Boolean) {
        isRemoteVideoVisible.value = isVisible

        // force close the reconnecting view if video is hidden
        if (!isVisible) {
            // This hides the view but does not call updateReconnecting, so an open reconnect
            // episode keeps running until the next state change or the tracking event closes it.
            isReconnectingShown.value = false
        }
    }

    fun onRemoteStateChanged(state: Int) {
        // state 3 shows the reconnecting view
        val show = state == 3
        // Any state other than 3 hides the view and closes an open reconnect episode through
        // updateReconnecting(false).
        isReconnectingShown.value = show
        updateReconnecting(show)
    }

    fun setToken(token: String) {
        this.token = token
    }

    fun setChatInfo(info: VideoChatInfo?) {
        chatInfo = info
    }

    private var isIncomingCall = false
    fun setIncomingCall(isIncoming: Boolean) {
        isIncomingCall = isIncoming
        // An incoming call starts in the loading state, and connectCall clears it.
        isLoading.value = isIncoming
    }

    fun hideConnectingState() {
        isConnecting.value = false
    }

    fun markCallStart() {
        // Only the first call records the time, so repeated calls do not reset the measured
        // duration.
        if (callStartTimeInMillis == -1L)
            callStartTimeInMillis = System.currentTimeMillis()
    }

    fun setCallState(state: VideoCallState) {
        // postValue lets background threads call this, but the value reaches observers
        // asynchronously.
        callState.postValue(state)
    }

    fun setVideoUrls(videoUrls: VideoUrls?) {
        this.videoUrls = videoUrls
    }

    fun startLocalControlsTimeout() {
        // Cancelling the earlier job restarts the countdown, so every call gives the controls a
        // fresh period of about four seconds.
        localControlsTimerJob?.cancel()
        localControlsTimerJob = viewModelScope.launch {
            localControlsViewTimerInSeconds.collect {
                if (it == 0) setLocalControlsVisible(false)
            }
        }
    }

    fun setLocalControlsVisible(isVisible: Boolean) {
        localControlsVisibilityLazy.value.postValue(isVisible)
    }

    fun sendCallTrackingEvent() {
        // Does nothing if markCallStart never ran.
        if (callStartTimeInMillis == -1L) return
        val callDuration = System.currentTimeMillis() - callStartTimeInMillis
        // Closes any open reconnect episode so its time is counted in the bundle below.
        updateReconnecting(false) // reset if currently reconnecting
        val bundle = Bundle()
        bundle.putLong("video_call_duration_in_millis", callDuration)
        bundle.putLong("reconnecting_shown_duration_in_millis", reconnectingDurationInMillis)
        bundle.putInt("reconnecting_shown_count", reconnectingShownCount)
        bundle.putString("video_call_id", chatInfo?.videoCallId)
        bundle.putString("chat_id", chatInfo?.chatId)
        FirebaseAnalytics.getInstance(application)
            .logEvent("Video_Call_Tracking", bundle)
    }

    /**
     * Shown at t=1000 and hidden at t=4000 adds 3000 ms and increments the count by one. Repeated
     * true calls keep the first start time, and false with no open episode changes nothing.
     */
    fun updateReconnecting(isShown: Boolean) {
        if (isShown) {
            if (reconnectStartTimeInMillis == -1L)
                reconnectStartTimeInMillis = System.currentTimeMillis()
        } else {
            if (reconnectStartTimeInMillis != -1L) {
                val endTime = System.currentTimeMillis()
                val duration = endTime - reconnectStartTimeInMillis
                reconnectingDurationInMillis += duration
                reconnectingShownCount += 1
                reconnectStartTimeInMillis = -1L
            }
        }
    }

    fun markCallEnded() {
        isCallEnded.value = true
    }

    fun connectCall(isFirst: Boolean = true): Single<VideoResponse> {
        // set this true since the call has started now
        isCallStarting.value = true
        isLoading.value = false

        // The incoming branch also needs a non-empty videoCallId. Without one, an incoming call
        // takes the outgoing initiate path, and isFirst is used only there.
        return if (isIncomingCall && !chatInfo?.videoCallId.isNullOrEmpty()) {
            // incoming call
            isConnecting.value = false
            repository.fetchVideoCall(
                videoUrls?.acceptUrl,
                chatInfo?.videoCallId,
                token
            )
        } else {
            // outgoing call
            repository.reportCallStatus(
                videoUrls?.initiateUrl,
                token,
                chatInfo?.transactionId,
                chatInfo?.channelId,
                chatInfo?.cid,
                isFirst
            )
        }
    }
}
