/*
 * Loads, shows and saves the basic consult settings: an availability switch, a preferred daily
 * question count and a list of sub-specializations. onCreate binds the views and calls
 * getSettings. Its callback, handleSettingsResult, caches the server settings in
 * ConsultPreferences and shows either the activated layout or the blocked layout. Flipping the
 * switch posts only the subscription flag at once and flips it back if the post cannot be made or
 * the reply has no settings. The toolbar Save button builds a full JSON body and runs a
 * SaveSettingsTask, which closes the screen on success. A local broadcast receiver is registered
 * in onResume and unregistered in onPause.
 */
package com.priridex.droid.consult.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.priridex.droid.common.activity.BaseAppCompatActivity;
import com.priridex.droid.common.ui.RecyclerPlusView;
import com.priridex.droid.common.ui.alertdialog.ProgressDialogPlus;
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
import com.priridex.droid.R;
import app.consult.adapter2.SpecialtySettingsAdapter;
import app.consult.api.AnalyticsEvents;
import app.consult.api.ConsultPreferences;
import app.consult.api.ConsultUtils;
import app.consult.async.ConsultApi;
import app.consult.async.SaveSettingsTask;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for radio-group changes, settings-change broadcasts and clicks, and
 * routes the toolbar Save, retry, email and call buttons through onClick.
 */
