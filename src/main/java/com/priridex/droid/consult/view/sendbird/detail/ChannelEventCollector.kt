/*
 * Routes Sendbird channel events to the fragment, its chat adapter or its view model. Most
 * branches first compare x() of the fragment's current channel with x() of the event's channel and
 * act only on a match. User updates compare e() instead, and a restored connection triggers a
 * refresh with no check. Refreshes go through loadMetaData and updateChatActive on the view model.
 */
package com.priridex.droid.consult.view.sendbird.detail

import com.priridex.feature.chats.sendbird.data.ChannelEvent
import com.sendbird.android.SendBird
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reacts to Sendbird channel events that concern the channel shown by the fragment.
 */
class ChannelEventCollector(
    private val fragment: SendbirdChatDetailFragment
) : FlowCollector<ChannelEvent> {

    override suspend fun emit(value: ChannelEvent) {
        when (value) {
            is ChannelEvent.MessageReceived -> {
                if (fragment.getCurrentChannelOf()?.x() == value.channel.x()) {
                    // For the open channel, messages are marked read before the adapter updates
                    // the list with the received message and a callback bound to the fragment.
                    fragment.getViewModelOf().markMessagesAsRead()
                    fragment.getChatAdapterOf().updateMessage(
                        message = value.message,
                        callback = MessageReceivedCallback(fragment = fragment)
                    )
                }
            }
            is ChannelEvent.MessageUpdated -> {
                if (fragment.getCurrentChannelOf()?.x() == value.channel.x()) {
                    // An update event with a null message changes nothing.
                    value.message?.let { fragment.getChatAdapterOf().updateMessage(it, MessageUpdatedCallback(fragment)) }
                }
            }
            is ChannelEvent.ChannelChanged -> {
                // Matched against the open channel, but nothing is updated
                if (fragment.getCurrentChannelOf()?.x() == value.channel?.x()) {
                }
            }
            is ChannelEvent.ChannelDeleted -> {
                if (fragment.getCurrentChannelOf()?.x() == value.channel.x()) {
                }
            }
            is ChannelEvent.ChannelRead -> {
                if (fragment.getCurrentChannelOf()?.x() == value.channel.x()) {
                    // A read receipt only redraws the list; no messages are reloaded.
                    fragment.getChatAdapterOf().refreshList()
                }
            }
            is ChannelEvent.TypingChanged -> {
                if (fragment.getCurrentChannelOf()?.x() == value.channel.x()) {
                    // Passes the channel's current typingUsers from the event to the fragment.
                    fragment.updateTypingUsers(value.channel.typingUsers)
                }
            }
            is ChannelEvent.ChannelExited -> {
                if (fragment.getCurrentChannelOf()?.x() == value.channel.x()) {
                }
            }
            is ChannelEvent.MetaDataUpdated -> {
                val channel = fragment.getCurrentChannelOf()
                // Unlike the plain equality checks, this one also ignores the event when no
                // channel is open.
                if (channel != null && channel.x() == value.channel?.x()) {
                    // A missing or non-numeric last_sync_timestamp entry becomes null, as does a
                    // missing or non-numeric view model timestamp; both are passed to isUnread as
                    // they are.
                    val lastSyncTimeFromMessage = value.metaData?.get("last_sync_timestamp")?.toLongOrNull()
                    val lastReadOnTime = fragment.getViewModelOf().getTimestamp()?.toLongOrNull()
                    if (fragment.isUnread(lastSyncTimeFromMessage, lastReadOnTime))
                        fragment.getViewModelOf().loadMetaData()
                }
            }
            is ChannelEvent.ChannelFrozen -> {
                if (fragment.getCurrentChannelOf()?.x() == value.channel?.x()) {
                }
            }
            is ChannelEvent.MetaDataDeleted -> {
                // Handled in the same way as MetaDataUpdated, reading the same metadata key.
                val channel = fragment.getCurrentChannelOf()
                if (channel != null && channel.x() == value.channel?.x()) {
                    val lastSyncTimeFromMessage = value.metaData?.get("last_sync_timestamp")?.toLongOrNull()
                    val lastReadOnTime = fragment.getViewModelOf().getTimestamp()?.toLongOrNull()
                    if (fragment.isUnread(lastSyncTimeFromMessage, lastReadOnTime))
                        fragment.getViewModelOf().loadMetaData()
                }
            }
            is ChannelEvent.ChannelMemberChanged -> {
                if (fragment.getCurrentChannelOf()?.x() == value.channel?.x()) {
                    fragment.getViewModelOf().loadMetaData()
                    // Reloads metadata, then recomputes the active state from the current channel,
                    // which may be null.
                    fragment.getViewModelOf().updateChatActive(fragment.getCurrentChannelOf())
                }
            }
            is ChannelEvent.UserUpdated -> {
                // The updated user's e() is compared with e() of SendBird.t(); a null user makes
                // the right side null.
                if (SendBird.t().e() == value.user?.e()) {
                    fragment.getViewModelOf().loadMetaData()
                    fragment.getViewModelOf().updateChatActive(fragment.getCurrentChannelOf())
                }
            }
            is ChannelEvent.ConnectionRestored -> {
                // After reconnection, state is refreshed even if no event for this channel
                // arrived.
                fragment.getViewModelOf().loadMetaData()
                fragment.getViewModelOf().updateChatActive(fragment.getCurrentChannelOf())
            }
            else -> {}
        }
    }
}
