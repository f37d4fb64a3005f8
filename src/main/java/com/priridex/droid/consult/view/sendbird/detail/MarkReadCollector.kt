/*
 * Calls the view model's markMessagesAsRead for each true value emitted; false values cause no
 * action.
 */
package com.priridex.droid.consult.view.sendbird.detail

import kotlinx.coroutines.flow.FlowCollector

class MarkReadCollector(private val fragment: ChatDetailFragment) : FlowCollector<Boolean> {
    override suspend fun emit(markAsRead: Boolean) {
        if (markAsRead) {
            fragment.viewModel.markMessagesAsRead()
        }
    }
}
