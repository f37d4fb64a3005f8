/*
 * Creates a new rendezvous channel of message lists per call; each send waits for a receiver.
 */
package com.priridex.droid.consult.view.sendbird.detail

import com.priridex.feature.chats.sendbird.data.message.ChatMessage
import kotlinx.coroutines.channels.Channel

internal object MessagesChannelFactory : () -> Channel<List<ChatMessage>> {
	override fun invoke(): Channel<List<ChatMessage>> = Channel()
}
