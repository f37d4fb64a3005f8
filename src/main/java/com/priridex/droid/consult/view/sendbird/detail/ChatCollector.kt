/*
 * Collects chat records, passing each record's createdAt to the view model's setLastUpdated as it
 * arrives.
 */
package com.priridex.droid.consult.view.sendbird.detail

import com.priridex.droid.consult.provider.entity.paid.firebase.FirebaseChats
import kotlinx.coroutines.flow.FlowCollector

class ChatCollector(
	private val model: SendbirdChatDetailViewModel
) : FlowCollector<FirebaseChats.FirebaseChat> { override suspend fun emit(value: FirebaseChats.FirebaseChat) { model.setLastUpdated(value.createdAt) } }
