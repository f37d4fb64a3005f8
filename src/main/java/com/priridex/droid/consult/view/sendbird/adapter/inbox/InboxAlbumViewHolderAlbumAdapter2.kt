/*
 * Supplies a new MessageListAdapter every time this object is invoked as a function.
 */
package com.priridex.droid.consult.view.sendbird.adapter.inbox

import app.chat.adapter.MessageListAdapter

class InboxAlbumViewHolderAlbumAdapter2 : () -> MessageListAdapter {
    override fun invoke(): MessageListAdapter = MessageListAdapter()
}
