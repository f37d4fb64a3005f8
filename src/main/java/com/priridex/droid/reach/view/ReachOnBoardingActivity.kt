/*
 * Onboarding screen for the REACH service. It injects its fields, binds the layout and fills the
 * texts. The button then either sends the user to email verification (code 2) or city selection
 * (code 7001), or requests the subscription directly; onActivityResult resumes the request after
 * those screens return. Every resume fetches subscription metadata and jumps to the dashboard when
 * practices exist. All Rx subscriptions go into one CompositeDisposable that onDestroy disposes.
 */
package com.priridex.droid.reach.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.core.view.isVisible
import app.concurrent.SchedulerProvider
import g.n.a.h.s.extensions.applySchedulers
import g.n.a.h.s.extensions.getToolbarHelper
import app.util.AndroidUtils as CommonUtils
import app.util.DeepLinks
import app.util.DeviceInfo
import app.util.NetworkUtils
import app.util.trackOnboardingInteraction as trackInteraction
import app.util.trackView
import com.priridex.droid.R
import app.reach.repository.ReachRepository
import app.session2.ServiceClient
import app.session2.SessionManager
import com.priridex.droid.bridge.Service
import com.priridex.droid.common.activity.BaseAppCompatActivity
import com.priridex.droid.common.databinding.databinding.ActivityOnboardingBinding
import com.priridex.droid.common.selection.CitySelectionActivity
import com.priridex.droid.reach.data.entity.Metadata
import com.priridex.droid.reach.view.dashboard.ReachDashboardActivity
import javax.inject.Inject

class ReachOnBoardingActivity : BaseAppCompatActivity() {

    /**
     * Collects the subscriptions started by requestReachSubscription and onResume so that
     * onDestroy can dispose them together and no late callback touches the binding.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var reachRepository: ReachRepository

    @Inject
    lateinit var subscriptionManager: ServiceClient

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    /**
     * Assigned in onCreate before initUi, so any earlier access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityOnboardingBinding

    /**
     * Brings the button back so the user can retry, and hides the success layout so the two states
     * never show together.
     */
    private fun showRequestError() {
        binding.descriptionScreenErrorMessage.text = getString(R.string.request_fail)
        binding.descriptionScreenErrorMessage.isVisible = true
        binding.descriptionScreenButton.isVisible = true
        binding.descriptionScreenRequestSuccessLayout.isVisible = false
    }

    /**
     * Acts only when the service is already available; otherwise the layout keeps its current
     * visibility.
     */
    private fun showSuccessIfSubscribed() {
        if (subscriptionManager.isServiceAvailable(Service.REACH)) {
            binding.descriptionScreenSuccessMessage.text =
                getString(R.string.reach_request_success)
            binding.descriptionScreenRequestSuccessLayout.isVisible = true
            binding.descriptionScreenErrorMessage.isVisible = false
            binding.descriptionScreenButton.isVisible = false
        }
    }

    /**
     * Enables the service in the session before opening the dashboard, and finish removes this
     * screen so Back does not return to it.
     */
    private fun openDashboard() {
        sessionManager.setServiceEnabled(Service.REACH, true)
        ReachDashboardActivity.start(this, null)
        finish()
    }

    // Returns the value of the first entry of the selection map, or "" when it is empty.
    private fun getSelection(intent: Intent?): String {
        val serializableExtra = intent?.getSerializableExtra("selection")
        val selection = serializableExtra as HashMap<*, *>
        return if (!CommonUtils.isEmptyMap(selection)) {
            // The cast needs the value to be a String, and the key order comes from the HashMap,
            // so for {"k": "v"} the result is "v".
            selection[selection.keys.toTypedArray()[0]] as String
        } else ""
    }

    /**
     * Hides the button while the request is in flight so it cannot be started twice. The
     * requesting layout stays until one of the two callbacks hides it.
     */
    private fun requestReachSubscription() {
        binding.descriptionScreenRequestSuccessLayout.isVisible = false
        binding.descriptionScreenRequestingLayout.isVisible = true
        binding.descriptionScreenButton.isVisible = false

        // On error the progress layout is hidden and the retry state is shown, just as for a false
        // status.
        disposables.add(
            subscriptionManager.observeServiceStatus(this, Service.REACH)
                .applySchedulers(schedulerProvider)
                .subscribe(
                    { onSubscriptionResult(it) },
                    {
                        binding.descriptionScreenRequestingLayout.isVisible = false
                        showRequestError()
                    }
                ))
    }

