/*
 * Runs a three-step consult onboarding: screenNumber picks the title, text, image and button label
 * shown, the button moves it forward, and the last step checks the network and email before
 * calling proceedIfReady. proceedIfReady checks overlay permission, stored consent and profile
 * status dialogs. It then either enqueues the ConsultService default-settings job and shows a
 * progress layout, or opens doctor-details confirmation or the dashboard and finishes. Consent
 * outcomes arrive as local broadcasts at ConsentReceiver, which is registered in onResume and
 * unregistered in onPause. screenNumber survives recreation through the saved state.
 */
package com.priridex.droid.consult.onboarding;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.priridex.droid.account.emailverification.EmailVerificationActivity;
import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.bridge.Service;
import com.priridex.droid.common.databinding.databinding.ActivityOnboardingBinding;
import com.priridex.droid.consult.dashboard.ConsultDashboardTabsActivity;
import com.priridex.droid.consult.provider.entity.Settings;
import com.priridex.droid.consult.service.ConsultService;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import app.session2.ProfileDialogs;
import app.session2.SessionManager;
import app.common.resource.ApiResponse;
import g.n.a.h.s.extensions.ActivityExtensionsKt;
import app.util.AndroidUtils;
import app.util.CrashLogger;
import app.util.DeviceInfo;
import app.util.NetworkUtils;
import app.util.OnboardingEventsKt;
import app.util.PermissionHelper;
import app.chat.DrawableIds;
import app.chat.LayoutIds;
import lib.common.app.consult.StringIds;
import app.consult.async.ConsultApi;
import app.consult.api.AnalyticsEvents;
import app.consult.api.ConsultPreferences;

public class ConsultOnBoardingSplashActivity extends AppCompatActivity implements DialogInterface.OnClickListener {

    public LocalBroadcastManager localBroadcastManager;
    public ActivityOnboardingBinding binding;
    /**
     * Current onboarding step, 1 to 3; onCreate may jump it to 3, and saved state restores it. Any
     * other value makes showCurrentScreen and onBoardClick do nothing.
     */
    public int screenNumber = 1;
    /**
     * Assigned in onResume and disposed in onDestroy.
     */
    public Disposable profileSyncSubscription;

    /**
     * Created in onCreate rather than injected, so it stays null until then; proceedIfReady,
     * showCurrentScreen and onSettingsLoaded all read it.
     */
    public ConsultPreferences consultPrefs;
    @Inject
    public SessionManager accountHelper;
    @Inject
    public ProfileDialogs profileRepository;
    @Inject
    public NetworkUtils networkChecker;
    public ConsentReceiver consentReceiver;

