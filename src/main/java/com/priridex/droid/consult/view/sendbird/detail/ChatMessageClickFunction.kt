package com.priridex.droid.consult.view.sendbird.detail

/**
 * Function type that handles message clicks in the chat adapter.
 *
 * @param fragment The [ChatDetailFragment] that owns the adapter.
 */
class ChatMessageClickFunction(private val fragment: ChatDetailFragment) : (Int) -> Unit {
    /**
     * Forwards the clicked message id to the owning fragment's click handler.
     */
    override fun invoke(messageId: Int) {
        fragment.onClick(messageId)
    }
}
