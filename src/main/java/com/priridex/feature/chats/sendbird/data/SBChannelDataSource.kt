/*
 * Wraps the chat SDK's group channel callbacks in coroutine forms: a one-shot suspending lookup of
 * a channel by URL, and a flow of channel events. getChannel turns a single SDK callback into a
 * suspending result, logging any SDK exception through the error reporter before rethrowing it.
 * observeChannels registers one channel handler per collector, turns some of the SDK's callbacks
 * into ChatEvent values pushed into the flow, and removes the handler when collection ends.
 * Message added and updated events are filtered by the caller's list of allowed custom types
 * before they are emitted.
 */
package com.priridex.feature.chats.sendbird.data

import com.sendbird.android.BaseChannel
import com.sendbird.android.BaseMessage
import com.sendbird.android.GroupChannel
import com.sendbird.android.ReactionEvent
import com.sendbird.android.SendBird
import com.sendbird.android.SendBirdException
import com.sendbird.android.User
import com.sendbird.android.OpenChannel
import com.sendbird.android.PollUpdateEvent
import com.sendbird.android.PollVoteEvent
import com.sendbird.android.ThreadInfoUpdateEvent
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import app.chat.message.type.ChatEvent
import chat.sendbird.prefs.ChatErrorReporter
import app.chat.util.toChatMessage

/**
 * Holds no state besides the error reporter, so one instance can serve many lookups and flow
 * collectors at once.
 */
