/*
 * Shows the send button and marks the chat active only for non-empty text; null and empty text are
 * treated alike.
 */
package com.priridex.droid.consult.view.sendbird.detail

import androidx.core.view.isGone
import kotlinx.coroutines.flow.FlowCollector

class InputTextCollector(private val fragment: ChatDetailFragment) : FlowCollector<CharSequence?> {
    override suspend fun emit(text: CharSequence?) {
        fragment.binding.layoutChatBar.sendMessageButton.isGone = text.isNullOrEmpty()
        fragment.setChatActive(!text.isNullOrEmpty())
    }
}
