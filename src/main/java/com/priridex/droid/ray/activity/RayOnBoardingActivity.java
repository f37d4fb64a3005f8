/*
 * Shows the RAY onboarding screen, or sends the user straight on when the account state makes that
 * screen unneeded. onCreate checks the RAY service and two trial flags in AccountSettings, and it
 * may open home, congratulations or email verification instead. Otherwise the single button runs
 * onBoardClick. That either requests the service through onboardingRepository or follows the trial
 * sign-up chain in routeToNextScreen. Screens started for a result report back to
 * onActivityResult: request code 2 resumes the service request after email entry, and request code
 * 1 handles the city selection outcome.
 */
package com.priridex.droid.ray.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.priridex.droid.bridge.Service;
import com.priridex.droid.ray.home.RayHomeActivity;
import com.priridex.droid.ray.selection.RayCitySelectionActivity;
import com.priridex.droid.ray.signup.CongratulationsActivity;
import com.priridex.droid.ray.signup.RaySignUpActivity;
import com.priridex.droid.ray.signup.TrialEmailVerificationActivity;

import app.session2.ServiceClient;
import app.session2.SessionManager;
import com.priridex.droid.common.ui.ToolbarHelper;
import app.util.AndroidUtils;
import app.util.DeepLinks;
import app.util.DeviceInfo;
import app.shared.core.common.utils.EventTracker;
import app.util.NetworkUtils;
import app.util.PreferenceStore;
import app.shared.core.ray.LayoutIds;
import app.res3.ResourceIds;
import app.res3.StringResources;
import app.databinding.OnboardingBindingBase;
import message.model.RayNotificationReceiver;
import app.analytics.events.AccountSettings;
import app.analytics.events.TrialAnalytics;
import app.ray.signup.TrialPresenter;

import dagger.android.AndroidInjection;

import java.util.Locale;

import javax.inject.Inject;

public class RayOnBoardingActivity extends AppCompatActivity {

    /**
     * Decides both the redirect in onCreate and which layout showRegisteredState shows, and gives
     * the email that requestOnboarding needs. It is injected at the top of onCreate, before any of
     * these reads.
     */
    @Inject public SessionManager accountManager;
    @Inject public ServiceClient onboardingRepository;

    public OnboardingBindingBase binding;
    /**
     * Holds the service request subscription so that onDestroy can dispose it. onOnboardResult
     * still checks that the activity is alive, in case a result arrives before disposal.
     */
    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * The action set here is read back by isViewAllBlockedAction and by both tracking methods.
     * Those methods strip the "com.priridex.droid.ray.action.VIEW_" prefix to build the event name.
     */
    public static void startViewCalendar(final Context context) {
        final Intent i = new Intent(context, RayOnBoardingActivity.class);
        i.setAction("com.priridex.droid.ray.action.VIEW_CALENDAR");
        context.startActivity(i);
    }

    public static void startViewPatient(final Context context) {
        final Intent i = new Intent(context, RayOnBoardingActivity.class);
        i.setAction("com.priridex.droid.ray.action.VIEW_PATIENT");
        context.startActivity(i);
    }

    public static void startViewAllBlocked(final Context context) {
        final Intent i = new Intent(context, RayOnBoardingActivity.class);
        i.setAction("com.priridex.droid.ray.action.VIEW_ALL_BLOCKED");
        context.startActivity(i);
    }

    /**
     * No action is set here, so isViewAllBlockedAction is false and both tracking methods skip
     * their event because the action is empty.
     */
    public static void start(final Context context) {
        Intent intent = new Intent(context, RayOnBoardingActivity.class);
        context.startActivity(intent);
    }

    /**
     * The VIEW_ALL_BLOCKED entry offers the product directly. Every other entry, including start
     * with no action, offers the free trial.
     */
    public String getActionButtonText() {
        return getString(isViewAllBlockedAction() ? StringResources.get_priridex_ray :
                StringResources.start_free_trial);
    }

    public final void initToolbar() {
        ToolbarHelper.getToolbarHelper(this).applyFullScreenLayout();
        // The status bar setup runs only on Lollipop or later; the full-screen layout and the
        // visibility change run on every version.
        if (DeviceInfo.isAtLeastLollipop()) {
            ToolbarHelper.getToolbarHelper(this).initStatusBar();
        }
        findViewById(ResourceIds.ray_on_boarding_layout).setVisibility(View.VISIBLE);
    }

    public final boolean isViewAllBlockedAction() {
        return "com.priridex.droid.ray.action.VIEW_ALL_BLOCKED".equals(getIntent().getAction());
    }

