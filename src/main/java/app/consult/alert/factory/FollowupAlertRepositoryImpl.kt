/*
 * Loads follow-up alerts by passing the id and refresh flag straight to FollowupAlertAPIDataSource
 * and returning its nullable result unchanged.
 */
package app.consult.alert.factory

import com.priridex.droid.consult.data.entity.bottomsheet.AlertRepositoryEntity
import com.priridex.droid.consult.data.network.alert.FollowupAlertAPIDataSource

class FollowupAlertRepositoryImpl(private val followupAlertAPIDataSource: FollowupAlertAPIDataSource) :
    FollowupAlertRepository {
    override suspend fun fetchFollowupAlert(id: String, refresh: Boolean): AlertRepositoryEntity? {
        return followupAlertAPIDataSource.fetchFollowupAlert(id,refresh)
    }
}
