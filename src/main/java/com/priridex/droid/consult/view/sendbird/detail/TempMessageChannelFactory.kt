/*
 * Creates a new rendezvous channel of chat message pairs per call; each send suspends until
 * received.
 */
package com.priridex.droid.consult.view.sendbird.detail

import com.priridex.feature.chats.sendbird.data.message.ChatMessage
import kotlinx.coroutines.channels.Channel

internal object TempMessageChannelFactory : () -> Channel<Pair<ChatMessage, ChatMessage>> {
	override fun invoke(): Channel<Pair<ChatMessage, ChatMessage>> = Channel()
}
