/*
 * Asks RolesRepository2 for a role's policies on one fixed resource and permission, then records
 * whether any came back.
 */
package app.doctorlist

import app.session2.RolesRepository2
import com.priridex.droid.account.roles.entity.RolesPolicy
import io.reactivex.Single

/**
 * Handles roles and policies against a particular role name
 */
class RolesPolicyChecker(private val rolesManager: RolesRepository2<RolesPolicy>) {
    /**
     * Stays true until updateNoRoles receives a non-empty list.
     */
    var noRoles = true
        private set

    fun fetchPolicies(roleName: String): Single<MutableList<RolesPolicy>> {
        return rolesManager.getRolesAccess(arrayListOf("ray"), arrayListOf("ray_calendar_show_all_doctors"), arrayListOf("view"), roleName)
    }

    fun updateNoRoles(rolesList: MutableList<RolesPolicy>) {
        noRoles = rolesList.isEmpty()
    }
}
