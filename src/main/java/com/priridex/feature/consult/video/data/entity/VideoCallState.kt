/*
 * Closed set of video call phases. Initiate and Wait are singletons, Connect carries the audio and
 * video icons, and Disconnect records whether the call ended automatically.
 */
package com.priridex.feature.consult.video.data.entity

sealed class VideoCallState {

    object Initiate : VideoCallState()

    object Wait : VideoCallState()

    data class Connect(
        val audioIcon: AudioIcon = AudioIcon(),
        val videoIcon: VideoIcon = VideoIcon()
    ) : VideoCallState()

    data class Disconnect(val isAutoDisconnect: Boolean = false) : VideoCallState()
}
