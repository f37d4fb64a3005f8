/*
 * Creates a new shared flow of nudge details with no replay, so late collectors miss earlier
 * emissions.
 */
package com.priridex.droid.consult.view.sendbird.detail

import com.priridex.droid.consult.data.entity.NudgeDetailsResponse
import kotlinx.coroutines.flow.MutableSharedFlow

internal object NudgeTypeFlowFactory : () -> MutableSharedFlow<NudgeDetailsResponse> {
	override fun invoke(): MutableSharedFlow<NudgeDetailsResponse> = MutableSharedFlow()
}
