/*
 * Calls the view model's getLatLongInternal with the private thread id taken from the given
 * metadata.
 */
package com.priridex.droid.consult.view.sendbird.detail

import com.priridex.droid.consult.view.sendbird.data.model.MetaData

internal class PrivateThreadLatLongLoader(
	private val model: SendbirdChatDetailViewModel,
	private val meta: MetaData
){
	suspend fun load() { model.getLatLongInternal(meta.privateThreadId) }
}
