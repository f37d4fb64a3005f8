/*
 * Shows doctors a screen saying they are blocked from consultations, with buttons to email or call
 * support, and leaves it for the consult dashboard once they are unblocked. Each onStart calls
 * getSettings, which either shows the error layout when offline or shows the blocked screen and
 * fetches settings in the background. The reply reaches onSettingsLoaded through settingsCallback,
 * which saves the settings and opens the dashboard if the doctor is not blocked. Between onResume
 * and onPause a local broadcast receiver does the same jump when a settings-changed broadcast
 * carries the blocked extra. initUi runs in onCreate and creates the receiver, manager and
 * callback that onStart and onResume rely on.
 */
package com.priridex.droid.consult;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.priridex.droid.common.activity.BaseAppCompatActivity;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.consult.dashboard.ConsultDashboardTabsActivity;
import com.priridex.droid.consult.provider.entity.ConsultSettings;
import com.priridex.droid.consult.provider.entity.Settings;

import app.common.resource.ApiResponse;
import app.common.resource.ResponseListener;
import com.priridex.droid.common.ui.ToolbarHelper;
import app.util.AndroidUtils;
import app.util.DeepLinks;
import app.util.NetworkUtils;
import app.chat.LayoutIds;
import app.chat.StringIds2;
import app.chat.ViewIds;
import app.consult.api.ConsultPreferences;
import app.consult.api.ConsultUtils;
import app.consult.async.ConsultApi;

/**
 * A screen for doctors to be notified that they are blocked from consultations.
 */

public class ConsultBlockedActivity extends BaseAppCompatActivity implements
        View.OnClickListener {

    /**
     * Both are created in initUi; onResume registers the receiver with this manager and onPause
     * unregisters it.
     */
    public LocalBroadcastManager localBroadcastManager;
    public SettingsChangedReceiver settingsReceiver;

    public View blockedScreen;
    public View errorLayout;
    public TextViewPlus errorMessage;

    /**
     * Built once in initUi and reused for every fetch, including fetches started by the retry
     * button.
     */
    public ResponseListener<Settings> settingsCallback;

    /**
     * Flags are added to the default intent, so a caller can control how this screen sits in the
     * task.
     */
    public static void startWithFlags(Context context, int flags) {
        Intent intent = new Intent(context, ConsultBlockedActivity.class);
        intent.addFlags(flags);
        context.startActivity(intent);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, ConsultBlockedActivity.class));
    }

    /**
     * A null or failed response returns at once, so the blocked screen stays and nothing is saved.
     */
    public void onSettingsLoaded(ApiResponse<Settings> response) {
        if (response == null || !response.success) {
            return;
        }
        Settings settings = response.data;
        ConsultSettings consultSettings = settings.consultSettings;
        ConsultPreferences preferences = new ConsultPreferences(this);
        // Set for every successful response, even when the response holds no consult settings.
        preferences.set("consult_doctor_settings_init", Boolean.TRUE);
        if (consultSettings != null) {
            preferences.saveConsultSettings(consultSettings);
            // Only unblocked settings leave the screen; blocked settings are saved and the screen
            // stays.
            if (!consultSettings.blocked) {
                ConsultDashboardTabsActivity.start(ConsultBlockedActivity.this, null);
                this.finish();
            }
        }
    }

    /**
     * The two layouts are shown one at a time; the message is used only for the error state.
     */
    public final void showErrorState(boolean errorState, String message) {
        if (errorState) {
            errorLayout.setVisibility(View.VISIBLE);
            blockedScreen.setVisibility(View.GONE);
            errorMessage.setText(message);
        } else {
            errorLayout.setVisibility(View.GONE);
            blockedScreen.setVisibility(View.VISIBLE);
        }
    }

    public final void getSettings() {
        // When offline, no request is made; the retry button calls this method again.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showErrorState(true, getString(StringIds2.no_internet));
        } else {
            showErrorState(false, null);
            ConsultApi consultApi = new ConsultApi(this);
            consultApi.fetchSettingsAsync(settingsCallback);
        }
    }

    public final void initUi() {
        findViewById(ViewIds.consult_dashboard_rl_blocked_screen).
                setVisibility(View.VISIBLE);

        Button btnEmailSupport = findViewById(ViewIds.consult_dashboard_blocked_btn_email);
        Button btnCallSupport = findViewById(ViewIds.consult_dashboard_blocked_btn_call);
        btnCallSupport.setOnClickListener(this);
        btnEmailSupport.setOnClickListener(this);

        settingsReceiver = new SettingsChangedReceiver();
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // The alive check stops a late reply from opening the dashboard after this activity is
        // gone.
        settingsCallback = new ResponseListener<Settings>() {
            @Override
            public void onResponse(ApiResponse<Settings> response) {
                if (AndroidUtils.isActivityAlive(ConsultBlockedActivity.this)) {
                    onSettingsLoaded(response);
                }
            }
        };

        blockedScreen = findViewById(ViewIds.consult_dashboard_rl_blocked_screen);

        errorLayout = findViewById(ViewIds.layout_error_retry);
        // The retry listener and errorMessage are set only when the layout has an error view.
        if (errorLayout != null) {
            errorLayout.findViewById(ViewIds.button_retry).
                    setOnClickListener(this);
            errorMessage = errorLayout.findViewById(ViewIds.error_message);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == ViewIds.consult_dashboard_blocked_btn_email) {
            ConsultUtils.sendSupportEmail(this);
        } else if (viewId == ViewIds.consult_dashboard_blocked_btn_call) {
            ConsultUtils.callHelpline(this);
        } else if (viewId == ViewIds.button_retry) {
            getSettings();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activity_blocked);

        ToolbarHelper.from(this).initToolbarWithTitle(getString(
                StringIds2.consult_settings_title));
        initUi();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button opens the app home through a deep link and closes this screen,
        // instead of the default up behaviour.
        if (item.getItemId() == android.R.id.home) {
            openHomeOnGrid();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (settingsReceiver != null) {
            localBroadcastManager.unregisterReceiver(settingsReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        IntentFilter intentFilter = new IntentFilter();
        // This action must match the string that SettingsChangedReceiver checks.
        intentFilter.addAction("com.priridex.droid.consult.action.CONSULT_SETTINGS_CHANGED");
        localBroadcastManager.registerReceiver(settingsReceiver, intentFilter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fetching on every start picks up an unblock that happened while the screen was hidden.
        getSettings();
    }

    public final void openHomeOnGrid() {
        startActivity(DeepLinks.homeIntent(this));
        finish();
    }

    /**
     * A BroadcastReceiver to listen for Consult doctor
     * settings updates.
     */
    public class SettingsChangedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The action is compared ignoring case, and only the presence of the extra is checked,
            // not its value.
            if ("com.priridex.droid.consult.action.CONSULT_SETTINGS_CHANGED".equalsIgnoreCase(action)
                    && intent.hasExtra("bundle_doc_blocked")) {
                ConsultDashboardTabsActivity.start(ConsultBlockedActivity.this, null);
                ConsultBlockedActivity.this.finish();
            }
        }
    }
}
