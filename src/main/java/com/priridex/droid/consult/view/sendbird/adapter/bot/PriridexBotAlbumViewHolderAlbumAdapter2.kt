/*
 * Supplies a new MessageListAdapter every time this object is invoked as a function.
 */
package com.priridex.droid.consult.view.sendbird.adapter.bot

import app.chat.adapter.MessageListAdapter

class PriridexBotAlbumViewHolderAlbumAdapter2 : () -> MessageListAdapter {
    override fun invoke(): MessageListAdapter = MessageListAdapter()
}
