/*
 * Sets the source's chat id from the view model, using 0 when absent, then collects the chat flow
 * into ChatCollector.
 */
package com.priridex.droid.consult.view.sendbird.detail

import com.priridex.droid.consult.view.sendbird.data.FirebaseDataSource

internal class ChatSync(
	private val source: FirebaseDataSource,
	private val model: SendbirdChatDetailViewModel
) { 
	suspend fun run() { source.setChatId(model.getChatId()?.toInt() ?: 0); source.chatFlow().collect(ChatCollector(model)) }
}
