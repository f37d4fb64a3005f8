/*
 * Supplies the shared flow for nudge details; a new collector receives only values emitted after
 * it subscribes, since nothing is replayed.
 */
package com.priridex.droid.consult.view.sendbird.detail

import com.priridex.droid.consult.data.entity.NudgeDetailsResponse
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Initializer for [ChatDetailViewModel._nudgeType]
 */
object NudgeTypeInitializer : () -> MutableSharedFlow<NudgeDetailsResponse> {
    override fun invoke(): MutableSharedFlow<NudgeDetailsResponse> {
        return MutableSharedFlow()
    }
}
