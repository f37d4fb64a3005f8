/*
 * Models a chat message as a sealed base class with mutable fields that mirror the SDK's message
 * data, plus a factory that maps a MessageContentType to one of five subclasses. createFromType
 * lowercases a custom type name and passes the result to create. copy builds a fresh instance for
 * the same messageType and then assigns the base fields onto it. Each subclass's init fixes
 * messageType, reads extra values out of items by key, and extends equals and hashCode with them.
 */
package app.chat.message.model

import com.sendbird.android.BaseMessageParams
import com.sendbird.android.User
import app.chat.message.type.ConversationState
import app.chat.message.type.MessageContentType
import app.chat.message.type.MessageOrigin
import app.chat.message.type.MessageSendState
import app.chat.util.currentTimeMillis
import app.chat.util.randomNegativeLong
import app.crypto.ListUtils
import com.sendbird.android.MessageMetaArray
import com.sendbird.android.BaseMessage.SendingStatus
import app.crypto.Attachment
import com.sendbird.android.Sender

/**
 * Being sealed, its direct subclasses must be declared in this package and module, so the
 * factory's when covers a closed set of classes.
 */
sealed class ChatMessage {

    companion object Factory {

        /**
         * Each branch returns a new instance whose init sets messageType back to the same key. For
         * example, TextContentType gives a VideoMessage with messageType TextContentType, and
         * VideoContentType gives a FileMessage. Any other key, such as FileContentType (the base
         * default of messageType), reaches the IllegalArgumentException.
         */
        fun create(type: MessageContentType): ChatMessage {
            return when (type) {
                MessageContentType.TextContentType -> {
                    VideoMessage.create()
                }

                MessageContentType.ImageContentType -> {
                    ImageMessage.create()
                }

                MessageContentType.VideoContentType -> {
                    FileMessage.create()
                }

                MessageContentType.PdfContentType -> {
                    PdfMessage.create()
                }

                MessageContentType.AudioContentType -> {
                    VoiceMessage.create()
                }

                else -> throw IllegalArgumentException("Message type not supported yet")
            }
        }

        /**
         * The new object comes from create, so a source whose messageType is not one of the five
         * handled keys throws here. position and sequence are not assigned and stay -1, so a copy
         * equals its source only when both were -1. Lists and objects are assigned by reference,
         * so the copy shares them with the source.
         */
        fun copy(message: ChatMessage): ChatMessage {
            return create(message.messageType).apply {
                requestId = message.requestId
                createdAt = message.createdAt
                updatedAt = message.updatedAt
                parentId = message.parentId
                text = message.text
                localPath = message.localPath
                timestamp = message.timestamp
                sentAt = message.sentAt
                mentionType = message.mentionType
                mentionedUsers = message.mentionedUsers
                items = message.items
                errorCode = message.errorCode
                silent = message.silent
                type = message.type
                isHidden = message.isHidden
                attachments = message.attachments
                priority = message.priority
                data = message.data
                sender = message.sender
                parentMessage = message.parentMessage
                sendingStatus = message.sendingStatus
                deleted = message.deleted
                viewType = message.viewType
                messageType = message.messageType
                scope = message.scope
            }
        }

        /**
         * Create message from type
         */
        fun createFromType(customType: String): ChatMessage {
            // lowercase() runs first, so a name such as "Image" reaches fromTypeName as "image".
            // The key it returns must be one that create handles, or create throws.
            return create(MessageContentType.fromTypeName(customType.lowercase()))
        }
    }

    // Base fields
    var requestId: String = randomNegativeLong().toString()
    var createdAt: Long = 0
    var updatedAt: Long = 0
    var parentId: String? = null
    var text: String = ""
    var localPath: String = ""
    /**
     * Set when the object is built, so two fresh messages made in different milliseconds compare
     * unequal until timestamp is aligned.
     */
    var timestamp: Long = currentTimeMillis()
    var sentAt: Long = 0
    var mentionType: BaseMessageParams.MentionType? = null
    var mentionedUsers: List<User>? = null

