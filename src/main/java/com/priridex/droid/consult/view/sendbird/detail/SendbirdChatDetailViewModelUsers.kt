/*
 * Emits participant user ids from the metadata; if any link in the chain is null it emits null,
 * and null participants give null entries.
 */
package com.priridex.droid.consult.view.sendbird.detail

import com.priridex.droid.consult.view.sendbird.data.model.MetaData
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<List<String?>?>.emitUsers(data: MetaData?) {
    emit(data?.meta?.participants?.map { it?.userId })
}
