/*
 * Supplies the starting state flow for whether the chat is active, which begins as true.
 */
package com.priridex.droid.consult.view.sendbird.detail

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Initializer for [ChatDetailViewModel._isChatActive]
 */
object IsChatActiveInitializer : () -> MutableStateFlow<Boolean> {
    override fun invoke(): MutableStateFlow<Boolean> {
        return MutableStateFlow(true)
    }
}
