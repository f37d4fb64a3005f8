/*
 * Supplies the shared flow for media message results; it has no replay, so values emitted while
 * nobody collects are dropped.
 */
package com.priridex.droid.consult.view.sendbird.detail

import app.chat.message.model.ChatMessage
import app.util.Result2
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Initializer for [ChatDetailViewModel._mediaMessage]
 */
object MediaMessageInitializer : () -> MutableSharedFlow<Result2<ChatMessage>> {
    override fun invoke(): MutableSharedFlow<Result2<ChatMessage>> {
        return MutableSharedFlow()
    }
}
