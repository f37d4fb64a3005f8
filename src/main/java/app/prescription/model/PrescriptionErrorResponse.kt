/*
 * Reads the server's error body and picks a single string to show.
 */
package app.prescription.model

import com.google.gson.annotations.SerializedName

data class PrescriptionErrorResponse(
    @SerializedName("message")
    private val message: String,
    @SerializedName("errors")
    private val onenessError: String,
    @SerializedName("code")
    private val code: String
) {
    // First non-empty of message and errors, else the code
    fun getErrorMessage(): String {
        return when {
            // isNullOrEmpty is used here because Gson can leave these non-null String fields null
            // when their keys are absent.
            !message.isNullOrEmpty() -> message
            !onenessError.isNullOrEmpty() -> onenessError
            else -> code
        }
    }

    override fun toString(): String {
        return "ErrorResponse(message=$message, onenessError=$onenessError, code=$code)"
    }
}