    //META CONTENT
    var items: List<MessageMetaArray>? = mutableListOf()
    var errorCode: Int = 0
    /**
     * silent, like type, takes no part in equals or hashCode, so messages that differ only in
     * these two fields compare equal.
     */
    var silent: Boolean = false
    /** The SDK message's custom type, which the allowed message types are matched against. */
    var type: String = ""
    var isHidden: Boolean = false
    var attachments: List<Attachment>? = null
    var scope: MessageSendState = MessageSendState.PendingState
    var priority: Int = 0
    var data: String? = null
    var sender: ListUtils? = null
    var parentMessage: Sender? = null
    var sendingStatus: SendingStatus? = null
    var deleted: Boolean = false
    /**
     * Defaults to an outgoing user message until a caller sets something else.
     */
    var viewType: ConversationState = ConversationState.User(MessageOrigin.Outgoing)
    /**
     * Every subclass init overwrites this default, and create, copy and equals all rely on it
     * matching the subclass.
     */
    var messageType: MessageContentType = MessageContentType.FileContentType
    /**
     * position and sequence start at -1 and count in equals and hashCode, but copy does not carry
     * them over.
     */
    var position: Int = -1
    var sequence: Int = -1
    /** The caption or file name the message carries. */
    fun getLocalizedMessage(): String = text

    // Equality and hash code over all fields
    override fun equals(other: Any?): Boolean {
        // other may be any subclass here; subclass overrides narrow the type before calling this,
        // and different subclasses already differ on messageType.
        if (this === other) return true
        if (other !is ChatMessage) return false

        if (requestId != other.requestId) return false

        if (createdAt != other.createdAt) return false
        if (updatedAt != other.updatedAt) return false
        if (parentId != other.parentId) return false
        if (text != other.text) return false
        if (localPath != other.localPath) return false
        if (timestamp != other.timestamp) return false
        if (sentAt != other.sentAt) return false
        if (mentionType != other.mentionType) return false
        if (mentionedUsers != other.mentionedUsers) return false
        if (items != other.items) return false
        if (errorCode != other.errorCode) return false
        if (isHidden != other.isHidden) return false
        if (attachments != other.attachments) return false
        if (scope != other.scope) return false
        if (priority != other.priority) return false
        if (data != other.data) return false
        if (sender != other.sender) return false
        if (parentMessage != other.parentMessage) return false
        if (sendingStatus != other.sendingStatus) return false
        if (deleted != other.deleted) return false
        if (viewType != other.viewType) return false
        if (messageType != other.messageType) return false
        if (position != other.position) return false
        if (sequence != other.sequence) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds the same fields as equals with the factor 31, so equal messages hash alike;
        // nullable fields add 0 when null.
        var result = requestId.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + updatedAt.hashCode()
        result = 31 * result + (parentId?.hashCode() ?: 0)
        result = 31 * result + text.hashCode()
        result = 31 * result + localPath.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + sentAt.hashCode()
        result = 31 * result + (mentionType?.hashCode() ?: 0)
        result = 31 * result + (mentionedUsers?.hashCode() ?: 0)
        // items is nullable; Kotlin's hashCode on a nullable receiver yields 0 for null, matching
        // the ?: 0 used for the other fields.
        result = 31 * result + items.hashCode()
        result = 31 * result + errorCode
        result = 31 * result + isHidden.hashCode()
        result = 31 * result + (attachments?.hashCode() ?: 0)
        result = 31 * result + scope.hashCode()
        result = 31 * result + priority
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + (sender?.hashCode() ?: 0)
        result = 31 * result + (parentMessage?.hashCode() ?: 0)
        result = 31 * result + (sendingStatus?.hashCode() ?: 0)
        result = 31 * result + deleted.hashCode()
        result = 31 * result + viewType.hashCode()
        result = 31 * result + messageType.hashCode()
        result = 31 * result + position
        result = 31 * result + sequence
        return result
    }
}
