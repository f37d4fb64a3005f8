/*
 * Binds the data source to the current chat thread, then suspends while collecting its updates
 * with a ChatCreatedAtCollector.
 */
package com.priridex.droid.consult.view.sendbird.detail

import com.priridex.droid.consult.view.sendbird.data.FirebaseDataSource

internal suspend fun ChatDetailViewModel.syncChatThread(source: FirebaseDataSource) {
    // A null chat id falls back to thread 0.
    source.initChatRef(threadId = getChatId()?.toInt() ?: 0)
    source.chatThread.collect(ChatCreatedAtCollector(this))
}
