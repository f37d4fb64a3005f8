/*
 * Contract for loading a follow-up alert entity by id; the result may be null.
 */
package app.consult.alert.factory

import com.priridex.droid.consult.data.entity.bottomsheet.AlertRepositoryEntity
interface FollowupAlertRepository {
    suspend fun fetchFollowupAlert(id: String, refresh: Boolean): AlertRepositoryEntity?
}
