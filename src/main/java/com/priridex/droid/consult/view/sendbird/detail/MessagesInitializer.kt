/*
 * Supplies the shared flow for message lists; it has no buffer, so emit suspends until all current
 * collectors accept each list.
 */
package com.priridex.droid.consult.view.sendbird.detail

import app.chat.message.model.ChatMessage
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Initializer for [ChatDetailViewModel._messages]
 */
object MessagesInitializer : () -> MutableSharedFlow<List<ChatMessage>> {
    override fun invoke(): MutableSharedFlow<List<ChatMessage>> {
        return MutableSharedFlow()
    }
}
