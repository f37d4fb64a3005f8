/*
 * Runs an onboarding screen where a doctor turns on follow-up sharing for practices, sets
 * follow-up preferences, and saves them to the server. onCreate builds or restores a practices
 * fragment and a preference fragment, then wires the views, callbacks and toolbar.
 * onSettingsChanged shows the preference section and enables the Done button only when at least
 * one practice is enabled. Done builds a JSON payload from the preference fragment's values and
 * syncs it; a successful save finishes with RESULT_OK. getSettings fetches settings into
 * applySettings, which stores them and pushes the counts into the preference fragment. A local
 * settings-change receiver and a connectivity receiver are registered in onStart and removed in
 * onStop.
 */
package com.priridex.droid.consult.onboarding.followup;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.priridex.droid.common.activity.BaseAppCompatActivity;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.common.ui.alertdialog.ProgressDialogPlus;
import com.priridex.droid.consult.provider.entity.ConsultSettings;
import com.priridex.droid.consult.provider.entity.Settings;
import com.priridex.droid.consult.receiver.ConsultSettingsChangeReceiver;
import com.priridex.droid.consult.settings.followupsettings.FollowupManagePracticesFragment;
import com.priridex.droid.consult.settings.followupsettings.FollowupPreferenceFragment;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import app.common.resource.ApiResponse;
import app.common.resource.ResponseListener;
import app.util.AndroidUtils;
import app.util.CrashLogger;
import app.util.NetworkUtils;
import app.chat.ColorRes;
import app.chat.LayoutIds;
import app.core.base.consult.StringIds;
import app.chat.ViewIds;
import app.consult.api.ConsultPreferences;
import app.consult.api.ConsultUtils;
import app.consult.async.ConsultApi;
import g.n.a.h.s.extensions.ActivityExtensionsKt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick handles the blocked-layout call and email buttons, retry and the toolbar Done
 * button, and the injector is exposed to Dagger through androidInjector.
 */
