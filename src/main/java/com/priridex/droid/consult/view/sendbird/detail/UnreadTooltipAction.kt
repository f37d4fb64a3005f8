package com.priridex.droid.consult.view.sendbird.detail

class UnreadTooltipAction(
    private val fragment: SendbirdChatDetailFragment
) : () -> Unit {
    override fun invoke() {
        // Scroll only when already at the top with no tooltip shown; otherwise count the message as unread.
        if (fragment.getFirstCompletelyVisiblePosition() == 0) {
            if (!fragment.isToolTipVisible()) {
                fragment.scrollToTop()
            } else {
                // The count grows by one per new message, so a third unseen message shows 3.
                fragment.unreadCount += 1
                fragment.showToolTip(fragment.unreadCount)
            }
        } else {
            fragment.unreadCount += 1
            fragment.showToolTip(fragment.unreadCount)
        }
    }
}
