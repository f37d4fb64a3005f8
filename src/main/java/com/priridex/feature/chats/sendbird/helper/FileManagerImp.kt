/*
 * Implements FileUploader on top of ChatApi. One method fetches a remote file body and passes it
 * to FileUtils to store locally. Two build multipart requests: one for chat file messages, one for
 * prescription attachments. Both upload methods send the message's createdAt as a text part and
 * return the server's FileUploadResponse. Only the chat upload also reads the private thread id
 * from ChatPreferences.
 */
package com.priridex.feature.chats.sendbird.helper

import android.content.Context
import android.net.Uri

import com.priridex.droid.common.utils.FileUtils
import com.priridex.feature.chats.sendbird.data.model.FileUploadResponse
import app.chat.di.factories.FileUploader
import app.chat.message.type.ChatApi
import app.chat.message.model.ChatMessage
import chat.sendbird.prefs.ChatPreferences
import app.chat.util.mimeTypeOf

import java.io.File

import kotlinx.coroutines.delay

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.await

class FileManagerImp(
    private val context: Context,
    private val chatApi: ChatApi,
    private val chatPreference: ChatPreferences
) : FileUploader {
    override suspend fun downloadFile(url: String, fileName: String, callback: (Uri) -> Unit) {
        // The Retrofit call is awaited first, and its body is then handed to FileUtils together
        // with the unchanged callback and the fixed "pdf" argument.
        val body = chatApi.downloadImage(url).await()
        FileUtils.downloadToFile(
            context,
            body,
            fileName,
            "pdf",
            callback,
        )
    }

    override suspend fun uploadFileMessage(message: ChatMessage, filePath: String): FileUploadResponse {
        // Short pause before the upload request is sent
        delay(1500L)

        val file = File(filePath)
        // The content type comes from mimeTypeOf on the message, not from the file's contents.
        val requestBody = RequestBody.create(MediaType.parse(message.mimeTypeOf()), file)
        // The part's file name is the localized message text, or the file's own name when that
        // text is empty.
        val body = MultipartBody.Part.createFormData(
            "file",
            if (message.getLocalizedMessage().isEmpty()) file.name else message.getLocalizedMessage(),
            requestBody
        )
        // createdAt is sent as its plain decimal text.
        val messageId =
            RequestBody.create(MediaType.parse("multipart/form-data"), message.createdAt.toString())
        val privateThreadId = RequestBody.create(MediaType.parse("multipart/form-data"), chatPreference.privateThreadId)
        return chatApi.uploadChatFile(messageId, privateThreadId, body)
    }

    override suspend fun uploadFileAttachment(
        message: ChatMessage,
        prescriptionId: Int,
        file: File,
    ): FileUploadResponse {
        // Short pause before the upload request is sent
        delay(1500L)

        val requestBody = RequestBody.create(MediaType.parse(message.mimeTypeOf()), file)

        // Unlike uploadFileMessage, the part is "doctor_signature" and always uses the file's own name.
        val body = MultipartBody.Part.createFormData(
            "doctor_signature",
            file.name,
            requestBody
        )
        val messageId =
            RequestBody.create(MediaType.parse("multipart/form-data"), message.createdAt.toString())

        // prescriptionId is passed as its own argument, and no thread id is sent, unlike in
        // uploadFileMessage.
        return chatApi.sendPrescriptionFile(prescriptionId, body, messageId)
    }
}
