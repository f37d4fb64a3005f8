/*
 * Backs nudge reads and updates with ConsultApi: a read is a direct suspending call, while an
 * update returns an Rx stream that goes through applySchedulers with the given SchedulerProvider
 * and is then awaited.
 */
package app.consult.repository

import g.n.a.h.s.extensions.applySchedulers
import app.concurrent.SchedulerProvider
import app.consult.repository.factory.api.ConsultApi
import com.priridex.droid.consult.data.entity.NudgeDetailsResponse
import com.priridex.droid.consult.data.entity.NudgeUpdateRequest
import kotlinx.coroutines.rx2.await

class NudgeRepositoryImpl (private val consultApi: ConsultApi, private val threadManager: SchedulerProvider) : NudgeRepository {
    override suspend fun getNudgeDetails(transactionId: String?, privateThreadId: String?): NudgeDetailsResponse {
        // Each id is added only when non-empty; for example, transactionId "" with privateThreadId
        // "p1" sends only private_thread_id.
        val configMap = HashMap<String, Any>()
        if (!transactionId.isNullOrEmpty()) {
            configMap[MetaDataRepositoryImpl.TRANSACTION_ID_KEY] = transactionId
        }
        if (!privateThreadId.isNullOrEmpty()) {
            configMap[MetaDataRepositoryImpl.PRIVATE_THREAD_ID_KEY] = privateThreadId
        }
        return consultApi.getMarketplaceNudge(configMap)
    }

    override suspend fun updateNudge(nudgeId: Long, nudgeUpdateRequest: NudgeUpdateRequest) {
        // await suspends until the stream finishes and rethrows its error, so a failed update
        // surfaces as an exception here.
        return consultApi.updateVideoNudge(nudgeId, nudgeUpdateRequest).applySchedulers(threadManager).await()
    }
}
