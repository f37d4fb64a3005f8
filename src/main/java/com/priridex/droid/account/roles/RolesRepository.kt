/*
 * Looks up role restrictions in the data source and refreshes them from the network. setRoles
 * fetches the policy and hands it, together with AccountUtils, to the data source to parse and
 * insert. getRolesAccess only queries the data source.
 */
package com.priridex.droid.account.roles

import com.priridex.droid.account.roles.data.RolesDataSource
import com.priridex.droid.account.roles.entity.RolesPolicy
import com.priridex.droid.account.utils.AccountUtils
import io.reactivex.Completable
import io.reactivex.Single

class RolesRepository(
    var rolesApi: RolesApi,
    var rolesDataSource: RolesDataSource,
    var accountUtils: AccountUtils) {

    fun getRolesAccess(module: List<String>,
                       feature: List<String>,
                       restrictionList: List<String>,
                       restriction: String? = null
    ): Single<List<RolesPolicy>> {
        // A null restriction selects the three-argument query. Any non-null value is passed on as
        // a fourth argument.
        return if (restriction == null)
            rolesDataSource.getRestrictedFeature(module,
                feature, restrictionList)
        else rolesDataSource.getRestrictedFeature(module,
            feature, restrictionList, restriction)
    }

    fun setRoles(): Completable {
        // Nothing is fetched until the Completable is subscribed. The insert then runs inside map,
        // on the thread the Single emits on, and toCompletable discards its result. A failed
        // request or a throw from the insert ends the Completable with an error.
        return rolesApi.getRoles().map {
            rolesDataSource.insertRolesWithParsing(it, accountUtils)
        }.toCompletable()
    }
}
