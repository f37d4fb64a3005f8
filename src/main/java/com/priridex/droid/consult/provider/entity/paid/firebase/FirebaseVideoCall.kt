/*
 * Holds channel and chat ids, a caller name and a Long modifiedAt, mapped by Gson from JSON keys
 * of the same names.
 */
package com.priridex.droid.consult.provider.entity.paid.firebase

import com.google.gson.annotations.SerializedName

data class FirebaseVideoCall(
    @SerializedName("channelId")
    val channelId: String,

    @SerializedName("chatId")
    val chatId: String,

    @SerializedName("callerName")
    val callerName: String,

    @SerializedName("modifiedAt")
    val modifiedAt: Long
) {
}
