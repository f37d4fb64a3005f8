/*
 * Function object that passes each Int it receives to the fragment's onClick.
 */
package com.priridex.droid.consult.view.sendbird.detail

class MessageClickReference(
    private val fragment: SendbirdChatDetailFragment
) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        fragment.onClick(p1)
    }
}
