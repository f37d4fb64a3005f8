/*
 * Fetches role policies for a role and turns matching ones into two flags. Call loadRolePolicies,
 * then pass its list to applyRestrictions; the flags stay false until then.
 */
package app.contact.ui

import com.priridex.droid.account.roles.entity.RolesPolicy
import app.concurrent.SchedulerProvider
import app.session2.RolesRepository2
import g.n.a.h.s.extensions.applySchedulers
import io.reactivex.Single

class RolePolicyChecker(
    private val rolesManager: RolesRepository2<RolesPolicy>,
    private val schedulerProvider: SchedulerProvider
) {

    /**
     * Both flags are only ever set to true, so they accumulate across calls, and an empty list
     * leaves them as they were.
     */
    var deleteRestricted = false
    var viewRestricted = false

    fun loadRolePolicies(roleName: String):
            Single<List<RolesPolicy>> {
        return rolesManager.getRolesAccess(
            arrayListOf("ray"),
            arrayListOf("patient", "invoice"),
            arrayListOf("delete", "view"),
            roleName
        ).applySchedulers(schedulerProvider)
    }

    fun applyRestrictions(restrictedRolesList: List<RolesPolicy>) {
        // Matching ignores case. Other pairs from the request, such as patient with view or
        // invoice with delete, set nothing.
        for (policy in restrictedRolesList) {
            when {
                "ray".equals(policy.module, ignoreCase = true) &&
                        "patient".equals(policy.feature, ignoreCase = true) &&
                        "delete".equals(policy.restrictions, ignoreCase = true) -> {
                    deleteRestricted = true
                }
                "ray".equals(policy.module, ignoreCase = true) &&
                        "invoice".equals(policy.feature, ignoreCase = true) &&
                        "view".equals(policy.restrictions, ignoreCase = true) -> {
                    viewRestricted = true
                }
            }
        }
    }
}
