/*
 * Runs one RTC engine for a video call and turns its events into values on three caller-supplied
 * LiveData. RtcEventHandler posts event codes from engine threads to internal LiveData. Observers
 * attached in initialize receive them on the main thread, and the companion dispatchers route each
 * code to a handler. Call initialize before joinChannel or any media call, because those do
 * nothing while the engine is null.
 */
package app.consult.video.di

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.util.CrashLogger
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoCanvas

class VideoCallManager(private val observer:MutableLiveData<Pair<Int, Any?>>, private val userMuteVideoObserver: MutableLiveData<Pair<Int, Any?>>,
                       private val videoStateObserver: MutableLiveData<Pair<Int, Any?>>, private val leaveWhenAlone : Boolean){
    private var rtcEngine: RtcEngine? = null
    /**
     * Shared by notifyAudioMuted and notifyRemoteFirstFrame and never cleared here, so only the
     * first code 4 or 5 event per instance reaches observer.
     */
    private var audioMuteNotified = false

    private lateinit var context: Context
    internal lateinit var videoRtcHandler: IRtcEngineEventHandler

    internal lateinit var callbackData: MutableLiveData<Pair<Int, Any?>>
    private lateinit var userMuteVideoCallbackData: MutableLiveData<Pair<Int, Any?>>
    private lateinit var videoStateCallbackData: MutableLiveData<Pair<Int, Any?>>

    /**
     * These are kept as fields so removeObservers can detach the same instances. Because events
     * arrive through postValue, several posted before the main thread runs may collapse into the
     * last one.
     */
    private val callbackObserver = Observer<Pair<Int, Any?>> { dispatchCallback(this, it) }
    private val userMuteVideoCallbackObserver = Observer<Pair<Int, Any?>> { dispatchUserMuteVideo(this, it) }
    private val videoStateCallbackObserver = Observer<Pair<Int, Any?>> { dispatchVideoState(this, it) }

    /**
     * Notify [observer] only once, re-posting the event value under code 4
     */
    private fun notifyAudioMuted(it: Pair<Int, Any?>) {
        if(!audioMuteNotified) {
            observer.value = Pair(4, it.second)
            audioMuteNotified = true
        }
    }

    private fun notifyRemoteFirstFrame(it: Pair<Int, Any?>) {
        if(!audioMuteNotified) {
            observer.value = it
            audioMuteNotified = true
        }
    }

    /**
     * Notify [observer] of a remote audio mute change
     */
    private fun notifyObserver(it: Pair<Int, Any?>) {
        observer.value = it
    }

    private fun notifyUserMuteVideo(it: Pair<Int, Any?>) {
        userMuteVideoObserver.value = it
    }

    private fun onRtcStats(it: Pair<Int, Any?>) {
        val rtcStats: IRtcEngineEventHandler.RtcStats = it.second as IRtcEngineEventHandler.RtcStats
        // With leaveWhenAlone set, a report of one user ends the call as if the peer went offline,
        // posting (8, null).
        if (1 == rtcStats.users) {
            if(leaveWhenAlone) {
                handleUserOffline(Pair(8, null))
            }
        }
    }

    private fun notifyJoined(it: Pair<Int, Any?>) {
        observer.value = it
    }

    private fun handleUserOffline(it: Pair<Int, Any?>) {
       // The engine is destroyed before the event is forwarded, so observer receives the offline
       // reason, or null when this is triggered by stats.
       destroyEngine()
        observer.value = it
    }

    private fun notifyVideoState(it: Pair<Int, Any?>) {
        videoStateObserver.value = it
    }

     fun initialize(context: Context) {
        this.context = context
        // The handler and its LiveData are built once per instance and reused after destroyEngine,
        // so a later initialize reattaches to the same streams.
        if (!::videoRtcHandler.isInitialized) {
            callbackData = MutableLiveData()
            userMuteVideoCallbackData = MutableLiveData()
            videoStateCallbackData = MutableLiveData()
            videoRtcHandler = RtcEventHandler(callbackData, userMuteVideoCallbackData, videoStateCallbackData)
        }

        callbackData.observeForever(callbackObserver)
         userMuteVideoCallbackData.observeForever(userMuteVideoCallbackObserver)
         videoStateCallbackData.observeForever(videoStateCallbackObserver)
        if (rtcEngine == null) {
            rtcEngine = RtcEngine.create(context, "YOUR_AGORA_APP_ID", videoRtcHandler)
        }
        // A failed create is reported to observer as code 8 with no value, the same signal as the
        // peer leaving; enableVideo below then does nothing.
        if (rtcEngine == null) {
            observer.value = Pair(8, null)
            val exception = Exception("Error in initialising video library")
            CrashLogger.logThrowable(exception)
        }
        enableVideo()
    }

     fun joinChannel(appointmentId:String) {
        // The secret is the appointment id written twice, so "ab" gives "abab". The appointment id
        // also names the channel.
        rtcEngine?.setEncryptionSecret("$appointmentId$appointmentId")
        rtcEngine?.joinChannel(
            null,
            appointmentId,
            null, 0
        )
    }

     private fun destroyEngine() {
        // The reference is dropped so a later initialize creates a new engine.
        rtcEngine?.leaveChannel()
        RtcEngine.destroy()
        rtcEngine = null
        removeObservers()
    }

     fun muteLocalAudio(muteAudio:Boolean) {
       rtcEngine?.muteLocalAudioStream(muteAudio)
    }

     fun muteLocalVideo(muteVideo:Boolean) {
        rtcEngine?.muteLocalVideoStream(muteVideo)
        if(muteVideo) rtcEngine?.stopPreview() else rtcEngine?.startPreview()
    }

     fun switchCamera() {
        rtcEngine?.switchCamera()
    }

     private fun removeObservers() {
        // The isInitialized checks prevent an UninitializedPropertyAccessException if this runs
        // before initialize.
        if (::callbackData.isInitialized) callbackData.removeObserver(callbackObserver)
        if (::userMuteVideoCallbackData.isInitialized) userMuteVideoCallbackData.removeObserver(userMuteVideoCallbackObserver)
        if (::videoStateCallbackData.isInitialized) videoStateCallbackData.removeObserver(videoStateCallbackObserver)
    }

     fun setupLocalVideo(canvas: VideoCanvas) {
        rtcEngine?.setupLocalVideo(canvas)
    }

     fun setupRemoteVideo(canvas: VideoCanvas) {
        rtcEngine?.setupRemoteVideo(canvas)
    }

     fun enableVideo() {
        rtcEngine?.enableVideo()
    }

     fun startPreview() {
        rtcEngine?.startPreview()
    }

    companion object {
        // Event codes are the ones posted by RtcEventHandler
        private fun dispatchCallback(
            instance: VideoCallManager,
            event: Pair<Int, Any?>?,
        ) {
            if (event != null) {
                // Codes without a branch, such as 11, are dropped. For example, (5, 42) reaches
                // observer as (4, 42), and a later (4, 42) is ignored because the flag is already
                // set.
                when (event.first) {
                    4 -> instance.notifyRemoteFirstFrame(event)
                    2 -> instance.notifyObserver(event)
                    7 -> instance.onRtcStats(event)
                    9 -> instance.notifyJoined(event)
                    8 -> instance.handleUserOffline(event)
                    5 -> instance.notifyAudioMuted(event)
                }
            }
        }

        private fun dispatchUserMuteVideo(
            instance: VideoCallManager,
            event: Pair<Int, Any?>?,
        ) {
            // Only code 1 is forwarded from this stream.
            if (event != null && event.first == 1) instance.notifyUserMuteVideo(event)
        }

        private fun dispatchVideoState(
            instance: VideoCallManager,
            event: Pair<Int, Any?>?,
        ) {
            if (event != null && event.first == 6) instance.notifyVideoState(event)
        }
    }
}
