/*
 * Shows and edits a doctor's direct paid consultation settings: the availability switch, the fee
 * and its breakdown, and the on-demand preferred timing. Settings are fetched through ConsultApi,
 * saved to ConsultPreferences, and then drawn by updateAvailabilityView and bindSettings. Each
 * edit adds its change to the profile JSON from ConsultUtils.buildDoctorJson and sends it with
 * ConsultUtils.syncSettings. Replies come back through three ResponseListener fields that
 * initViews creates before the first fetch. A touch flag separates user toggles of the switch from
 * programmatic ones, and the settings-change receiver is registered in onResume and removed in
 * onPause.
 */
package com.priridex.droid.consult.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.priridex.droid.common.activity.BaseAppCompatActivity;
import com.priridex.droid.common.ui.alertdialog.ProgressDialogPlus;
import com.priridex.droid.consult.BankDetailsActivity;
import com.priridex.droid.consult.provider.entity.ConsultSettings;
import com.priridex.droid.consult.provider.entity.Settings;
import com.priridex.droid.consult.receiver.ConsultSettingsChangeReceiver;

import app.common.resource.ApiResponse;
import app.common.resource.ResponseListener;
import app.ui.dialog.AlertDialogHelper;
import g.n.a.h.s.extensions.ActivityExtensionsKt;
import app.util.AndroidUtils;
import app.util.CrashLogger;
import app.util.NetworkUtils;
import app.chat.ColorRes;
import app.chat.LayoutIds;
import app.core.lib.consult.StringIds;
import app.chat.ViewIds;
import app.consult.adapter2.ConsultFeeAdapter;
import app.consult.api.AnalyticsEvents;
import app.consult.api.ConsultPreferences;
import app.consult.api.ConsultUtils;
import app.consult.async.ConsultApi;

import org.json.JSONException;
import org.json.JSONObject;

