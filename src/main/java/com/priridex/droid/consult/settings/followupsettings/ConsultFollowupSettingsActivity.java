/*
 * Shows and edits a doctor's follow-up consultation settings: an availability switch with status
 * text, a clinics area, a promo text with a know-more link, and two fragments for practices and
 * follow-up preferences. onCreate restores the extras and fragments and calls restoreState to read
 * the cached enabled flag. It then calls initViews, which wires the listeners, builds the response
 * callbacks and syncs the views with stored preferences. A touch on the switch flows through
 * touchListener and checkedChangeListener into onAvailabilityToggled, which either confirms before
 * disabling or calls saveSettings, whose result returns to applyLoadedSettings. The toolbar save
 * goes through handleOnSave to saveCallback and applySaveResponse. The fields userTouched,
 * isFollowupEnabled, keepOpenOnSave and pendingToggleAction carry state between these steps, and
 * settings and connectivity receivers are registered in onStart and removed in onStop.
 */
package com.priridex.droid.consult.settings.followupsettings;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.priridex.droid.common.activity.BaseAppCompatActivity;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.common.ui.alertdialog.ProgressDialogPlus;
import com.priridex.droid.consult.ConsultKnowMoreActivity;
import com.priridex.droid.consult.provider.entity.ConsultSettings;
import com.priridex.droid.consult.provider.entity.Settings;
import com.priridex.droid.consult.receiver.ConsultSettingsChangeReceiver;
import com.priridex.droid.notification.provider.entity.GCMBannerMessage;
import com.priridex.droid.notification.utils.NotificationUtils;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import app.common.resource.ApiResponse;
import app.common.resource.ResponseListener;
import app.ui.dialog.AlertDialogHelper;
import g.n.a.h.s.extensions.ActivityExtensionsKt;
import app.util.AndroidUtils;
import app.util.CrashLogger;
import app.util.NetworkUtils;
import app.util.TextFormatter;
import app.chat.ColorRes;
import app.chat.LayoutIds;
import app.core.modules.consult.StringIds;
import app.chat.ViewIds;
import app.consult.api.AnalyticsEvents;
import app.consult.api.ConsultPreferences;
import app.consult.api.ConsultUtils;
import app.consult.async.ConsultApi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener for radio-group changes, settings-change broadcasts,
 * practices-fragment callbacks and clicks from the blocked, retry and toolbar buttons, and it
 * returns its injected DispatchingAndroidInjector to Dagger.
 */
