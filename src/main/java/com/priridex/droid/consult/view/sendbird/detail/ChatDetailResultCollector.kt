package com.priridex.droid.consult.view.sendbird.detail

import com.priridex.droid.consult.view.sendbird.adapter.ChatDetailAdapter
import app.shared.common.util.result.Result
import com.priridex.droid.R
import app.chat.message.model.ChatMessage
import app.shared.common.util.ui.extensions.showToast
import kotlinx.coroutines.flow.FlowCollector

class ChatDetailResultCollector(private val fragment: ChatDetailFragment) : FlowCollector<Result> {
    override suspend fun emit(value: Result) {
        // MessageResult is handled as a send failure and ValueResult as a success; DataResult
        // changes nothing here.
        when (val result = value) {
            is Result.MessageResult -> {
                fragment.showToast(result.message ?: fragment.getString(R.string.consult_something_went_wrong))
                // The data may be null, so the adapter can receive a null requestId.
                fragment.getChatAdapterOf().markMessageFailed((result.data as ChatMessage?)?.requestId)
            }
            is Result.DataResult -> Unit
            is Result.ValueResult -> {
                fragment.getChatAdapterOf().markMessageSent((result.data as ChatMessage?)?.requestId)
            }
        }
    }
}
