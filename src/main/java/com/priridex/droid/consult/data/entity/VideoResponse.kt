package com.priridex.droid.consult.data.entity

/**
 * Answer of the video-call check of a chat (consult/isVideoCallPossible): whether the patient's
 * app supports the call and its channel id, else the server's message for the user.
 */
data class VideoResponse(
    val isFeatureSupported: Boolean = false,
    val cid: String? = null,
    val errorMessage: String? = null
)
