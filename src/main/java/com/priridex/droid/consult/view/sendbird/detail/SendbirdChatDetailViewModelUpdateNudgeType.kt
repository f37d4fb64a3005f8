/*
 * Builds a nudge update request from the label, the interacted nudge and the fixed role "DOCTOR",
 * then sends it for the given transaction and logs any failure instead of rethrowing it.
 */
package com.priridex.droid.consult.view.sendbird.detail

import com.priridex.droid.consult.data.entity.NudgeUpdateRequest

internal suspend fun SendbirdChatDetailViewModel.performNudgeUpdate(
    label: String,
    interactedNudge: String,
    transactionId: String
) {
    val updateNudgeRequest = NudgeUpdateRequest(
        label,
        interactedNudge,
        "DOCTOR"
    )
    try {
        // A transactionId that is not numeric throws here as well, and is only logged.
        nudgeDataSource.updateNudge(
            transactionId = transactionId.toLong(),
            updateNudgeRequest
        )
    } catch (e: Exception) {
        errorLogger.logException(e)
    }
}
