/*
 * An onboarding screen for the profile service that shows a description with one button. On each
 * resume, if the session has no user id or lacks the PROFILE service, it shows a loading overlay
 * and waits for the profile status. A successful status enables the service and sends the user on
 * to the dashboard or the progress screen. The button sends users without an email through email
 * verification, which returns through onActivityResult, and sends everyone else straight to the
 * claim flow; both routes finish this activity. Every subscription is held in one
 * CompositeDisposable, which is cleared in onDestroy.
 */
package com.priridex.droid.profile.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil.setContentView

import com.priridex.droid.bridge.Service
import com.priridex.droid.common.databinding.databinding.ActivityOnboardingBinding
import com.priridex.droid.R
import com.priridex.droid.profile.claim.ClaimDoctorProfileActivity
import com.priridex.droid.profile.dashboard.DoctorProfileActivity
import com.priridex.droid.profile.dashboard.progress.ProfileProgressActivity
import com.priridex.droid.profile.utils.ProfileCompletion
import com.priridex.droid.profile.utils.ProfilePreferenceUtils

import app.session2.SessionManager
import app.session2.ProfileDialogs
import app.concurrent.SchedulerProvider
import g.n.a.h.s.extensions.applySchedulers
import com.priridex.droid.common.ui.ToolbarHelper.Companion.getToolbarHelper
import app.util.CrashLogger
import app.util.DeepLinks
import app.util.DeviceInfo
import app.util.NetworkUtils
import app.util.AndroidUtils.isEmptyString
import app.util.trackOnboardingInteraction
import app.util.trackView

import dagger.android.AndroidInjection
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class ProfileOnboardingActivity : AppCompatActivity() {

    private val compositeDisposable = CompositeDisposable()

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    @Inject
    lateinit var profileManager: ProfileDialogs

    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var connectionUtils: NetworkUtils

    private lateinit var binding: ActivityOnboardingBinding

    companion object {
        /**
         * Lets onActivityResult recognise the result coming back from email verification.
         */
        const val REQUEST_CODE_EMAIL_VERIFICATION = 2

        /**
         * Start this activity.
         */
        fun start(
                context: Context,
                extras: Bundle?
        ) {
            // Extras are copied onto the intent only when they are non-null.
            context.startActivity(
                    Intent(context, ProfileOnboardingActivity::class.java).apply {
                        if (extras != null) {
                            putExtras(extras)
                        }
                    }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the lateinit fields are set before creation
        // code can read them; reading one before that throws UninitializedPropertyAccessException.
        AndroidInjection.inject(this)

        super.onCreate(savedInstanceState)

        this.binding = setContentView(this, R.layout.activity_onboarding)
        trackView("Profile")
        initUi()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing disposes any pending status request, so its callback can no longer touch the
        // binding of a destroyed activity.
        compositeDisposable.clear()
    }

    override fun onResume() {
        super.onResume()
        // This check runs on every resume, so coming back from another screen while the condition
        // still holds starts a new status request.
        if (isEmptyString(sessionManager.userId) ||
                !sessionManager.hasService(Service.PROFILE)
        ) {
            binding.descriptionScreenProgressMessage.text = getString(R.string.loading)
            binding.descriptionScreenRequestingLayout.visibility =
                    View.VISIBLE
            // The callback gets either a value or a throwable. An error is only logged and shows
            // no message, and the overlay is hidden in both cases.
            compositeDisposable.add(profileManager
                    .observeProfileStatus()
                    .applySchedulers(schedulerProvider)
                    .subscribe { success, throwable ->
                        if (throwable == null) {
                            onProfileSyncComplete(success)
                        } else {
                            CrashLogger.logThrowable(throwable)
                        }
                        binding.descriptionScreenRequestingLayout.visibility =
                                View.GONE
                    }
            )

        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful verification with this request code moves on to the claim flow; a
        // cancelled verification leaves the user on this screen.
        if (RESULT_OK == resultCode && requestCode == REQUEST_CODE_EMAIL_VERIFICATION) {
            ClaimDoctorProfileActivity.startClaim(this, null)
            finish()
        }
    }

    private fun handleProfileSyncError() {
        // The error text depends on connectivity at the moment of failure: the no-internet message
        // when offline, otherwise the generic load error.
        if (!connectionUtils.isConnected()) {
            binding.descriptionScreenErrorMessage.text =
                    getString(R.string.no_internet)
        } else {
            binding.descriptionScreenErrorMessage.text =
                    getString(R.string.profile_load_error)
        }
        binding.descriptionScreenErrorMessage.visibility =
                View.VISIBLE
    }

    private fun initUi() {
        getToolbarHelper(this).setupToolbar()

        // Status bar colouring is only attempted on Lollipop and above, the API level where a
        // window's status bar colour can be set.
        if (DeviceInfo.isAtLeastLollipop()) {
            getToolbarHelper(this).applyStatusBarColor()
        }
        binding.descriptionScreenTitle.text = getString(R.string.priridex_profile)
        binding.descriptionScreenText.text = resources.getString(R.string.profile_onboard_message)
        binding.descriptionScreenButton.text = resources
                .getString(R.string.profile_onboard_button_text)
        binding.descriptionScreenImage.setImageResource(R.drawable.vc_onboarding_profiles)
        binding.descriptionScreenButton.setOnClickListener { onBoardClick() }
    }

    private fun onBoardClick() {
        trackOnboardingInteraction("Profile")
        // When the email is empty and no verification intent can be built, the click does nothing
        // apart from being tracked.
        if (isEmptyString(sessionManager.email)) {
            val intent = DeepLinks.emailVerificationIntent(this)
            if (intent != null) {
                intent.putExtra("bundle_extra_prompt_registration", true)
                startActivityForResult(intent, REQUEST_CODE_EMAIL_VERIFICATION)
            }
        } else {
            ClaimDoctorProfileActivity.startClaim(this, null)
            finish()
        }
    }

    private fun onProfileSyncComplete(isSuccess: Boolean) {
        binding.descriptionScreenRequestingLayout.visibility =
                View.GONE
        // A false result does nothing beyond hiding the overlay, which leaves the onboarding
        // content in place.
        if (isSuccess) {
            sessionManager.setServiceEnabled(Service.PROFILE, true)
            val preference = ProfilePreferenceUtils(this)
            // The branches are checked in order: the dashboard check comes first, then the stored
            // claim flag or the PROFILE service leads to the progress screen, and only if neither
            // holds is the error message shown.
            when {
                ProfileCompletion.canShowDoctorProfileDashboard(this) -> {
                    DoctorProfileActivity.start(this, null)
                    finish()
                }
                preference.profileDoctorClaim ||
                        sessionManager.hasService(Service.PROFILE) -> {
                    ProfileProgressActivity.start(this)
                    finish()
                }
                else -> handleProfileSyncError()
            }
        }
    }
}
