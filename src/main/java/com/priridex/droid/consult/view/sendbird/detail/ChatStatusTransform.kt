/*
 * Emits the metadata's chat status into the collector, or null when the metadata itself is null.
 */
package com.priridex.droid.consult.view.sendbird.detail

import com.priridex.droid.consult.view.sendbird.data.model.MetaData
import kotlinx.coroutines.flow.FlowCollector

internal object ChatStatusTransform {
	suspend fun emitChatStatus(collector: FlowCollector<String?>, data: MetaData?) { collector.emit(data?.chatStatus) }
}
