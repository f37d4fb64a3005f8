package com.priridex.droid.consult.provider.entity.paid.firebase

import com.google.gson.annotations.SerializedName

/**
 * The token the consult server issues for signing in to the chat database as the doctor.
 */
data class FireBaseCustomToken(
    @SerializedName("custom_token")
    val customToken: String = "",
)
