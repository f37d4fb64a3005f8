/*
 * Function object that passes each Int it receives to the fragment's showToolTip.
 */
package com.priridex.droid.consult.view.sendbird.detail

class ShowToolTipAction(
    private val fragment: SendbirdChatDetailFragment
) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        fragment.showToolTip(p1)
    }
}
