package com.priridex.droid.consult.view.sendbird.detail

import com.priridex.feature.chats.sendbird.utils.getErrorChannel
import kotlinx.coroutines.flow.FlowCollector

internal object ConnectionStateTransform {
	// Forwards the error and reports the connection as down
	suspend fun emitConnectionState(collector: FlowCollector<Boolean>, e: Throwable) {
		// The error is sent first; false is emitted only after sending completes.
		getErrorChannel().send(e)
		collector.emit(false)
	}
}
