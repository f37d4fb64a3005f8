/*
 * Shows the send button only for non-empty text, and sets it GONE for null or empty text.
 */
package com.priridex.droid.consult.view.sendbird.detail

import android.view.View

fun updateSendButtonVisibility(
    fragment: SendbirdChatDetailFragment,
    s: CharSequence?
) {
    fragment.binding.layoutChatBar.sendMessageButton.visibility =
        if (!s.isNullOrEmpty()) View.VISIBLE else View.GONE
}