    /**
     * The error message is hidden in both branches. An account that already has RAY sees the
     * success layout with no button, and any other account sees the button so it can try
     * onboarding.
     */
    public final void showRegisteredState() {
        if (accountManager.hasService(Service.RAY)) {
            binding.onboardErrorMessage.setVisibility(View.GONE);
            binding.skipButton.setVisibility(View.GONE);
            binding.requestSuccessLayout.setVisibility(View.VISIBLE);
        } else {
            binding.onboardErrorMessage.setVisibility(View.GONE);
            binding.requestSuccessLayout.setVisibility(View.GONE);
            binding.skipButton.setVisibility(View.VISIBLE);
        }
    }

    public final void requestOnboarding() {
        // Without an email, the request cannot be made yet. The email verification screen is
        // opened with request code 2, and onActivityResult calls this method again on RESULT_OK.
        // If no intent is returned, nothing happens.
        if (AndroidUtils.isEmptyString(accountManager.getEmail())) {
            Intent registration = DeepLinks.emailVerificationIntent(this);
            if (registration != null) {
                registration.putExtra("bundle_extra_prompt_registration", true);
                startActivityForResult(registration, 2);
            }
        } else {
            if (NetworkUtils.isNetworkAvailable(this)) {
                binding.onboardErrorMessage.setVisibility(View.GONE);
                binding.onboardProgressMessage.setText(getString(StringResources.onboard_requesting));
                binding.requestingLayout.setVisibility(View.VISIBLE);
                binding.skipButton.setVisibility(View.GONE);
                binding.requestSuccessLayout.setVisibility(View.GONE);
                // The status call runs on the io scheduler, and its result is delivered on the
                // main thread, because onOnboardResult touches views.
                disposables.add(
                        onboardingRepository.observeServiceStatus(this, Service.RAY)
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe((result, throwable) -> {
                                    onOnboardResult(result, throwable);
                                })
                );
            } else {
                binding.onboardErrorMessage.setText(getString(StringResources.no_internet));
                binding.onboardErrorMessage.setVisibility(View.VISIBLE);
                binding.skipButton.setVisibility(View.VISIBLE);
                binding.requestSuccessLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A thrown error and a false result both end with the retry message and the visible button, so
     * the user can press it again; only true shows the success layout. Either way the progress
     * layout is hidden first.
     */
    private void onOnboardResult(Boolean result, Throwable throwable) throws Exception {
        if (!AndroidUtils.isActivityAlive(this)) {
            return;
        }
        if (throwable != null) {
            binding.requestingLayout.setVisibility(View.GONE);
            binding.onboardErrorMessage.setText(getString(StringResources.ray_failed_to_onboard_please_retry));
            binding.onboardErrorMessage.setVisibility(View.VISIBLE);
            binding.skipButton.setVisibility(View.VISIBLE);
            return;
        }
        binding.requestingLayout.setVisibility(View.GONE);
        if (result) {
            binding.requestSuccessLayout.setVisibility(View.VISIBLE);
            binding.onboardErrorMessage.setVisibility(View.GONE);
        } else {
            binding.onboardErrorMessage.setText(getString(StringResources.ray_failed_to_onboard_please_retry));
            binding.onboardErrorMessage.setVisibility(View.VISIBLE);
            binding.skipButton.setVisibility(View.VISIBLE);
            binding.requestSuccessLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The checks run in a fixed order: a created subscription wins, then a sent verification
     * email, then whether a trial can be created. Only the sign-up branch finishes this activity.
     * City selection is started with request code 1 and returns to onActivityResult.
     */
    public final void routeToNextScreen() {
        PreferenceStore prefs = new AccountSettings(this);
        boolean subscriptionCreated = prefs.getBooleanPrefs("trial_practice_with_subscription_created");
        if (subscriptionCreated) {
            CongratulationsActivity.start(this);
        } else {
            boolean emailVerification = prefs.getBooleanPrefs("trial_email_verification_sent");
            if (emailVerification ) {
                TrialEmailVerificationActivity.start(this);
            } else if (TrialPresenter.canCreateTrial()) {
                RaySignUpActivity.start(this);
                finish();
            } else {
                Bundle params = new Bundle();
                RayCitySelectionActivity.startFreeTrialForResult(this, params, 1);
            }
        }
    }

    /**
     * Example: "com.priridex.droid.ray.action.VIEW_ALL_BLOCKED" becomes "all_blocked" before
     * title-casing. Lowercasing uses the root locale.
     */
    public final void trackViewedScreen() {
        String action = getIntent().getAction();
        if (!TextUtils.isEmpty(action)) {
            EventTracker.trackInteraction(AndroidUtils.toTitleCase(action.replace("com.priridex.droid.ray.action.VIEW_", "").toLowerCase(Locale.ROOT)));
        }
    }

    /**
     * Called from onCreate, so this event is sent on every creation, including after recreation,
     * while trackViewedScreen is sent only on a button press that passes the network check.
     */
    public final void trackDismissedScreen() {
        String action = getIntent().getAction();
        if (!TextUtils.isEmpty(action)) {
            EventTracker.trackView(AndroidUtils.toTitleCase(action.replace("com.priridex.droid.ray.action.VIEW_", "").toLowerCase(Locale.ROOT)));
        }
    }

    public final void sendTrialMarketingEvent() {
        // The event attributes are built but not sent anywhere.
        final androidx.collection.SimpleArrayMap<String, String> params = new androidx.collection.ArrayMap<>();
        params.put("object", "Trial Marketing");
        params.put("action", "Viewed");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the city selection. A missing finish mode reads as 0 and is ignored.
        // Mode 3 continues to sign-up with the returned extras and closes this screen, and mode 2
        // refreshes the registered or unregistered layout.
        if (requestCode == 1) {
            if (resultCode != RESULT_OK || data == null) {
                return;
            }
            Bundle extras = data.getExtras();
            if (extras != null) {
                int status = extras.getInt("bundle_screen_finish_mode");
                switch (status) {
                    case 3:
                        RaySignUpActivity.start(this, extras);
                        finish();
                        break;

                    case 2:
                        showRegisteredState();
                        break;
                }
            }
        } else if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 2:
                    requestOnboarding();
                    break;
            }
        }
    }

    public void onBoardClick() {
        // With no network, only the error message changes; tracking and routing are skipped until
        // a later press succeeds.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            binding.onboardErrorMessage.setText(getString(StringResources.no_internet));
            binding.onboardErrorMessage.setVisibility(View.VISIBLE);
            return;
        }

        trackViewedScreen();

        binding.onboardErrorMessage.setVisibility(View.GONE);
        // The VIEW_ALL_BLOCKED entry always requests the service directly. Other entries use the
        // trial flow only while trial creation is enabled and otherwise fall back to the same
        // direct request.
        if (isViewAllBlockedAction()) {
            requestOnboarding();
        } else {
            if (TrialPresenter.isTrialCreationEnabled()) {
                TrialAnalytics.trackInitiated();
                routeToNextScreen();
            } else {
                requestOnboarding();
            }
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so accountManager is already set when it is read
        // below.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        binding = androidx.databinding.DataBindingUtil.setContentView(this, LayoutIds.activity_ray_onboard);
        final Bundle bundle = getIntent().getExtras();
        // Opening from the notification cancels the pending trial alarm, so it does not fire
        // again.
        if (bundle != null && bundle.getBoolean("from_notification")) {
            RayNotificationReceiver.cancelTrialAlarm(this);
        }
        final String action = getIntent().getAction();
        PreferenceStore prefs = new AccountSettings(this);
        // An account that has RAY goes to appointments unless the all-blocked screen was asked
        // for. Otherwise the same two trial flags as in routeToNextScreen can skip straight to
        // their screens. finish does not return from this method, so the view setup below still
        // runs.
        if (accountManager.hasService(Service.RAY)) {
            if (!"com.priridex.droid.ray.action.VIEW_ALL_BLOCKED".equals(action)) {
                RayHomeActivity.startViewAppointments(this, null);
                finish();
            }
        } else {
            boolean subscriptionCreated = prefs.getBooleanPrefs("trial_practice_with_subscription_created");
            if (subscriptionCreated) {
                CongratulationsActivity.start(this);
                finish();
            } else {
                boolean emailVerification = prefs.getBooleanPrefs("trial_email_verification_sent");
                if (emailVerification) {
                    TrialEmailVerificationActivity.start(this);
                    finish();
                }
            }
        }
        binding.onboardSuccessMessage.setText(getString(StringResources.ray_request_success));
        showRegisteredState();
        sendTrialMarketingEvent();
        initToolbar();
        trackDismissedScreen();
        binding.skipButton.setText(getActionButtonText());
        // The button is the only trigger for onBoardClick; onLayoutClick just drops the View
        // argument.
        binding.skipButton.setOnClickListener(this::onLayoutClick);
    }

    private void onLayoutClick(final View v) {
        onBoardClick();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

}
