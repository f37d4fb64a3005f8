package com.priridex.droid.consult.view.sendbird.detail

import com.priridex.droid.consult.data.entity.NudgeUpdateRequest

private suspend fun ChatDetailViewModel.runNudgeUpdate(
    label: String,
    interactedNudge: String,
    transactionId: String
) {
    val request = NudgeUpdateRequest(
        label = label,
        interactedNudgeId = interactedNudge,
        requestType = "DOCTOR"
    )

    try {
        nudgeDataSource.updateNudge(transactionId.toLong(), request)
    } catch (e: Exception) {
        errorLogger.logException(e)
    }
}
