/*
 * Applies a sent message to the chat list: a non-pending message replaces its entry together with
 * the paired error message, while a pending one is prepended.
 */
package com.priridex.droid.consult.view.sendbird.detail

import app.chat.message.model.ChatMessage
import app.chat.util.isNotPending
import kotlinx.coroutines.flow.FlowCollector

class PairCollector(private val fragment: ChatDetailFragment) : FlowCollector<Pair<ChatMessage, ChatMessage?>> {
    override suspend fun emit(data: Pair<ChatMessage, ChatMessage?>) {
        val (newMessage, errorMessage) = data
        // Both adapter paths get clearInput as their callback, and unread counts are refreshed
        // after either one.
        val scroll = { fragment.clearInput() }
        if (newMessage.isNotPending()) {
            fragment.chatAdapter.replaceMessage(newMessage, errorMessage, scroll)
        } else {
            fragment.chatAdapter.prependMessage(newMessage, scroll)
        }

        fragment.viewModel.refreshUnread()
    }
}
