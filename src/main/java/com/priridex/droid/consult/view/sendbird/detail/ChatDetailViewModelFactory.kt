/*
 * Lets the lifecycle ViewModel provider build a ChatDetailViewModel that needs a channel URL and a
 * list of allowed message types, by passing both to an assisted factory.
 */
package com.priridex.droid.consult.view.sendbird.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Custom view model factory to support [ChatDetailViewModel] param
 */
class ChatDetailViewModelFactory(
    private val assistedFactory: ChatDetailViewModel.AssistedFactory,
    private val channelUrl: String,
    private val allowedMessageTypes: List<String>
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is never consulted, and the factory's result is cast to T without a check.
        return assistedFactory.create(channelUrl, allowedMessageTypes) as T
    }
}
