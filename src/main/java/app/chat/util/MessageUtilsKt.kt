/*
 * Helpers that map SendBird messages into ChatMessage objects and answer small questions about
 * messages and the connection. toChatMessage copies fields from a BaseMessage and derives viewType
 * from messageTypeOf and scope from the sending status plus channel receipt counts.
 */
package app.chat.util

import app.chat.message.model.ChatMessage
import app.chat.message.type.ConversationState
import app.chat.message.type.MessageContentType
import app.chat.message.type.MessageOrigin
import app.chat.message.type.MessageSendState
import com.sendbird.android.FileMessage
import com.sendbird.android.BaseMessage
import com.sendbird.android.GroupChannel
import com.sendbird.android.SendBird
import kotlin.random.Random

fun BaseMessage.messageTypeOf(): ConversationState {
    // customType is lowercased before lookup. A file message whose type resolves to
    // FileContentType gives LoadingState, any other file message gives NoneState, and a non-file
    // message gives User with its origin taken from the sender.
    val contentType = MessageContentType.fromTypeName(customType.lowercase())
    return if (this is FileMessage) {
        if(contentType is MessageContentType.FileContentType) {
            ConversationState.LoadingState
        }else ConversationState.NoneState
    }else ConversationState.User(if (isOwnMessage())MessageOrigin.Outgoing else MessageOrigin.Incoming)
}

fun currentTimeMillis(): Long {
    return System.currentTimeMillis()
}

fun ChatMessage.mimeTypeOf(): String? {
    return when (messageType){
        // Only image and PDF messages get a MIME type; every other type yields null.
        MessageContentType.UnknownContentType, MessageContentType.AudioContentType -> null
        MessageContentType.ImageContentType -> "image/jpeg"
        MessageContentType.PdfContentType -> "application/pdf"
        MessageContentType.TextContentType, MessageContentType.FileContentType,
        MessageContentType.VideoContentType ->{ null}
    }
}

fun randomNegativeLong(): Long {
    // The upper bound is exclusive, so the result lies between Long.MIN_VALUE and -1 and is never
    // zero.
    return Random.nextLong(Long.MIN_VALUE, 0)
}

/**
 * Both checks return false for any state other than the one they test, so they are not opposites.
 */
fun isConnectionClosed(): Boolean {
    return SendBird.getConnectionState() == SendBird.ConnectionState.CLOSED
}
fun isConnectionOpen(): Boolean {
    return SendBird.getConnectionState() == SendBird.ConnectionState.OPEN
}

fun ChatMessage.isDelivered(): Boolean {
    return scope == MessageSendState.FailedState
}

fun ChatMessage.isOwnChannelMessage(): Boolean {
   return parentMessage?.userId == SendBird.getCurrentUser().userId
}
fun BaseMessage.isOwnMessage(): Boolean {
    // A null sender compares null against the current user's id, so the result is false whenever
    // that id is non-null.
    return sender?.userId == SendBird.getCurrentUser().userId
}

fun ChatMessage.isNotPending(): Boolean {
    return !isPending()
}

fun ChatMessage.isPending(): Boolean {
    return messageType == MessageContentType.TextContentType
}

fun BaseMessage.toChatMessage(channel:GroupChannel? = null) : ChatMessage {
    // The instance is created from customType first, and the copied fields then overwrite its
    // defaults.
    return ChatMessage.createFromType(customType).apply {
        requestId = this@toChatMessage.requestId
        createdAt = this@toChatMessage.createdAt
        updatedAt = this@toChatMessage.updatedAt
        parentId = this@toChatMessage.n()
        text = this@toChatMessage.message.trim()
        localPath = this@toChatMessage.customType
        type = this@toChatMessage.customType
        timestamp = this@toChatMessage.createdAt
        sentAt = this@toChatMessage.G()
        mentionType = this@toChatMessage.mentionType
        mentionedUsers = this@toChatMessage.mentionedUsers
        silent = this@toChatMessage.isSilent
        errorCode = this@toChatMessage.errorCode
        isHidden = this@toChatMessage.K()
        attachments = this@toChatMessage.B()
        priority = this@toChatMessage.w()
        data = this@toChatMessage.data
        sender = this@toChatMessage.F()
        parentMessage = this@toChatMessage.sender
        sendingStatus = this@toChatMessage.sendingStatus
        deleted = this@toChatMessage.J()
        viewType = this@toChatMessage.messageTypeOf()
        // Without a channel, both counts are passed as -1; for example, a call with no channel
        // becomes fromSendingStatus(status, -1, -1).
        scope = MessageSendState.fromSendingStatus(
            this@toChatMessage.sendingStatus,
            channel?.getReadReceipt(this@toChatMessage)?: -1,
            channel?.getUndeliveredMemberCount(this@toChatMessage)?: -1
        )
    }
}
