/*
 * Flattens a nested roles policy into one row per role, feature and restriction, then replaces the
 * stored rows with them. insertRolesWithParsing walks the blacklist by module and feature and
 * hands each feature's role map to restrictRolesIfExist. It passes the collected rows to
 * updateRoles, which deletes before inserting, and then records the sync time. Subclasses supply
 * the storage and the restriction queries.
 */
package com.priridex.droid.account.roles.data

import com.priridex.droid.account.roles.entity.RolesPolicy
import com.priridex.droid.account.utils.AccountUtils
import app.util.PhoneUtils
import io.reactivex.Single
import java.util.ArrayList
import java.util.Calendar

abstract class RolesDataSource {

    /**
     * App icon visibility is set before parsing, and the sync time is stamped only after the
     * replace returns without throwing.
     */
    fun insertRolesWithParsing(roles: RolesPolicy, accountUtils: AccountUtils) {
        val rolesList = ArrayList<RolesPolicy>()
        accountUtils.setAppIconVisibility(roles.productList)
        for ((module, blackListedEntites) in roles.blackList) {
            for ((feature, blackListedFeature) in blackListedEntites) {
                rolesList.addAll(restrictRolesIfExist(module, feature, blackListedFeature))
            }
        }
        updateRoles(rolesList)
        accountUtils.setRolesPolicyLastSyncTime(Calendar.getInstance().timeInMillis)
    }

    /**
     * Full replace: rows absent from the new policy disappear, and an empty list leaves the store
     * empty.
     */
    open fun updateRoles(rolesList: List<RolesPolicy>) {
        deleteRoles()
        insertRoles(rolesList)
    }

    private fun restrictRolesIfExist(module: String, feature: String, allowedRoles: Map<String, Map<String, List<String>>>): ArrayList<RolesPolicy> {
        val rolesList = ArrayList<RolesPolicy>()
        for ((key, value) in allowedRoles) {
            val role = key
            val rolesPolicy = value
            // Roles without a restrictions entry add nothing, so {admin: {restrictions: [a, b]}}
            // yields two rows, for a and b.
            val states = rolesPolicy[RolesPolicy.RESTRICTIONS] ?: continue
            for (state in states) {
                val rolesPolicyObj =
                    RolesPolicy(module = module.lowercase(PhoneUtils.DEFAULT_LOCALE), roleName = role.lowercase(PhoneUtils.DEFAULT_LOCALE),
                            feature = feature.lowercase(PhoneUtils.DEFAULT_LOCALE), restrictions = state)
                rolesList.add(rolesPolicyObj)
            }
        }
        return rolesList
    }

    abstract fun deleteRoles()
    abstract fun insertRoles(rolesList: List<RolesPolicy>)
    abstract fun getRestrictedFeature(products: List<String>, modules: List<String>, features: List<String>, roleName: String): Single<List<RolesPolicy>>
    abstract fun getRestrictedFeature(products: List<String>, modules: List<String>, features: List<String>): Single<List<RolesPolicy>>
}
