/*
 * Gson maps a chat file upload reply here; the payload under "data" may be absent, and "errors"
 * defaults to an empty list.
 */
package com.priridex.feature.chats.sendbird.data.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class FileUploadResponse(

    @SerializedName("data")
    val response: Data? = null,

    @SerializedName("errors")
    val errors: List<String> = emptyList(),
) {
    /**
     * Every field is nullable, so any key the reply omits stays null.
     */
    @Keep
    data class Data(
        @SerializedName("file_id")
        val fileId: String?,

        @SerializedName("file_type")
        val fileType: Int?,

        @SerializedName("message_id")
        val messageId: String?,

        @SerializedName("relative_file_url")
        val relativeFileUrl: String?,
    )
}
