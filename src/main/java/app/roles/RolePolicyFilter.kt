/*
 * Loads role policies for the "ray" feature group and works out which roles have view restrictions
 * on online follow-up settings and drive settings. Callers first subscribe to loadRestrictedRoles,
 * then pass its result to filterRestrictedRoles, and only after that call isPracticeRole. All role
 * names are stored in lowercase under PhoneUtils.DEFAULT_LOCALE, so lookups ignore case.
 */
package app.roles

import g.n.a.h.s.extensions.applySchedulers
import app.concurrent.SchedulerProvider
import app.session2.RolesRepository2
import app.util.PhoneUtils
import com.priridex.droid.account.roles.entity.RolesPolicy
import io.reactivex.Single

class RolePolicyFilter(
        private val rolesManager: RolesRepository2<RolesPolicy>,
        private val schedulerProvider: SchedulerProvider) {

    /**
     * Only this class can replace the set, but callers get the mutable HashSet itself.
     */
    var practiceRoles = HashSet<String>()
        private set
    val onlineFollowUpRoles = HashSet<String>()
    val driveSettingsRoles = HashSet<String>()

    fun loadRestrictedRoles(): Single<List<RolesPolicy>> {
        val featureGroup: MutableList<String> = ArrayList()
        featureGroup.add("ray")
        val feature: MutableList<String> = ArrayList()
        feature.add("online_follow_up_settings")
        feature.add("drive_settings")
        val restrictions: MutableList<String> = ArrayList()
        restrictions.add("view")
        // Asks for both features under the "view" restriction in a single call, with null as the
        // fourth argument.
        return rolesManager.getRolesAccess(featureGroup, feature, restrictions, null)
                .applySchedulers(schedulerProvider)
    }

    /**
     * The sets are added to and never cleared, so repeated calls build up roles from every list
     * passed in.
     */
    fun filterRestrictedRoles(restrictedRolesList: List<RolesPolicy>) {

        restrictedRolesList.forEach {
            if ("online_follow_up_settings".equals(it.feature, ignoreCase = true)
                    && "view".equals(it.restrictions, true)) {
                onlineFollowUpRoles.add(it.roleName.lowercase(PhoneUtils.DEFAULT_LOCALE))
            }

            if ("drive_settings".equals(it.feature, ignoreCase = true)
                    && "view".equals(it.restrictions, ignoreCase = true)) {
                driveSettingsRoles.add(it.roleName.lowercase(PhoneUtils.DEFAULT_LOCALE))
            }
        }

        // A role counts as a practice role only when both settings are restricted for it
        onlineFollowUpRoles.forEach { role ->
            if (driveSettingsRoles.contains(role)) {
                practiceRoles.add(role)
            }
        }

    }

    /**
     * The argument is lowercased the same way as the stored names, so "NURSE" matches "nurse".
     */
    fun isPracticeRole(practiceRole: String) = practiceRoles.contains(practiceRole.lowercase(PhoneUtils.DEFAULT_LOCALE))

}