    /**
     * On success it first reruns proceedIfReady, then falls through to hide the requesting layout
     * and show the button again; failure does only the second part.
     */
    public class ConsentReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.priridex.droid.consult.action.CONSENT_SUCCESS":
                    proceedIfReady();
                    // Success also resets the progress views below
                case "com.priridex.droid.consult.action.CONSENT_FAILURE":
                    binding.descriptionScreenRequestingLayout.setVisibility(View.GONE);
                    binding.descriptionScreenButton.setVisibility(View.VISIBLE);
                    break;
            }

        }
    }

    /**
     * Adds the caller's flags to the intent and sets no extras.
     */
    public static void launchWithFlags(Context context, int flags) {
        Intent intent = new Intent(context, ConsultOnBoardingSplashActivity.class);
        intent.addFlags(flags);
        context.startActivity(intent);
    }

    /**
     * Null extras are skipped, so the intent then carries none.
     */
    public static void start(final Context context, final Bundle extras) {
        Intent intent = new Intent(context, ConsultOnBoardingSplashActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    public final void cancelOnboardingNotification() {
        // If the onboarding activity was launched from notification
        String intentAction = getIntent().getAction();
        // Only a launch whose action is ONBOARD_CONSULT cancels the notification. onNewIntent
        // calls this again after replacing the intent, so a later relaunch with that action also
        // cancels it.
        if ("com.priridex.droid.consult.action.ONBOARD_CONSULT".equals(intentAction)) {
            NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            nm.cancel(13344);
        }
    }

    private void onNextButtonClick(final View view) {
        onBoardClick();
    }

    /**
     * Stores the settings only when the response, its data and consultSettings are all non-null
     * and consent is already given; otherwise nothing is saved.
     */
    public final void onSettingsLoaded(ApiResponse<Settings> settingsResponse) {
        if (settingsResponse != null && settingsResponse.data != null
                && settingsResponse.data.consultSettings != null) {

            if (settingsResponse.data.consultSettings.consentGiven) {
                // Store the consult settings locally
                consultPrefs.saveConsultSettings(settingsResponse.data.consultSettings);
            }
        }
    }

    /**
     * Called from each onResume; the receiver object is created once and reused, and onPause
     * unregisters it, so registration matches the resumed state.
     */
    public final void registerConsentReceiver() {
        localBroadcastManager = LocalBroadcastManager.getInstance(this);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.priridex.droid.consult.action.CONSENT_SUCCESS");
        intentFilter.addAction("com.priridex.droid.consult.action.CONSENT_FAILURE");

        if (consentReceiver == null) {
            consentReceiver = new ConsultOnBoardingSplashActivity.ConsentReceiver();
        }
        localBroadcastManager.registerReceiver(consentReceiver, intentFilter);
    }

    /**
     * Offline, it only shows the no-internet message; the sync job is enqueued only when a
     * connection is available.
     */
    public final void ensureInternetThenSync() {
        if (NetworkUtils.isInternetAvailable(this)) {
            startConsultService();
        } else {
            ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(StringIds.no_internet));
        }
    }

    /**
     * Success marks the profile service enabled and hides the progress layout. Failure shows the
     * no-internet error only when the checker reports offline; otherwise nothing changes.
     */
    public final void onProfileSyncComplete(boolean profileSynced) {
        if (profileSynced) {
            AccountUtils.newInstance(this).setServiceEnabledProfile();
            binding.descriptionScreenRequestingLayout.setVisibility(View.GONE);
        } else if (networkChecker.isOffline()) {
            binding.descriptionScreenErrorMessage.setText(
                    getString(StringIds.no_internet));
            binding.descriptionScreenErrorMessage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Subscriber for observeProfileStatus: a result goes to onProfileSyncComplete, while an error
     * is only logged and the UI stays as it is.
     */
    private void onProfileSyncResult(Boolean profileSynced, Throwable error) throws Exception {
        if (error == null) {
            onProfileSyncComplete(profileSynced);
        } else {
            CrashLogger.logThrowable(error);
        }
    }

    /**
     * Re-entered from onClick, onActivityResult and a consent-success broadcast, so each call
     * re-checks its conditions from stored state.
     */
    public final void proceedIfReady() {
        // Without overlay permission it only requests it and returns; nothing else runs until a
        // later call.
        if (!PermissionHelper.isOverlayAllowed(this)) {
            PermissionHelper.checkOverlayPermissionWithConsult(this);
            return;
        }

        // No stored consent: consent is requested only when the profile status dialog call returns
        // true.
        if (!consultPrefs.isConsultConsentGiven()) {
            boolean profileComplete = profileRepository.showProfileStatusDialog(this,
                    2, false, false, null, null);
            if (profileComplete) {
                // Offline here, ensureInternetThenSync fails its own check too, so the call only
                // shows the no-internet message.
                if (!NetworkUtils.isInternetAvailable(this)) {
                    ensureInternetThenSync();
                    return;
                }
                // Enqueues the default-settings post, then swaps the button for the requesting
                // layout until ConsentReceiver restores it.
                startConsultService();
                binding.descriptionScreenErrorMessage.setVisibility(View.GONE);
                binding.descriptionScreenProgressMessage.setText(getString(StringIds.progress_requesting));
                binding.descriptionScreenRequestingLayout.setVisibility(View.VISIBLE);
                binding.descriptionScreenButton.setVisibility(View.GONE);
            }
        } else {
            // Consent given and a consult status already stored: go straight to startApp.
            if (consultPrefs.hasConsultStatus()) {
                startApp();
                return;
            }

            // Otherwise the dialog runs with the third argument true and the fourth true for
            // non-premium users; status is re-checked only when it returns true.
            if (profileRepository.showProfileStatusDialog(this, 2, true,
                    !accountHelper.isPremium(), null, null)) {
                if (consultPrefs.hasConsultStatus()) {
                    startApp();
                }
            }
        }
    }

    /**
     * Doctor details must be confirmed before the dashboard opens; either way this activity
     * finishes, so it leaves the back stack.
     */
    private void startApp() {
        if (!consultPrefs.isDoctorDetailsConfirmed()) {
            ConsultDoctorDetailsConfirmationActivity.start(this);
        } else {
            ConsultDashboardTabsActivity.start(this, null);
        }
        finish();
    }

    /**
     * Reads the profile speciality from a new ConsultPreferences and passes it under the
     * speciality key to the ConsultService job.
     */
    public void startConsultService() {
        Bundle bundle = new Bundle();
        ConsultPreferences consultPreferences = new ConsultPreferences(this);
        bundle.putString("speciality", consultPreferences.getProfileSpeciality());
        ConsultService.enqueuePostDefaultSettings(this, bundle);
    }

    /**
     * Fills the shared views for the current step and logs a view event for it.
     */
    public final void showCurrentScreen() {
        switch (screenNumber) {
            case 1:
                binding.descriptionScreenTitle.setText(getString(StringIds.consult_onboarding_direct_title));
                binding.descriptionScreenText.setText(getString(StringIds.consult_onboarding_direct_message));
                binding.descriptionScreenButton.setText(getString(StringIds.consult_onboarding_next_button));
                binding.descriptionScreenImage.setImageResource(DrawableIds.vc_onboarding_consult);
                AnalyticsEvents.trackOnboardingViewed("Splash Screen 1");
                break;

            case 2:
                binding.descriptionScreenTitle.setText(getString(StringIds.consult_followup_card_home_title));
                binding.descriptionScreenText.setText(getString(StringIds.consult_followup_onboarding));
                binding.descriptionScreenButton.setText(getString(StringIds.consult_onboarding_next_button));
                binding.descriptionScreenImage.setImageResource(DrawableIds.vc_consult_followup);
                AnalyticsEvents.trackOnboardingViewed("Splash Screen 2");
                break;

            case 3:
                binding.descriptionScreenTitle.setText(getString(StringIds.consult_onboarding_basic_title));
                binding.descriptionScreenText.setText(getString(StringIds.consult_onboarding_basic_message));
                binding.descriptionScreenButton.setText(getString(StringIds.consult_onboarding_start_button));
                binding.descriptionScreenImage.setImageResource(DrawableIds.vc_consult_communication);

                // On the last step, users who already gave consent get the profile status dialog
                // straight away.
                if (consultPrefs.isConsultConsentGiven()) {
                    profileRepository.showProfileStatusDialog(this, 2,
                            true, !accountHelper.isPremium(), null, null);
                }
                AnalyticsEvents.trackOnboardingViewed("Splash Screen 3");
                break;

            default:
                break;

        }
    }

    /**
     * Needs binding to be set, so it runs after setContentView in onCreate; the light status bar
     * applies only on Marshmallow and newer.
     */
    public final void initUi() {
        ActivityExtensionsKt.getToolbarHelper(this).applyFullScreenLayout();

        if (DeviceInfo.isAtLeastMarshmallow()) {
            ActivityExtensionsKt.getToolbarHelper(this).applyLightStatusBar();
        }
        showCurrentScreen();

        binding.descriptionScreenButton.setOnClickListener(
                view -> onNextButtonClick(view));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result, whatever its request or result code, reruns proceedIfReady before the
        // superclass handles it.
        proceedIfReady();
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Steps 1 and 2 just advance. Step 3 needs a connection: users with no email go to email
     * verification with request code 1, and the rest mark onboarding shown and proceed.
     */
    public void onBoardClick() {
        switch (screenNumber) {
            case 1:
            case 2:
                screenNumber = screenNumber + 1;
                showCurrentScreen();
                break;

            case 3:
                if (new NetworkUtils(this).isConnected()) {
                    OnboardingEventsKt.trackOnboardingInteraction("Consult");
                    if (AndroidUtils.isEmptyString(AccountUtils.newInstance(this).getUserEmailAddress())) {
                        EmailVerificationActivity.startForRegistration(this, null, 1);
                    } else {
                        consultPrefs.setConsultOnboardingShown();
                        proceedIfReady();
                    }
                } else {
                    binding.descriptionScreenErrorMessage.setText(
                            getString(StringIds.no_internet));
                    binding.descriptionScreenErrorMessage.setVisibility(View.VISIBLE);
                }
                break;

            default:
                break;

        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any dialog button reruns proceedIfReady.
        proceedIfReady();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate, so injected fields are set before lifecycle work.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_onboarding);

        consultPrefs = new ConsultPreferences(this);
        // Returning users skip to step 3 when onboarding was shown or consent is stored; for
        // example, consent given with the default screenNumber 1 gives 3.
        if (consultPrefs.isConsultOnboardingShown()
                || (consultPrefs.isConsultConsentGiven() && screenNumber < 3)) {
            screenNumber = 3;
        }

        // Saved state then overrides that choice, keeping the step across recreation.
        if (savedInstanceState != null) {
            screenNumber = savedInstanceState.getInt("screen_number", screenNumber);
        }

        initUi();
        cancelOnboardingNotification();
        OnboardingEventsKt.trackView("Consult");

        // The fetched settings go to onSettingsLoaded, which saves them only if consent is given.
        new ConsultApi(this).fetchSettingsAsync(settingsResponse ->
                onSettingsLoaded(settingsResponse));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (profileSyncSubscription != null) {
            profileSyncSubscription.dispose();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // The intent is replaced first, so cancelOnboardingNotification reads the new action.
        setIntent(intent);
        cancelOnboardingNotification();
    }

    @Override
    public void onPause() {
        super.onPause();

        // The guard covers a pause that comes before any onResume has created the receiver.
        if (consentReceiver != null) {
            localBroadcastManager.unregisterReceiver(consentReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Profile status is observed only when there is no user id or no PROFILE service; work
        // runs on io and results arrive on the main thread.
        if (AndroidUtils.isEmptyString(accountHelper.getUserId())
                || !accountHelper.hasService(Service.PROFILE)) {
            profileSyncSubscription = profileRepository.observeProfileStatus()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onProfileSyncResult);
        }

        registerConsentReceiver();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Read back in onCreate under the same key.
        outState.putInt("screen_number", screenNumber);
    }
}
