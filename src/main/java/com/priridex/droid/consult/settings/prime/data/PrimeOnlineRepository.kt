/*
 * Wraps the remote API in suspend calls that turn Rx results into plain values and catch every
 * exception. Loading a doctor also stores its enabled practice in preferences. Updating consent
 * reports only success or failure.
 */
package com.priridex.droid.consult.settings.prime.data

import app.concurrent.SchedulerProvider
import g.n.a.h.s.extensions.applySchedulers
import app.consult.settings.prime.api.PrimeOnlineApi
import app.consult.api.ConsultPreferences
import com.priridex.droid.common.model.profile.RelationUpdate
import com.priridex.droid.consult.settings.prime.data.entity.PrimeDoctor
import kotlinx.coroutines.rx2.awaitSingleOrNull

class PrimeOnlineRepository(
        private val primeOnlineApi: PrimeOnlineApi,
        private val threadManager: SchedulerProvider,
        private val consultPreferenceUtils: ConsultPreferences) {

    suspend fun loadRelations(): PrimeDoctor? {
        val profileFabricId = consultPreferenceUtils.getProfileFabricId().toString()

        try {
            // An empty response returns null before any preference is written.
            val doctor = primeOnlineApi.fetchPrimeDoctor(profileFabricId)
                    .applySchedulers(threadManager)
                    .awaitSingleOrNull() ?: return null

            val (fabricId, isEnabled) = doctor.getPrimeEnabledPractice()
            // Preferences are updated only after a doctor has been fetched, so a failed load
            // leaves the previously stored active practice in place.
            consultPreferenceUtils.setPrimeOnlineActivePractice(fabricId, isEnabled)

            return doctor
        } catch (e: Exception) {
            return null
        }
    }

    suspend fun updatePrimeOnlineDoctorConsent(profileFabricId: String, enabled: Boolean): Boolean {
        try {
            return primeOnlineApi.updateRelation(
                    profileFabricId, RelationUpdate.updatePrimeOnlineDoctorEnabled(enabled)
            ).applySchedulers(threadManager).awaitSingleOrNull()?.isSuccessful ?: false
        } catch (e: Exception) {
            return false
        }
    }
}
