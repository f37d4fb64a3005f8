/*
 * Dispatches each chat event to the fragment's adapter, view model or views. Most branches act
 * only when the event's channel URL equals the fragment's current channel URL, while the ban
 * branch compares the event user's ID with the signed-in user's instead. New messages adjust
 * scrolling or the tooltip index, and receipt and typing events refresh the display. Sync
 * timestamp metadata can trigger a state reload, and freezes, bans and mutes reload state and then
 * disable input. Channel updates and metadata deletions are ignored.
 */
package com.priridex.droid.consult.view.sendbird.detail

import app.chat.message.type.ChatEvent
import app.chat.message.type.ChatEvent.ChannelFrozenEvent
import app.chat.message.type.ChatEvent.ChannelUpdatedEvent
import app.chat.message.type.ChatEvent.DeliveryReceiptUpdatedEvent
import app.chat.message.type.ChatEvent.MessageAddedEvent
import app.chat.message.type.ChatEvent.MessageDeletedEvent
import app.chat.message.type.ChatEvent.MessageUpdatedEvent
import app.chat.message.type.ChatEvent.MetaDataCreatedEvent
import app.chat.message.type.ChatEvent.MetaDataDeletedEvent
import app.chat.message.type.ChatEvent.MetaDataUpdatedEvent
import app.chat.message.type.ChatEvent.ReadReceiptUpdatedEvent
import app.chat.message.type.ChatEvent.TypingStatusUpdatedEvent
import app.chat.message.type.ChatEvent.UserBannedEvent
import app.chat.message.type.ChatEvent.UserMutedEvent
import app.util.CrashLogger
import com.sendbird.android.SendBird
import kotlinx.coroutines.flow.FlowCollector

class ChatStateCollector(private val fragment: ChatDetailFragment) : FlowCollector<ChatEvent> {
    override suspend fun emit(event: ChatEvent) {
        when (event) {
            is MessageAddedEvent -> if (fragment.currentChannel?.url == event.channel.url) {
                // Unread counts are refreshed for each new message in the current channel, before
                // the adapter insert is requested.
                fragment.viewModel.refreshUnread()
                // The scroll or tooltip decision runs in the callback handed to prependMessage,
                // not directly in this branch.
                fragment.chatAdapter.prependMessage(event.message) {
                    // At first visible position 0 with no tooltip shown, the list scrolls;
                    // otherwise the tooltip index moves by one and the tooltip is redrawn.
                    if (fragment.getFirstVisiblePosition() == 0) {
                        // Auto scroll to bottom only if tooltip is not shown
                        if (!fragment.toolTipShown) {
                            fragment.scrollToBottom()
                        } else {
                            // shift position by 1 to account for new message item added
                            fragment.toolTipPosition++
                            fragment.showToolTip(fragment.toolTipPosition)
                        }
                    } else {
                        // Away from position 0, the tooltip index shifts even when no tooltip is
                        // shown; for example, index 3 becomes 4.
                        fragment.toolTipPosition++
                        fragment.showToolTip(fragment.toolTipPosition)
                    }
                }
            }

            is MessageUpdatedEvent -> if (fragment.currentChannel?.url == event.channel.url) {
                // A null message in the update event is skipped.
                event.message?.let {
                    fragment.chatAdapter.updateMessage(it) { fragment.scrollToTop() }
                }
            }

            is MessageDeletedEvent -> if (fragment.currentChannel?.url == event.channel?.url) {
                // Deletions are only logged, and the adapter is not changed here.
                CrashLogger.logMessage("MessageDeleted: $TAG")
            }

            is ReadReceiptUpdatedEvent -> if (fragment.currentChannel?.url == event.channel.url) {
                // Receipt events pass no message data to the adapter; it is only told that
                // receipts changed.
                fragment.chatAdapter.notifyReadReceiptsChanged()
            }

            is DeliveryReceiptUpdatedEvent -> if (fragment.currentChannel?.url == event.channel.url) {
                fragment.chatAdapter.notifyDeliveryReceiptsChanged()
            }

            is TypingStatusUpdatedEvent -> if (fragment.currentChannel?.url == event.channel.url) {
                // Typing users come from the event's channel object rather than the fragment's
                // stored channel.
                fragment.updateTypingIndicator(event.channel.typingUsers)
            }

            is ChannelUpdatedEvent -> Unit
            is MetaDataCreatedEvent -> if (fragment.currentChannel?.url == event.channel?.url) {
                // A missing key or a non-numeric value parses to null, as does a missing stored
                // timestamp.
                val newSyncTimestamp = event.metaData?.get("last_sync_timestamp")?.toLongOrNull()
                val currentSyncTimestamp = fragment.viewModel.lastSyncTimestamp?.toLongOrNull()

                // Both parsed values may be null when passed, and only a true result from
                // isLaterThan reloads state.
                if (fragment.isLaterThan(newSyncTimestamp, currentSyncTimestamp)) {
                    fragment.viewModel.reloadChannelState()
                }
            }

            is MetaDataDeletedEvent -> Unit
            is MetaDataUpdatedEvent -> if (fragment.currentChannel?.url == event.channel?.url) {
                // Handled the same way as the metadata-created branch above.
                val newSyncTimestamp = event.metaData?.get("last_sync_timestamp")?.toLongOrNull()
                val currentSyncTimestamp = fragment.viewModel.lastSyncTimestamp?.toLongOrNull()

                if (fragment.isLaterThan(newSyncTimestamp, currentSyncTimestamp)) {
                    fragment.viewModel.reloadChannelState()
                }
            }

            is ChannelFrozenEvent -> if (fragment.currentChannel?.url == event.channel?.url) {
                // Only a frozen channel acts; an unfreeze does not re-enable input here.
                if (event.channel?.isFrozen == true) {
                    // State is reloaded before input is disabled, in the freeze, ban and mute
                    // branches alike.
                    fragment.viewModel.reloadChannelState()
                    // channel is frozen, disable input
                    fragment.viewModel.setInputEnabled(false)
                }
            }

            is UserBannedEvent -> if (SendBird.getCurrentUser().userId == event.user?.userId) {
                // Bans match on user ID alone, with no channel URL check, and act only when the
                // user is inactive.
                if (event.user?.isActive == false) {
                    fragment.viewModel.reloadChannelState()
                    // this user has been banned, disable input
                    fragment.viewModel.setInputEnabled(false)
                }
            }

            is UserMutedEvent -> if (fragment.currentChannel?.url == event.channel?.url &&
                SendBird.getCurrentUser().userId == event.user?.userId
            ) {
                // Only a mute of the current user in this channel reloads the state and disables
                // input.
                fragment.viewModel.reloadChannelState()
                fragment.viewModel.setInputEnabled(false)
            }
        }
    }

    companion object {
        /**
         * Used only as the suffix of the deletion log message.
         */
        private const val TAG = "ChannelDetailFragment"
    }
}
