/*
 * Decides whether the ray and transactions report views may be shown for the user's role. Callers
 * subscribe to practiceRolesSingle, which fetches practice roles on the provider's schedulers, and
 * then pass the list to applyRolesPolicies. Until that happens, and whenever the built map is
 * empty, both flags stay true.
 */
package app.home

import g.n.a.h.s.extensions.applySchedulers
import app.concurrent.SchedulerProvider
import app.util.PhoneUtils
import com.priridex.droid.account.roles.PracticeRolesRepository
import com.priridex.droid.account.roles.RolesUtils
import com.priridex.droid.account.roles.entity.PracticeRoles
import com.priridex.droid.common.model.account.Role
import io.reactivex.Single

class RolesPolicy2(private val role: Role,
                   private val practiceRolesRepository: PracticeRolesRepository,
                   private val schedulerProvider: SchedulerProvider) {

    private var rayViewable = true
    private var transactionsViewable = true

    val isRayViewable: Boolean
        get() = rayViewable

    val isTransactionsViewable: Boolean
        get() = transactionsViewable

    val practiceRolesSingle: Single<List<PracticeRoles>>
        get() = practiceRolesRepository.getPracticeRoles().applySchedulers(schedulerProvider)

    private fun applyRolesMap(rolesMap: HashMap<String, List<PracticeRoles>>) {
        if (rolesMap.isEmpty()) {
            return
        }

        val allowedRoles = role.allowedRoles
        // Both flags start hidden so that only roles found in the map can grant access. If no
        // allowed role has an entry, both views stay hidden.
        rayViewable = false
        transactionsViewable = false

        for (roleKey in allowedRoles) {
            // The role name is lowercased with PhoneUtils.DEFAULT_LOCALE before the lookup.
            val practiceRoles = rolesMap[roleKey.lowercase(PhoneUtils.DEFAULT_LOCALE)]
                    ?: continue

            applyPracticeRoles(practiceRoles)
        }
    }

    // A view stays allowed if any allowed role has no restriction on it
    private fun applyPracticeRoles(practiceRoles: List<PracticeRoles>) {
        var rayViewablePractice = true
        var transactionsViewablePractice = true

        // Within one role's list, a single restricting entry hides the view for that role. Once a
        // local flag is false, isRoleRestricted is not called for it again.
        for (practiceRole in practiceRoles) {
            if (rayViewablePractice && RolesUtils.isRoleRestricted(practiceRole, "reports",
                            "ray", "view")) {
                rayViewablePractice = false
            }

            if (transactionsViewablePractice && RolesUtils.isRoleRestricted(practiceRole, "reports",
                            "transactions", "view")) {
                transactionsViewablePractice = false
            }
        }

        // For example, if role A restricts ray and role B does not, rayViewable is false after A
        // and true after B.
        rayViewable = rayViewable || rayViewablePractice
        transactionsViewable = transactionsViewable || transactionsViewablePractice
    }

    fun applyRolesPolicies(rolesPolicies: List<PracticeRoles>) {
        applyRolesMap(RolesUtils.getPracticeMapFromList(rolesPolicies))
    }
}
