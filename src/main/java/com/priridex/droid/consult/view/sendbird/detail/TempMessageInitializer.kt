/*
 * Supplies the shared flow for pairs of chat messages; with no replay, each pair reaches only
 * collectors already subscribed.
 */
package com.priridex.droid.consult.view.sendbird.detail

import app.chat.message.model.ChatMessage
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Initializer for [ChatDetailViewModel._tempMessage]
 */
object TempMessageInitializer : () -> MutableSharedFlow<Pair<ChatMessage, ChatMessage>> {
    override fun invoke(): MutableSharedFlow<Pair<ChatMessage, ChatMessage>> {
        return MutableSharedFlow()
    }
}
