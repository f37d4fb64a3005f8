/*
 * Hides the loader on every emitted list, then submits the list to the adapter, passing the
 * adapter's callback value to showToolTip.
 */
package com.priridex.droid.consult.view.sendbird.detail

import androidx.core.view.isGone
import app.chat.message.model.ChatMessage
import kotlinx.coroutines.flow.FlowCollector

class MessageListCollector(private val fragment: ChatDetailFragment) : FlowCollector<List<ChatMessage>> {
    override suspend fun emit(messageList: List<ChatMessage>) {
        fragment.binding.loader.isGone = true

        // An empty list leaves the adapter's current items in place.
        if (messageList.isNotEmpty()) {
            fragment.chatAdapter.submitList(messageList) { fragment.showToolTip(it) }
        }
    }
}
