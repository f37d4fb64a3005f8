/*
 * Wraps a Boolean FlowCollector and forwards every emit call to it unchanged.
 */
package com.priridex.droid.consult.view.sendbird.detail

import kotlinx.coroutines.flow.FlowCollector

class OnlinePresenceCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Boolean> by collector
