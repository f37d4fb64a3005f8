/*
 * Declares suspending file operations for chat: a download that hands the saved file's Uri to a
 * callback, and two uploads that each return a FileUploadResponse.
 */
package app.chat.di.factories

import android.net.Uri
import app.chat.message.model.ChatMessage
import com.priridex.feature.chats.sendbird.data.model.FileUploadResponse
import java.io.File
import java.io.IOException

interface FileUploader {

    /**
     * The IOException declaration lets Java callers see the checked exception; the result arrives
     * through onDownloaded rather than as a return value.
     */
    @Throws(IOException::class)
    suspend fun downloadFile(url: String, fileName: String, onDownloaded: (Uri) -> Unit)

    // Uploads file message
    suspend fun uploadFileMessage(
        message: ChatMessage,
        filePath: String
    ): FileUploadResponse

    // Uploads file attachment
    suspend fun uploadFileAttachment(
        message: ChatMessage,
        prescriptionId: Int,
        file: File
    ): FileUploadResponse

}