public class InitFollowupSettingsActivity extends BaseAppCompatActivity implements
        ConsultSettingsChangeReceiver.ChangeListener,
        FollowupManagePracticesFragment.SettingsChangeListener,
        View.OnClickListener, HasAndroidInjector {
    /**
     * Created in onCreate and registered in onStart only when non-null, so it must exist before
     * the first onStart.
     */
    public InternetReceiver internetReceiver;
    public FollowupPreferenceFragment preferenceFragment;
    public FollowupManagePracticesFragment practicesFragment;
    public ConsultSettingsChangeReceiver settingsReceiver;
    public ConsultPreferences consultManager;
    /**
     * Holds the launch extras on first creation and the saved copy after recreation. It is handed
     * to the preference fragment and re-attached to any new intent.
     */
    public Bundle followupSettingsBundle;
    /**
     * Created lazily in showProgressDialog and shown while a save is in flight; the save callback,
     * the connectivity receiver and onDestroy dismiss it.
     */
    public ProgressDialogPlus progressDialog;
    /**
     * Built non-cancelable in initViews and dismissed in onPause; nothing in this class shows it.
     */
    public ProgressDialogPlus loadingDialog;
    public TextViewPlus heading;
    public TextViewPlus body;
    public ButtonPlus toolbarButton;
    public View preferenceLayout;

    /* Settings Change Listener Variables.*/
    public ResponseListener<Settings> settingsCallback;
    public ResponseListener<Settings> saveCallback;

    /* Internet Layout Variables.*/
    public View scrollView;
    public View blockedLayout;
    public View progressLayout;
    public TextView errorMessage;

    /**
     * Obtained on the first registerSettingsReceiver call and reused so onStop unregisters from
     * the same manager.
     */
    public LocalBroadcastManager broadcastManager;

    @Inject
    public DispatchingAndroidInjector<Object> injector;

    /**
     * Starts the screen for a result with request code 108. The caller gets RESULT_OK after a
     * successful save and RESULT_CANCELED on back.
     */
    public static void launch(Activity activity, Bundle extras) {
        Intent intent = new Intent(activity, InitFollowupSettingsActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivityForResult(intent, 108);
    }

    public final void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * errorMessage is assigned in initViews, so this and showErrorMessage need initViews to have
     * run.
     */
    public final void clearErrorMessage() {
        errorMessage.setText("");
    }

    public final void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public final void initCallbacks() {
        settingsCallback = new ResponseListener<Settings>() {
            @Override
            public void onResponse(final ApiResponse<Settings> response) {
                // Responses that arrive after the activity is no longer alive are dropped instead
                // of touching its views.
                if (AndroidUtils.isActivityAlive(InitFollowupSettingsActivity.this)) {
                    applySettings(response);
                }
            }
        };

        saveCallback = new ResponseListener<Settings>() {
            @Override
            public void onResponse(final ApiResponse<Settings> response) {
                // The dialog is dismissed before branching, so it closes on both success and
                // failure.
                dismissProgressDialog();
                // A null or unsuccessful response shows a failure message and keeps the screen
                // open so the user can press Done again.
                if (response == null || !response.success) {
                    ActivityExtensionsKt.getActivityHelper(InitFollowupSettingsActivity.this).showMessage(getString(
                            StringIds.consult_settings_save_failure));
                } else {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        };
    }

    /**
     * The receiver instance is kept, so each onStart re-registers the same object that onStop
     * unregisters.
     */
    public final void registerSettingsReceiver(Context context) {
        // Request for changes in the consult settings
        if (null == broadcastManager) {
            broadcastManager = LocalBroadcastManager.getInstance(context);
        }

        final IntentFilter filter = new IntentFilter();
        filter.addAction("com.priridex.droid.consult.action.CONSULT_SETTINGS_CHANGED");
        if (null == settingsReceiver) {
            settingsReceiver = new ConsultSettingsChangeReceiver(this);
        }

        broadcastManager.registerReceiver(settingsReceiver, filter);
    }

    public final void initInternetReceiver() {
        internetReceiver = new InternetReceiver();
    }

    public final void updateViewVisibility() {
        // True means the doctor is blocked: the settings scroll view is hidden and the blocked
        // layout with the call and email buttons is shown instead.
        final boolean visibility = consultManager.isConsultDoctorBlocked();
        scrollView.setVisibility(visibility ? View.GONE : View.VISIBLE);
        blockedLayout.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides the progress indicators first and bails out with a message when the response failed or
     * carries no consult settings. Otherwise it clears the inline error, persists the settings,
     * fills the preference fragment and refreshes the blocked state.
     */
    public final void applySettings(final ApiResponse<Settings> response) {
        dismissProgressDialog();
        progressLayout.setVisibility(View.GONE);
        if (response == null || !response.success) {
            ActivityExtensionsKt.getActivityHelper(InitFollowupSettingsActivity.this).showMessage(getString(
                    StringIds.consult_settings_save_failure));
            return;
        }

        final ConsultSettings consultSettings = response.data.consultSettings;
        if (consultSettings == null) {
            ActivityExtensionsKt.getActivityHelper(InitFollowupSettingsActivity.this).showMessage(
                    getString(StringIds.consult_settings_save_failure));
            return;
        }

        clearErrorMessage();

        // Settings are saved locally before the fragment and visibility are updated, so
        // updateViewVisibility reads the freshly stored blocked flag.
        consultManager.saveConsultSettings(consultSettings);

        progressLayout.setVisibility(View.GONE);

        // The preference fragment can be null after recreation if no fragment with its tag was
        // found, so the counts are copied only when it and the follow-up details both exist.
        if (consultSettings.followupDetails != null && preferenceFragment != null) {
            preferenceFragment.setFreeFollowupsCount(consultSettings.followupDetails.numOfFollowups);
            preferenceFragment.setValidityDays(consultSettings.followupDetails.validityDays);
        }

        updateViewVisibility();
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return injector;
    }

    @Override
    public void onSettingsChanged() {
        // Example: shareEnabledCount 0 hides the preferences, shows the enable prompt and greys
        // the Done button at 0.5 alpha while disabling it. A count of 2 shows the preferences with
        // white text at full opacity.
        boolean isEnabled = practicesFragment != null && practicesFragment.shareEnabledCount > 0;

        preferenceLayout.setVisibility(isEnabled ? View.VISIBLE : View.GONE);

        heading.setText(getString(isEnabled ? StringIds.consult_followup_set_ur_prefernces :
                StringIds.consult_followup_onboarding_manage_enable_ray));

        body.setText(getString(isEnabled ? StringIds.consult_followup_preference_desc :
                StringIds.consult_followup_onboarding_manage_description));

        int color = ContextCompat.getColor(this, isEnabled ?
                ColorRes.white : ColorRes.cool_grey);
        float alpha = isEnabled ? 1f : 0.5f;

        // The Done button is enabled exactly when at least one practice shares follow-ups.
        updateButtonState(isEnabled, color, alpha);
    }

    public final void showErrorMessage(final String error) {
        errorMessage.setText(error);
    }

    public final void updateButtonState(boolean enable, int color, float alpha) {
        toolbarButton.setEnabled(enable);
        toolbarButton.setTextColor(color);
        toolbarButton.setAlpha(alpha);
    }

    /**
     * When connected, starts the async fetch with settingsCallback, clears the inline error and
     * shows the progress layout. When offline, it shows the no-internet text inline and hides the
     * progress layout. A null progressLayout is tolerated.
     */
    @Override
    public void getSettings() {
        if (NetworkUtils.isConnected(this)) {
            final ConsultApi consultApi = new ConsultApi(this);
            consultApi.fetchSettingsAsync(settingsCallback);
            clearErrorMessage();
            if (progressLayout != null) {
                progressLayout.setVisibility(View.VISIBLE);
            }
        } else {
            showErrorMessage(getString(StringIds.no_internet));
            if (progressLayout != null) {
                progressLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Starts from the doctor JSON built by ConsultUtils and nests follow_up_details in it. enabled
     * and transaction_sms_enabled are sent as the string "true", and the count and validity values
     * are added only when the preference fragment exists. A JSON error is only logged.
     */
    public final void handleOnSave() {
        try {
            JSONObject followupDetails = new JSONObject();
            JSONObject consultDetails = ConsultUtils.buildDoctorJson(this);
            followupDetails.put("enabled", String.valueOf(true));
            followupDetails.put("transaction_sms_enabled", String.valueOf(true));
            if (preferenceFragment != null) {
                followupDetails.put("free_follow_ups", preferenceFragment.freeFollowupsCount);
                followupDetails.put("validity_days", preferenceFragment.validityDays);
            }
            consultDetails.put("follow_up_details", followupDetails);
            ConsultUtils.syncSettings(this, consultDetails, saveCallback);
        } catch (JSONException e) {
            CrashLogger.logThrowable(e);
        }
    }

    /**
     * Views are looked up before initCallbacks and updateViewVisibility, because the latter reads
     * scrollView and blockedLayout. The blocked layout starts hidden until consultManager says
     * otherwise.
     */
    public final void initViews() {
        scrollView = findViewById(ViewIds.scroll_view_followup_settings);
        blockedLayout = findViewById(ViewIds.layout_consult_blocked);
        blockedLayout.setVisibility(View.GONE);
        progressLayout = findViewById(ViewIds.layout_progress);
        errorMessage = findViewById(ViewIds.error_message);
        loadingDialog = new ProgressDialogPlus(this);
        loadingDialog.setCancelable(false);

        heading = findViewById(ViewIds.heading);
        body = findViewById(ViewIds.body);
        preferenceLayout = findViewById(ViewIds.preferenceLayout);
        toolbarButton = findViewById(ViewIds.toolbar_button);

        blockedLayout.findViewById(ViewIds.consult_dashboard_blocked_btn_call).setOnClickListener(this);
        blockedLayout.findViewById(ViewIds.consult_dashboard_blocked_btn_email).setOnClickListener(this);
        // Retry re-runs getSettings after an offline or failed fetch.
        findViewById(ViewIds.button_retry).setOnClickListener(this);

        initCallbacks();
        updateViewVisibility();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        if (id == ViewIds.consult_dashboard_blocked_btn_email) {
            ConsultUtils.sendSupportEmail(this);

        } else if (id == ViewIds.consult_dashboard_blocked_btn_call) {
            ConsultUtils.callHelpline(this);

        } else if (id == ViewIds.button_retry) {
            getSettings();

        } else if (id == ViewIds.toolbar_button) {
            // Connectivity is checked before the progress dialog is shown, so an offline tap only
            // shows a message and leaves no dialog open.
            if (NetworkUtils.isConnected(this)) {
                showProgressDialog(getString(StringIds.consult_settings_save_progress_message));
                handleOnSave();
            } else {
                ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(StringIds.no_internet));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the injector is in place when restored fragments
        // attach and ask for injection.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_followup_init);

        consultManager = new ConsultPreferences(this);
        // On first launch the fragments are created into their containers. On recreation the
        // FragmentManager has already restored them, so they are found by tag instead of being
        // added twice.
        if (savedInstanceState == null) {
            followupSettingsBundle = getIntent().getExtras();
            practicesFragment = FollowupManagePracticesFragment.newInstance(getSupportFragmentManager(),
                    null, ViewIds.clinicsLayout);
            preferenceFragment = FollowupPreferenceFragment.newInstance(getSupportFragmentManager(),
                    followupSettingsBundle, ViewIds.preferenceLayout);
        } else {
            followupSettingsBundle = savedInstanceState.getBundle("bundle_followup_settings");
            practicesFragment = (FollowupManagePracticesFragment) getSupportFragmentManager()
                    .findFragmentByTag(FollowupManagePracticesFragment.TAG);
            preferenceFragment = (FollowupPreferenceFragment) getSupportFragmentManager()
                    .findFragmentByTag(FollowupPreferenceFragment.TAG);
        }

        initInternetReceiver();

        ActivityExtensionsKt.getToolbarHelper(this).initToolbarWithButton(
                getString(StringIds.consult_followup_online_followup),
                getString(StringIds.button_label_done), this);

        initViews();
        // Run once at startup so the heading, body, preference section and Done button match the
        // practices fragment's current count.
        onSettingsChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing the save dialog here keeps it from outliving its window.
        dismissProgressDialog();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The stored bundle is copied into the new intent before setIntent, so getIntent still
        // carries the original settings extras.
        if (followupSettingsBundle != null) {
            intent.putExtras(followupSettingsBundle);
        }
        setIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        dismissLoadingDialog();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Read back in onCreate under the same key when the activity is recreated.
        outState.putBundle("bundle_followup_settings", followupSettingsBundle);

        // putFragment is called only for fragments that are currently added, since the
        // FragmentManager rejects fragments it does not hold.
        if (practicesFragment != null && practicesFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, FollowupManagePracticesFragment.TAG,
                    practicesFragment);
        }

        if (preferenceFragment != null && preferenceFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, FollowupPreferenceFragment.TAG,
                    preferenceFragment);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both receivers are registered here and unregistered in onStop, so they are active only
        // while the screen is visible.
        registerSettingsReceiver(this);

        if (internetReceiver != null) {
            final IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(internetReceiver, filter);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (broadcastManager != null && settingsReceiver != null) {
            broadcastManager.unregisterReceiver(settingsReceiver);
        }

        if (internetReceiver != null) {
            unregisterReceiver(internetReceiver);
        }
    }

    public final void showProgressDialog(@Nullable String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialogPlus(this);
        }

        // A null or empty message keeps whatever message the dialog already had.
        if (!AndroidUtils.isEmptyString(message)) {
            progressDialog.setMessage(message);
        }

        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Reacts only to connectivity changes that leave the device offline: it closes any save dialog
     * and shows the no-internet message. Regaining a connection does nothing, so the user must
     * retry or press Done again.
     */
    public class InternetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AndroidUtils.isActivityAlive(InitFollowupSettingsActivity.this)) {
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) &&
                        !NetworkUtils.isConnected(InitFollowupSettingsActivity.this)) {
                    dismissProgressDialog();
                    ActivityExtensionsKt.getActivityHelper(InitFollowupSettingsActivity.this).showMessage(
                            getString(StringIds.no_internet));
                }
            }
        }
    }
}
