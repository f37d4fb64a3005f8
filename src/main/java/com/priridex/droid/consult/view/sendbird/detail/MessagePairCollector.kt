/*
 * Applies each pair of chat messages from a flow to the fragment's chat list. A temporary first
 * message is swapped in the adapter for the second; otherwise only the first is added. In both
 * cases the input field is cleared through the adapter callback, messages are marked read and
 * Chats is flagged as sent.
 */
package com.priridex.droid.consult.view.sendbird.detail

import com.priridex.feature.chats.sendbird.Chats
import com.priridex.feature.chats.sendbird.data.message.ChatMessage
import com.priridex.feature.chats.sendbird.utils.ChatUtils
import kotlinx.coroutines.flow.FlowCollector

class MessagePairCollector(
    private val fragment: SendbirdChatDetailFragment
) : FlowCollector<Pair<ChatMessage, ChatMessage>> {

    override suspend fun emit(value: Pair<ChatMessage, ChatMessage>) {
        val (temporary, final) = value

        // Both adapter calls get this callback, and it only clears the input field.
        val scroll = { fragment.clearInputField() }

        // A temporary message is swapped for its counterpart; any other message is added
        when {
            ChatUtils.isTempMessage(temporary) -> fragment.getChatAdapterOf().updateMessagePair(
                fromMessage = temporary,
                toMessage = final,
                callback = scroll
            )

            else -> fragment.getChatAdapterOf().addMessage(temporary, scroll)
        }

        fragment.getViewModelOf().markMessagesAsRead()
        Chats.setMessageSent(true)
    }
}
