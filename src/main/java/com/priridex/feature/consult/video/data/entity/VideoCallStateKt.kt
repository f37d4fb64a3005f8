/*
 * Maps each call phase to UI visibility flags. Controls show in Wait and Connect, call info shows
 * in Initiate and Wait, and status shows only in Initiate, so Disconnect makes every flag false.
 */
@file:JvmName("VideoCallStateKt")

package com.priridex.feature.consult.video.data.entity

val VideoCallState.areControlsVisible: Boolean get() = this is VideoCallState.Wait || this is VideoCallState.Connect

fun VideoCallState.isCallInfoVisible(): Boolean {
    return this is VideoCallState.Initiate || this is VideoCallState.Wait
}

fun VideoCallState.isCallStatusVisible(): Boolean {
    return this is VideoCallState.Initiate
}

fun VideoCallState.isCallWaiting(): Boolean {
    return this is VideoCallState.Wait
}