public class DirectConsultSettingsActivity extends BaseAppCompatActivity
        implements ConsultSettingsChangeReceiver.SettingsChangeListener, View.OnClickListener {

    private TextView amountPayValue;
    private TextView amountReceiveValue;
    /**
     * A new sheet is created each time the fee picker opens, and the selection listener dismisses
     * the one currently held here.
     */
    private BottomSheetDialog feeBottomSheet;
    /**
     * Local cache of consult settings; the availability view and the disable-dialog choice read
     * from it, and successful server replies are saved into it.
     */
    private ConsultPreferences settingsRepository;
    private View settingsContentView;
    public SwitchCompat availabilitySwitch;
    private TextView availabilityText;
    private View availabilityLayout;
    private View onDemandSettingsLayout;
    private ProgressDialogPlus progressDialog;
    private TextView dayTimingsText;
    private TextView nightTimingsText;
    private Button consultationFeeValue;
    private TextView platformFeeValue;
    private View consultFeeExpandedLayout;
    private View progressLayout;
    private View errorRetryLayout;
    private TextView errorMessage;
    private View blockedLayout;
    /**
     * Set by the switch's touch listener and cleared when used, so only a checked change that
     * follows a real touch starts the confirmation flow; programmatic setChecked calls find it
     * false and are ignored.
     */
    private boolean switchTouched;
    /**
     * Fee from the last bound paid consultation details; it stays 0 until such details are bound,
     * and onClick uses it to choose between the fee picker and bank details.
     */
    private int fee;
    /**
     * Keeps the activation analytics event to one per activity instance, even when settings reload
     * after retry or after returning from bank details.
     */
    private boolean activationTracked;

    /**
     * Created on first registration and reused on every later resume, so onPause unregisters the
     * same instance that was registered.
     */
    private ConsultSettingsChangeReceiver settingsChangeReceiver;
    public LocalBroadcastManager localBroadcastManager;

    /**
     * Assigned in initViews before getSettings runs; they route the fetch, the fee and timing
     * syncs, and the availability sync to their own handlers.
     */
    private ResponseListener<Settings> settingsLoadCallback;
    private ResponseListener<Settings> feeUpdateCallback;
    private ResponseListener<Settings> availabilityUpdateCallback;

    private void onFeeUpdated(final ApiResponse<Settings> response) {
        applyFeeUpdate(response);
    }

    private void onSettingsLoaded(final ApiResponse<Settings> response) {
        // The fetch is asynchronous, so rendering is skipped if the activity is gone by the time
        // the reply arrives.
        if (AndroidUtils.isActivityAlive(this)) {
            renderSettings(response);
        }
    }

    private void onAvailabilityUpdated(final ApiResponse<Settings> response) {
        handleAvailabilityResult(response);
    }

    // Marks that the next checked change was started by the user
    private boolean onAvailabilityTouch(final View view, final MotionEvent event) {
        switchTouched = true;
        // Returning false leaves the touch unconsumed, so the switch still toggles and
        // onAvailabilityChecked runs with the flag already set.
        return false;
    }

    private void onAvailabilityChecked(final CompoundButton buttonView, final boolean isChecked) {
        if (switchTouched) {
            // Clearing the flag first means the reverting setChecked calls inside
            // confirmAvailabilityChange do not re-enter this path.
            switchTouched = false;
            confirmAvailabilityChange();
        }
    }

    /**
     * Launches the screen with no extras; onCreate fetches all of its state.
     */
    public static void start(final Context context) {
        Intent intent = new Intent(context, DirectConsultSettingsActivity.class);
        context.startActivity(intent);
    }

    /**
     * saveAvailability disabled the switch and sent its new state. The switch is re-enabled here,
     * and a reply with no consult settings counts as failure and flips the switch back to its
     * state before the toggle.
     */
    private void handleAvailabilityResult(final ApiResponse<Settings> response) {
        if (AndroidUtils.isActivityAlive(this)) {
            availabilitySwitch.setEnabled(true);
            if (response == null || response.data == null
                    || response.data.consultSettings == null) {

                availabilitySwitch.setChecked(!availabilitySwitch.isChecked());
                updateAvailabilityText();
                return;
            }

            ConsultSettings consultSettings = response.data.consultSettings;
            // On success only the cache is updated; the switch already shows the value that was
            // sent, so nothing is rebound.
            settingsRepository.saveConsultSettings(consultSettings);
        }
    }

    /**
     * Handles replies to both fee and preferred-timing syncs. The null check runs before the
     * liveness check, and a valid reply rebinds the fee and timing views from the server's values
     * before caching them.
     */
    private void applyFeeUpdate(final ApiResponse<Settings> response) {
        if (response == null || response.data == null
                || response.data.consultSettings == null) {
            return;
        }
        if (AndroidUtils.isActivityAlive(this)) {
            ConsultSettings settings = response.data.consultSettings;
            bindSettings(settings);
            settingsRepository.saveConsultSettings(response.data.consultSettings);
        }
    }

    /**
     * Runs only after a user toggle, so the switch already holds the new value. When offline, the
     * toggle is undone. Turning availability off while the repository reports neither basic nor
     * ray follow-up enabled is refused with an info dialog, and the switch is forced back on.
     * Otherwise turning off asks yes or no, and turning on syncs at once.
     */
    private void confirmAvailabilityChange() {
        if (!NetworkUtils.isConnected(this)) {
            ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(StringIds.no_internet));

            //reverting the changes back, in case of no internet
            availabilitySwitch.setChecked(!availabilitySwitch.isChecked());
            updateAvailabilityText();
            AnalyticsEvents.ConsultSettingsEvents.trackSettingsPageViewed("Chats", "Activated");
        } else {
            // An unchecked switch here means the user has just turned availability off.
            if (!availabilitySwitch.isChecked()) {
                if (!settingsRepository.isBasicEnabled()
                        && !settingsRepository.isRayFollowupEnabled()) {

                    new AlertDialogHelper.Builder(this)
                            .setMessage(getString(StringIds.consult_disable_last_offering_message))
                            .setPositiveButton(
                                    getString(StringIds.consult_pop_up_got_it), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(final DialogInterface dialogInterface, final int i) {
                                            dialogInterface.dismiss();
                                        }
                                    })
                            .setCancelable(true)
                            .create()
                            .show();

                    // switchTouched is already false, so forcing the switch back on does not
                    // reopen this flow.
                    availabilitySwitch.setChecked(true);
                    updateAvailabilityText();
                } else {

                    new AlertDialogHelper.Builder(this)
                            .setMessage(getString(StringIds.consult_direct_unavailable_desc))
                            .setPositiveButtonResource(StringIds.button_label_yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialogInterface, final int i) {
                                    AnalyticsEvents.ConsultSettingsEvents.trackSettingsPageViewed("Chats", "Deactivated");
                                    // Passing true makes saveAvailability always log the disable
                                    // interaction for a confirmed deactivation.
                                    saveAvailability(true);
                                }
                            })
                            .setNegativeButtonResource(StringIds.button_label_no, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialogInterface, final int i) {
                                    // Answering no restores the checked state without sending
                                    // anything.
                                    availabilitySwitch.setChecked(true);
                                }
                            })
                            .setCancelable(false)
                            .create()
                            .show();
                }
            } else {
                // Enabling needs no confirmation; the interaction event is logged only if the
                // switch still reports itself as pressed at this moment.
                saveAvailability(availabilitySwitch.isPressed());
            }
        }
    }

    /**
     * preferredTimings starts at 1 (day) and becomes 2 only for the night view. For example,
     * tapping night highlights it and adds auto_allocation_details with preferred_timings "2" to
     * the profile JSON.
     */
    private void onTimingsSelected(final View view) {
        int preferredTimings = 1;

        if (view.getId() == ViewIds.text_view_preferred_timings_day) {
            selectDayTimings();
        } else if (view.getId() == ViewIds.text_view_preferred_timings_night) {
            selectNightTimings();
            preferredTimings = 2;
        }

        try {
            JSONObject consultProfileJSON = ConsultUtils.buildDoctorJson(this);
            JSONObject autoAllocationDetails = new JSONObject();
            autoAllocationDetails.put("preferred_timings", String.valueOf(preferredTimings));
            consultProfileJSON.put("auto_allocation_details", autoAllocationDetails);

            // The fee callback is reused, so the reply goes through applyFeeUpdate, and
            // bindSettings re-highlights the timing from the server's preferredTimings.
            ConsultUtils.syncSettings(
                    getBaseContext(),
                    consultProfileJSON,
                    feeUpdateCallback);
        } catch (JSONException e) {
            // On a JSON error nothing is sent; the error is only logged.
            CrashLogger.logThrowable(e);
        }
    }

    private void hideError() {
        errorRetryLayout.setVisibility(View.GONE);
        errorMessage.setText("");
    }

    /**
     * Builds the switch state from the cache, not from the server, and runs on every resume and
     * after each load. The section shows only with verified bank details and a consult status. If
     * consult is activated and the doctor is enabled, the switch is on. If consult is not
     * activated, it is off and locked, with the all-disabled message. In the remaining case it is
     * off but enabled, so the user can turn it back on.
     */
    private void updateAvailabilityView() {
        // Resets the touch flag so the setChecked calls below cannot be taken for a user toggle.
        switchTouched = false;
        if (settingsRepository.hasVerifiedBankDetails() && settingsRepository.hasConsultStatus()) {
            availabilityLayout.setVisibility(View.VISIBLE);

            if (settingsRepository.isConsultActivated() && settingsRepository.isDoctorEnabled()) {
                availabilitySwitch.setEnabled(true);
                availabilitySwitch.setChecked(true);
                availabilityText.setText(StringIds.consult_product_enabled);
                availabilityText.setTextColor(ContextCompat.getColor(this, ColorRes.colorAccent));
                ActivityExtensionsKt.getActivityHelper(this).hideMessage();
            } else if (!settingsRepository.isConsultActivated()) {
                availabilitySwitch.setEnabled(false);
                availabilitySwitch.setChecked(false);
                availabilityText.setText(StringIds.consult_product_disabled);
                availabilityText.setTextColor(ContextCompat.getColor(this, ColorRes.colorNegative));

                ActivityExtensionsKt.getActivityHelper(this).showErrorMessage(
                        getString(StringIds.consult_error_all_disabled_message,
                                getString(StringIds.consult_direct)), null, null, true);
            } else {
                availabilitySwitch.setEnabled(true);
                availabilitySwitch.setChecked(false);
                availabilityText.setText(StringIds.consult_product_disabled);
                availabilityText.setTextColor(ContextCompat.getColor(this, ColorRes.colorNegative));
                ActivityExtensionsKt.getActivityHelper(this).showErrorMessage(getString(StringIds.consult_error_direct_disabled_message), null, null, true);
            }
        } else {
            availabilityLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the switch's current checked state into the label, its color and the banner message;
     * called after reverts and before an availability sync.
     */
    private void updateAvailabilityText() {
        if (availabilitySwitch.isChecked()) {
            availabilityText.setText(StringIds.consult_product_enabled);
            availabilityText.setTextColor(ContextCompat.getColor(this, ColorRes.colorAccent));
            ActivityExtensionsKt.getActivityHelper(this).hideMessage();
        } else {
            availabilityText.setText(StringIds.consult_product_disabled);
            availabilityText.setTextColor(ContextCompat.getColor(this, ColorRes.colorNegative));
            ActivityExtensionsKt.getActivityHelper(this).showErrorMessage(getString(StringIds.consult_error_direct_disabled_message), null, null, true);
        }
    }

    /**
     * Called on each resume. The manager and the receiver are created lazily once, and the filter
     * matches only the settings-changed action. The matching unregister is in onPause.
     */
    void registerSettingsReceiver(final Context context) {
        if (localBroadcastManager == null) {
            localBroadcastManager = LocalBroadcastManager.getInstance(context);
        }

        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.priridex.droid.consult.action.CONSULT_SETTINGS_CHANGED");
        if (settingsChangeReceiver == null) {
            settingsChangeReceiver = new ConsultSettingsChangeReceiver(this);
        }
        localBroadcastManager.registerReceiver(settingsChangeReceiver, intentFilter);
    }

    /**
     * Fee breakdown: the payer pays the full fee, and the platform takes fee times share percent
     * divided by 100. For example, fee 500 with share 20 gives platform 100 and receive 400.
     * Integer division truncates, so fee 199 with share 15 gives 2985/100 = 29 platform and 170
     * received.
     */
    private void bindSettings(final ConsultSettings consultSettings) {
        if (consultSettings.paidConsultationDetails != null) {
            this.fee = consultSettings.paidConsultationDetails.fee;
            int platformFeeInt = 0;
            int amountPayInt;
            int amountReceiveInt;

            amountPayInt = this.fee;

            // When either the fee or the share is zero, the multiplication is skipped and the
            // platform fee stays 0.
            if (this.fee != 0
                    && consultSettings.paidConsultationDetails.aggregatorSharePercent != 0) {
                platformFeeInt = ((fee * consultSettings.paidConsultationDetails.aggregatorSharePercent) / 100);
            }

            amountReceiveInt = this.fee - platformFeeInt;

            consultationFeeValue.setText(getString(
                    StringIds.rs_with_number,
                    this.fee));

            amountPayValue.setText(getString(
                    StringIds.rs_with_number,
                    amountPayInt));

            amountReceiveValue.setText(getString(
                    StringIds.rs_with_number,
                    amountReceiveInt));

            platformFeeValue.setText(getString(
                    StringIds.rs_with_number,
                    platformFeeInt));

            // With a zero share the breakdown rows would only repeat the fee, so the expanded
            // layout is hidden.
            if (consultSettings.paidConsultationDetails.aggregatorSharePercent == 0) {
                consultFeeExpandedLayout.setVisibility(View.GONE);
            } else {
                consultFeeExpandedLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // Without paid details the fee shows as 0 in the disabled color, and this.fee keeps
            // whatever value it had before.
            consultationFeeValue.setText(getString(
                    StringIds.rs_with_number,
                    0));

            consultationFeeValue.setTextColor(ContextCompat.getColor(
                    this,
                    ColorRes.colorTextDisabled));
        }

        // The on-demand section is hidden when its details are missing or disabled.
        if (consultSettings.onDemandConsultationDetails == null
                || consultSettings.onDemandConsultationDetails.ondemandEnabled == false) {
            onDemandSettingsLayout.setVisibility(View.GONE);
        } else {
            // This branch can only hide the section, never make it visible; the timing highlight
            // below is applied either way.
            if (!FirebaseRemoteConfig.getInstance().getBoolean("is_ondemand_settings_enabled")) {
                onDemandSettingsLayout.setVisibility(View.GONE);
            }

            int preferredTimings = consultSettings.onDemandConsultationDetails.preferredTimings;
            // Values other than 1 or 2 leave both timing views as they were.
            if (preferredTimings == 1) {
                selectDayTimings();
            } else if (preferredTimings == 2) {
                selectNightTimings();
            }
        }
    }

    /**
     * Needs setContentView and settingsRepository to exist already. Views and listeners are wired
     * first, then the three callbacks are created, and getSettings runs last so the fetch receives
     * a non-null settingsLoadCallback.
     */
    private void initViews() {
        settingsContentView = (findViewById(ViewIds.settings_content_view));
        availabilityLayout = (findViewById(ViewIds.consult_availability));
        progressLayout = findViewById(ViewIds.layout_progress);
        errorRetryLayout = findViewById(ViewIds.layout_error_retry);
        errorMessage = findViewById(ViewIds.error_message);

        findViewById(ViewIds.button_retry).setOnClickListener(this);

        findViewById(ViewIds.consultation_fee_tv).setOnClickListener(this);
        consultationFeeValue = findViewById(ViewIds.consultation_fee_value_tv);
        amountPayValue = findViewById(ViewIds.amount_pay_value_tv);
        amountReceiveValue = findViewById(ViewIds.amount_receive_value_tv);
        platformFeeValue = findViewById(ViewIds.platform_fee_value_tv);

        findViewById(ViewIds.bank_details_btn).setOnClickListener(this);
        consultationFeeValue.setOnClickListener(this);

        blockedLayout = findViewById(ViewIds.layout_consult_blocked);

        consultFeeExpandedLayout = findViewById(ViewIds.consult_fee_expanded_ll);
        onDemandSettingsLayout = findViewById(ViewIds.ondemand_settings);

        dayTimingsText = findViewById(ViewIds.text_view_preferred_timings_day);
        dayTimingsText.setOnClickListener(this);

        nightTimingsText = findViewById(ViewIds.text_view_preferred_timings_night);
        nightTimingsText.setOnClickListener(this);

        progressDialog = new ProgressDialogPlus(this);
        progressDialog.setCancelable(false);

        availabilitySwitch = availabilityLayout.findViewById(ViewIds.switch_compat_availability);
        availabilityText = availabilityLayout.findViewById(ViewIds.text_view_availability);
        ((TextView) findViewById(ViewIds.text_view_consult_type_message)).setText(StringIds.available_now_message_consult_setting);
        ((TextView) availabilityLayout.findViewById(ViewIds.text_view_consult_type)).setText(getString(StringIds.consult_direct));

        // The support call and email buttons are wired only when the layout contains the blocked
        // view.
        if (blockedLayout != null) {
            blockedLayout.findViewById(ViewIds.consult_dashboard_blocked_btn_call).setOnClickListener(this);
            blockedLayout.findViewById(ViewIds.consult_dashboard_blocked_btn_email).setOnClickListener(this);
        }

        feeUpdateCallback = response -> onFeeUpdated(response);

        settingsLoadCallback = response -> onSettingsLoaded(response);

        availabilityUpdateCallback = response -> onAvailabilityUpdated(response);

        // The touch listener and the checked-change listener work as a pair through switchTouched;
        // neither is enough by itself.
        availabilitySwitch.setOnTouchListener((view, event) -> onAvailabilityTouch(view, event));

        availabilitySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onAvailabilityChecked(buttonView, isChecked));

        getSettings();
    }

    @Override
    public void getSettings() {
        if (NetworkUtils.isConnected(this)) {
            new ConsultApi(this).fetchSettingsAsync(settingsLoadCallback);
            hideError();
            if (progressLayout != null) {
                progressLayout.setVisibility(View.VISIBLE);
            }
        } else {
            showError(getString(StringIds.no_internet));
            if (progressLayout != null) {
                progressLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 100 is the request code both the fee label and the bank details button pass to
        // BankDetailsActivity.start; settings reload whatever the resultCode is.
        if (requestCode == 100) {
            getSettings();
        }
    }

    @Override
    public void onClick(final View v) {
        int id = v.getId();

        if (id == ViewIds.consultation_fee_tv || id == ViewIds.consultation_fee_value_tv) {

            // A fee of 0, which includes the state before any paid details are bound, sends the
            // user to bank details instead of the fee picker.
            if (this.fee > 0) {
                AnalyticsEvents.ConsultSettingsEvents.trackSettingsPageViewed("Chats", "Consultation Fee");
                showFeeBottomSheet();
            } else {
                BankDetailsActivity.start(this, 100);
            }
        } else if (id == ViewIds.bank_details_btn) {
            openBankDetails();
        } else if (id == ViewIds.button_retry) {
            getSettings();
        } else if (id == ViewIds.consult_dashboard_blocked_btn_email) {
            ConsultUtils.sendSupportEmail(this);
        } else if (id == ViewIds.consult_dashboard_blocked_btn_call) {
            ConsultUtils.callHelpline(this);
        } else if (id == ViewIds.text_view_preferred_timings_day || id == ViewIds.text_view_preferred_timings_night) {
            onTimingsSelected(v);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The repository must exist before initViews, because initViews starts the fetch whose
        // handlers read and write it.
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activity_direct_consult_settings);
        settingsRepository = new ConsultPreferences(this);
        ActivityExtensionsKt.getToolbarHelper(this).setTitle(getString(StringIds.consult_direct));

        initViews();

        AnalyticsEvents.ConsultSettingsEvents.trackSettingsViewed("Paid");
    }

    @Override
    public void onPause() {
        super.onPause();

        // Dismisses any progress dialog and unregisters the receiver, so broadcasts are not
        // handled while paused; onResume registers it again.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        if (localBroadcastManager != null && settingsChangeReceiver != null) {
            localBroadcastManager.unregisterReceiver(settingsChangeReceiver);
        }
    }

    @Override
    public void onResume() {
        // Re-registers and rebuilds the switch from the cache on each resume, so changes made
        // elsewhere while paused show on return.
        super.onResume();
        registerSettingsReceiver(this);
        updateAvailabilityView();
    }

    /**
     * Hides progress first. A null or unsuccessful reply shows the error. Otherwise the init flag
     * is set in preferences and the settings are cached. The blocked layout is toggled, and the
     * content view is made visible only when not blocked. The switch is then rebuilt after the
     * save, and the fee views are bound.
     */
    private void renderSettings(final ApiResponse<Settings> response) {
        if (progressLayout != null) {
            progressLayout.setVisibility(View.GONE);
        }

        if (response == null || !response.success) {
            showError(getString(StringIds.consult_setting_get_failure_message));
            return;
        }

        ConsultSettings consultSettings = response.data.consultSettings;
        settingsRepository.set("consult_doctor_settings_init", Boolean.TRUE);

        if (consultSettings != null) {
            hideError();
            settingsRepository.saveConsultSettings(consultSettings);

            if (consultSettings.blocked) {
                blockedLayout.setVisibility(View.VISIBLE);
            } else {
                blockedLayout.setVisibility(View.GONE);
                settingsContentView.setVisibility(View.VISIBLE);
            }

            progressLayout.setVisibility(View.GONE);

            updateAvailabilityView();
            bindSettings(consultSettings);

            // Logs activation once per instance, using the switch state and the fee just bound by
            // bindSettings.
            if (!activationTracked) {
                activationTracked = true;
                AnalyticsEvents.ConsultSettingsEvents.trackSettingsActivated("Chats", availabilitySwitch.isChecked() ? 1 : 0, fee, -1);
            }
        } else {
            showError(getString(StringIds.consult_setting_get_failure_message));
        }
    }

    /**
     * Mirror of selectNightTimings: the chosen view gets the accent background and inverse text,
     * and the other gets secondary text on the inverse-colored background.
     */
    private void selectDayTimings() {
        dayTimingsText.setBackgroundColor(ContextCompat.getColor(this, ColorRes.colorAccent));
        dayTimingsText.setTextColor(ContextCompat.getColor(this, ColorRes.colorTextPrimaryInverse));

        nightTimingsText.setTextColor(ContextCompat.getColor(this, ColorRes.colorTextSecondary));
        nightTimingsText.setBackgroundColor(ContextCompat.getColor(this, ColorRes.colorTextPrimaryInverse));
    }

    private void selectNightTimings() {
        nightTimingsText.setBackgroundColor(ContextCompat.getColor(this, ColorRes.colorAccent));
        nightTimingsText.setTextColor(ContextCompat.getColor(this, ColorRes.colorTextPrimaryInverse));

        dayTimingsText.setTextColor(ContextCompat.getColor(this, ColorRes.colorTextSecondary));
        dayTimingsText.setBackgroundColor(ContextCompat.getColor(this, ColorRes.colorTextPrimaryInverse));
    }

    /**
     * Builds a fresh sheet with the fee list each time. On a pick, the label is updated at once,
     * the sheet is dismissed, and paid_consultation.fee is synced. The reply passes through
     * applyFeeUpdate, which rebinds the label and recomputes the breakdown from the server's fee.
     */
    private void showFeeBottomSheet() {
        feeBottomSheet = new BottomSheetDialog(this);

        View view = getLayoutInflater()
                .inflate(LayoutIds.layout_consult_bottomsheet, null);
        RecyclerView recyclerView = view.findViewById(ViewIds.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        ConsultFeeAdapter.OnFeeSelectedListener listener = new ConsultFeeAdapter.OnFeeSelectedListener() {
            @Override
            public void onFeeSelected(final String fee) {
                consultationFeeValue.setText(getString(
                        StringIds.rs_with_number, Integer.valueOf(fee)));

                feeBottomSheet.dismiss();

                Bundle bundle = new Bundle();
                bundle.putString("fee", String.valueOf(fee));

                AnalyticsEvents.ConsultSettingsEvents.trackSettingsInteraction("Paid", "Consultation Fee");

                try {
                    JSONObject consultProfileJSON = ConsultUtils.buildDoctorJson(DirectConsultSettingsActivity.this);

                    // An empty fee sends nothing, while the label set above stays changed.
                    if (!AndroidUtils.isEmptyString(fee)) {
                        JSONObject paidConsultation = new JSONObject();
                        paidConsultation.put("fee", fee);
                        consultProfileJSON.put("paid_consultation", paidConsultation);

                        ConsultUtils.syncSettings(
                                getBaseContext(),
                                consultProfileJSON,
                                feeUpdateCallback);
                    }
                } catch (JSONException e) {
                    CrashLogger.logThrowable(e);
                }
            }
        };
        recyclerView.setAdapter(new ConsultFeeAdapter(listener));
        feeBottomSheet.setContentView(view);
        feeBottomSheet.show();
    }

    /**
     * The error and retry layout stays visible until hideError runs at the next fetch or load.
     */
    private void showError(final String errorText) {
        errorRetryLayout.setVisibility(View.VISIBLE);
        errorMessage.setText(errorText);
    }

    private void openBankDetails() {
        AnalyticsEvents.ConsultSettingsEvents.trackSettingsInteraction("Paid", "Bank Details");

        BankDetailsActivity.start(this, 100);
    }

    /**
     * shouldTrackEvent affects only analytics. When offline, the switch is flipped back and
     * re-enabled. Otherwise the label is refreshed, and the switch is disabled until
     * handleAvailabilityResult re-enables it, which blocks further toggles while a request is in
     * flight. The request sends paid_consultation.enabled with the switch's current state.
     */
    private void saveAvailability(final boolean shouldTrackEvent) {
        if (!NetworkUtils.isConnected(this)) {
            ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(StringIds.no_internet));

            //reverting the changes back, in case of no internet
            availabilitySwitch.setChecked(!availabilitySwitch.isChecked());
            availabilitySwitch.setEnabled(true);
        } else {
            updateAvailabilityText();

            availabilitySwitch.setEnabled(false);
            try {
                JSONObject consultProfileJSON = ConsultUtils.buildDoctorJson(this);
                JSONObject paidConsultation = new JSONObject();
                paidConsultation.put("enabled", availabilitySwitch.isChecked());

                consultProfileJSON.put("paid_consultation", paidConsultation);

                ConsultUtils.syncSettings(
                        this,
                        consultProfileJSON,
                        availabilityUpdateCallback);

                if (shouldTrackEvent) {
                    AnalyticsEvents.ConsultSettingsEvents.trackSettingsInteraction(
                            "Paid",
                            availabilitySwitch.isChecked() ? "Enable Paid" : "Disable Paid");
                }
            } catch (JSONException e) {
                CrashLogger.logThrowable(e);
                // No request was sent, so the toggle is reverted and the switch is re-enabled here
                // instead of in the callback.
                availabilitySwitch.setChecked(!availabilitySwitch.isChecked());
                availabilitySwitch.setEnabled(true);
            }
        }
    }
}
