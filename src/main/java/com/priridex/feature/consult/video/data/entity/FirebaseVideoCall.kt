/*
 * Gson model of a video call record, keyed by the SerializedName names. channelId, chatId and
 * callerName may be null, while modifiedAt and id are declared non-null.
 */
package com.priridex.feature.consult.video.data.entity

import com.google.gson.annotations.SerializedName

data class FirebaseVideoCall(
    @SerializedName("channelId")
    val channelId: String?,

    @SerializedName("chatId")
    val chatId: String?,

    @SerializedName("callerName")
    val callerName: String?,

    @SerializedName("modifiedAt")
    val modifiedAt: Long,

    @SerializedName("id")
    val id: String,
)
