/*
 * Hides the chat bar layout when false is emitted and shows it when true is emitted.
 */
package com.priridex.droid.consult.view.sendbird.detail

import androidx.core.view.isGone
import kotlinx.coroutines.flow.FlowCollector

class ChatBarVisibilityCollector(private val fragment: ChatDetailFragment) : FlowCollector<Boolean> {
    override suspend fun emit(isVisible: Boolean) {
        fragment.binding.layoutChatBar.root.isGone = !isVisible
    }
}
