/*
 * Groups the optional chat and video-call actions from JSON. Either one is null when its key is
 * absent.
 */
package com.priridex.droid.consult.data.entity

import com.google.gson.annotations.SerializedName

data class Cta(
    @SerializedName(value = "chat")
    val chat: CatAction? = null,
    @SerializedName(value = "video_call")
    val videoCall: CatAction? = null
)