public class ConsultFollowupSettingsActivity extends BaseAppCompatActivity implements RadioGroup
        .OnCheckedChangeListener, ConsultSettingsChangeReceiver.SettingsChangeListener,
        FollowupManagePracticesFragment.SettingsChangeListener, View.OnClickListener,
        HasAndroidInjector {

    /**
     * Key inside the retained extras bundle recording whether the disable confirmation was open,
     * so it can be reopened after recreation.
     */
    private static final String BUNDLE_DIALOG_VISIBILITY = "bundle_dialog_visibility";
    private static final String BUNDLE_KEY_FOLLOWUP_VALUES = "bundle_followup_settings";
    /**
     * Only read here, in restoreState, so a true value has to arrive in the launching intent's
     * extras.
     */
    private static final String BUNDLE_IS_FROM_CARD = "bundle_is_from_card";

    /**
     * When the activity is started with this action, cancelViewNotification removes the related
     * notification.
     */
    private static final String ACTION_CONSULT_FOLLOWUP_SETTINGS_VIEW =
            "com.priridex.droid.consult.action.CONSULT_FOLLOWUP_SETTINGS_VIEW";

    public View followupScrollView;
    public TextView availabilityStatusText;
    public TextViewPlus connectWithPatientsView;
    public View clinicsContainer;
    public SwitchCompat availabilitySwitch;
    public View progressLayout;
    public ProgressDialogPlus progressDialog;
    public ProgressDialogPlus messageDialog;
    public View blockedLayout;
    public TextView errorMessageView;

    /**
     * True while the disable confirmation is open; onSaveInstanceState stores it, and initViews
     * and onStart reopen the dialog when it is set.
     */
    public boolean isDialogVisible;
    /**
     * Stops showDisableConfirmation from stacking a second dialog over an open one; unlike
     * isDialogVisible it is not saved across recreation.
     */
    private boolean disableDialogShowing;

    /**
     * saveSettings sets this to true and the toolbar save sets it to false; saveCallback finishes
     * the activity only when it is false.
     */
    public boolean keepOpenOnSave;
    /**
     * touchListener sets it and checkedChangeListener clears it, so setChecked calls with no prior
     * touch do not start a save.
     */
    public boolean userTouched;
    /**
     * Seeded from preferences in restoreState, set ahead of the response in saveSettings, and
     * replaced by the server value in applyLoadedSettings.
     */
    public boolean isFollowupEnabled;

    /**
     * Created in onCreate or found by tag on recreation; it stays null if the tag lookup fails.
     */
    public FollowupManagePracticesFragment managePracticesFragment;
    public FollowupPreferenceFragment preferenceFragment;

    // Bundle for retaining App state.
    public Bundle extras;

    public ConsultPreferences settingsHelper;
    // listens for settings changed
    public ConsultSettingsChangeReceiver settingsChangeReceiver;
    public boolean isFromCard;
    public InternetReceiver internetReceiver;
    /**
     * loadCallback receives both the initial fetch and the results of switch saves; saveCallback
     * receives only toolbar saves.
     */
    public ResponseListener<Settings> loadCallback;
    public ResponseListener<Settings> saveCallback;

    public LocalBroadcastManager localBroadcastManager;

    /**
     * Launches the screen with request code 108; the caller gets RESULT_OK after a successful
     * toolbar save and RESULT_CANCELED on back.
     */
    public static void startFollowupSettings(Activity activity, Bundle extras) {
        Intent intent = new Intent(activity, ConsultFollowupSettingsActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivityForResult(intent, 108);
    }

    @Inject
    public DispatchingAndroidInjector<Object> injector;

    /**
     * saveSettings sets this to 1 for a pressed toggle; applyLoadedSettings logs one interaction
     * event for it and resets it to 0.
     */
    public int pendingToggleAction = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injecting before super.onCreate sets the injected fields before fragments restored in
        // super.onCreate can ask for injection.
        AndroidInjection.inject(this);
        /* Super needs to be called before setContentView */
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_followup_settings);

        // Must exist before restoreState, which reads the cached follow-up flag from it.
        settingsHelper = new ConsultPreferences(this);

        // On a fresh start the extras come from the launching intent and both fragments are
        // created in their containers; only the preference fragment receives the extras.
        if (savedInstanceState == null) {
            extras = getIntent().getExtras();
            managePracticesFragment = FollowupManagePracticesFragment.
                    newInstance(getSupportFragmentManager(), null, ViewIds.clinicsLayout);

            preferenceFragment = FollowupPreferenceFragment.
                    newInstance(getSupportFragmentManager(), extras, ViewIds.preferenceLayout);
        } else {
            /*
             * Restore the bundle from state.
             * */
            extras = savedInstanceState.getBundle(BUNDLE_KEY_FOLLOWUP_VALUES);

            /*
             * Look up the fragments restored by the support fragment manager.
             * */
            FragmentManager fragmentManager = getSupportFragmentManager();
            // Recreation relies on the fragment manager having restored the fragments under these
            // tags.
            managePracticesFragment = (FollowupManagePracticesFragment) fragmentManager
                    .findFragmentByTag(FollowupManagePracticesFragment.TAG);

            preferenceFragment = (FollowupPreferenceFragment) fragmentManager
                    .findFragmentByTag(FollowupPreferenceFragment.TAG);
        }

        // Must run before the toolbar setup below because it fills isFromCard; with null extras,
        // isFromCard and isDialogVisible both stay false.
        restoreState(extras);

        // From a card the toolbar gets only a title; otherwise it also gets a Save button whose
        // clicks reach onClick as toolbar_button.
        if (isFromCard) {
            ActivityExtensionsKt.getToolbarHelper(this).setToolbarTitle(getString(StringIds.consult_followup_online_followup));
        } else {
            ActivityExtensionsKt.getToolbarHelper(this).initToolbarWithButton(
                    getString(StringIds.consult_followup_online_followup),
                    getString(StringIds.button_label_save), this
            );
        }

        initViews();

        cancelViewNotification();

        // Reports that the screen opened, passing the cached enabled flag as 1 or 0.
        AnalyticsEvents.ConsultSettingsEvents.trackSettingsActivated(
                "Followup",
                isFollowupEnabled ? 1 : 0,
                -1,
                -1
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a progress dialog still showing, so it is not left attached to a destroyed
        // window.
        dismissProgressDialog();
    }

    public final void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return injector;
    }

    /**
     * An inner class so it can reach the activity; a new instance is made in restoreState and
     * registered for connectivity changes in onStart.
     */
    public class InternetReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Does nothing unless AndroidUtils reports the activity alive.
            if (AndroidUtils.isActivityAlive(ConsultFollowupSettingsActivity.this)) {
                String action = intent.getAction();
                // Reacts only to losing the network: the progress dialog is closed and a snackbar
                // shown; regaining the network does nothing here.
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)
                        && !NetworkUtils.isNetworkAvailable(ConsultFollowupSettingsActivity.this)) {
                    dismissProgressDialog();
                    ActivityExtensionsKt.getActivityHelper(ConsultFollowupSettingsActivity.this)
                            .showSnackbar(getString(StringIds.no_internet));
                }
            }
        }
    }

    /**
     * If preferences show neither the basic nor the doctor offering enabled, an info dialog
     * explains that follow-up can't be turned off and the switch goes back on. Otherwise a Yes/No
     * dialog asks before saving the disabled state.
     */
    public final void showDisableConfirmation() {
        if (!settingsHelper.isBasicEnabled() && !settingsHelper.isDoctorEnabled()) {
            // We cannot disable all available offerings
            AlertDialogHelper.Builder builder = new AlertDialogHelper.Builder(this);
            builder.setMessage(getString(StringIds.consult_disable_last_offering_message));
            builder.setPositiveButton(getString(StringIds.consult_pop_up_got_it),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.setCancelable(true);
            builder.create().show();
            // userTouched is already false by this point, so the checked-change listener ignores
            // this reset and starts no save.
            availabilitySwitch.setChecked(true);
            refreshAvailabilityState();
        } else {
            // Returns early when a confirmation is already open, for example when onStart calls
            // this after initViews already showed it.
            if (disableDialogShowing) {
                return;
            }
            AlertDialogHelper.Builder builder = new AlertDialogHelper.Builder(this);
            builder.setMessage(TextFormatter.htmlToText(getString(StringIds.consult_followup_unavailable_desc)));
            builder.setPositiveButtonResource(StringIds.button_label_yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    isDialogVisible = false;
                    disableDialogShowing = false;
                    AnalyticsEvents.ConsultSettingsEvents.trackSettingsPageViewed("Followup",
                            "Deactivated");
                    // Yes persists the off state; passing true makes saveSettings record a pending
                    // toggle for the analytics event.
                    saveSettings(true);
                }
            });
            builder.setNegativeButtonResource(StringIds.button_label_no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    isDialogVisible = false;
                    disableDialogShowing = false;
                    // No puts the switch back on; with userTouched false this triggers no save.
                    availabilitySwitch.setChecked(true);
                }
            });
            // With cancel disabled, the dialog can only close through Yes or No, and each clears
            // both flags.
            builder.setCancelable(false);
            // Forces the switch off while the question is open, which matters when the dialog is
            // reopened after recreation and initViews has set the switch from the cached flag.
            availabilitySwitch.setChecked(false);
            isDialogVisible = true;
            disableDialogShowing = true;
            builder.create().show();
        }
    }

    /**
     * Without a network the switch is flipped back and the status refreshed; with a network,
     * turning off goes through confirmation and turning on saves at once.
     */
    public final void onAvailabilityToggled() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (!availabilitySwitch.isChecked()) {
                showDisableConfirmation();
            } else {
                AnalyticsEvents.ConsultSettingsEvents.trackSettingsPageViewed("Followup",
                        "Activated");
                // When isPressed reports true, saveSettings marks the change as a user toggle so
                // the interaction gets logged.
                saveSettings(availabilitySwitch.isPressed());
            }
        } else {
            ActivityExtensionsKt.getActivityHelper(this).showSnackbar(getString(StringIds.no_internet));
            // This revert re-enters the checked-change listener, which ignores it because
            // userTouched was cleared before this method ran.
            availabilitySwitch.setChecked(!availabilitySwitch.isChecked());
            refreshAvailabilityState();
        }

        // In the card case the toolbar had no Save button at creation; it is added after a toggle,
        // with the label in upper case.
        if (isFromCard) {
            ActivityExtensionsKt.getToolbarHelper(this).initToolbarWithButton(getString(StringIds.consult_followup_online_followup),
                    getString(StringIds.button_label_save).toUpperCase(), this);
        }
    }

    public final void cancelViewNotification() {
        Intent intent = getIntent();
        if (ACTION_CONSULT_FOLLOWUP_SETTINGS_VIEW.equals(intent.getAction())) {
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Cancels the notification with this fixed id, so opening the screen from that
            // notification clears it.
            notificationManager.cancel(13344);
        }
    }

    /**
     * The know-more phrase is located with indexOf, so the full sentence must contain that exact
     * phrase for the bold color and the click span to cover the right characters.
     */
    public final void setupKnowMoreText() {
        String nonAvailabilityText = getString(StringIds.consult_followup_settings_non_availability_text);

        String knowMoreText = getString(StringIds.consult_followup_onboarding_know_more);
        int startIndex = nonAvailabilityText.indexOf(knowMoreText);
        int endIndex = startIndex + knowMoreText.length();

        SpannableStringBuilder knowMoreSpannable =
                TextFormatter.createBoldColoredSpannable(nonAvailabilityText, startIndex, endIndex,
                        ContextCompat.getColor(this,
                                ColorRes.colorAccentLight));

        // Tapping the phrase opens ConsultKnowMoreActivity; updateDrawState removes the default
        // link underline but keeps the other paint settings.
        ClickableSpan knowMoreClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                ConsultKnowMoreActivity.start(ConsultFollowupSettingsActivity.this);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(false);
            }
        };
        knowMoreSpannable.setSpan(knowMoreClick, startIndex, endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        connectWithPatientsView = findViewById(ViewIds.text_view_connect_with_your_patients);
        connectWithPatientsView.setText(knowMoreSpannable);
        // Without LinkMovementMethod, taps on the ClickableSpan would not reach onClick.
        connectWithPatientsView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The result goes to loadCallback, so createCallbacks must have run first; initViews does this
     * during onCreate.
     */
    @Override
    public void getSettings() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            ConsultApi api = new ConsultApi(this);
            api.fetchSettingsAsync(loadCallback);

            // Hides any earlier retry error while the fetch is in flight; offline, the retry error
            // is shown instead.
            clearErrorMessage();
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

    public final void clearErrorMessage() {
        errorMessageView.setText("");
        findViewById(ViewIds.layout_error_retry).setVisibility(View.GONE);
    }

    /**
     * Builds the follow_up_details object inside the doctor JSON and sends it to saveCallback;
     * when the preference fragment exists it also sends the free follow-up count and validity
     * days.
     */
    public final void handleOnSave() {
        try {
            JSONObject settingsJson = new JSONObject();
            JSONObject doctorJson = ConsultUtils.buildDoctorJson(this);
            boolean enabled = availabilitySwitch.isChecked();

            // Both flags get the same value, written as the strings "true" or "false" rather than
            // JSON booleans.
            settingsJson.put("enabled", String.valueOf(enabled));
            settingsJson.put("transaction_sms_enabled", String.valueOf(enabled));

            if (preferenceFragment != null) {
                settingsJson.put("free_follow_ups", preferenceFragment.freeFollowupsCount);
                settingsJson.put("validity_days", preferenceFragment.validityDays);
            }
            doctorJson.put("follow_up_details", settingsJson);
            ConsultUtils.syncSettings(this, doctorJson, saveCallback);

        } catch (JSONException e) {
            CrashLogger.logThrowable(e);
            // Flips the switch back and re-enables it; userTouched is false here, so the listener
            // starts no save.
            availabilitySwitch.setChecked(!availabilitySwitch.isChecked());
            refreshAvailabilityState();
            availabilitySwitch.setEnabled(true);
        }
    }

    public final void dismissMessageDialog() {
        if (messageDialog != null && messageDialog.isShowing()) {
            messageDialog.dismiss();
        }
    }

    public final void initViews() {
        followupScrollView = findViewById(ViewIds.scroll_view_followup_settings);

        // The switch and status text are only looked up when the availability container is in the
        // layout, and the rest of this method uses them, so the layout needs that container.
        if (findViewById(ViewIds.consult_availability) != null) {
            ((TextViewPlus) findViewById(ViewIds.text_view_consult_type))
                    .setText(getString(StringIds.consult_followup_card_home_title));
            availabilitySwitch = findViewById(ViewIds.switch_compat_availability);
            availabilityStatusText = findViewById(ViewIds.text_view_availability);
        }

        blockedLayout = findViewById(ViewIds.layout_consult_blocked);
        blockedLayout.setVisibility(View.GONE);

        progressLayout = findViewById(ViewIds.layout_progress);

        errorMessageView = findViewById(ViewIds.error_message);
        messageDialog = new ProgressDialogPlus(this);
        messageDialog.setCancelable(false);

        clinicsContainer = findViewById(ViewIds.clinicsLayout);
        // Set before the listeners below are attached, so this initial value triggers nothing.
        availabilitySwitch.setChecked(isFollowupEnabled);

        blockedLayout.findViewById(ViewIds.consult_dashboard_blocked_btn_call).setOnClickListener(this);
        blockedLayout.findViewById(ViewIds.consult_dashboard_blocked_btn_email).setOnClickListener(this);
        // For a tap, touch events come before the switch toggles, so userTouched is already set
        // when the checked-change listener runs.
        availabilitySwitch.setOnTouchListener(touchListener);
        availabilitySwitch.setOnCheckedChangeListener(checkedChangeListener);
        findViewById(ViewIds.button_retry).setOnClickListener(this);

        // Assigns connectWithPatientsView, which the visibility line below and
        // refreshAvailabilityState depend on.
        setupKnowMoreText();
        // Must come before any fetch or save, because those requests pass loadCallback or
        // saveCallback along.
        createCallbacks();
        updateViewState();
        if (isDialogVisible) {
            showDisableConfirmation();
        }
        // The promo text shows only when follow-up is off, and the clinics area only when it is
        // on.
        connectWithPatientsView.setVisibility(!isFollowupEnabled ? View.VISIBLE : View.GONE);
        setClinicsVisible(isFollowupEnabled);
    }

    /**
     * Takes the switch position, not isFollowupEnabled, as the source of truth for the status
     * text, colour, promo text and clinics area.
     */
    public final void refreshAvailabilityState() {
        boolean enabled = availabilitySwitch.isChecked();

        // Update status text under the switch
        availabilityStatusText.setText(enabled
                ? StringIds.consult_product_enabled : StringIds.consult_product_disabled);
        availabilityStatusText.setTextColor(ContextCompat
                .getColor(this, enabled ? ColorRes.colorAccent : ColorRes.colorNegative));
        connectWithPatientsView.setVisibility(enabled ? View.GONE : View.VISIBLE);
        setClinicsVisible(enabled);

        if (!enabled) {
            // The persistent message is shown when the switch is off, but this method does not
            // dismiss it when the switch turns back on; only updateViewState does.
            ActivityExtensionsKt.getActivityHelper(this).showPersistentMessage(
                    getString(StringIds.consult_error_followup_disabled_message),
                    null,
                    null,
                    true
            );
        }
    }

    public final void createCallbacks() {
        loadCallback = new ResponseListener<Settings>() {
            @Override
            public void onResponse(ApiResponse<Settings> response) {
                // A response that arrives after the activity has gone is dropped.
                if (AndroidUtils.isActivityAlive(ConsultFollowupSettingsActivity.this)) {
                    applyLoadedSettings(response);
                }
            }
        };

        saveCallback = new ResponseListener<Settings>() {
            @Override
            public void onResponse(ApiResponse<Settings> response) {
                // The progress dialog is closed for success and failure alike.
                dismissProgressDialog();

                if (response != null && response.success) {
                    AnalyticsEvents.ConsultSettingsEvents.trackSettingsSaved(
                            "Followup"
                    );
                    applySaveResponse(response);
                    // Only the toolbar save sets keepOpenOnSave to false, so only that path closes
                    // the screen with RESULT_OK.
                    if (!keepOpenOnSave) {
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                } else {
                    // Unable to change the settings
                    ActivityExtensionsKt.getActivityHelper(ConsultFollowupSettingsActivity.this).showSnackbar(getString(
                            StringIds.consult_settings_save_failure)
                    );
                }
            }
        };
    }

    /*
     * Register for settings change to know the changes when user changes the settings from other
     * views. Used for on demand settings changes.
     * */
    public final void registerSettingsReceiver(Context context) {
        // The manager and receiver are created once and reused, so onStop unregisters the same
        // receiver instance that onStart registered.
        if (localBroadcastManager == null) {
            localBroadcastManager = LocalBroadcastManager.getInstance(context);
        }
        IntentFilter filter = new IntentFilter();
        // onSettingsChanged is the callback for this broadcast and does nothing in this activity.
        filter.addAction("com.priridex.droid.consult.action.CONSULT_SETTINGS_CHANGED");

        if (settingsChangeReceiver == null) {
            settingsChangeReceiver = new ConsultSettingsChangeReceiver(this);
        }
        localBroadcastManager.registerReceiver(settingsChangeReceiver, filter);
    }

    /**
     * The flag always comes from preferences, whatever the bundle holds; the bundle supplies only
     * the dialog and card flags.
     */
    public final void restoreState(Bundle savedInstanceState) {
        isFollowupEnabled = settingsHelper.isRayFollowupEnabled();
        if (savedInstanceState != null) {
            isDialogVisible = savedInstanceState.getBoolean(BUNDLE_DIALOG_VISIBILITY);
            isFromCard = savedInstanceState.getBoolean(BUNDLE_IS_FROM_CARD);
        }
        internetReceiver = new InternetReceiver();
    }

    /**
     * A blocked doctor sees only the blocked layout. The switch counts as on only when consult is
     * activated and the flag is true: with the flag true but consult not activated, it shows
     * disabled and the switch is locked.
     */
    public final void updateViewState() {
        boolean doctorBlocked = settingsHelper.isConsultDoctorBlocked();
        followupScrollView.setVisibility(doctorBlocked ? View.GONE : View.VISIBLE);
        blockedLayout.setVisibility(doctorBlocked ? View.VISIBLE : View.GONE);

        boolean enabled = settingsHelper.isConsultActivated() && isFollowupEnabled;
        // Changes the switch only while userTouched is set, so most calls leave it to
        // applyLoadedSettings.
        setAvailabilityChecked(enabled);

        availabilityStatusText.setText(enabled
                ? StringIds.consult_product_enabled : StringIds.consult_product_disabled);
        availabilityStatusText.setTextColor(ContextCompat
                .getColor(this, enabled ? ColorRes.colorAccent : ColorRes.colorNegative));

        if (!enabled) {
            if (!settingsHelper.isConsultActivated()) {
                // The switch is locked only when consult itself is off; applyLoadedSettings and
                // applySaveResponse unlock it.
                availabilitySwitch.setEnabled(false);
            }
            ActivityExtensionsKt.getActivityHelper(this).showPersistentMessage(
                    getString(StringIds.consult_error_followup_disabled_message),
                    null,
                    null,
                    true
            );

        } else {
            ActivityExtensionsKt.getActivityHelper(this).dismissPersistentMessage();
        }
    }

    /**
     * Handles both the initial fetch and switch saves. Success needs response.success and non-null
     * consultSettings, in which case pending analytics are logged and the settings are cached
     * before the flag and the preference fragment are updated.
     */
    public final void applyLoadedSettings(ApiResponse<Settings> response) {
        // Dismiss the dialog as first response is received
        dismissProgressDialog();
        progressLayout.setVisibility(View.GONE);
        boolean success = false;

        if (response != null && response.success) {
            ConsultSettings consultSettings = response.data.consultSettings;
            if (consultSettings != null) {
                success = true;

                // Fires at most once per pressed toggle, naming the event from the switch position
                // at response time.
                if (pendingToggleAction == 1) {
                    AnalyticsEvents.ConsultSettingsEvents.trackSettingsInteraction(
                            "Followup",
                            availabilitySwitch.isChecked()
                                    ? "Enable Followup"
                                    : "Disable Followup"
                    );
                    pendingToggleAction = 0;
                }

                clearErrorMessage();

                // Store the recent value to preferences.
                settingsHelper.saveConsultSettings(consultSettings);
            }
        }

        if (success) {
            progressLayout.setVisibility(View.GONE);

            // success is set only when response, its data and consultSettings were all non-null.
            ConsultSettings consultSettings = response.data.consultSettings;
            // The local copy shadows the field, and the next lines write it back to the field.
            boolean isFollowupEnabled;
            if (consultSettings.followupDetails != null) {
                isFollowupEnabled = consultSettings.followupDetails.isEnabled;
                this.isFollowupEnabled = isFollowupEnabled;

                // Update the Free Followups Count to preferences fragment.
                if (preferenceFragment != null) {
                    preferenceFragment.setFreeFollowupsCount(consultSettings.followupDetails.numOfFollowups);
                    preferenceFragment.setValidityDays(consultSettings.followupDetails.validityDays);
                }
            }

            // Runs after the flag update, so the status text reflects the server value.
            updateViewState();
        } else {
            ActivityExtensionsKt.getActivityHelper(this).showSnackbar(getString(StringIds.consult_settings_save_failure));
        }

        // Runs on failure too, when the switch returns to the value settingsHelper held before the
        // request. userTouched is false here, so no new save starts.
        availabilitySwitch.setEnabled(settingsHelper.isConsultActivated());
        availabilitySwitch.setChecked(settingsHelper.isRayFollowupEnabled());
    }

    @Override
    public void onBackPressed() {
        // Reports cancellation to the caller that used startActivityForResult.
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Extras are null when the activity was launched without any; creating a bundle lets the
        // dialog flag still be saved.
        if (extras == null) {
            extras = new Bundle();
        }
        // Store UI state to the savedInstanceState.
        extras.putBoolean(BUNDLE_DIALOG_VISIBILITY, isDialogVisible);
        // The whole extras bundle, including the card flag, goes under one key; onCreate reads it
        // back and restoreState takes the flags from it.
        outState.putBundle(BUNDLE_KEY_FOLLOWUP_VALUES, extras);

        // Save references to the fragments that are added.
        if (managePracticesFragment != null && managePracticesFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState,
                    FollowupManagePracticesFragment.TAG, managePracticesFragment);
        }
        if (preferenceFragment != null && preferenceFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState,
                    FollowupPreferenceFragment.TAG, preferenceFragment);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Paired with the unregister calls in onStop, so broadcasts arrive only while the activity
        // is started.
        registerSettingsReceiver(this);
        if (internetReceiver != null) {
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(internetReceiver, filter);
        }

        // On first launch initViews may already have opened the dialog; disableDialogShowing keeps
        // a second one from opening.
        if (isDialogVisible) {
            showDisableConfirmation();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (localBroadcastManager != null && settingsChangeReceiver != null) {
            // Unregister the Settings change broadcast receiver.
            localBroadcastManager.unregisterReceiver(settingsChangeReceiver);
        }

        if (internetReceiver != null) {
            unregisterReceiver(internetReceiver);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dismissMessageDialog();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Carry the retained extras over to the new intent
        if (extras != null) {
            // Copies the retained extras into the new intent so later reads of getIntent still see
            // them, then checks the new intent's action for the notification.
            intent.putExtras(extras);
        }
        setIntent(intent);
        cancelViewNotification();
    }

    @Override
    public void onSettingsChanged() {
        // No need to handle Settings changes
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Radio-group changes take the same path as a switch toggle.
        onAvailabilityToggled();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.consult_dashboard_blocked_btn_email) {
            ConsultUtils.sendSupportEmail(this);
        } else if (id == ViewIds.consult_dashboard_blocked_btn_call) {
            ConsultUtils.callHelpline(this);
        } else if (id == ViewIds.button_retry) {
            getSettings();
        } else if (id == ViewIds.toolbar_button) {
            // A toolbar save needs a network; keepOpenOnSave is false so the screen closes once
            // saveCallback reports success.
            if (NetworkUtils.isNetworkAvailable(this)) {
                showProgressDialog(getString(StringIds.consult_settings_save_progress_message));
                keepOpenOnSave = false;
                handleOnSave();
            } else {
                ActivityExtensionsKt.getActivityHelper(this).showSnackbar(getString(StringIds.no_internet));
            }
        }
    }

    /**
     * Sends only the two enabled flags, not the counts, and routes the result to loadCallback. The
     * switch stays disabled until a response re-enables it.
     */
    public final void saveSettings(boolean pressed) {
        showProgressDialog(getString(StringIds.consult_settings_save_progress_message));
        availabilitySwitch.setEnabled(false);
        keepOpenOnSave = true;

        // Updates the status text to the new switch position before the request is sent.
        refreshAvailabilityState();

        try {
            JSONObject settingsJson = new JSONObject();
            JSONObject doctorJson = ConsultUtils.buildDoctorJson(this);
            boolean enabled = availabilitySwitch.isChecked();

            settingsJson.put("enabled", String.valueOf(enabled));
            settingsJson.put("transaction_sms_enabled", String.valueOf(enabled));

            doctorJson.put("follow_up_details", settingsJson);

            if (pressed) {
                // Only a pressed change is marked for the interaction event; applyLoadedSettings
                // clears the mark.
                pendingToggleAction = 1;
            }
            ConsultUtils.syncSettings(this, doctorJson, loadCallback);

            // We assume that the settings were updated successfully, we will reset the availability
            // value in case we were not successful
            isFollowupEnabled = availabilitySwitch.isChecked();
        } catch (JSONException e) {
            // Log this exception
            CrashLogger.logThrowable(e);

            // Reverses both the flag and the switch; userTouched was cleared before this path ran,
            // so the listener starts no second save.
            isFollowupEnabled = !availabilitySwitch.isChecked();
            availabilitySwitch.setChecked(isFollowupEnabled);
            availabilitySwitch.setEnabled(true);
        }
    }

    /**
     * Reacts only after a touch and clears userTouched first, because onAvailabilityToggled may
     * call setChecked and re-enter this listener.
     */
    public CompoundButton.OnCheckedChangeListener checkedChangeListener =
            new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (userTouched) {
                        userTouched = false;
                        onAvailabilityToggled();
                        updateNotificationBanner();
                    }
                }
            };

    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            userTouched = true;
            // Returning false leaves the event to the switch, so it still toggles normally.
            return false;
        }
    };

    /**
     * Treats the save as stored only when data and consultSettings are present and the activity is
     * alive; response.success was already checked by saveCallback.
     */
    public final void applySaveResponse(ApiResponse<Settings> response) {
        boolean success = false;

        availabilitySwitch.setEnabled(true);

        if (response != null && response.data != null) {
            if (response.data.consultSettings != null) {
                if (AndroidUtils.isActivityAlive(this)) {
                    // Save the updated Consult Settings locally
                    settingsHelper.saveConsultSettings(response.data.consultSettings);
                    success = true;
                }
            }
        }

        if (success) {
            // Do nothing
        } else {
            // On failure the switch flips back and the status is refreshed; with userTouched
            // false, the listener ignores the flip.
            availabilitySwitch.setChecked(!availabilitySwitch.isChecked());
            refreshAvailabilityState();
        }
    }

    // Hides the follow-up promo banner once the user has toggled the availability
    public void updateNotificationBanner() {
        // The banner flag is cleared only when a banner is available and
        // ConsultUtils.followupBanner returns one whose bannerId is 5; any other banner leaves it
        // set.
        NotificationUtils notificationUtils = NotificationUtils.newInstance(this);
        if (notificationUtils.isAppBannerAvailable()) {
            GCMBannerMessage bannerMessage = ConsultUtils.followupBanner(getResources());
            if (bannerMessage != null && bannerMessage.bannerId == 5) {
                notificationUtils.setAppBannerAvailable(false);
            }
        }
    }

    public final void showError(String message) {
        errorMessageView.setText(message);
        findViewById(ViewIds.layout_error_retry).setVisibility(View.VISIBLE);
    }

    /**
     * The dialog is created once and reused; an empty message keeps the previous text. It can't be
     * cancelled, so it stays until a callback, onDestroy or a lost connection dismisses it.
     */
    public final void showProgressDialog(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialogPlus(this);
        }

        if (!AndroidUtils.isEmptyString(message)) {
            progressDialog.setMessage(message);
        }
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public final void setClinicsVisible(boolean visible) {
        // The follow-up enabled state drives this through refreshAvailabilityState and initViews.
        clinicsContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setAvailabilityChecked(boolean checked) {
        // When userTouched is false the switch keeps its state; applyLoadedSettings sets it
        // separately after calling updateViewState.
        if (userTouched) {
            availabilitySwitch.setChecked(checked);
        }
    }
}
