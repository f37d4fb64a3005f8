package com.priridex.feature.consult.video

import app.consult.video.di.VideoCallManager
import io.agora.rtc.IRtcEngineEventHandler
import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound mutable reference to the helper's videoRtcHandler property
class `VideoHelper$initializeRtcEngine$1`(helper: VideoCallManager) : MutablePropertyReference0Impl(
    helper,
    VideoCallManager::class.java,
    "videoRtcHandler",
    "getVideoRtcHandler()Lio/agora/rtc/IRtcEngineEventHandler;",
    0
) {
    /**
     * The constructor binds a VideoCallManager receiver, so this cast always holds.
     */
    override fun get(): Any? = (receiver as VideoCallManager).videoRtcHandler

    override fun set(value: Any?) {
        // A null or a value of another type throws (the property is lateinit).
        (receiver as VideoCallManager).videoRtcHandler = value as IRtcEngineEventHandler
    }
}