public class BasicConsultSettingsActivity extends BaseAppCompatActivity implements RadioGroup.OnCheckedChangeListener,
        ConsultSettingsChangeReceiver.SettingsChangeListener, View.OnClickListener {
    public ScrollView scrollView;
    public View availabilityView;
    public View progressLayout;
    public View errorLayout;
    public View blockedLayout;
    public TextView errorMessageView;
    public TextView availabilityText;
    public SwitchCompat availabilitySwitch;
    public RadioGroup questionCountGroup;
    /**
     * Holds the chosen option string, stored through setNumQuestionsSetting so that unlimited is
     * kept as questionCountOptions[5] rather than "0"; null until a count is first selected.
     */
    public String numQuestionsSetting;
    public ProgressDialogPlus progressDialog;
    public Button saveButton;
    /**
     * Parsed from preferences in setupSpecialities, replaced through the adapter callback, and
     * serialized by saveSettings.
     */
    public ArrayList<ConsultSettings.SubSpecialization> subSpecializations;
    public RecyclerPlusView specialityList;
    /**
     * Set by createSaveTask, so each submit builds a new task.
     */
    public SaveSettingsTask saveTask;

    public ConsultPreferences consultPrefs;
    public LocalBroadcastManager localBroadcastManager;
    public ConsultSettingsChangeReceiver settingsChangeReceiver;

    /**
     * Receives the reply to the availability-only sync made by updateSubscription.
     */
    public ResponseListener<Settings> toggleCallback;
    public ResponseListener<Settings> settingsFetchCallback;
    public HorizontalScrollView questionScrollView;
    /**
     * Loaded from a string-array resource; the code reads indexes 0 to 5, so the array needs at
     * least six entries, and index 5 is treated as the unlimited option.
     */
    public String[] questionCountOptions;
    public boolean switchTouched; // The flag need to track actual switch toggle with programmatic checked change.

    public static void start(Context context) {
        context.startActivity(new Intent(context, BasicConsultSettingsActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_consult_settings);
        setupToolbar();

        scrollView = findViewById(R.id.scroll_view_consult_setting);
        blockedLayout = findViewById(R.id.layout_consult_blocked);
        availabilityView = findViewById(R.id.consult_availability);
        progressLayout = findViewById(R.id.layout_progress);
        errorLayout = findViewById(R.id.layout_error_retry);
        errorMessageView = findViewById(R.id.error_message);
        saveButton = findViewById(R.id.toolbar_button);
        questionScrollView = findViewById(R.id.hsv_preferred_questions);
        questionCountGroup = findViewById(R.id.preferred_question_count_container);
        // onCheckedChanged reads questionCountOptions, which loadQuestionOptions fills below; no
        // button is checked before that, because selectQuestionCount runs only after the fetch
        // returns.
        questionCountGroup.setOnCheckedChangeListener(this);
        consultPrefs = new ConsultPreferences(this);
        findViewById(R.id.button_retry).setOnClickListener(this);

        specialityList = findViewById(R.id.recycler_view_specialities);
        specialityList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // With nested scrolling off, the list moves with the outer ScrollView instead of scrolling
        // on its own.
        specialityList.setNestedScrollingEnabled(false);

        progressDialog = new ProgressDialogPlus(this);
        // Not cancelable, so the user cannot dismiss the dialog while a save is running.
        progressDialog.setCancelable(false);

        settingsFetchCallback = this::onSettingsFetched;

        // The settings content stays hidden until handleSettingsResult picks the activated or
        // blocked layout.
        scrollView.setVisibility(View.GONE);
        blockedLayout.setVisibility(View.GONE);

        // Must run before any question-count code, because setNumQuestionsSetting,
        // selectQuestionCount and onCheckedChanged all index into this array.
        loadQuestionOptions();
        // saveButton and settingsFetchCallback are already set above; getSettings uses both.
        getSettings();

        findViewById(R.id.consult_dashboard_blocked_btn_email).setOnClickListener(this);
        findViewById(R.id.consult_dashboard_blocked_btn_call).setOnClickListener(this);

        availabilitySwitch = availabilityView.findViewById(R.id.switch_compat_availability);
        availabilityText = availabilityView.findViewById(R.id.text_view_availability);
        TextView consultType = availabilityView.findViewById(R.id.text_view_consult_type);
        consultType.setText(getString(R.string.consult_basic));

        // Sets the first switch state from cached preferences. No checked-change listener is
        // attached yet, so these setChecked calls post nothing.
        updateAvailabilityUi();
        toggleCallback = this::onAvailabilitySettingsFetched;
        availabilitySwitch.setOnTouchListener(this::onSwitchTouch);
        availabilitySwitch.setOnCheckedChangeListener(this::onSwitchCheckedChanged);

        // Logs 1 or 0 from the switch state just set from cached preferences.
        AnalyticsEvents.ConsultSettingsEvents
                .trackSettingsActivated("Q&A", availabilitySwitch.isChecked()
                        ? 1 : 0, -1, -1);
    }

    /**
     * Returns false so the switch still handles the touch and toggles. The flag is set first, so
     * the checked change that follows is seen as a user action.
     */
    private boolean onSwitchTouch(View v, MotionEvent m) {
        switchTouched = true;
        return false;
    }

    /**
     * Only a change that follows a touch reaches onAvailabilityToggled; calls to setChecked from
     * code leave the flag false and are skipped. The flag is cleared at once so the next change
     * from code is not taken for a user toggle.
     */
    private void onSwitchCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (switchTouched) {
            switchTouched = false;
            onAvailabilityToggled();
        }
    }

    /**
     * Posting waits until the layout pass, when the buttons' getLeft positions are set.
     */
    public final void scrollToSelectedQuestionCount() {
        questionScrollView.post(this::scrollToSelectedOption);
    }

    /**
     * Scrolls so the first checked button's left edge sits at the start of the strip; if no button
     * is checked, nothing scrolls.
     */
    private void scrollToSelectedOption() {
        int totalOptions = questionCountGroup.getChildCount();

        for (int i = 0; i < totalOptions; i++) {
            RadioButton option = (RadioButton) questionCountGroup.getChildAt(i);
            if (option != null && option.isChecked()) {
                int optionX = option.getLeft();
                questionScrollView.smoothScrollTo(optionX, 0);
                break;
            }
        }
    }

    /**
     * Example: "0" becomes questionCountOptions[5], and any other value, such as "10", is stored
     * unchanged. value must not be null.
     */
    public final void setNumQuestionsSetting(String value) {
        // "0" and the last option both stand for an unlimited question count
        if (String.valueOf(0).equals(value) || value.equals(questionCountOptions[5])) {
            numQuestionsSetting = questionCountOptions[5];
        } else {
            numQuestionsSetting = value;
        }
    }

    public final void setupToolbar() {
        ActivityExtensionsKt.getToolbarHelper(this)
                .setUpToolbarWithButton(getString(R.string.consult_basic), getString(R.string.button_label_save), this);
    }

    /**
     * In the blocked layout both the settings and the Save button are hidden.
     */
    public final void showBlockedState() {
        blockedLayout.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
        saveButton.setVisibility(View.GONE);
    }

    /**
     * Leaves progressLayout alone; the callers hide or show it themselves.
     */
    public final void showError(String errorMessage) {
        errorLayout.setVisibility(View.VISIBLE);
        errorMessageView.setText(errorMessage);
    }

    public final void showProgressDialog(String message) {
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    /**
     * Sends the doctor JSON with only basic_subscription_details.enabled. The switch stays
     * disabled until toggleCallback re-enables it. When offline or when building the JSON fails,
     * the switch is flipped back; switchTouched is false then, so that flip does not call
     * onAvailabilityToggled again.
     */
    public final void updateSubscription(boolean isButtonPressed) {
        if (NetworkUtils.isConnected(this)) {
            // The label is set to the new switch state before the request returns.
            updateAvailabilityText();
            availabilitySwitch.setEnabled(false);

            try {
                JSONObject postBody = ConsultUtils.buildDoctorJson(this);
                JSONObject subscriptionInfo = new JSONObject();
                subscriptionInfo.put("enabled", availabilitySwitch.isChecked());
                postBody.put("basic_subscription_details", subscriptionInfo);
                ConsultUtils.syncSettings(this, postBody, toggleCallback);
                // The flag only decides whether the interaction event is logged; the request is
                // sent either way.
                if (isButtonPressed) {
                    AnalyticsEvents.ConsultSettingsEvents.
                            trackSettingsInteraction("Free", availabilitySwitch.isChecked()
                                    ? "Enable Free" : "Disable Free");
                }
            } catch (JSONException err) {
                CrashLogger.logThrowable(err);
                availabilitySwitch.setChecked(!availabilitySwitch.isChecked());
                availabilitySwitch.setEnabled(true);
            }
        } else {
            ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(R.string.no_internet));
            availabilitySwitch.setChecked(!availabilitySwitch.isChecked());
            availabilitySwitch.setEnabled(true);
        }
    }

    private void onSettingsFetched(ApiResponse<Settings> settingsResponse) {
        handleSettingsResult(settingsResponse);
    }

    /**
     * Does nothing once the activity is gone. Otherwise it re-enables the switch, then either
     * caches the returned settings or, for a null reply, data or settings object, flips the switch
     * and its label back to the earlier state.
     */
    private void onAvailabilitySettingsFetched(ApiResponse<Settings> settingsResponse) {

        if (AndroidUtils.isActivityAlive(this)) {

            availabilitySwitch.setEnabled(true);

            if (!(settingsResponse == null || settingsResponse.data == null
                    || settingsResponse.data.consultSettings == null)) {
                consultPrefs.saveConsultSettings(settingsResponse.data.consultSettings);
            } else {
                availabilitySwitch.setChecked(!availabilitySwitch.isChecked());
                updateAvailabilityText();
            }

        }
    }

    /**
     * Only builds the task; submitSettings runs it. A null ConsultSettings passed to onSuccess
     * counts as a failure and shows failureMsg.
     */
    public final void createSaveTask(JSONObject settingsObject, final String failureMsg) {

        saveTask = new SaveSettingsTask(this, settingsObject, new SaveSettingsTask.SaveSettingsCallback() {
            @Override
            public void onStart() {
                showProgressDialog(getString(R.string.consult_settings_save_progress_message));
            }

            @Override
            public void onSuccess(ConsultSettings savedSettings) {
                if (savedSettings != null) {
                    finishSaveResult(true, "");
                } else {
                    finishSaveResult(false, failureMsg);
                }
            }
        });
    }

    /**
     * Runs after the switch already shows its new state. Turning it off while the doctor and paid
     * offerings are both disabled is refused: a notice is shown and the switch goes back on.
     * Turning it off otherwise asks for confirmation first. Turning it on posts at once. When
     * offline, the change is undone.
     */
    public final void onAvailabilityToggled() {
        if (NetworkUtils.isConnected(this)) {
            if (!availabilitySwitch.isChecked()) {
                if ((!consultPrefs.isDoctorEnabled()) && (!consultPrefs.isPaidPriridexEnabled())) {
                    AlertDialogHelper.Builder builder = new AlertDialogHelper.Builder(this);
                    builder.setMessage(getString(R.string.consult_disable_last_offering_message));
                    builder.setPositiveButton(getString(R.string.consult_pop_up_got_it), (dialog, which) -> dialog.dismiss());
                    builder.setCancelable(true);
                    builder.create().show();
                    // This setChecked comes from code and switchTouched is false, so it does not
                    // start another toggle.
                    availabilitySwitch.setChecked(true);
                    updateAvailabilityText();
                } else {
                    AlertDialogHelper.Builder builder = new AlertDialogHelper.Builder(this);
                    builder.setMessage(getString(R.string.consult_basic_unavailable_desc));
                    builder.setPositiveButtonResource(R.string.button_label_yes, this::onDeactivateConfirmed);
                    builder.setNegativeButtonResource(R.string.button_label_no, this::onDeactivateCancelled);
                    // The user must pick Yes or No. Yes posts the change, and No sets the switch
                    // back on.
                    builder.setCancelable(false);
                    builder.create().show();
                }
            } else {
                // isPressed() is passed as isButtonPressed and only decides whether the
                // interaction analytics event is logged.
                updateSubscription(availabilitySwitch.isPressed());
                AnalyticsEvents.ConsultSettingsEvents
                        .trackSettingsPageViewed("Q&A", "Activated");
            }
        } else {
            ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(R.string.no_internet));
            availabilitySwitch.setChecked(!availabilitySwitch.isChecked());
            updateAvailabilityText();
        }
    }

    /**
     * Passed to SpecialtySettingsAdapter so that saveSettings sends the adapter's current list.
     */
    private void setSubSpecializations(ArrayList<ConsultSettings.SubSpecialization> subSpecializations) {
        this.subSpecializations = subSpecializations;
    }

    /**
     * The alive check keeps a late task result from touching a closed screen. Success closes the
     * activity; failure keeps it open and shows the message.
     */
    public final void finishSaveResult(boolean success, String failureMsg) {
        if (AndroidUtils.isActivityAlive(this)) {
            progressDialog.dismiss();
            if (success) {
                AnalyticsEvents.ConsultSettingsEvents.trackSettingsSaved("Free");
                finish();
            } else {
                ActivityExtensionsKt.getActivityHelper(this).showMessage(failureMsg);
            }
        }
    }

    private void onDeactivateConfirmed(DialogInterface dialog, int listener) {
        AnalyticsEvents.ConsultSettingsEvents
                .trackSettingsPageViewed("Q&A", "Deactivated");
        // Passes true so the Disable Free interaction event is logged.
        updateSubscription(true);
    }

    private void onDeactivateCancelled(DialogInterface dialog, int listener) {
        // Set from code, so switchTouched stays false and nothing is posted.
        availabilitySwitch.setChecked(true);
    }

    /**
     * Fills the form from preferences that handleSettingsResult has just saved.
     */
    public final void showActivatedState() {
        scrollView.setVisibility(View.VISIBLE);
        blockedLayout.setVisibility(View.GONE);
        saveButton.setVisibility(View.VISIBLE);
        setupSpecialities(this, consultPrefs.getStringPrefs(
                "consult_sub_specialization", ""));
        // A missing count reads as 0. Example: 0 becomes "0", selectQuestionCount checks the
        // unlimited button, and numQuestionsSetting becomes questionCountOptions[5].
        selectQuestionCount(String.valueOf(consultPrefs.getIntegerPrefs("consult_question_count", 0)));
        scrollToSelectedQuestionCount();
    }

    public final void hideError() {
        errorLayout.setVisibility(View.GONE);
        errorMessageView.setText("");
    }

    /**
     * Clears switchTouched so the setChecked calls here never post. The view is hidden if basic
     * consult is not available. It shows on and enabled when consult is activated and basic is
     * enabled. It shows off and disabled, with the all-disabled message, when consult is not
     * activated. It shows off but enabled when only basic is disabled.
     */
    public final void updateAvailabilityUi() {
        switchTouched = false;
        if (consultPrefs.isBasicConsultAvailable()) {
            availabilityView.setVisibility(View.VISIBLE);

            if (consultPrefs.isConsultActivated() && consultPrefs.isBasicEnabled()) {
                availabilitySwitch.setEnabled(true);
                availabilitySwitch.setChecked(true);
                availabilityText.setText(R.string.consult_product_enabled);
                availabilityText.setTextColor(ContextCompat.getColor(BasicConsultSettingsActivity.this, R.color.colorAccent));
                ActivityExtensionsKt.getActivityHelper(this).dismissPersistentMessage();
            } else {
                if (!consultPrefs.isConsultActivated()) {
                    availabilitySwitch.setEnabled(false);
                    availabilitySwitch.setChecked(false);
                    availabilityText.setText(R.string.consult_product_disabled);
                    availabilityText.setTextColor(ContextCompat.getColor(BasicConsultSettingsActivity.this, R.color.colorNegative));
                    ActivityExtensionsKt.getActivityHelper(this).showPersistentMessage(getString(R.string.consult_error_all_disabled_message,
                            getString(R.string.consult_basic)), null, null, true);
                } else {
                    availabilitySwitch.setEnabled(true);
                    availabilitySwitch.setChecked(false);
                    availabilityText.setText(R.string.consult_product_disabled);
                    availabilityText.setTextColor(ContextCompat.getColor(BasicConsultSettingsActivity.this, R.color.colorNegative));
                    ActivityExtensionsKt.getActivityHelper(this).showPersistentMessage(getString(R.string.consult_error_basic_disabled_message), null, null, true);
                }
            }
        } else {
            availabilityView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the label, its color and the persistent message to match the switch, and is called
     * after each change made from code.
     */
    public final void updateAvailabilityText() {
        if (availabilitySwitch.isChecked()) {
            availabilityText.setText(R.string.consult_product_enabled);
            availabilityText.setTextColor(ContextCompat.getColor(BasicConsultSettingsActivity.this, R.color.colorAccent));
            ActivityExtensionsKt.getActivityHelper(this).dismissPersistentMessage();
        } else {
            availabilityText.setText(R.string.consult_product_disabled);
            availabilityText.setTextColor(ContextCompat.getColor(BasicConsultSettingsActivity.this, R.color.colorNegative));
            ActivityExtensionsKt.getActivityHelper(this).showPersistentMessage(getString(R.string.consult_error_basic_disabled_message), null, null, true);
        }
    }

    /**
     * Success needs a non-null response, the success flag and a settings object. The settings are
     * saved before the blocked flag is read, because that flag comes from the same preferences.
     */
    public final void handleSettingsResult(ApiResponse<Settings> response) {
        progressLayout.setVisibility(View.GONE);

        if (response != null && response.success && response.data.consultSettings != null) {
            hideError();

            consultPrefs.saveConsultSettings(response.data.consultSettings);

            if (AndroidUtils.isActivityAlive(this)) {
                // A blocked doctor gets the blocked layout and no availability refresh here.
                if (consultPrefs.getBooleanPrefs("is_consult_doctor_blocked")) {
                    handleConsultStatus("consult_blocked");
                } else {
                    handleConsultStatus("consult_activated");
                    updateAvailabilityUi();
                }
            }

            // Runs outside the alive check, so a blocked doctor whose consult is not activated
            // also gets the availability view refreshed.
            if (!consultPrefs.isConsultActivated()) {
                updateAvailabilityUi();
            }
        } else {
            showError(getString(R.string.consult_setting_get_failure_message));
        }
    }

    /**
     * Any status other than the two listed leaves the layout unchanged.
     */
    public final void handleConsultStatus(String status) {
        switch (status) {
            case "consult_activated":
                showActivatedState();
                break;
            case "consult_blocked":
                showBlockedState();
                break;
        }
    }

    /**
     * Maps a count to a button: "0" picks unlimited, and values equal to options 0 to 3 pick the 5
     * to 20 buttons. Any other value, including options[4] and options[5], picks the 25 button.
     */
    public final void selectQuestionCount(String settingsCount) {
        int defaultSelection;

        if (String.valueOf(0).equals(settingsCount)) {
            defaultSelection = R.id.preferred_question_count_unlimited;
        } else if (settingsCount.equals(questionCountOptions[0])) {
            defaultSelection = R.id.preferred_question_count_5;
        } else if (settingsCount.equals(questionCountOptions[1])) {
            defaultSelection = R.id.preferred_question_count_10;
        } else if (settingsCount.equals(questionCountOptions[2])) {
            defaultSelection = R.id.preferred_question_count_15;
        } else if (settingsCount.equals(questionCountOptions[3])) {
            defaultSelection = R.id.preferred_question_count_20;
        } else {
            defaultSelection = R.id.preferred_question_count_25;
        }

        // RadioGroup.check fires onCheckedChanged when the selection changes; that call sets
        // numQuestionsSetting from the button and logs an event, and the next line then sets it
        // from the given value.
        questionCountGroup.check(defaultSelection);
        setNumQuestionsSetting(settingsCount);
    }

    public final void loadQuestionOptions() {
        questionCountOptions =
                getResources().getStringArray(R.array.consult_settings_questions_count);
    }

    /**
     * The manager and receiver are created once and reused. Each onResume registers the receiver,
     * and onPause unregisters it.
     */
    public final void registerSettingsReceiver(Context applicationContext) {
        if (localBroadcastManager == null) {
            localBroadcastManager = LocalBroadcastManager.getInstance(applicationContext);
        }
        IntentFilter actions = new IntentFilter();
        actions.addAction("com.priridex.droid.consult.action.CONSULT_SETTINGS_CHANGED");

        if (settingsChangeReceiver == null) {
            settingsChangeReceiver = new ConsultSettingsChangeReceiver(this);
        }

        localBroadcastManager.registerReceiver(settingsChangeReceiver, actions);
    }

    /**
     * Gson reads the JSON into a list. An empty string leaves the local list null and keeps the
     * field as it was. A null or empty list hides the heading, the divider and the list.
     */
    public void setupSpecialities(Context context, String subSpecializationsJson) {
        ArrayList<ConsultSettings.SubSpecialization> subSpecializations = null;

        if(!TextUtils.isEmpty(subSpecializationsJson)) {
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<ConsultSettings.SubSpecialization>>() {
            }.getType();
            subSpecializations = gson.fromJson(subSpecializationsJson, type);
            this.subSpecializations = subSpecializations;
        }

        if (!AndroidUtils.isEmptyList(subSpecializations)) {
            SpecialtySettingsAdapter specialtySettingsAdapter =
                    new SpecialtySettingsAdapter(context, subSpecializations, this::setSubSpecializations);
            specialityList.setAdapter(specialtySettingsAdapter);
            specialityList.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.text_view_consult_speciality).setVisibility(View.GONE);
            findViewById(R.id.divider_consult_speciality).setVisibility(View.GONE);
            specialityList.setVisibility(View.GONE);
        }
    }

    /**
     * Save stays hidden until showActivatedState. Offline, an error appears and no request is
     * made.
     */
    @Override
    public void getSettings(){
        saveButton.setVisibility(View.GONE);

        if (NetworkUtils.isConnected(this)) {
            new ConsultApi(this).fetchSettingsAsync(settingsFetchCallback);
            hideError();
            progressLayout.setVisibility(View.VISIBLE);
        } else {
            showError(getString(R.string.no_internet));
            progressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true when the options or the selection are not loaded, and otherwise only when the
     * selected count equals the stored one; a stored 0 is compared as the last option, and a
     * missing value reads as 5. Example: stored 0 with unlimited selected gives true, and another
     * button gives false.
     */
    public final boolean isSettingsModified() {
        if (questionCountOptions == null || questionCountOptions.length <= 0 || numQuestionsSetting == null) {
            return true;
        }
        int storedQuestionsSetting = consultPrefs.getIntegerPrefs("consult_question_count", 5);

        String questionsSettingsString = String.valueOf(storedQuestionsSetting);

        if (storedQuestionsSetting == 0) {
            questionsSettingsString = questionCountOptions[questionCountOptions.length - 1];
        }
        return numQuestionsSetting.equals(questionsSettingsString);
    }

    @Override
    public void onBackPressed() {
        // The confirmation appears only when the result is false, that is, when the question count
        // differs from the stored one; switch and specialty changes are not checked.
        if (!isSettingsModified()) {
            showExitConformationDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * An unknown id leaves numQuestionsSetting unchanged, and the event logs whatever value it
     * holds, which may be null.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.preferred_question_count_5) {
            setNumQuestionsSetting(questionCountOptions[0]);
        } else if (checkedId == R.id.preferred_question_count_10) {
            setNumQuestionsSetting(questionCountOptions[1]);
        } else if (checkedId == R.id.preferred_question_count_15) {
            setNumQuestionsSetting(questionCountOptions[2]);
        } else if (checkedId == R.id.preferred_question_count_20) {
            setNumQuestionsSetting(questionCountOptions[3]);
        } else if (checkedId == R.id.preferred_question_count_25) {
            setNumQuestionsSetting(questionCountOptions[4]);
        } else if (checkedId == R.id.preferred_question_count_unlimited) {
            setNumQuestionsSetting(questionCountOptions[5]);
        }

        AnalyticsEvents.ConsultSettingsEvents
                .trackSettingsPageViewed("Q&A", numQuestionsSetting);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        if (viewId == R.id.toolbar_button) {
            saveSettings();
        } else if (viewId == R.id.button_retry) {
            getSettings();
        } else if (viewId == R.id.consult_dashboard_blocked_btn_email) {
            ConsultUtils.sendSupportEmail(this);
        } else if (viewId == R.id.consult_dashboard_blocked_btn_call) {
            ConsultUtils.callHelpline(this);
        }
    }

    /**
     * A save in progress loses its dialog here; finishSaveResult still calls dismiss later.
     * Unregistering pairs with the register call in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        if (localBroadcastManager != null && settingsChangeReceiver != null) {
            localBroadcastManager.unregisterReceiver(settingsChangeReceiver);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        registerSettingsReceiver(this);
        // Reads the cached preferences again so the switch matches them when the screen returns.
        updateAvailabilityUi();
    }

    /**
     * The body gets the subscription flag only when basic consult is available and subscribed. The
     * sub_specialization array is added only when the list is not empty. A JSONException is only
     * logged, and nothing is posted or shown. numQuestionsSetting is set whenever Save is visible,
     * because showActivatedState calls selectQuestionCount.
     */
    public final void saveSettings() {
        String failureMsg = getString(R.string.consult_post_failure_message);
        try {
            JSONObject postBody = ConsultUtils.buildDoctorJson(this);
            if(consultPrefs.isBasicConsultAvailable() && consultPrefs.hasBasicSubscription()) {
                JSONObject subscriptionInfo = new JSONObject();
                subscriptionInfo.put("enabled", availabilitySwitch.isChecked());
                postBody.put("basic_subscription_details", subscriptionInfo);
            }

            // Unlimited is sent as JSON null; any other choice is sent as its option string, for
            // example "15".
            if (numQuestionsSetting.equals(questionCountOptions[5])) {
                postBody.put("num_ques_day", JSONObject.NULL);
            } else {
                postBody.put("num_ques_day", numQuestionsSetting);
            }

            if (!AndroidUtils.isEmptyList(subSpecializations)) {
                JSONArray subSpecializationsArray = new JSONArray();
                for (ConsultSettings.SubSpecialization subSpecialization : subSpecializations) {
                    JSONObject subSpecializationObject = new JSONObject();
                    subSpecializationObject.put("id", subSpecialization.id);
                    subSpecializationObject.put("name", subSpecialization.name);
                    subSpecializationObject.put("is_activated", subSpecialization.isActivated);
                    subSpecializationsArray.put(subSpecializationObject);
                }
                postBody.put("sub_specialization", subSpecializationsArray);
            }

            submitSettings(postBody, failureMsg);
        } catch (JSONException e) {
            CrashLogger.logThrowable(e);
        }
    }

    public final void showExitConformationDialog() {
        AlertDialogHelper.Builder builder = new AlertDialogHelper.Builder(this, R.style.AppTheme_Dialog_Alert);
        builder.setTitle(getString(R.string.quit_screen_title));
        builder.setMessage(getString(R.string.quit_screen));
        builder.setPositiveButtonResource(R.string.ok, this::onExitConfirmed);
        builder.setNegativeButtonResource(android.R.string.cancel, (dialog, which) -> dialog.dismiss());
        builder.create().show();
    }

    private void onExitConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Calling super skips this class's onBackPressed, so the confirmation dialog does not open
        // again.
        super.onBackPressed();
    }

    /**
     * Offline, only a message is shown and no task is created; online, a new task is built and
     * executed each time.
     */
    public final void submitSettings(JSONObject postBody, String failureMsg) {
        if (NetworkUtils.isConnected(this)) {
            createSaveTask(postBody, failureMsg);
            saveTask.execute();
        } else {
            ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(R.string.no_internet));
        }
    }

}
