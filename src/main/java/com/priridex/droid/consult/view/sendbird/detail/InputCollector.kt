/*
 * Collects changes to the input text and marks the fragment active only while that text is neither
 * null nor empty.
 */
package com.priridex.droid.consult.view.sendbird.detail

import kotlinx.coroutines.flow.FlowCollector

class InputCollector(
    private val fragment: SendbirdChatDetailFragment
): FlowCollector<CharSequence?> {
    override suspend fun emit(it: CharSequence?) {
        onInputChanged(it)
    }

    private suspend fun onInputChanged(text: CharSequence?) {
        fragment.setActive(!text.isNullOrEmpty())
    }
}
