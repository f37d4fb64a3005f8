/*
 * Copies the creation time of each incoming chat thread value onto the view model, replacing the
 * previous timestamp, and prints that time to standard output.
 */
package com.priridex.droid.consult.view.sendbird.detail

import com.priridex.droid.consult.provider.entity.paid.firebase.FirebaseChats.FirebaseChat
import kotlinx.coroutines.flow.FlowCollector

internal class ChatCreatedAtCollector(private val viewModel: ChatDetailViewModel) :
    FlowCollector<FirebaseChat> {
    override suspend fun emit(value: FirebaseChat) {
        viewModel.lastMessageTimestamp = value.createdAt
        println("Created At Time: ${value.createdAt}")
    }
}
