/*
 * Sends a doctor-side nudge update for a transaction, and logs any exception instead of letting it
 * reach the caller.
 */
package com.priridex.droid.consult.view.sendbird.detail

import com.priridex.droid.consult.data.entity.NudgeUpdateRequest

internal suspend fun ChatDetailViewModel.runNudgeUpdate(
    label: String,
    interactedNudge: String,
    transactionId: String
) {
    val request = NudgeUpdateRequest(
        label = label,
        interactedNudge = interactedNudge,
        caller = "DOCTOR"
    )

    try {
        // A non-numeric transactionId throws here and is logged the same way as a failed request.
        nudgeDataSource.updateNudge(transactionId.toLong(), request)
    } catch (e: Exception) {
        errorLogger.logException(e)
    }
}
