/*
 * Collects group channels from a flow and hands each one to the fragment as its current channel.
 */
package com.priridex.droid.consult.view.sendbird.detail

import com.sendbird.android.GroupChannel
import kotlinx.coroutines.flow.FlowCollector

class ChannelCollector(private val fragment: ChatDetailFragment) : FlowCollector<GroupChannel> {
    override suspend fun emit(channel: GroupChannel) {
        fragment.setCurrentChannel(channel)
    }
}
