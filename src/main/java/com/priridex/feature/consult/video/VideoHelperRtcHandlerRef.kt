package com.priridex.feature.consult.video

import f.n.b.a.a.k_2
import io.agora.rtc.IRtcEngineEventHandler
import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound mutable reference to the helper's videoRtcHandler property
class `VideoHelper$initializeRtcEngine$1`(helper: k_2) : MutablePropertyReference0Impl(
    helper,
    k_2::class.java,
    "videoRtcHandler",
    "getVideoRtcHandler()Lio/agora/rtc/IRtcEngineEventHandler;",
    0
) {
    /**
     * The constructor binds a k_2 receiver, so this cast always holds.
     */
    override fun get(): Any? = k_2.b(receiver as k_2)

    override fun set(value: Any?) {
        // Null passes this nullable cast; any value of another type throws ClassCastException.
        k_2.l(receiver as k_2, value as IRtcEngineEventHandler?)
    }
}
