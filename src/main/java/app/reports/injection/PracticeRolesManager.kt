/*
 * Works out whether the current role may view reports and transactions from its practice role
 * restrictions, and fetches role data for callers. The practice roles from getPracticeRoles go to
 * updateRolesFromList, which turns them into a map and recomputes canViewReports and
 * canViewTransactions. The map is matched against the role's allowed roles. Separately,
 * getRolePolicies asks the roles repository about the reports, ray and long-range-view policies
 * for one role name. Both flags start true and change only through updateRolesFromList.
 */
package app.reports.injection

import com.priridex.droid.account.roles.PracticeRolesRepository
import com.priridex.droid.account.roles.RolesUtils
import com.priridex.droid.account.roles.entity.PracticeRoles
import com.priridex.droid.account.roles.entity.RolesPolicy
import com.priridex.droid.common.model.account.Role
import app.concurrent.SchedulerProvider
import g.n.a.h.s.extensions.applySchedulers
import app.session2.RolesRepository2
import app.util.PhoneUtils
import io.reactivex.Single

class PracticeRolesManager
constructor(
  private val role: Role,
  private val practiceRolesRepository: PracticeRolesRepository,
  private val schedulerProvider: SchedulerProvider,
  private val rolesManager: RolesRepository2<RolesPolicy>,
) {

  /**
   * Whether the current practice roles allow viewing the reports
   * ([canViewReports]) and the transactions ([canViewTransactions]).
   */
  var canViewReports = true
    private set

  var canViewTransactions = true
    private set

  fun getRolePolicies(roleName: String): Single<List<RolesPolicy>> {
    // Each policy group is a list with one entry. The three lists go to getRolesAccess in the
    // order reports, ray, long-range view.
    val reportPolicies: ArrayList<String> = ArrayList()
    reportPolicies.add(ACTION_REPORTS)
    val rayPolicies: ArrayList<String> = ArrayList()
    rayPolicies.add(POLICY_RAY)
    val longRangePolicies: ArrayList<String> = ArrayList()
    longRangePolicies.add(POLICY_LONG_RANGE_VIEW)

    return rolesManager.getRolesAccess(
      reportPolicies,
      rayPolicies,
      longRangePolicies,
      roleName,
    ).applySchedulers(schedulerProvider)
  }

  private fun applyPracticeRoles(practiceRoles: HashMap<String, List<PracticeRoles>>) {
    if (practiceRoles.isEmpty()) {
      // keep the current flags
      return
    }

    val rolesList = role.allowedRoles
    // Resetting both flags to true before the loop means a non-empty map replaces the result of
    // the previous update. Inside the loop, a role can only clear a flag.
    canViewReports = true
    canViewTransactions = true
    // Allowed role names are lowercased with the default locale to match the map keys. An allowed
    // role with no entry in the map adds no restriction. For example, allowed roles [Admin, Staff]
    // with only "staff" in the map check only Staff's list.
    rolesList.forEach { roleName ->
      // apply the restrictions of every allowed role found in the map
      practiceRoles[roleName.lowercase(PhoneUtils.DEFAULT_LOCALE)]?.let { list ->
        checkRoles(list)
      }
    }
  }

  fun getPracticeRoles(): Single<List<PracticeRoles>> {
    return practiceRolesRepository.getPracticeRoles().applySchedulers(schedulerProvider)
  }

  private fun checkRoles(roles: List<PracticeRoles>) {
    var isReportable = true
    var isAmountIncludable = true

    for (role in roles) {
      if (isReportable && RolesUtils.isRoleRestricted(
          role,
          "reports",
          "ray",
          "view",
        )
      ) {
        isReportable = false
        // After a role clears isReportable, continue skips the transactions check for that same
        // role. Later roles still get the transactions check, because the first condition is then
        // false.
        continue
      }

      if (isAmountIncludable && RolesUtils.isRoleRestricted(
          role,
          "reports",
          "transactions",
          "view",
        )
      ) {
        isAmountIncludable = false
      }
    }

    // Combining the flags with && lets each allowed role only narrow access, so one restricted
    // role turns a flag off for good in this update.
    canViewReports = canViewReports && isReportable
    canViewTransactions = canViewTransactions && isAmountIncludable
  }

  fun updateRolesFromList(rolesPolicies: List<PracticeRoles>) {
    applyPracticeRoles(RolesUtils.getPracticeMapFromList(rolesPolicies))
  }

  private companion object {

    private const val ACTION_REPORTS = "reports"

    private const val POLICY_RAY = "ray"

    private const val POLICY_LONG_RANGE_VIEW = "morethan30daysview"
  }
}
