/*
 * Lists the events that observeChannelEvents emits. Each subtype wraps the Sendbird objects that
 * belong to one kind of channel change, so a collector can match on them with an exhaustive when.
 */
package app.chat.message.type

import app.chat.message.model.ChatMessage
import com.sendbird.android.BaseChannel
import com.sendbird.android.GroupChannel
import com.sendbird.android.User

sealed class ChatEvent {
    data class MessageAddedEvent(val message: ChatMessage, val channel: BaseChannel) : ChatEvent()
    /**
     * Here the message may be null, while MessageAddedEvent always has one.
     */
    data class MessageUpdatedEvent(val message: ChatMessage?, val channel: BaseChannel) : ChatEvent()
    /**
     * A deleted message has only its id, and the channel may be null.
     */
    data class MessageDeletedEvent(val messageId: Long, val channel: BaseChannel?) : ChatEvent()
    data class ReadReceiptUpdatedEvent(val channel: BaseChannel) : ChatEvent()
    data class DeliveryReceiptUpdatedEvent(val channel: BaseChannel) : ChatEvent()
    data class ChannelFrozenEvent(val channel: BaseChannel?) : ChatEvent()
    data class ChannelUpdatedEvent(val channel: BaseChannel) : ChatEvent()
    data class UserBannedEvent(val channel: BaseChannel?, val user: User?) : ChatEvent()
    data class UserMutedEvent(val channel: BaseChannel?, val user: User?) : ChatEvent()
    data class MetaDataUpdatedEvent(val channel: BaseChannel?, val metaData: Map<String, String>?) : ChatEvent()
    data class MetaDataCreatedEvent(val channel: BaseChannel?, val metaData: Map<String, String>?) : ChatEvent()
    data class MetaDataDeletedEvent(val channel: BaseChannel?, val keys: List<String>?) : ChatEvent()
    /**
     * This subtype alone needs a GroupChannel, not any BaseChannel.
     */
    data class TypingStatusUpdatedEvent(val channel: GroupChannel) : ChatEvent()
}
