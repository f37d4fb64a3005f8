package app.consult.video.di

import androidx.lifecycle.MutableLiveData
import io.agora.rtc.Constants
import io.agora.rtc.IRtcEngineEventHandler

/**
 * Posts engine events as (event code, value) pairs:
 * 1 remote video mute, 2 remote audio mute, 4 remote video decoded, 5 remote user joined or audio received,
 * 6 remote video state, 7 call statistics, 8 remote user offline, 9 channel joined, 11 local video failure.
 */
class RtcEventHandler(
    private val callback: MutableLiveData<Pair<Int, Any?>>,
    private val userMuteVideoCallback: MutableLiveData<Pair<Int, Any?>>,
    private val videoStateCallback: MutableLiveData<Pair<Int, Any?>>,
) : IRtcEngineEventHandler() {

    /**
     * Occurs when the remote audio stream is received for the first time.
     * @param uid ID of the remote user sending the audio stream.
     * @param elapsed Time elapsed (ms) until the SDK triggers this callback.
     */
    override fun onFirstRemoteAudioFrame(uid: Int, elapsed: Int) {
        callback.postValue(Pair(5, uid))
    }

    /**
     * Occurs when the first remote video frame is received and decoded.
     * @param uid ID of the user whose video frame is decoded.
     * @param width Width (px) of the video stream.
     * @param height Height (px) of the video stream.
     * @param elapsed Time elapsed (ms) until the SDK triggers this callback.
     */
    override fun onFirstRemoteVideoDecoded(uid: Int, width: Int, height: Int, elapsed: Int) {
        callback.postValue(Pair(4, uid))
    }

    override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        callback.postValue(Pair(9, uid))
    }

    override fun onLocalVideoStateChanged(localVideoState: Int, error: Int) {
        if (localVideoState == Constants.LOCAL_VIDEO_STREAM_STATE_FAILED) {
            callback.postValue(Pair(11, error))
        }
    }

    /**
     * Occurs when the remote video state changes.
     * @param uid ID of the remote user whose video state changes.
     * @param state State of the remote video.
     * @param reason The reason of the remote video state change.
     * @param elapsed Time elapsed (ms) until the SDK triggers this callback.
     */
    override fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
        videoStateCallback.postValue(Pair(6, state))
        if (state == Constants.REMOTE_VIDEO_STATE_DECODING) {
            callback.postValue(Pair(4, uid))
        } else {
            callback.postValue(Pair(5, uid))
        }
    }

    override fun onRtcStats(rtcStats: IRtcEngineEventHandler.RtcStats?) {
        super.onRtcStats(rtcStats)
        callback.postValue(Pair(7, rtcStats))
    }

    /**
     * Occurs when a remote user joins the channel.
     * @param uid ID of the user who joins the channel.
     * @param elapsed Time delay (ms) until the SDK triggers this callback.
     */
    override fun onUserJoined(uid: Int, elapsed: Int) {
        callback.postValue(Pair(5, uid))
    }

    /**
     * Occurs when a remote user stops/resumes sending the audio stream.
     * @param uid ID of the user whose audio state changes.
     * @param muted Whether the remote user's audio stream is muted/unmuted:
     * true : Muted.
     * false : Unmuted.
     */
    override fun onUserMuteAudio(uid: Int, muted: Boolean) {
        callback.postValue(Pair(2, muted))
    }

    /**
     * Occurs when a remote user stops/resumes sending the video stream.
     * @param uid ID of the user whose video state changes.
     * @param muted Whether the remote user's video stream playback is paused/resumed:
     * true : Pause.
     * false : Resume.
     */
    override fun onUserMuteVideo(uid: Int, muted: Boolean) {
        userMuteVideoCallback.postValue(Pair(1, muted))
    }

    /**
     * Occurs when a user leaves the channel.
     * @param uid ID of the user who leaves the channel or goes offline.
     * @param reason Reason why the user goes offline.
     */
    override fun onUserOffline(uid: Int, reason: Int) {
        callback.postValue(Pair(8, reason))
    }

}
