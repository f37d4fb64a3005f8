/*
 * Runs a settings hub screen. It fetches consult settings from the network, caches them in
 * preferences, and shows or hides each settings entry based on those preferences and on practice
 * roles loaded once at creation. onCreate binds the layout and views and subscribes to the roles
 * Single, and onStart requests the settings. onResume registers a local broadcast receiver for
 * settings-change actions and recomputes button visibility, and onPause unregisters that receiver.
 * A fetch result passes through onSettingsResult to applySettingsResponse, which saves the
 * settings and refreshes the buttons; several methods write the same button visibilities in turn,
 * so the last one to run decides.
 */
package com.priridex.droid.consult.settings;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.priridex.droid.account.roles.entity.PracticeRoles;
import com.priridex.droid.common.activity.BaseAppCompatActivity;
import com.priridex.droid.common.databinding.extensions.ActivityDataBindingUtils;
import com.priridex.droid.consult.evbenor.ui.view.EvbeNorWebViewActivity;
import com.priridex.droid.consult.provider.entity.ConsultSettings;
import com.priridex.droid.consult.provider.entity.Settings;
import com.priridex.droid.consult.receiver.ConsultSettingsChangeReceiver;
import com.priridex.droid.consult.settings.followupsettings.ConsultFollowupSettingsActivity;
import com.priridex.droid.consult.settings.prime.PrimeOnlineSettingsActivity;

import app.common.resource.ApiResponse;
import app.common.resource.ResponseListener;
import app.util.CrashLogger;
import app.util.AndroidUtils;
import app.util.NetworkUtils;
import app.chat.ViewIds;
import app.chat.LayoutIds;
import app.chat.StringIds2;
import app.consult.settings.RoleAvailabilityPolicy;
import app.consult.api.AnalyticsEvents;
import app.consult.api.ConsultPreferences;
import app.consult.api.ConsultUtils;
import app.consult.async.ConsultApi;
import app.consult.databinding.ButtonBarBaseBinding;
import g.n.a.h.s.extensions.ActivityExtensionsKt;

import dagger.android.AndroidInjection;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

/**
 * Entry screen for the Consult settings, leading to the direct, basic,
 * follow-up and Prime settings screens.
 */
