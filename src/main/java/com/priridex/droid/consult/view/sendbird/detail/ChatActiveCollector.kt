package com.priridex.droid.consult.view.sendbird.detail

import kotlinx.coroutines.flow.FlowCollector

// Signals a refresh whenever the chat becomes active
class ChatActiveCollector(
	private val model: SendbirdChatDetailViewModel
) : FlowCollector<Boolean> { override suspend fun emit(value: Boolean) { if (value) model.refreshSignalFlow.emit(Unit) } }
