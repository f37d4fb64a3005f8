/*
 * Runs after a successful sign-in. It resets rating state, schedules trial and alarm work, starts
 * the notification listener, and then picks the first screen.
 */
package app.account.bridge

import android.app.Activity
import app.analytics3.AnalyticsDispatcher
import app.util.RateAppHelper
import message.model.RayNotificationReceiver
import app.session2.ActionListener
import com.priridex.droid.account.signin.SignInManager
import com.priridex.droid.account.utils.AccountUtils
import com.priridex.droid.home.HomeActivity
import com.priridex.droid.profile.claim.ClaimDoctorProfileActivity
import com.priridex.droid.profile.utils.ProfilePreferenceUtils
import com.priridex.droid.profile.utils.ProfileUtils
import javax.inject.Inject

class SignInManagerImpl @Inject constructor(
    private val accountUtils: AccountUtils,
    private val notificationAlarmManager: ActionListener
) :
    SignInManager {

    override fun onSignInSuccess(activity: Activity) {
        // The completion score is read before any navigation and is used only by the summary-tab
        // case below.
        val score = ProfileUtils(activity).doctorProfileCompletionScore
        RateAppHelper.resetRatingState(activity)
        RayNotificationReceiver.scheduleTrialCreationIfNeeded(activity)
        notificationAlarmManager.onStart()
        RayNotificationReceiver.scheduleUpcomingAlarm(activity)
        val profilePreferenceUtils = ProfilePreferenceUtils(activity)
        val isIndia = "IN".equals(accountUtils.userCountry, true)
        // Cases are checked in order. Example: an India account whose user type is not "owner"
        // (case-insensitive), with no service-enabled profile, no recorded claim and
        // shouldShowProfile true, goes to claim onboarding. Otherwise, with Ray disabled and a
        // score of 0, it goes to the summary tab. Anything else starts Home as a new task.
        when {
            !"owner".equals(profilePreferenceUtils.profileUserType, true) && !accountUtils.isServiceEnabledProfile
                    && !profilePreferenceUtils.profileDoctorClaim && isIndia && accountUtils.shouldShowProfile() -> ClaimDoctorProfileActivity.startOnboarding(activity)
            !accountUtils.isServiceEnabledRay && score <= 0 -> HomeActivity.startOnSummaryTab(activity)
            else -> HomeActivity.startNewTask(activity)
        }
        // This runs after the when, so the analytics actor is set whichever screen was started.
        AnalyticsDispatcher.getInstance().setActor(accountUtils.userAccountId)
    }
}
