/*
 * Gson maps a session token reply here; every field is nullable, so callers must handle any
 * missing key.
 */
package com.priridex.feature.chats.sendbird.data.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SessionTokenResponse(

    @SerializedName("expires_at")
    val expiresAt: Long?,

    @SerializedName("message")
    val message: String?,

    @SerializedName("status")
    val status: Int?,

    @SerializedName("token")
    val token: String?,
)
