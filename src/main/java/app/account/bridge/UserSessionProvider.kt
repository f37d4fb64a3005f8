/*
 * Implements SessionManager by reading each value on demand from AccountUtils, RayUtils,
 * ProfileUtils, PrefsUtils and several preference classes, and caches nothing itself. Each getter
 * maps to one fixed source. Some getters try one source and fall back to another when the first is
 * empty or zero. The only methods that write state are setServiceEnabled, which forwards flags to
 * AccountUtils, and resolveSpeciality, which getFirstName calls and which saves its result through
 * AccountUtils.
 */
package app.account.bridge

import android.content.Context
import com.priridex.droid.account.utils.AccountUtils
import com.priridex.droid.bridge.Service
import com.priridex.droid.profile.utils.ProfilePreferenceUtils
import com.priridex.droid.profile.utils.ProfileUtils
import com.priridex.droid.ray.utils.RayUtils
import app.analytics.events.PrefsUtils
import app.consult.api.ConsultPreferences
import app.dorreza.analytics.DorrezaPreferences
import app.medicine.search.MedicinePreferences
import app.session2.SessionManager
import java.util.HashSet

/**
 * The context is used to build a fresh preference or utility object inside many calls, and
 * accountUtils serves the direct account reads and writes.
 */
class UserSessionProvider(
    val context: Context,
    private val accountUtils: AccountUtils
) : SessionManager {

    /**
     * Each listed Service maps to its own AccountUtils flag, and any other value, such as one with
     * no branch here, reports false.
     */
    override fun hasService(service: Service): Boolean {
        return when (service) {
            Service.PROFILE -> accountUtils.isServiceEnabledProfile()
            Service.RAY -> accountUtils.isServiceEnabledRay()
            Service.CONSULT -> accountUtils.isServiceEnabledConsult()
            Service.REACH -> accountUtils.isServiceEnabledReach()
            Service.TRANSACTIONS -> accountUtils.isServiceEnabledTransactions()
            Service.DORREZA -> accountUtils.isServiceEnabledDorreZa()
            else -> false
        }
    }

    override fun getProfileToken(): String {
        // The current practice id wins; when it is empty, e.g. "", the primary practice id from
        // ProfileUtils is returned instead.
        return RayUtils.getCurrentPracticeId(context).ifEmpty {
            ProfileUtils.getPrimaryPracticeId(context)
        }
    }

    override fun isLoggedIn(): Boolean {
        // Builds a new ConsultPreferences on every call and returns its isBasicEnabled flag.
        return ConsultPreferences(context).isBasicEnabled
    }

    override fun getCreatedAt(): Long {
        // A stored login time of 0 counts as unset: 0 falls back to PrefsUtils' login timestamp,
        // while any non-zero value, e.g. 1700, is returned as is.
        return accountUtils.logInTime.takeIf { it != 0L } ?: PrefsUtils.getLoginTimestamp(context)
    }

    override fun getCurrentPracticeName(): String {
        return RayUtils.getCurrentPracticeName(context)
    }

    override fun isFirstLaunch(): Boolean {
        return ConsultPreferences(context).isRayFollowupEnabled
    }

    override fun isSurveyDone(): Boolean {
        return accountUtils.isPriridexUser
    }

    override fun getCountry(): String {
        return accountUtils.userCountry
    }

    override fun getFirstName(): String {
        // Each call runs resolveSpeciality, so reading this value also overwrites the common
        // speciality stored in AccountUtils.
        return resolveSpeciality()
    }

    override fun getLastName(): String {
        return RayUtils.getCurrentRoleName(context)
    }

    override fun getCity(): String {
        // A new ProfileUtils instance is created per call, and the getter returns its profile
        // name.
        return ProfileUtils.newInstance(context).getProfileName()
    }

    override fun getAvatarUrl(): String {
        return accountUtils.userCity
    }

    override fun getServices(): HashSet<String> =
        AccountUtils(context).availableIconsWithRolesPolicy

    override fun getEmail(): String {
        // The verified address is preferred, and the plain email address is used only when the
        // verified one is empty.
        return accountUtils.userVerifiedEmailAddress.ifEmpty { accountUtils.userEmailAddress }
    }

    override fun getPhone(): String {
        // Uses the same fallback as getProfileToken, but for names: the current practice name, or
        // else the primary practice name.
        return RayUtils.getCurrentPracticeName(context).ifEmpty {
            ProfileUtils.getPrimaryPracticeName(context)
        }
    }

    override fun getDeviceToken(): String {
        return RayUtils.getCurrentPracticeId(context)
    }

    override fun getApiToken(): String {
        return accountUtils.userAccountId
    }

    override fun getUserId(): String {
        return accountUtils.userVerifiedEmailAddress
    }

    override fun getName(): String {
        return accountUtils.userMobileNumber
    }

    override fun getRayToken(): String {
        return accountUtils.name
    }

    override fun getLoginCount(): Int {
        return ProfileUtils.newInstance(context).profileFabricId
    }

    override fun getAppVersion(): String {
        // Returns a fixed literal rather than reading package metadata, so it changes only when
        // this line is edited.
        return "11.44.2"
    }

    override fun getVersionCode(): Int {
        return 347
    }

    override fun isVerified(): Boolean {
        return accountUtils.isLoggedIn
    }

    override fun isPremium(): Boolean {
        return ProfileUtils.newInstance(context).isProfileLive
    }

    override fun isForeground(): Boolean {
        return ProfileUtils.newInstance(context).hasCompleteProfile()
    }

    override fun isTermsAccepted(): Boolean {
        return ConsultPreferences(context).isDoctorEnabled
    }

    override fun getRetryCount(): Int {
        return PrefsUtils.getCurrentSubscriptionId(context)
    }

    /**
     * The PROFILE branch passes no flag, so enabled has no effect there. CONSULT and
     * other services change nothing.
     */
    override fun setServiceEnabled(service: Service, enabled: Boolean) = when (service) {
        // setServiceEnabledProfile takes no argument, so this branch ignores the enabled value.
        Service.PROFILE -> {
            accountUtils.setServiceEnabledProfile()
        }
        Service.RAY -> {
            accountUtils.setServiceEnabledRay(enabled)
        }
        Service.REACH -> {
            // Unlike the other branches, REACH is written through accountUtils.preferences rather
            // than through a method on accountUtils.
            accountUtils.preferences.setServiceEnabledReach(enabled)
        }
        Service.TRANSACTIONS -> {
            accountUtils.setServiceEnabledTransactions(enabled)
        }
        Service.DORREZA -> {
            accountUtils.setServiceEnabledDorreZa(enabled)
        }
        else -> {
        }
    }

    // Takes the first non-empty speciality from the preference stores and saves it as the common one.
    fun resolveSpeciality(): String {
        // All four stores are built fresh on each call, so the result reflects their current saved
        // values.
        val profilePrefs = ProfilePreferenceUtils(context)
        val consultPrefs = ConsultPreferences(context)
        val dorreZaPrefs = DorrezaPreferences(context)
        val medicinePrefs = MedicinePreferences(context)

        // Branch order sets priority: profile, then consult, then dorreza, then medicine. The
        // first non-empty value wins.
        val speciality = when {
            profilePrefs.profileSpeciality.isNotEmpty() ->
                profilePrefs.profileSpeciality

            consultPrefs.profileSpeciality.isNotEmpty() ->
                consultPrefs.profileSpeciality.split(",")[0]

            dorreZaPrefs.speciality.isNotEmpty() ->
                dorreZaPrefs.speciality

            medicinePrefs.getSelectedSpeciality().isNotEmpty() ->
                medicinePrefs.getSelectedSpeciality()

            else -> ""
        }

        // The value is saved even when it is "", so when every store is empty the common
        // speciality is cleared.
        accountUtils.setCommonSpeciality(speciality)
        return speciality
    }
}
