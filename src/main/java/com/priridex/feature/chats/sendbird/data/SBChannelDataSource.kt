package com.priridex.feature.chats.sendbird.data

import com.sendbird.android.BaseChannel
import com.sendbird.android.BaseMessage
import com.sendbird.android.GroupChannel
import com.sendbird.android.ReactionEvent
import com.sendbird.android.SendBird
import com.sendbird.android.SendBirdException
import com.sendbird.android.User
import app.crypto.d1
import app.crypto.p0
import app.crypto.u0
import app.crypto.v0
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import app.chat.message.type.ChatEvent
import chat.sendbird.prefs.ChatErrorReporter
import shared.chat.core.base.common.mapper.toChatMessage

/**
 * Wraps callback-based channel calls as a suspend function and a Flow. Failures are reported to
 * errorLogger before they reach the caller.
 */
class SBChannelDataSource(
    private val errorLogger: ChatErrorReporter
) {
    /**
     * Suspends until the callback fires. It returns null only if the callback passes a null
     * channel without an exception.
     */
    suspend fun getChannel(channelUrl: String): GroupChannel? {
        return suspendCancellableCoroutine { continuation ->
            GroupChannel.E(channelUrl, object : GroupChannel.i_2() {
                override fun a(groupChannel: GroupChannel?, sendBirdException: SendBirdException?) {
                    // The error branch returns early so the continuation is resumed exactly once.
                    // A second resume would throw IllegalStateException.
                    if (sendBirdException != null) {
                        errorLogger.logException(sendBirdException)
                        continuation.resumeWithException(sendBirdException)
                        return
                    }
                    continuation.resume(groupChannel)
                }
            })
        }
    }

    /**
     * This is a cold flow: each collector registers its own handler and removes it when collection
     * stops. Every collector uses the same key.
     */
    fun observeChannels(
        allowedMessageTypes: List<String>
    ): Flow<ChatEvent?> = callbackFlow {
        // The same key must be given to registration and to removal in awaitClose, or the handler
        // is never removed.
        val key = "CHANNEL_HANDLER_GROUP_CHANNEL_DETAIL"
        SendBird.h(key, object : SendBird.k_2() {
            // Overrides that only delegate to super emit nothing. Only the events sent with
            // trySend reach collectors.
            override fun A(channel: GroupChannel?, user: User?, otherUser: User?) {
                super.A(channel, user, otherUser)
            }

            override fun B(channel: p0?, user: User?) {
                super.B(channel, user)
            }

            override fun C(channel: p0?, user: User?) {
                super.C(channel, user)
            }

            override fun D(channel: GroupChannel?, user: User?) {
                super.D(channel, user)
            }

            override fun E(channel: GroupChannel?, user: User?) {
                super.E(channel, user)
            }

            override fun F(channel: BaseChannel?, user: User?) {
                // trySend never suspends inside the callback. If the flow is closed or its buffer
                // is full, the event is dropped rather than thrown.
                trySend(
                    ChatEvent.UserMutedEvent(
                        channel, user
                    )
                )
                super.F(channel, user)
            }

            override fun G(channel: GroupChannel?, user: User?, users: MutableList<User>?) {
                super.G(channel, user, users)
            }

            override fun H(channel: BaseChannel?, user: User?) {
                super.H(channel, user)
            }

            override fun I(channel: BaseChannel?, user: User?) {
                super.I(channel, user)
            }

            // This parameter is non-null, unlike most others, and there is no super call after
            // sending.
            override fun a(channel: BaseChannel) {
                trySend(
                    ChatEvent.ChannelUpdatedEvent(
                        channel
                    )
                )
            }

            override fun b(channelId: String?, channelType: BaseChannel.ChannelType?) {
                super.b(channelId, channelType)
            }

            override fun c(channel: BaseChannel?) {
                trySend(
                    ChatEvent.ChannelFrozenEvent(
                        channel
                    )
                )
                super.c(channel)
            }

            override fun d(channel: GroupChannel?) {
                super.d(channel)
            }

            override fun e(channels: MutableList<GroupChannel>?) {
                super.e(channels)
            }

            override fun f(channels: MutableList<p0>?) {
                super.f(channels)
            }

            override fun g(channel: BaseChannel?) {
                super.g(channel)
            }

            override fun h(channel: GroupChannel) {
                trySend(
                    ChatEvent.DeliveryReceiptUpdatedEvent(
                        channel
                    )
                )
            }

            override fun i(channel: BaseChannel?, message: BaseMessage?) {
                super.i(channel, message)
            }

            override fun j(channel: BaseChannel?, messageId: Long) {
                trySend(
                    ChatEvent.MessageDeletedEvent(
                        messageId, channel
                    )
                )
            }

            override fun k(baseChannel: BaseChannel, baseMessage: BaseMessage) {
                // The cast throws ClassCastException for any channel that is not a GroupChannel,
                // so only group channels are expected here.
                val channel: GroupChannel = baseChannel as GroupChannel
                val message = baseMessage

                // A message whose p() value is not in allowedMessageTypes is dropped silently.
                if (allowedMessageTypes.contains(message.p()))
                    trySend(
                        ChatEvent.MessageAddedEvent(
                            message = toChatMessage(message, channel),
                            channel = baseChannel
                        )
                    )
            }

            override fun l(channel: BaseChannel?, message: BaseMessage?) {
                // This throws if channel is null or not a GroupChannel. After it, channel is
                // smart-cast for toChatMessage.
                channel as GroupChannel

                // A null message gives a null key, which a List<String> never contains, so null
                // messages are never emitted.
                if (allowedMessageTypes.contains(message?.p()))
                    trySend(
                        ChatEvent.MessageUpdatedEvent(
                            message = message?.let {
                                toChatMessage(
                                    message = it,
                                    channel = channel
                                )
                            },
                            channel = channel
                        )
                    )
            }

            override fun m(channel: BaseChannel?, counts: MutableMap<String, Int>?) {
                super.m(channel, counts)
            }

            override fun n(channel: BaseChannel?, keys: MutableList<String>?) {
                super.n(channel, keys)
            }

            override fun o(channel: BaseChannel?, counts: MutableMap<String, Int>?) {
                super.o(channel, counts)
            }

            override fun p(channel: BaseChannel?, map: MutableMap<String, String>?) {
                trySend(
                    ChatEvent.MetaDataCreatedEvent(
                        channel, map
                    )
                )
                super.p(channel, map)
            }

            override fun q(channel: BaseChannel?, list: MutableList<String>?) {
                trySend(
                    ChatEvent.MetaDataDeletedEvent(
                        channel, list
                    )
                )
                super.q(channel, list)
            }

            override fun r(channel: BaseChannel?, map: MutableMap<String, String>?) {
                trySend(
                    ChatEvent.MetaDataUpdatedEvent(
                        channel, map
                    )
                )
                super.r(channel, map)
            }

            override fun s(channel: BaseChannel?) {
                super.s(channel)
            }

            override fun t(update: u0?) {
                super.t(update)
            }

            override fun u(update: v0?) {
                super.u(update)
            }

            override fun v(channel: BaseChannel?, event: ReactionEvent?) {
                super.v(channel, event)
            }

            override fun w(channel: GroupChannel) {
                trySend(
                    ChatEvent.ReadReceiptUpdatedEvent(
                        channel
                    )
                )
            }

            override fun x(channel: BaseChannel?, event: d1?) {
                super.x(channel, event)
            }

            override fun y(channel: GroupChannel) {
                trySend(
                    ChatEvent.TypingStatusUpdatedEvent(
                        channel
                    )
                )
            }

            override fun z(channel: BaseChannel?, user: User?) {
                trySend(
                    ChatEvent.UserBannedEvent(
                        channel, user
                    )
                )
                super.z(channel, user)
            }
        })

        // awaitClose keeps the producer open until the collector cancels, then removes the
        // handler. callbackFlow throws IllegalStateException if this call is left out.
        awaitClose { SendBird.P(key) }
    }
}
