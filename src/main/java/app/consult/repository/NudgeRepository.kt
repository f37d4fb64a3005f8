/*
 * Reads nudge details for a transaction or private thread and sends nudge updates, both as
 * suspending calls.
 */
package app.consult.repository

import com.priridex.droid.consult.data.entity.NudgeDetailsResponse
import com.priridex.droid.consult.data.entity.NudgeUpdateRequest

interface NudgeRepository {
    suspend fun getNudgeDetails(transactionId: String?, privateThreadId: String?): NudgeDetailsResponse
    suspend fun updateNudge(nudgeId: Long, nudgeUpdateRequest: NudgeUpdateRequest)
}
