/*
 * Fetches the split card list from the API as an Rx source, applies the scheduler provider's
 * threading, and suspends until it emits.
 */
package com.priridex.droid.consult.evbenor.data.repository

import com.priridex.droid.consult.evbenor.data.api.SplitCardApi
import com.priridex.droid.consult.evbenor.data.model.SplitCardResponse
import app.concurrent.SchedulerProvider
import g.n.a.h.s.extensions.applySchedulers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.rx2.await

class SplitCardRepositoryImpl(
    private val splitCardApi: SplitCardApi,
    private val scheduler: SchedulerProvider
) {
    /**
     * On failure it returns null instead of throwing, so callers must read null as an error, which
     * differs from an empty list.
     */
    suspend fun getSplitData(): List<SplitCardResponse>? {
        return try {
            return splitCardApi.getSplitCard()
                .applySchedulers(scheduler)
                .await()
        } catch (e: CancellationException) {
            // This catch must come before the generic one, because CancellationException is itself
            // an Exception and cancellation would otherwise become null.
            throw e
        } catch (e: Exception) {
            // Any other exception is turned into null instead of
            // being thrown.
            return null
        }
    }
}
