/*
 * Routes chat message results into the chat detail adapter: a failure shows a toast and flags the
 * message, and a value updates it.
 */
package com.priridex.droid.consult.view.sendbird.detail

import com.priridex.droid.consult.view.sendbird.adapter.ChatDetailAdapter
import app.util.Result2
import com.priridex.droid.R
import app.chat.message.model.ChatMessage
import g.n.a.h.s.extensions.showToast
import kotlinx.coroutines.flow.FlowCollector

class ChatDetailResultCollector(private val fragment: ChatDetailFragment) : FlowCollector<Result2<ChatMessage>> {
    override suspend fun emit(value: Result2<ChatMessage>) {
        when (val result = value) {
            is Result2.MessageResult -> {
                // Uses a generic error string when the result carries no message.
                fragment.showToast(result.message ?: fragment.getString(R.string.consult_something_went_wrong))
                // Passes a null requestId when the result has no data.
                fragment.chatAdapter.markFailed(result.data?.requestId)
            }
            is Result2.DataResult -> Unit
            is Result2.ValueResult -> {
                // Null data is skipped, leaving the adapter untouched.
                result.data?.let { fragment.chatAdapter.updateMessage(it) {} }
            }
        }
    }
}
