/*
 * Gson-mapped server error body whose getAvailableMessage returns the first non-empty text among
 * message, errors and code.
 */
package com.priridex.droid.consult.data.entity

import com.google.gson.annotations.SerializedName

data class ErrorResponse (@SerializedName("message")
                          var message: String,
                          @SerializedName("errors")
                          val onenessError: String,
                          @SerializedName("code")
                          val code: String) {

    /**
     * The casts to String? allow null checks on fields declared non-null, which reflection-based
     * deserialization can still leave null; code is returned as the last resort even if empty.
     * Example: message "" and errors "x" gives "x".
     */
    fun getAvailableMessage() = when {
        !(message as String?).isNullOrEmpty() -> message
        !(onenessError as String?).isNullOrEmpty() -> onenessError
        else -> code
    }
}
