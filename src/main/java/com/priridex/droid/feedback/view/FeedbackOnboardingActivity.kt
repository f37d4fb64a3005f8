/*
 * An onboarding screen for feedback that opens FeedbackDashboardActivity once the profile check
 * allows it. The button runs onBoardClick. A profile-update result with RESULT_OK and a successful
 * profile sync started in onResume both go through openDashboardIfReady, which records that
 * onboarding was shown, opens the dashboard and finishes. The profile sync is the only
 * subscription, and it is kept in a CompositeDisposable that onDestroy disposes.
 */
package com.priridex.droid.feedback.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.session2.ProfileDialogs
import app.session2.SessionManager
import g.n.a.h.s.extensions.applySchedulers
import g.n.a.h.s.extensions.getToolbarHelper
import app.concurrent.SchedulerProvider
import app.util.CrashLogger
import app.util.DeviceInfo
import app.util.NetworkUtils
import app.util.trackOnboardingInteraction
import app.util.trackView
import com.priridex.droid.R
import app.feedback.analytics.FeedbackPreferences
import com.priridex.droid.bridge.Service
import com.priridex.droid.common.databinding.databinding.ActivityOnboardingBinding
import dagger.android.AndroidInjection
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class FeedbackOnboardingActivity : AppCompatActivity() {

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

    fun initUi() {
        getToolbarHelper().initToolbar()
        if (DeviceInfo.isAtLeastLollipop()) {
            getToolbarHelper().applyStatusBarColor()
        }
        binding.descriptionScreenTitle.text = getString(R.string.priridex_feedback)
        binding.descriptionScreenText.text = resources
                .getString(R.string.feedback_onboarding_activity)
        binding.descriptionScreenButton.text = resources
                .getString(R.string.feedback_onboarding_button_text)
        binding.descriptionScreenImage.setImageResource(R.drawable.vc_onboarding_feedback)
        binding.descriptionScreenButton.setOnClickListener {
            onBoardClick()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_onboarding)
        // The view is tracked on every creation, including recreation after a configuration
        // change.
        trackView("Feedback")
        initUi()
    }



    fun onBoardClick() {
        // No connectivity check happens here; the interaction is tracked and the profile check
        // runs at once.
        trackOnboardingInteraction("Feedback")
        openDashboardIfReady()
    }

    fun openDashboardIfReady() {
        // The literal 1 equals REQUEST_UPDATE_PROFILE, so when that screen returns RESULT_OK,
        // onActivityResult runs this check again. A false return leaves the screen open.
        if (profileManager.showProfileStatusDialog(this, 1, false, false, null, null)) {
            // The flag is written only when the check passes, and before the dashboard starts.
            FeedbackPreferences(this).markOnboardingShown()
            FeedbackDashboardActivity.start(this, null)
            finish()
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (REQUEST_UPDATE_PROFILE == requestCode && Activity.RESULT_OK == resultCode) {
            openDashboardIfReady()
        }
    }

    override fun onResume() {
        super.onResume()
        // A sync starts on every resume while the PROFILE service is missing. Errors are only
        // logged, and the result arrives through onProfileSyncComplete.
        if (!sessionManager.hasService(Service.PROFILE)) {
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
        // The requesting layout is hidden however the sync ended.
        binding.descriptionScreenRequestingLayout.visibility = View.GONE
        if (synced) {
            openDashboardIfReady()
        } else {
            // A failed sync while the network is up leaves the screen unchanged.
            if (connectionUtils.isNetworkUnavailable()) {
                binding.descriptionScreenErrorMessage.text = getString(R.string.no_internet)
                binding.descriptionScreenErrorMessage.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        private const val REQUEST_UPDATE_PROFILE = 1

        @JvmStatic
        fun start(context: Context, bundle: Bundle?) {
            val intent = Intent(context, FeedbackOnboardingActivity::class.java)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            context.startActivity(intent)
        }
    }
}
