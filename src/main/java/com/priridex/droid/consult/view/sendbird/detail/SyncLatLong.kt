/*
 * Calls getLatLong with the metadata's private thread id.
 */
package com.priridex.droid.consult.view.sendbird.detail

import com.priridex.droid.consult.view.sendbird.data.model.MetaData

private suspend fun ChatDetailViewModel.syncLatLong(meta: MetaData) {
    getLatLong(meta.privateThreadId)
}
