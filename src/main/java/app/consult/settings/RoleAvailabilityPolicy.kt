/*
 * Works out, from practice role policies, which consult features are allowed for one account role:
 * direct consult (chat), basic consult (Q&A), online follow-up, and a self-availability flag.
 * applyPracticeRoles turns a policy list into a map keyed by role name and passes it to
 * applyPracticeMap. applyPracticeMap resets the flags and, for each allowed role found in the map,
 * lets updateFlags clear the ones its policies restrict. observePracticeRoles only fetches
 * policies on the configured schedulers, so the caller must pass its result to applyPracticeRoles
 * before the flags change.
 */
package app.consult.settings

import g.n.a.h.s.extensions.applySchedulers
import app.concurrent.SchedulerProvider
import app.util.PhoneUtils
import com.priridex.droid.account.roles.PracticeRolesRepository
import com.priridex.droid.account.roles.RolesUtils
import com.priridex.droid.account.roles.entity.PracticeRoles
import com.priridex.droid.common.model.account.Role
import io.reactivex.Single

class RoleAvailabilityPolicy(
    private val role: Role,
    private val practiceRolesRepository: PracticeRolesRepository,
    private val schedulerProvider: SchedulerProvider
) {

    /**
     * All flags start true, so every feature counts as allowed until a non-empty map has been
     * applied.
     */
    private var selfAvailabilityEnabled = true
    private var chatEnabled = true

    val isChatEnabled: Boolean
        get() = chatEnabled
    val isOnlineFollowUpEnabled: Boolean
        get() = onlineFollowUpEnabled
    val isQnaEnabled: Boolean
        get() = qnaEnabled
    private var qnaEnabled = true
    private var onlineFollowUpEnabled = true

    fun canUseDirectConsult() = chatEnabled
    fun canUseBasicConsult() = qnaEnabled
    fun canUseFollowup() = onlineFollowUpEnabled


    fun applyPracticeMap(practiceRolesMap: HashMap<String, List<PracticeRoles>>) {
        // An empty map returns before the reset, so the flags keep whatever values the last
        // non-empty map gave them.
        if (practiceRolesMap.isEmpty()) return
        val allowedRoles = this.role.allowedRoles
        // The reset makes each call recompute from scratch; inside the loop roles can only clear
        // flags, so a restriction in any one allowed role disables the feature.
        selfAvailabilityEnabled = true
        chatEnabled = true
        qnaEnabled = true
        onlineFollowUpEnabled = true
        allowedRoles.forEach { role ->
            val lowerCase = role.lowercase(PhoneUtils.DEFAULT_LOCALE)
            val roles = practiceRolesMap[lowerCase] ?: return@forEach
            updateFlags(roles)
        }
    }

    fun observePracticeRoles(): Single<List<PracticeRoles>> {
        return practiceRolesRepository.getPracticeRoles()
            .applySchedulers(schedulerProvider)
    }

    /**
     * Builds the restrictions for one role's policies in local copies, then ANDs them into the
     * fields so flags cleared by earlier roles in the same pass stay cleared.
     */
    private fun updateFlags(practiceRoles: List<PracticeRoles>) {
        var onlineFollowUpEnabled = true
        var qnaEnabled = true
        var chatEnabled = true
        var selfAvailabilityEnabled = true
        // Each policy clears at most one flag: the first still-set one it restricts.
        practiceRoles.forEach {
            if (onlineFollowUpEnabled && RolesUtils.isRoleRestricted(
                    it,
                    "consult",
                    "online_follow_up_settings",
                    "view"
                )
            ) onlineFollowUpEnabled = false
            else if (qnaEnabled && RolesUtils.isRoleRestricted(
                    it,
                    "consult",
                    "q_and_a_settings",
                    "view"
                )
            ) qnaEnabled = false
            else if (chatEnabled && RolesUtils.isRoleRestricted(
                    it,
                    "consult",
                    "chat_settings",
                    "view"
                )
            ) chatEnabled = false
            else if (selfAvailabilityEnabled && RolesUtils.isRoleRestricted(
                    it,
                    "consult",
                    "self_availability",
                    "view"
                )
            ) selfAvailabilityEnabled = false
        }
        // Example: if the first role cleared chat and this role restricts only Q&A, chat stays
        // false from before and Q&A becomes false here.
        this.onlineFollowUpEnabled = this.onlineFollowUpEnabled && onlineFollowUpEnabled
        this.chatEnabled = this.chatEnabled && chatEnabled
        this.qnaEnabled = this.qnaEnabled && qnaEnabled
        this.selfAvailabilityEnabled = this.selfAvailabilityEnabled && selfAvailabilityEnabled
    }

    fun applyPracticeRoles(rolesPolicies: List<PracticeRoles>) {
        val practiceRolesMap = RolesUtils.getPracticeMapFromList(rolesPolicies)
        applyPracticeMap(practiceRolesMap)
    }

}