    private fun initUi() {
        getToolbarHelper().initToolbar()
        // The status bar colour is applied only on Lollipop and newer.
        if (DeviceInfo.isAtLeastLollipop()) {
            getToolbarHelper().applyStatusBarColor()
        }
        binding.descriptionScreenSuccessMessage.text =
            getString(R.string.reach_request_success)
        binding.descriptionScreenTitle.text = getString(R.string.priridex_reach)
        binding.descriptionScreenText.text =
            resources.getString(R.string.reach_onboarding_screen_description)
        binding.descriptionScreenButton.text =
            resources.getString(R.string.reach_button_get_priridex_reach)
        binding.descriptionScreenImage.setImageResource(R.drawable.vc_onboarding_reach)
        // A user who is already subscribed sees the success state at once instead of the button.
        showSuccessIfSubscribed()

        binding.descriptionScreenButton.setOnClickListener { onBoardClick() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored, so a cancelled prompt leaves the screen
        // unchanged and the user can tap again.
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                // Returned from the e-mail prompt
                2
                -> {
                    // Goes straight to the request without rechecking avatarUrl, unlike
                    // onBoardClick.
                    requestReachSubscription()
                }
                // Returned from the city selection
                7001
                -> {
                    // Logs the chosen selection value, or "" for an empty map, before requesting.
                    subscriptionManager.logEvent(getSelection(data))
                    requestReachSubscription()
                }
            }
        }
    }

    /**
     * Checks run in order: network, then email, then avatarUrl, and the first missing one decides
     * the step. For example, a user with an email but an empty avatarUrl goes to city selection
     * with code 7001.
     */
    fun onBoardClick() {
        if (NetworkUtils(this).isConnected()) {
            trackInteraction("Reach")
            when {
                CommonUtils.isEmptyString(sessionManager.email) -> {
                    val intent = DeepLinks.emailVerificationIntent(this)
                    // When no verification intent is available, the click does nothing and shows
                    // no message.
                    if (intent == null) return
                    intent.putExtra(
                        "bundle_extra_prompt_registration",
                        true
                    )
                    startActivityForResult(
                        intent,
                        2
                    )
                }
                TextUtils.isEmpty(sessionManager.avatarUrl) -> {
                    CitySelectionActivity.startForResult(
                        this,
                        null,
                        7001
                    )
                }
                else -> requestReachSubscription()
            }
        } else {
            // Only the message is shown, and the button keeps its visibility so the user can try
            // again once online.
            binding.descriptionScreenErrorMessage.text = getString(R.string.no_internet)
            binding.descriptionScreenErrorMessage.isVisible = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the lateinit fields are set before anything else
        // in onCreate uses them.
        dagger.android.AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        binding = androidx.databinding.DataBindingUtil.setContentView(this, R.layout.activity_onboarding)
        trackView("Reach")
        initUi()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onResume() {
        super.onResume()
        // The fetch is skipped only when userId is empty and the service is already available. It
        // repeats on every resume, including the return from the email or city screens.
        if (!CommonUtils.isEmptyString(sessionManager.userId) ||
            subscriptionManager.isServiceAvailable(Service.REACH).not()
        ) {
            // Errors are swallowed and the screen stays as it is.
            disposables.add(
                reachRepository.getSubscriptions().subscribe(
                    { onMetadataLoaded(it) },
                    { }
                )
            )
        }
    }

    private fun onMetadataLoaded(metadata: Metadata) {
        // A non-empty practice list opens the dashboard and closes onboarding; an empty one leaves
        // the user here.
        if (metadata.practiceList.isNotEmpty()) {
            openDashboard()
        }
    }

    /**
     * Receives the status emitted by observeServiceStatus, and false is handled like a failure,
     * showing the retry state.
     */
    private fun onSubscriptionResult(isSubscribed: Boolean) {
        binding.descriptionScreenRequestingLayout.isVisible = false
        if (isSubscribed) {
            binding.descriptionScreenErrorMessage.isVisible = false
            binding.descriptionScreenRequestSuccessLayout.isVisible = true
        } else {
            showRequestError()
        }
    }

    companion object {
        /**
         * Copies the optional bundle into the intent's extras; a null bundle starts the screen
         * with no extras.
         */
        fun start(context: Context, bundle: Bundle?) {
            val intent = Intent(context, ReachOnBoardingActivity::class.java)
            bundle?.apply { intent.putExtras(this) }
            context.startActivity(intent)
        }
    }
}
