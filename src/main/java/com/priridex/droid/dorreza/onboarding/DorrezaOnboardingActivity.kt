/*
 * An onboarding screen that signs the current user up for DORREZA and then opens its dashboard.
 * Pressing the button, or an intent that carries ACTION_DORREZA_REGISTER, runs onBoardClick. That
 * method checks connectivity and the email, asks ProfileDialogs whether the profile is ready, and
 * then calls registerUser. When the email or profile screen returns RESULT_OK, onActivityResult
 * calls registerUser directly, and a profile sync started in onResume also leads there when it
 * succeeds. Every Rx subscription goes into one CompositeDisposable, which onDestroy disposes.
 */
package com.priridex.droid.dorreza.onboarding

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.session2.ProfileDialogs
import app.session2.SessionManager
import g.n.a.h.s.extensions.applySchedulers
import g.n.a.h.s.extensions.getToolbarHelper
import app.concurrent.SchedulerProvider
import app.util.AndroidUtils
import app.util.CrashLogger
import app.util.DeepLinks
import app.util.DeviceInfo
import app.util.NetworkUtils
import app.util.trackOnboardingInteraction
import app.util.trackView
import com.priridex.droid.R
import app.dorreza.analytics.DorrezaTracker
import app.dorreza.data.FeedService
import com.priridex.droid.bridge.Service
import com.priridex.droid.common.databinding.databinding.ActivityOnboardingBinding
import com.priridex.droid.dorreza.dashboard.DorrezaDashboardActivity
import dagger.android.AndroidInjection
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class DorrezaOnboardingActivity : AppCompatActivity() {
    /**
     * Holds the sign-up and profile-sync subscriptions; disposing it in onDestroy stops their
     * callbacks from reaching the views of the finished activity.
     */
    private val disposables : CompositeDisposable = CompositeDisposable()
    @Inject
    lateinit var schedulerProvider : SchedulerProvider
    @Inject
    lateinit var connectionUtils : NetworkUtils
    private lateinit var binding: ActivityOnboardingBinding
    @Inject
    lateinit var sessionManager : SessionManager
    @Inject
    lateinit var profileManager : ProfileDialogs
    @Inject
    lateinit var requestHelper : FeedService
    @Inject
    lateinit var eventTracker: DorrezaTracker

    /**
     * This is the shared failure path of registerUser. It shows the request-failed text, makes the
     * button visible so the user can retry through onBoardClick, and hides the success layout.
     */
    fun showRequestError() {
        binding.descriptionScreenErrorMessage.text = getString(R.string.request_fail)
        binding.descriptionScreenErrorMessage.visibility = View.VISIBLE
        binding.descriptionScreenButton.visibility = View.VISIBLE
        binding.descriptionScreenRequestSuccessLayout.visibility = View.GONE
    }

    fun registerUser() {
        // The email is read once here, so the value captured is the one sent, even if the session
        // changes while the request runs.
        val emailAddress = sessionManager.email
        disposables.add(
                Single
                        .fromCallable(java.util.concurrent.Callable<Boolean> { requestHelper.signUp(emailAddress) })
                        .applySchedulers(schedulerProvider)
                        .subscribe { response, throwable ->
                            if (throwable == null) {
                                // On success DORREZA is enabled locally and the dashboard
                                // replaces this screen; a false result and an error both show the
                                // same message.
                                if (response) {
                                    sessionManager.setServiceEnabled(Service.DORREZA, true)
                                    DorrezaDashboardActivity.start(this, null)
                                    finish()
                                } else {
                                    showRequestError()
                                }
                            } else {
                                showRequestError()
                            }
                        })
    }

    fun initUi() {
        getToolbarHelper().initToolbar()
        // The status bar colour is only applied on Lollipop or later; older devices keep the
        // default.
        if (DeviceInfo.isAtLeastLollipop()) {
            getToolbarHelper().applyStatusBarColor()
        }
        binding.descriptionScreenTitle.text = getString(R.string.priridex_dorreza)
        binding.descriptionScreenText.text = resources
                .getString(R.string.dorreza_onboarding_activity)
        binding.descriptionScreenButton.text = resources
                .getString(R.string.dorreza_onboarding_button_text)
        binding.descriptionScreenImage.setImageResource(R.drawable.vc_onboarding_dorreza)
        binding.descriptionScreenProgressMessage.text = resources.getString(R.string.progress_requesting);
        // The click listener is the usual way into the sign-up flow; onCreate can also enter it
        // directly.
        binding.descriptionScreenButton.setOnClickListener {
            onBoardClick()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, as dagger.android expects, so the lateinit fields
        // are set before initUi, onBoardClick or onResume read them.
        AndroidInjection.inject(this)

        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_onboarding)
        initUi()
        // When the screen is started through startFromFragment, it starts registration at once
        // without waiting for a click, and trackView is skipped; trackViewed runs in both cases.
        if (ACTION_DORREZA_REGISTER == this.intent.action) {
            onBoardClick()
        } else {
            trackView("Dorreza")
        }
        eventTracker.trackViewed("False")
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both request codes lead straight to registerUser, without checking the email or profile
        // again. Example: requestCode 2 with RESULT_OK registers, while requestCode 1 with
        // RESULT_CANCELED, or any other code, does nothing.
        if ((REQUEST_UPDATE_PROFILE == requestCode ||
                        REQUEST_UPDATE_EMAIL == requestCode) &&
                Activity.RESULT_OK == resultCode) {
            registerUser()
        }
    }

    fun onBoardClick() {
        // Connectivity is checked with a new NetworkUtils built on this activity instead of the
        // injected connectionUtils. When offline, only the no-internet message is shown and
        // nothing is tracked.
        if (NetworkUtils(this).isConnected()) {
            trackOnboardingInteraction("Dorreza")
            if (AndroidUtils.isEmptyString(sessionManager.email)) {
                // Redirect to the email update screen to fill in the details
                val emailUpdateIntent = DeepLinks.emailVerificationIntent(this)
                // If DeepLinks gives no intent, the click does nothing further.
                if (emailUpdateIntent != null) {
                    emailUpdateIntent.putExtra("bundle_extra_prompt_registration", true)
                    this.startActivityForResult(emailUpdateIntent, REQUEST_UPDATE_EMAIL)
                }
            } else if (profileManager.showProfileStatusDialog(this, REQUEST_UPDATE_PROFILE, false, false, null, null)) {
                registerUser()
            }
        } else {
            binding.descriptionScreenErrorMessage.text = this.getString(R.string.no_internet)
            binding.descriptionScreenErrorMessage.visibility = View.VISIBLE
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onResume() {
        super.onResume()
        // Syncs on every resume while the user id is empty or DORREZA is not enabled; errors
        // are only logged.
        if (AndroidUtils.isEmptyString(sessionManager.userId)
                || !sessionManager.hasService(Service.DORREZA)) {
            disposables.add(profileManager.observeProfileStatus().applySchedulers(
                    schedulerProvider).subscribe { response, throwable ->
                if (throwable == null) {
                    onProfileSyncComplete(response)
                } else {
                    CrashLogger.logThrowable(throwable)
                }
            })
        }
    }

    fun onProfileSyncComplete(synced: Boolean) {
        // The requesting layout is hidden whatever the outcome.
        binding.descriptionScreenRequestingLayout.visibility = View.GONE
        if (synced) {
            registerUser()
        } else {
            // A false sync while the network is up changes nothing else on screen.
            if (connectionUtils.isNetworkUnavailable()) {
                binding.descriptionScreenErrorMessage.text = getString(R.string.no_internet)
                binding.descriptionScreenErrorMessage.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        /**
         * onCreate checks for this intent action to start registration without a click.
         */
        const val ACTION_DORREZA_REGISTER = "action_dorreza_register";

        /**
         * onActivityResult tells these request codes apart, and both lead to registerUser on
         * RESULT_OK.
         */
        private const val REQUEST_UPDATE_PROFILE = 1
        private const val REQUEST_UPDATE_EMAIL = 2

        @JvmStatic
        fun start(context: Context, bundle: Bundle?) {
            val intent = Intent(context, DorrezaOnboardingActivity::class.java)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun startForResult(fragment: Fragment, bundle: Bundle?, requestCode: Int) {
            val intent = Intent(fragment.context, DorrezaOnboardingActivity::class.java)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            fragment.startActivityForResult(intent, requestCode)
        }

        @JvmStatic
        fun startFromFragment(fragment: Fragment, bundle: Bundle?, requestCode: Int) {
            val intent = Intent(fragment.context, DorrezaOnboardingActivity::class.java)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            // Setting the action is the only difference from startForResult, and it makes onCreate
            // run onBoardClick immediately.
            intent.action = ACTION_DORREZA_REGISTER
            fragment.startActivityForResult(intent, requestCode)
        }
    }
}
