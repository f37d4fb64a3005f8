/*
 * Collects each emitted message list into the fragment. It resumes load tracking and hides the
 * loader, then hands any non-empty list to the chat adapter.
 */
package com.priridex.droid.consult.view.sendbird.detail

import android.view.View
import com.priridex.feature.chats.sendbird.data.message.ChatMessage
import kotlinx.coroutines.flow.FlowCollector

class ChatMessagesCollector(
    private val fragment: SendbirdChatDetailFragment
) : FlowCollector<List<ChatMessage>> {
    override suspend fun emit(it: List<ChatMessage>) {
        showMessages(it)
    }

    private suspend fun showMessages(messages: List<ChatMessage>) {
        fragment.resumeLoadTracking()
        val loader = fragment.binding.loader
        loader.visibility = View.GONE
        // An empty list still hides the loader, but it leaves the adapter's current messages as
        // they are.
        if (messages.isNotEmpty()) {
            fragment.chatAdapter.setMessages(
                messages = messages,
                onMessagesAdded = ShowToolTipAction(fragment)
            )
        }
    }
}
