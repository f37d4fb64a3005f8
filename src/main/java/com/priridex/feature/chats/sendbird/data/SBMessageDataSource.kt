/*
 * Wraps the chat SDK's message calls for a group channel in suspending functions: loading history,
 * sending text, image, PDF and prescription messages, typing and read state, and file transfer
 * through the injected uploader. SDK callbacks are bridged through suspendCancellableCoroutine,
 * and SDK exceptions go to the error reporter before they are rethrown. The attachment senders
 * first send a user message with a custom type, then pass the resulting ChatMessage to the
 * uploader. With a null channel the typing and read calls do nothing.
 */
package com.priridex.feature.chats.sendbird.data

import android.net.Uri
import com.sendbird.android.BaseChannel
import com.sendbird.android.BaseMessage
import com.sendbird.android.GroupChannel
import com.sendbird.android.SendBirdException
import com.sendbird.android.UserMessage
import com.sendbird.android.UserMessageParams
import java.io.File
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import app.chat.message.model.ChatMessage
import app.chat.di.factories.FileUploader
import chat.sendbird.prefs.ChatErrorReporter
import app.chat.util.toChatMessage

class SBMessageDataSource(
    private val fileManager: FileUploader,
    private val errorLogger: ChatErrorReporter
) {
    /**
     * Delegates to fileManager.downloadFile. An IOException from it propagates to the caller.
     */
    @Throws(IOException::class)
    suspend fun fetchFile(
        url: String, fileName: String, onDownloaded: (Uri) -> Unit
    ) {
        fileManager.downloadFile(url, fileName, onDownloaded)
    }

    /**
     * Loads history before lastSeen, or from the newest message when lastSeen is null, because
     * Long.MAX_VALUE lies after any timestamp; with a null channel no request is made and the call
     * waits until cancelled.
     */
    suspend fun getMessages(
        channel: GroupChannel?,
        lastSeen: Long?,
        allowedTypes: List<String>
    ): List<ChatMessage> = suspendCancellableCoroutine { continuation ->
        val handler = object : BaseChannel.GetMessagesHandler {
            override fun onResult(baseMessages: MutableList<BaseMessage>?, sendBirdException: SendBirdException?) {
                if (sendBirdException != null) {
                    errorLogger.logException(sendBirdException)
                    continuation.resumeWithException(sendBirdException)
                    return
                }

                // Filtering runs after the fetch, on the converted message's type, so a call can
                // return fewer messages than the SDK sent, or none, while older history remains.
                val messages = baseMessages!!
                    .map { message -> message.toChatMessage(channel) }
                    .filter { message -> allowedTypes.contains(message.type) }
                continuation.resume(messages)
            }
        }

        channel?.getPreviousMessagesByTimestamp(
            lastSeen ?: Long.MAX_VALUE, false, 30, true, BaseChannel.MessageTypeFilter.ALL, null, null, true,
            handler
        )
    }

    fun markAsRead(channel: GroupChannel?) = channel?.markAsRead()

    /**
     * Only text sends set failedAsMessage, so a failed text comes back as a ChatMessage the thread
     * can show, while the attachment senders below throw instead.
     */
    suspend fun sendTextMessage(channel: GroupChannel?, body: String): ChatMessage {
        val params = UserMessageParams().setCustomType("text")
        params.c(body)

        return sendUserMessage(params, channel, failedAsMessage = true)
    }

    suspend fun uploadFileMessage(pictureUri: String, message: ChatMessage) {
        fileManager.uploadFileMessage(message, pictureUri)
    }

    suspend fun sendImageMessage(
        channel: GroupChannel?, pictureUri: String, data: String
    ): ChatMessage {
        val params = UserMessageParams().setCustomType("image")
        params.c(data)

        // The send comes first so the uploader gets the ChatMessage built from the sent message;
        // if the send throws, no upload starts.
        val chatMessage = sendUserMessage(params, channel)
        fileManager.uploadFileMessage(chatMessage, pictureUri)
        return chatMessage
    }

    suspend fun sendPdfMessage(
        channel: GroupChannel?, pictureUri: String, data: String
    ): ChatMessage {
        val params = UserMessageParams().setCustomType("pdf")
        params.c(data)

        val chatMessage = sendUserMessage(params, channel)
        fileManager.uploadFileMessage(chatMessage, pictureUri)
        return chatMessage
    }

    suspend fun sendPrescription(
        channel: GroupChannel?, data: String, id: Int, file: File
    ): ChatMessage {
        // The prescription uses the image custom type but attaches a File with an id through
        // uploadFileAttachment, not a URI through uploadFileMessage.
        val params = UserMessageParams().setCustomType("image")
        params.c(data)

        val chatMessage = sendUserMessage(params, channel)
        fileManager.uploadFileAttachment(chatMessage, id, file)
        return chatMessage
    }

    fun setTypingStatus(channel: GroupChannel?, isTyping: Boolean) {
        if (isTyping) {
            channel?.startTyping()
        } else {
            channel?.endTyping()
        }
    }

    /**
     * A failed send resumes with an exception, unless failedAsMessage is set and the failed
     * message is given: the thread then shows it failed, with its retry. With a null channel
     * nothing is sent, and the call suspends until cancelled.
     */
    suspend fun sendUserMessage(
        params: UserMessageParams, channel: GroupChannel?, failedAsMessage: Boolean = false
    ): ChatMessage = suspendCancellableCoroutine { continuation ->
        val handler = object : BaseChannel.SendUserMessageHandler {
            override fun onSent(message: UserMessage?, sendBirdException: SendBirdException?) {
                // A failed send is logged and delivered to the caller as an exception, or as the
                // failed message.
                if (sendBirdException != null) {
                    errorLogger.logException(sendBirdException)
                    // Traced: with failedAsMessage false an exception always throws; with it true
                    // and a message present, control falls through to the resume below with the
                    // failed message.
                    if (message == null || !failedAsMessage) {
                        continuation.resumeWithException(sendBirdException)
                        return
                    }
                }
                // A null message resumes the continuation with an exception.
                if (message == null) {
                    continuation.resumeWithException(IllegalStateException("No message returned"))
                    return
                }
                continuation.resume(message.toChatMessage(channel))
            }
        }

        // The result arrives only through the handler, so the coroutine stays suspended until the
        // SDK calls it or the caller cancels.
        channel?.sendUserMessage(params, handler)
    }
}
