/*
 * Emits the metadata's chat status into the flow, or emits null when the metadata itself is null.
 */
package com.priridex.droid.consult.view.sendbird.detail

import com.priridex.droid.consult.view.sendbird.data.model.MetaData
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<String?>.emitChatStatus(metaData: MetaData?) {
    emit(metaData?.chatStatus)
}
