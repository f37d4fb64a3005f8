package com.priridex.droid.consult.data.entity

/**
 * Answer of the voice-call check for a transaction: whether a call may start, else the server's
 * message for the user.
 */
data class VoiceResponse(
    val isVoiceCallPossible: Boolean = false,
    val errorMessage: String? = null
)
