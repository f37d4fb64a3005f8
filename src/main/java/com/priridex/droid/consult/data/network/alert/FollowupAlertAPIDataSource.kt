package com.priridex.droid.consult.data.network.alert

import app.concurrent.SchedulerProvider
import app.consult.repository.factory.api.ConsultApi
import com.priridex.droid.consult.data.entity.bottomsheet.AlertRepositoryEntity
import g.n.a.h.s.extensions.applySchedulers
import kotlinx.coroutines.rx2.await

/**
 * Reads the follow-up (breach) alert of the given type from the consult server. A failed call
 * gives null, which callers treat as "no alert".
 */
class FollowupAlertAPIDataSource(
    private val scheduler: SchedulerProvider,
    private val consultApi: ConsultApi,
) {

    suspend fun fetchFollowupAlert(type: String, viewedPopup: Boolean): AlertRepositoryEntity? =
        try {
            consultApi.getBreachStatus(type, viewedPopup).applySchedulers(scheduler).await()
        } catch (e: Exception) {
            null
        }
}
