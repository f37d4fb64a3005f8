/*
 * Gson model of a video call reply. Every parameter has a default, so Kotlin emits a no-argument
 * constructor, and a missing JSON key leaves an empty string instead of null.
 */
package com.priridex.feature.consult.video.data.entity

import com.google.gson.annotations.SerializedName

data class VideoResponse(
    @SerializedName("video_call_id")
    val videoCallId: String = "",

    @SerializedName("error")
    val errorMessage: String = "",

    @SerializedName("status")
    val status: String = "",
)
