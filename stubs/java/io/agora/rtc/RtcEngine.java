// Stand-in for the Agora RTC SDK 3.x (io.agora.rtc:full-sdk, a native video host that does not load under
// Robolectric): one engine at a time that joins and leaves a channel and reports it to its handler. No media
// flows; nobody else joins, so the stats, reported every 2 seconds in the channel as the SDK does, count
// this user alone.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.agora.rtc.video.VideoCanvas;

public class RtcEngine {

    private static RtcEngine sInstance;

    private static final long STATS_INTERVAL_MS = 2000;

    private final IRtcEngineEventHandler handler;
    private final Handler statsHandler = new Handler(Looper.getMainLooper());
    private final Runnable reportStats = new Runnable() {
        @Override
        public void run() {
            if (channel == null || handler == null) {
                return;
            }
            IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
            stats.users = 1;
            handler.onRtcStats(stats);
            statsHandler.postDelayed(this, STATS_INTERVAL_MS);
        }
    };
    private String channel;
    private String encryptionSecret;
    private boolean videoEnabled;
    private boolean previewing;
    private boolean localAudioMuted;
    private boolean localVideoMuted;
    private VideoCanvas localCanvas;
    private VideoCanvas remoteCanvas;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        if (sInstance == null) {
            sInstance = new RtcEngine(handler);
        }
        return sInstance;
    }

    public static synchronized void destroy() {
        sInstance = null;
    }

    public int setEncryptionSecret(String secret) {
        encryptionSecret = secret;
        return 0;
    }

    /** Joins channelName as optionalUid (1 when 0 is given, the SDK picks one), reports the join, then the stats. */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (channelName == null || channelName.isEmpty()) {
            return -2;
        }
        channel = channelName;
        int uid = optionalUid != 0 ? optionalUid : 1;
        if (handler != null) {
            handler.onJoinChannelSuccess(channelName, uid, 0);
        }
        statsHandler.postDelayed(reportStats, STATS_INTERVAL_MS);
        return 0;
    }

    public int leaveChannel() {
        if (channel == null) {
            return 0;
        }
        channel = null;
        statsHandler.removeCallbacks(reportStats);
        if (handler != null) {
            handler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats());
        }
        return 0;
    }

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int startPreview() {
        previewing = true;
        return 0;
    }

    public int stopPreview() {
        previewing = false;
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        localVideoMuted = muted;
        return 0;
    }

    public int switchCamera() {
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        localCanvas = canvas;
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        remoteCanvas = canvas;
        return 0;
    }
}
