/*
 * Decides which settings sections to show from the practice's role policies. A caller subscribes
 * to handleRolesPolicy, which loads the policies on the scheduler provider's threads, and passes
 * the emitted list to onPracticeRolesSuccess. That method groups the list into a map, then updates
 * the three public visibility flags and the ray avoid-role list for the caller to read. The flags
 * start true, so every section stays visible until a non-empty policy map arrives.
 */
package com.priridex.droid.settings

import app.concurrent.SchedulerProvider
import g.n.a.h.s.extensions.applySchedulers
import app.util.PhoneUtils
import com.priridex.droid.account.roles.PracticeRolesRepository
import com.priridex.droid.account.roles.RolesUtils
import com.priridex.droid.account.roles.entity.PracticeRoles
import com.priridex.droid.common.model.account.Role
import io.reactivex.Single

internal class SettingsRolesPolicyConfig(
        private val role: Role,
        private val practiceRolesRepository: PracticeRolesRepository,
        val schedulerProvider: SchedulerProvider) {

    var shouldShowInvite = true
    var shouldShowConsultSettings = true
    var shouldShowRaySettings = true
    /**
     * Lowercased practice roles that carry a ray/settings/view policy; it is only appended to, so
     * entries from earlier lists and calls remain and duplicates are kept.
     */
    var raySettingsAvoidRolesList: MutableList<String> = ArrayList<String>()

    private fun handleRoleTrumpPolicy(practiceToRolesMap: HashMap<String, List<PracticeRoles>>) {
        // With no policies nothing is restricted, and the flags keep their current values.
        if (practiceToRolesMap.isEmpty()) return
        val allowedRoles = role.allowedRoles

        // Flags are reset to hidden, and any allowed role that has policies can turn them back on,
        // so one permitting role wins. If Admin's list restricts invite and Doctor's restricts
        // consult, both sections end up shown; if no allowed role is in the map, all three stay
        // hidden.
        shouldShowInvite = false
        shouldShowConsultSettings = false
        shouldShowRaySettings = false

        for (allowedRole in allowedRoles) {
            val practiceRoles = practiceToRolesMap[allowedRole.lowercase(PhoneUtils.DEFAULT_LOCALE)]
            if (practiceRoles == null) continue
            handleViewsVisibility(practiceRoles)
        }
    }

    private fun handleViewsVisibility(practiceRoles: List<PracticeRoles>) {
        var shouldShowInvite = true
        var shouldShowConsultSettings = true
        var shouldShowRaySettings = true

        for (rolePolicy in practiceRoles) {
            // A when runs only its first matching branch, so each policy entry clears at most one
            // local flag.
            when {
                shouldShowInvite && RolesUtils.isRoleRestricted(rolePolicy,
                        "central",
                        "invite_doctors",
                        "view") -> shouldShowInvite = false

                shouldShowConsultSettings && RolesUtils.isRoleRestricted(rolePolicy,
                        "consult",
                        "settings",
                        "view") -> shouldShowConsultSettings = false

                shouldShowRaySettings && RolesUtils.isRoleRestricted(rolePolicy,
                        "ray",
                        "settings",
                        "view") -> shouldShowRaySettings = false
            }

            if ("ray".equals(rolePolicy.module, true)
                    && "settings".equals(rolePolicy.feature, true)
                    && "view".equals(rolePolicy.restrictions, true)) {
                val practiceRole = rolePolicy.practiceRole ?: continue
                raySettingsAvoidRolesList.add(practiceRole.lowercase(PhoneUtils.DEFAULT_LOCALE))
            }
        }

        // The locals are ORed into the fields, so a restriction in this list never hides a section
        // another role already allowed.
        this.shouldShowInvite = shouldShowInvite || this.shouldShowInvite
        this.shouldShowConsultSettings = shouldShowConsultSettings ||
                this.shouldShowConsultSettings
        this.shouldShowRaySettings = shouldShowRaySettings || this.shouldShowRaySettings
    }

    fun handleRolesPolicy(): Single<List<PracticeRoles>> {
        return practiceRolesRepository.getPracticeRoles()
                .applySchedulers(schedulerProvider)
    }

    fun onPracticeRolesSuccess(rolesPolicies: List<PracticeRoles>) {
        val practiceRoleHashMap = RolesUtils.getPracticeMapFromList(rolesPolicies)
        handleRoleTrumpPolicy(practiceRoleHashMap)
    }
}
