package app.chat.di.factories

import android.net.Uri
import app.chat.message.model.ChatMessage
import com.priridex.feature.chats.sendbird.data.model.FileUploadResponse
import java.io.File
import java.io.IOException

interface FileUploader {

    @Throws(IOException::class)
    suspend fun uploadFile(channelUrl: String, fileName: String, onUploaded: (Uri) -> Unit)

    // Uploads file message
    suspend fun uploadFileMessage(
        message: ChatMessage,
        filePath: String
    ): FileUploadResponse

    // Uploads file attachment
    suspend fun uploadFileAttachment(
        message: ChatMessage,
        view: Int,
        filePath: File
    ): FileUploadResponse

}
