package com.priridex.feature.consult.video

import d.q.y
import f.n.b.a.a.k_2
import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound mutable reference to the helper's callbackData property
class `VideoHelper$removeCallbacks$1`(helper: k_2) : MutablePropertyReference0Impl(
    helper,
    k_2::class.java,
    "callbackData",
    "getCallbackData()Landroidx/lifecycle/MutableLiveData;",
    0
) {
    /**
     * The receiver is always the bound k_2.
     */
    override fun get(): Any? = k_2.a(receiver as k_2)

    override fun set(value: Any?) {
        // Null passes the nullable cast; a value of any other type throws ClassCastException.
        k_2.k(receiver as k_2, value as y?)
    }
}
