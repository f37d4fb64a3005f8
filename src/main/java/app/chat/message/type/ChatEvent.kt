package app.chat.message.type

import app.chat.message.model.ChatMessage
import com.sendbird.android.BaseChannel
import com.sendbird.android.GroupChannel
import com.sendbird.android.User

/**
 * One case per channel event; many allow a null channel, user or payload, so handlers must check
 * before use.
 */
sealed class ChatEvent {
    data class MessageAdded(val message: ChatMessage, val channel: BaseChannel) : ChatEvent()
    data class MessageUpdated(val message: ChatMessage?, val channel: BaseChannel) : ChatEvent()
    /**
     * Deletion carries only the message id, not a ChatMessage.
     */
    data class MessageDeleted(val messageId: Long, val channel: BaseChannel?) : ChatEvent()
    data class ReadReceiptUpdated(val channel: BaseChannel) : ChatEvent()
    data class DeliveryReceiptUpdated(val channel: BaseChannel) : ChatEvent()
    data class ChannelFrozen(val channel: BaseChannel?) : ChatEvent()
    data class ChannelUpdated(val channel: BaseChannel) : ChatEvent()
    data class UserBanned(val channel: BaseChannel?, val user: User?) : ChatEvent()
    data class UserMuted(val channel: BaseChannel?, val user: User?) : ChatEvent()
    data class MetaDataUpdated(val channel: BaseChannel?, val metaData: Map<String, String>?) : ChatEvent()
    data class MetaDataCreated(val channel: BaseChannel?, val metaData: Map<String, String>?) : ChatEvent()
    data class MetaDataDeleted(val channel: BaseChannel?, val keys: List<String>?) : ChatEvent()
    /**
     * Unlike the other cases, this one needs a GroupChannel rather than any BaseChannel.
     */
    data class TypingStatusUpdated(val channel: GroupChannel) : ChatEvent()
}
