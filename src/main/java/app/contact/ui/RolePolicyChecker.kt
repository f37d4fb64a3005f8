package app.contact.ui

import com.priridex.droid.account.roles.entity.RolesPolicy
import app.concurrent.SchedulerProvider
import app.clinic.mobile.account.RolesRepository
import app.clinic.mobile.common.rx.extensions.applySchedulers
import i.a.q_2

class RolePolicyChecker(
    private val rolesManager: RolesRepository<RolesPolicy>,
    private val schedulerProvider: SchedulerProvider
) {

    /**
     * Both flags start false and applyRestrictions only ever sets them to true, so a second call
     * never clears a restriction found earlier.
     */
    var deleteRestricted = false
    var viewRestricted = false

    fun loadRolePolicies(roleName: String):
            q_2<List<RolesPolicy>> {
        // Asks for the "ray" module's patient and invoice features with delete and view
        // restrictions for the given role.
        return rolesManager.getRolesAccess(
            arrayListOf("ray"),
            arrayListOf("patient", "invoice"),
            arrayListOf("delete", "view"),
            roleName
        ).applySchedulers(schedulerProvider)
    }

    /**
     * Matching ignores case; only the exact module/feature/restriction pairs below count, and an
     * empty list leaves both flags unchanged.
     */
    fun applyRestrictions(restrictedRolesList: List<RolesPolicy>) {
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