class SBChannelDataSource(
    private val errorLogger: ChatErrorReporter
) {
    suspend fun getChannel(channelUrl: String): GroupChannel? {
        // Cancellation ends the wait but does not withdraw the SDK request, since no cancellation
        // handler is set; a result arriving after cancellation is ignored by the continuation.
        return suspendCancellableCoroutine { continuation ->
            GroupChannel.getChannel(channelUrl, object : GroupChannel.GroupChannelGetHandler {
                override fun onResult(groupChannel: GroupChannel?, sendBirdException: SendBirdException?) {
                    // The error is logged before it is rethrown, so it is recorded even when a
                    // caller catches it; the return keeps the continuation from being resumed a
                    // second time, which would throw.
                    if (sendBirdException != null) {
                        errorLogger.logException(sendBirdException)
                        continuation.resumeWithException(sendBirdException)
                        return
                    }
                    // With no exception the channel is passed on as given, so a null from the SDK
                    // becomes a null result, not an error.
                    continuation.resume(groupChannel)
                }
            })
        }
    }

    /**
     * This is a cold flow: each collector registers its own handler and removes it when collection
     * stops. Every collector uses its own key.
     */
    fun observeChannels(
        allowedMessageTypes: List<String>
    ): Flow<ChatEvent?> = callbackFlow {
        // The random suffix makes each registration distinct, so the removal in awaitClose takes
        // out only this collector's handler and leaves other collectors' handlers registered.
        val key = "CHANNEL_HANDLER_GROUP_CHANNEL_DETAIL_" + UUID.randomUUID().toString()
        SendBird.addChannelHandler(key, object : SendBird.ChannelHandler() {
            // Overrides that only call super send nothing into the flow; collectors see only the
            // callbacks that call trySend: mutes, bans, channel changes and freezes, delivery and
            // read receipts, typing, metadata changes, and messages added, updated or deleted.
            // Unmute, unban and unfreeze are not forwarded.
            override fun onUserDeclinedInvitation(channel: GroupChannel?, user: User?, otherUser: User?) {
                super.onUserDeclinedInvitation(channel, user, otherUser)
            }

            override fun onUserEntered(channel: OpenChannel?, user: User?) {
                super.onUserEntered(channel, user)
            }

            override fun onUserExited(channel: OpenChannel?, user: User?) {
                super.onUserExited(channel, user)
            }

            override fun onUserJoined(channel: GroupChannel?, user: User?) {
                super.onUserJoined(channel, user)
            }

            override fun onUserLeft(channel: GroupChannel?, user: User?) {
                super.onUserLeft(channel, user)
            }

            override fun onUserMuted(channel: BaseChannel?, user: User?) {
                // trySend queues the event without suspending, so the SDK callback returns at once
                // even while a collector is busy.
                trySend(
                    ChatEvent.UserMutedEvent(
                        channel, user
                    )
                )
                super.onUserMuted(channel, user)
            }

            override fun onUserReceivedInvitation(channel: GroupChannel?, user: User?, users: MutableList<User>?) {
                super.onUserReceivedInvitation(channel, user, users)
            }

            override fun onUserUnbanned(channel: BaseChannel?, user: User?) {
                super.onUserUnbanned(channel, user)
            }

            override fun onUserUnmuted(channel: BaseChannel?, user: User?) {
                super.onUserUnmuted(channel, user)
            }

            // The event carries only the channel object, so collectors must read whatever changed
            // from the channel itself.
            override fun onChannelChanged(channel: BaseChannel) {
                trySend(
                    ChatEvent.ChannelUpdatedEvent(
                        channel
                    )
                )
            }

            override fun onChannelDeleted(channelId: String?, channelType: BaseChannel.ChannelType?) {
                super.onChannelDeleted(channelId, channelType)
            }

            override fun onChannelFrozen(channel: BaseChannel?) {
                trySend(
                    ChatEvent.ChannelFrozenEvent(
                        channel
                    )
                )
                super.onChannelFrozen(channel)
            }

            override fun onChannelHidden(channel: GroupChannel?) {
                super.onChannelHidden(channel)
            }

            override fun onChannelMemberCountChanged(channels: MutableList<GroupChannel>?) {
                super.onChannelMemberCountChanged(channels)
            }

            override fun onChannelParticipantCountChanged(channels: MutableList<OpenChannel>?) {
                super.onChannelParticipantCountChanged(channels)
            }

            override fun onChannelUnfrozen(channel: BaseChannel?) {
                super.onChannelUnfrozen(channel)
            }

            override fun onDeliveryReceiptUpdated(channel: GroupChannel) {
                trySend(
                    ChatEvent.DeliveryReceiptUpdatedEvent(
                        channel
                    )
                )
            }

            override fun onMentionReceived(channel: BaseChannel?, message: BaseMessage?) {
                super.onMentionReceived(channel, message)
            }

            // Only the id of the removed message is given, so the event carries the id and channel
            // instead of a converted ChatMessage, and no type filter applies to deletions.
            override fun onMessageDeleted(channel: BaseChannel?, messageId: Long) {
                trySend(
                    ChatEvent.MessageDeletedEvent(
                        messageId, channel
                    )
                )
            }

            override fun onMessageReceived(baseChannel: BaseChannel, baseMessage: BaseMessage) {
                // Only group channels are handled: for any other channel type this cast throws
                // ClassCastException inside the SDK callback.
                val channel: GroupChannel = baseChannel as GroupChannel
                val message = baseMessage

                // A message whose customType is not in allowedMessageTypes is dropped silently.
                if (allowedMessageTypes.contains(message.customType))
                    // For example, with allowedMessageTypes of text and image, a message with
                    // custom type pdf or with no custom type is never emitted; an emitted event
                    // carries the converted message and the channel.
                    trySend(
                        ChatEvent.MessageAddedEvent(
                            message = message.toChatMessage(channel),
                            channel = baseChannel
                        )
                    )
            }

            override fun onMessageUpdated(channel: BaseChannel?, message: BaseMessage?) {
                // This bare cast narrows channel to GroupChannel for the rest of the method and
                // throws for a null or non-group channel before any filtering.
                channel as GroupChannel

                // A null message has a null customType, which a List<String> never contains, so it
                // is dropped here; the message?.let below therefore always sees a non-null
                // message.
                if (allowedMessageTypes.contains(message?.customType))
                    trySend(
                        ChatEvent.MessageUpdatedEvent(
                            message = message?.let {
                                it.toChatMessage(channel)
                            },
                            channel = channel
                        )
                    )
            }

            override fun onMetaCountersCreated(channel: BaseChannel?, counts: MutableMap<String, Int>?) {
                super.onMetaCountersCreated(channel, counts)
            }

            override fun onMetaCountersDeleted(channel: BaseChannel?, keys: MutableList<String>?) {
                super.onMetaCountersDeleted(channel, keys)
            }

            override fun onMetaCountersUpdated(channel: BaseChannel?, counts: MutableMap<String, Int>?) {
                super.onMetaCountersUpdated(channel, counts)
            }

            // The three metadata callbacks pass the SDK's map or key list through unchanged and
            // emit the event before delegating to super.
            override fun onMetaDataCreated(channel: BaseChannel?, map: MutableMap<String, String>?) {
                trySend(
                    ChatEvent.MetaDataCreatedEvent(
                        channel, map
                    )
                )
                super.onMetaDataCreated(channel, map)
            }

            override fun onMetaDataDeleted(channel: BaseChannel?, list: MutableList<String>?) {
                trySend(
                    ChatEvent.MetaDataDeletedEvent(
                        channel, list
                    )
                )
                super.onMetaDataDeleted(channel, list)
            }

            override fun onMetaDataUpdated(channel: BaseChannel?, map: MutableMap<String, String>?) {
                trySend(
                    ChatEvent.MetaDataUpdatedEvent(
                        channel, map
                    )
                )
                super.onMetaDataUpdated(channel, map)
            }

            override fun onOperatorUpdated(channel: BaseChannel?) {
                super.onOperatorUpdated(channel)
            }

            override fun onPollUpdated(update: PollUpdateEvent?) {
                super.onPollUpdated(update)
            }

            override fun onPollVoted(update: PollVoteEvent?) {
                super.onPollVoted(update)
            }

            override fun onReactionUpdated(channel: BaseChannel?, event: ReactionEvent?) {
                super.onReactionUpdated(channel, event)
            }

            override fun onReadReceiptUpdated(channel: GroupChannel) {
                trySend(
                    ChatEvent.ReadReceiptUpdatedEvent(
                        channel
                    )
                )
            }

            override fun onThreadInfoUpdated(channel: BaseChannel?, event: ThreadInfoUpdateEvent?) {
                super.onThreadInfoUpdated(channel, event)
            }

            override fun onTypingStatusUpdated(channel: GroupChannel) {
                trySend(
                    ChatEvent.TypingStatusUpdatedEvent(
                        channel
                    )
                )
            }

            override fun onUserBanned(channel: BaseChannel?, user: User?) {
                trySend(
                    ChatEvent.UserBannedEvent(
                        channel, user
                    )
                )
                super.onUserBanned(channel, user)
            }
        })

        // awaitClose keeps the flow open until the collector cancels, then unregisters the
        // handler; callbackFlow requires this call and fails if its block returns without it.
        awaitClose { SendBird.removeChannelHandler(key) }
    }
}