public class ConsultSettingsActivity extends BaseAppCompatActivity implements
        View.OnClickListener, ConsultSettingsChangeReceiver.Listener {
    

    /**
     * Launches the screen with a plain intent that carries no extras.
     */
    public static void start(final Context context) {
        Intent intent = new Intent(context, ConsultSettingsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(final View view) {
        // Dispatches by view id, and ids not listed here do nothing. The Prime online button never
        // reaches this method, because bindViews gives it its own method-reference listener.
        int i = view.getId();
        if (i == ViewIds.consult_direct_btn) {
            openDirectConsult();
        } else if (i == ViewIds.consult_basic_btn) {
            openBasicConsult();
        } else if (i == ViewIds.button_retry) {
            getSettings();
        } else if (i == ViewIds.consult_dashboard_blocked_btn_email) {
            ConsultUtils.sendSupportEmail(this);
        } else if (i == ViewIds.consult_dashboard_blocked_btn_call) {
            ConsultUtils.callHelpline(this);
        } else if (i == ViewIds.consult_followup_btn) {
            openFollowupSettings();
        } else if (i == ViewIds.btn_prime_clinic_setting) {
            openEvbeNor();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes first so that rolesProvider is set before handleRolesAvailability uses
        // it at the end of this method.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        // binding must be assigned before bindViews, which reads binding.primeOnlineButton.
        this.binding = (ButtonBarBaseBinding) ActivityDataBindingUtils.setDataBindingLayout(this, LayoutIds.activity_consult_settings);
        this.settingsHelper = new ConsultPreferences(this);
        ActivityExtensionsKt.getToolbarHelper(this).setTitle(getString(StringIds2.consult_settings_title));
        bindViews();
        handleRolesAvailability();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the roles subscription so that a late onSuccess cannot touch this destroyed
        // activity.
        disposable.dispose();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Guards against a pause before any registration; the manager and receiver are kept so the
        // next onResume can register them again.
        if (localBroadcastManager != null && settingsChangeReceiver != null) {
            localBroadcastManager.unregisterReceiver(settingsChangeReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration on each resume and removal on each pause mean change broadcasts reach this
        // screen only while it is in the foreground.
        registerSettingsReceiver(this);
        // Recomputes button visibility from cached preferences without waiting for a network
        // fetch.
        initUi();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A fetch runs on every start, so returning from a child settings screen reloads the
        // settings.
        getSettings();
    }

    public final void setViewVisible(final View view, final boolean visible) {
        // Uses GONE rather than INVISIBLE, so hidden entries take up no layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides the retry panel and clears its text; callers handle the progress view themselves.
     */
    public final void resetErrorState() {
        errorRetryLayout.setVisibility(View.GONE);
        errorMessage.setText("");
    }

    public TextView errorMessage;
    public View progressView;
    public View contentView;
    public View errorRetryLayout;
    public View basicConsultButton;
    public View primeClinicButton;
    public View directConsultButton;
    public View followupButton;
    public View blockedLayout;
    /**
     * bindViews sets this to onSettingsResult, and getSettings hands it to the API, so it must be
     * set before any fetch.
     */
    public ResponseListener<Settings> settingsCallback;
    /**
     * Preference store that holds the fetched settings and answers every enabled or activated
     * check used for visibility.
     */
    public ConsultPreferences settingsHelper;
    @Inject
    public RoleAvailabilityPolicy rolesProvider;
    public Disposable disposable;

    public ButtonBarBaseBinding binding;
    private static final String SETTINGS_IEO_SHARE_REFERRED_URL = "https://www.clinic-portal.example/partners/prime-online/mobile/settings";

    /**
     * Holds the last non-null follow-up details from a fetch; until it is set, the follow-up
     * button does nothing.
     */
    public ConsultSettings.FollowupDetails followupDetails;
    public ConsultSettingsChangeReceiver settingsChangeReceiver;
    public LocalBroadcastManager localBroadcastManager;

    /**
     * Creates the manager and the receiver only once and then reuses them, so each resume and
     * pause cycle registers and unregisters the same receiver object. The filter is rebuilt on
     * each call with the single settings-changed action.
     */
    public final void registerSettingsReceiver(Context context) {
        if (localBroadcastManager == null) {
            localBroadcastManager = LocalBroadcastManager.getInstance(context);
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.priridex.droid.consult.action.CONSULT_SETTINGS_CHANGED");
        if (settingsChangeReceiver == null) {
            settingsChangeReceiver = new ConsultSettingsChangeReceiver(this);
        }
        localBroadcastManager.registerReceiver(settingsChangeReceiver, filter);
    }

    public final void bindViews(){
        contentView = findViewById(ViewIds.settings_content_view);
        progressView = findViewById(ViewIds.layout_progress);
        errorRetryLayout = findViewById(ViewIds.layout_error_retry);
        errorMessage = findViewById(ViewIds.error_message);
        blockedLayout = findViewById(ViewIds.layout_consult_blocked);
        directConsultButton = findViewById(ViewIds.consult_direct_btn);
        followupButton = findViewById(ViewIds.consult_followup_btn);
        basicConsultButton = findViewById(ViewIds.consult_basic_btn);
        directConsultButton.setOnClickListener(this);
        followupButton.setOnClickListener(this);
        findViewById(ViewIds.button_retry).setOnClickListener(this);
        basicConsultButton.setOnClickListener(this);
        primeClinicButton = findViewById(ViewIds.btn_prime_clinic_setting);
        primeClinicButton.setOnClickListener(this);
        binding.primeOnlineButton.setOnClickListener(this::openPrimeOnlineSettings);
        // The blocked layout's call and email buttons are wired only when that layout exists in
        // the inflated view tree.
        if (Objects.nonNull(blockedLayout)) {
            blockedLayout.findViewById(ViewIds.consult_dashboard_blocked_btn_call).setOnClickListener(this);
            blockedLayout.findViewById(ViewIds.consult_dashboard_blocked_btn_email).setOnClickListener(this);
        }
        settingsCallback = this::onSettingsResult;
    }

    /**
     * Handles one fetch result. A null or failed response shows the retry panel and stops. A
     * successful response marks the settings as initialised even when its consultSettings is null,
     * and that null case also shows the error. Valid settings clear the error and are cached; the
     * blocked layout is toggled against the content, and initUi reruns so the buttons match the
     * newly saved preferences.
     */
    public final void applySettingsResponse(final ApiResponse<Settings> response) {
        if (Objects.nonNull(progressView)) {
            progressView.setVisibility(View.GONE);
        }
        if (Objects.isNull(response) || !response.success) {
            showErrorMessage(getString(StringIds2.consult_setting_get_failure_message));
            return;
        }
        final ConsultSettings settings = response.data.consultSettings;
        // This is written before the null check, so the init flag is set for every successful
        // response.
        settingsHelper.set("consult_doctor_settings_init", Boolean.TRUE);
        if (settings == null) {
            showErrorMessage(getString(StringIds2.consult_setting_get_failure_message));
            return;
        }
        resetErrorState();
        // Saving must come before initUi, which reads the enabled flags from settingsHelper.
        settingsHelper.saveConsultSettings(settings);
        // When the settings are blocked, contentView keeps whatever visibility it already had;
        // only the unblocked branch shows it.
        if (settings.blocked) {
            blockedLayout.setVisibility(View.VISIBLE);
        } else {
            blockedLayout.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
        }
        progressView.setVisibility(View.GONE);
        initUi();

        // A response without follow-up details keeps the previous value instead of clearing it.
        if (settings.followupDetails != null) {
            followupDetails = settings.followupDetails;
        }
    }

    public final void showErrorMessage(final String message) {
        errorRetryLayout.setVisibility(View.VISIBLE);
        this.errorMessage.setText(message);
    }

    /**
     * Applies the flag to every entry except the Prime clinic button, which is always shown.
     */
    public final void setOptionsVisibleKeepPrime(boolean show) {
        setViewVisible(binding.primeOnlineButton, show);
        setViewVisible(directConsultButton, show);
        setViewVisible(basicConsultButton, show);
        setViewVisible(followupButton, show);
        setViewVisible(primeClinicButton, true);
    }

    public final void setOptionsVisible(boolean show) {
        setViewVisible(binding.primeOnlineButton, show);
        setViewVisible(directConsultButton, show);
        setViewVisible(basicConsultButton, show);
        setViewVisible(followupButton, show);
        setViewVisible(primeClinicButton, show);
    }

    /**
     * Branches on the two cached flags. With Prime and consult both on, all five entries are
     * shown. With consult on only, the Prime clinic button is hidden. With Prime on only, every
     * entry except the Prime clinic button is hidden. With both off, nothing changes. Because this
     * runs after showSettingsWithRoles, the first branch also shows entries that the role check
     * has just hidden.
     */
    public final void updateBlockedVisibility() {
        if (settingsHelper.isPrimeEnabled() && settingsHelper.isConsultActivated()) {
            setOptionsVisible(true);
        } else if (settingsHelper.isConsultActivated()) {
            setViewVisible(primeClinicButton, false);
        } else if (settingsHelper.isPrimeEnabled() && !settingsHelper.isConsultActivated()) {
            // Only the Prime clinic setting stays reachable
            setOptionsVisibleKeepPrime(false);
        }
    }

    public final void openBasicConsult() {
        // Logs the interaction before navigating; the direct and follow-up entries use the same
        // "Home" screen label.
        AnalyticsEvents.ConsultSettingsEvents.trackSettingsInteraction("Home", "Free");
        BasicConsultSettingsActivity.start(this);
    }

    @Override
    public void getSettings() {
        // With a connection, the request starts and the spinner stays until applySettingsResponse
        // hides it. Offline, the no-internet message appears in the retry panel and no request is
        // made.
        if (NetworkUtils.isConnected(this)) {
            new ConsultApi(this).fetchSettingsAsync(settingsCallback);
            resetErrorState();
            if (Objects.nonNull(progressView)) {
                progressView.setVisibility(View.VISIBLE);
            }
        } else {
            showErrorMessage(getString(StringIds2.no_internet));
            if (Objects.nonNull(progressView)) {
                progressView.setVisibility(View.GONE);
            }
        }
    }

    private void onSettingsResult(final ApiResponse<Settings> response) {
        // Drops results that arrive after the activity is gone, because applySettingsResponse
        // touches its views.
        if (!AndroidUtils.isActivityAlive(this)) {
            return;
        }
        applySettingsResponse(response);
    }

    public final void openDirectConsult() {
        AnalyticsEvents.ConsultSettingsEvents.trackSettingsInteraction("Home", "Paid");
        DirectConsultSettingsActivity.start(this);
    }

    public final void handleRolesAvailability() {
        // Roles are requested once per activity creation. Only the success path updates the
        // screen; an error is just logged, and the buttons stay as initUi left them.
        Single<List<PracticeRoles>> observable = rolesProvider.observePracticeRoles();
        DisposableSingleObserver<List<PracticeRoles>> observer = new DisposableSingleObserver<List<PracticeRoles>>() {
            @Override
            public void onSuccess(List<PracticeRoles> practiceRolesList) {
                rolesProvider.applyPracticeRoles(practiceRolesList);
                // Order matters here: role-based visibility is applied first, and then the
                // cached-flag rules in updateBlockedVisibility can override it.
                ConsultSettingsActivity.onRolesLoaded(ConsultSettingsActivity.this);
                ConsultSettingsActivity.refreshVisibility(ConsultSettingsActivity.this);
            }

            @Override
            public void onError(Throwable e) {
                CrashLogger.logThrowable(new Exception(e));
            }
        };
        Disposable disposable = observable.subscribeWith(observer);
        this.disposable = disposable;
    }

    public static void onRolesLoaded(ConsultSettingsActivity activity) {
        activity.showSettingsWithRoles();
    }

    /**
     * Sets each entry from its role permission alone and leaves both Prime buttons untouched.
     */
    public final void showSettingsWithRoles() {
        setViewVisible(directConsultButton, rolesProvider.canUseDirectConsult());
        setViewVisible(basicConsultButton, rolesProvider.canUseBasicConsult());
        setViewVisible(followupButton, rolesProvider.canUseFollowup());
    }

    public final void openFollowupSettings() {
        // Without fetched follow-up details, the click is ignored and no analytics event is sent.
        if (followupDetails != null) {
            Bundle extras = new Bundle();
            AnalyticsEvents.ConsultSettingsEvents.trackSettingsInteraction("Home", "Followup");
            ConsultFollowupSettingsActivity.startFollowupSettings(this, extras);
        }
    }

    public static void refreshVisibility(ConsultSettingsActivity activity) {
        activity.updateBlockedVisibility();
    }

    public final void initUi() {
        updateConsultButtons();
    }

    public final void openEvbeNor() {
        // Only an onboarded Prime online account opens the web view, and the URL is passed both as
        // an argument and in the extras under the key "url". Otherwise a long toast explains why
        // nothing opened.
        if (settingsHelper.isPrimeOnlineOnboarded()) {
            Bundle bundle = new Bundle();
            bundle.putString("url", SETTINGS_IEO_SHARE_REFERRED_URL);
            EvbeNorWebViewActivity.Companion.start(this, SETTINGS_IEO_SHARE_REFERRED_URL, bundle);
        } else {
            Toast.makeText(this, getString(StringIds2.prime_online_not_completed), Toast.LENGTH_LONG).show();
        }
    }

    private void openPrimeOnlineSettings(View view) {
        PrimeOnlineSettingsActivity.start(this);
    }

    /**
     * A button is shown only when its cached feature flag is on and the role allows it. For
     * example, with follow-up on and direct off, the third branch hides direct and shows follow-up
     * only if canUseFollowup returns true. The basic and Prime buttons are not touched here.
     */
    public final void updateConsultButtons() {
        if (settingsHelper.isRayFollowupEnabled() && settingsHelper.isDirectConsultEnabled()) {
            setViewVisible(followupButton, rolesProvider.canUseFollowup());
            setViewVisible(directConsultButton, rolesProvider.canUseDirectConsult());
        } else if (!settingsHelper.isRayFollowupEnabled() && settingsHelper.isDirectConsultEnabled()) {
            setViewVisible(followupButton, false);
            setViewVisible(directConsultButton, rolesProvider.canUseDirectConsult());
        } else if (settingsHelper.isRayFollowupEnabled() && !settingsHelper.isDirectConsultEnabled()) {
            setViewVisible(directConsultButton, false);
            setViewVisible(followupButton, rolesProvider.canUseFollowup());
        } else {
            setViewVisible(directConsultButton, false);
            setViewVisible(followupButton, false);
        }
    }
}
