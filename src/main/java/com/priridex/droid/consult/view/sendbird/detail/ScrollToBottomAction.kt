/*
 * No-argument function object that asks the fragment to scroll to the bottom.
 */
package com.priridex.droid.consult.view.sendbird.detail

class ScrollToBottomAction(
    private val fragment: SendbirdChatDetailFragment
) : () -> Unit {
    override fun invoke() {
        fragment.scrollToBottom()
    }
}
