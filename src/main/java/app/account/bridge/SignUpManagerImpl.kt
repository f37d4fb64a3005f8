/*
 * Runs after a successful sign-up: it resets rating state, schedules trial creation if needed, and
 * always opens doctor profile claim onboarding.
 */
package app.account.bridge

import android.app.Activity
import app.util.RateAppHelper
import message.model.RayNotificationReceiver
import com.priridex.droid.account.signup.SignUpManager
import com.priridex.droid.profile.claim.ClaimDoctorProfileActivity
import javax.inject.Inject

class SignUpManagerImpl @Inject constructor()
    : SignUpManager {

    override fun onSignUpSuccess(activity: Activity) {
        RateAppHelper.resetRatingState(activity)
        RayNotificationReceiver.scheduleTrialCreationIfNeeded(activity)
        ClaimDoctorProfileActivity.startOnboarding(activity)
    }
}
