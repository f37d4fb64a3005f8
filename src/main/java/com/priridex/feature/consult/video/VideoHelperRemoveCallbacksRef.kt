package com.priridex.feature.consult.video

import androidx.lifecycle.MutableLiveData
import app.consult.video.di.VideoCallManager
import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound mutable reference to the helper's callbackData property
class `VideoHelper$removeCallbacks$1`(helper: VideoCallManager) : MutablePropertyReference0Impl(
    helper,
    VideoCallManager::class.java,
    "callbackData",
    "getCallbackData()Landroidx/lifecycle/MutableLiveData;",
    0
) {
    /**
     * The receiver is always the bound VideoCallManager.
     */
    override fun get(): Any? = (receiver as VideoCallManager).callbackData

    override fun set(value: Any?) {
        // A null or a value of any other type throws (the property is lateinit).
        @Suppress("UNCHECKED_CAST")
        (receiver as VideoCallManager).callbackData = value as MutableLiveData<Pair<Int, Any?>>
    }
}
