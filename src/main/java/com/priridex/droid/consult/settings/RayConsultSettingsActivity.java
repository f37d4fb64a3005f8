/*
 * Shows and edits two per-practice switches, online follow-up sharing and online consult, which
 * only a case-insensitive "owner" role can change. On a fresh start it queries the practice row
 * from a content provider and copies its role and flags into fields. It then runs a
 * FetchConsultSettingsTask load whose reply may replace those flags before they are pushed into
 * the switches. The mode field, set by saveSettings before each task, tells onSettingsResult
 * whether a reply answers a load (1), an update (2) or a create (3), and an update answered with
 * 404 is resent as a create. Clickable text spans carry integer view tags that pick the screen to
 * open, and onActivityResult uses the remembered tag to change a switch afterwards.
 */
package com.priridex.droid.consult.settings;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.common.activity.BaseAppCompatActivity;
import com.priridex.droid.common.model.account.RayConsultSettings;
import app.common.resource.ApiResponse;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;
import app.ui.dialog.AlertDialogHelper;
import g.n.a.h.s.extensions.ActivityExtensionsKt;
import app.util.AndroidUtils;
import app.util.AsyncQueryCallback;
import com.priridex.droid.common.utils.AsyncQueryWeakRefHandler;
import app.util.CrashLogger;
import app.util.CursorUtils;
import app.util.NetworkUtils;
import app.util.PreferenceStore;
import app.util.SpannableTextHolder;
import app.util.SqlUtils;
import com.priridex.droid.consult.ConsultKnowMoreActivity;
import com.priridex.droid.consult.FollowupTcActivity;
import com.priridex.droid.R;
import app.consult.settings.FetchConsultSettingsTask;
import app.consult.api.AnalyticsEvents;
import app.consult.api.ConsultPreferences;
import app.consult.api.ConsultUtils;
import app.session2.HeaderProvider;
import com.priridex.droid.notification.provider.entity.GCMBannerMessage;
import com.priridex.droid.notification.utils.NotificationUtils;

import dagger.android.AndroidInjection;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

/**
 * Serves as its own content query callback, settings task callback, span click listener, and click
 * listener for the two rows and the toolbar save button.
 */
public class RayConsultSettingsActivity extends BaseAppCompatActivity
        implements AsyncQueryCallback, FetchConsultSettingsTask.SettingsResultCallback,
        SpannableTextHolder.SpanClickListener, View.OnClickListener {

    /**
     * Practice id from the "current_practice" extra; it is the query argument and is parsed as an
     * int for saves.
     */
    public String practiceId = "";
    public SwitchCompat followUpSwitch;
    public View progressLayout;
    public TextView progressMessage;
    /**
     * Holds the last enable-follow-up dialog so onActivityResult can dismiss it; the disable
     * dialog is never stored here.
     */
    public AlertDialogHelper.Builder dialog;
    public HeaderProvider helper;
    public ButtonPlus saveButton;
    public SwitchCompat consultSwitch;
    public TextView followUpText;
    public TextView setFollowUpText;
    public TextView setOnlineConsultText;
    public TextView onlineConsultText;

    /**
     * Last values read from the database or server; populateData resets the switches to these, and
     * back handling compares the switches against them.
     */
    public boolean savedFollowUpEnabled;
    public boolean savedConsultEnabled;
    /**
     * Role read from the practice row; onClick and refreshFollowUpText compare it
     * case-insensitively with "owner".
     */
    public String roleName;
    /**
     * Starts true on each onCreate and becomes false when a load answers 404, which turns the next
     * save into a create (mode 3) instead of an update (mode 2).
     */
    public boolean consultRegistered;
    /**
     * Request kind of the last task started by saveSettings: 1 load, 2 update, 3 create; it stays
     * 0 until the first task starts.
     */
    public int mode;
    /**
     * Tag of the last terms link tapped (1, 2 or 3), kept across restores so onActivityResult
     * knows which switch to change.
     */
    public int lastClickedTag;

    @Override
    public void onSpannableStringClick(View view) {
        // Tags are set as Integers by initViews, refreshFollowUpText and showEnableFollowUpDialog,
        // so toString followed by parseInt gives back a value from 1 to 4.
        int tag = Integer.parseInt(view.getTag().toString());

        // Tag 4 is the know-more link shown while follow-up is off; every other tag is a terms
        // link.
        if (tag == 4) {
            AnalyticsEvents.RaySettingsEvents.trackRaySettingsInteraction("Consult", "Know More");
            ConsultKnowMoreActivity.start(this);
        } else {
            AnalyticsEvents.RaySettingsEvents.trackRaySettingsInteraction("Consult", "Terms & Conditions");
            lastClickedTag = Integer.parseInt(view.getTag().toString());
            FollowupTcActivity.start(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Non-owners get only the permission dialog, whose OK resets the switches to the saved
        // values.
        if ("owner".equalsIgnoreCase(roleName)) {
            int vId = v.getId();
            if (vId == R.id.online_followup_layout) {
                // Neither branch toggles here: the disable dialog asks for confirmation, the
                // enable dialog asks for permission with a terms link, and their buttons do the
                // toggle.
                if (followUpSwitch.isChecked()) {
                    showDisableFollowUpDialog();
                } else {
                    showEnableFollowUpDialog();
                }
            } else if (vId == R.id.online_consult_layout) {
                toggleOnlineConsult();
            } else if (vId == R.id.toolbar_button) {
                // The toolbar button is the save action set up in onCreate.
                if (consultRegistered) {
                    submitSettings(2);
                } else {
                    submitSettings(3);
                }
            }
        } else {
            showPermissionDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, as dagger-android expects for activities.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_online_consult);
        // Passing this as the listener routes the save button's clicks to onClick, which matches
        // them by the id toolbar_button.
        ActivityExtensionsKt.getToolbarHelper(this)
                .setUpToolbarWithButton(getString(R.string.priridex_consult), getString(R.string.button_label_save), this);

        Bundle data = getIntent().getExtras();

        if (data != null) {
            practiceId = data.getString("current_practice");
        }

        // Set before the restore branch, so a fresh start assumes the settings already exist on
        // the server until a load answers 404.
        consultRegistered = true;
        initViews();

        // A fresh start loads from the database and then the server; a restore reuses the saved
        // state and skips both, unless the load was still running.
        if (savedInstanceState == null || savedInstanceState.getBoolean("bundle_settings_loading")) {
            queryPracticeSettings();
        } else {
            // No request runs on this path, so the progress overlay is hidden and save is enabled
            // at once.
            progressLayout.setVisibility(View.GONE);
            enableSaveButton();
            consultRegistered = savedInstanceState.getBoolean("bundle_consult_settings_registered");
            followUpSwitch.setChecked(savedInstanceState.getBoolean("bundle_online_follow_up"));
            consultSwitch.setChecked(savedInstanceState.getBoolean("bundle_online_consult"));
            lastClickedTag = savedInstanceState.getInt("bundle_last_clicked");
            savedFollowUpEnabled = savedInstanceState.getBoolean("bundle_online_follow_up_enabled");
            savedConsultEnabled = savedInstanceState.getBoolean("bundle_online_consult_enabled");
            // roleName must be restored before refreshFollowUpText, which reads it to decide
            // whether the terms text is visible.
            roleName = savedInstanceState.getString("bundle_role_name");

            refreshFollowUpText();
            updateConsultVisibility();
        }

        // Both flags are set on every creation, whether fresh or restored.
        PreferenceStore preferences = new ConsultPreferences(this);
        preferences.set("is_owner_card_disabled", true);
        preferences.set("is_consultant_card_disabled", true);

        dismissConsultBanner();
        AnalyticsEvents.RaySettingsEvents.trackRaySettingsViewed("Consult");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("bundle_consult_settings_registered", consultRegistered);
        outState.putBoolean("bundle_online_follow_up", followUpSwitch.isChecked());
        outState.putBoolean("bundle_online_consult", consultSwitch.isChecked());
        outState.putInt("bundle_last_clicked", lastClickedTag);
        outState.putBoolean("bundle_online_follow_up_enabled", savedFollowUpEnabled);
        outState.putBoolean("bundle_online_consult_enabled", savedConsultEnabled);
        outState.putString("bundle_role_name", roleName);
        // Marks a load as unfinished when the overlay is up with mode 0 (database query pending)
        // or 1 (server load); for example, rotating during the server load saves true, so onCreate
        // starts again from queryPracticeSettings. During a save (mode 2 or 3) it saves false and
        // the request is not repeated.
        outState.putBoolean("bundle_settings_loading",
                mode <= 1 && progressLayout.getVisibility() == View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // isSettingsModified returns true when both switches still equal the saved values, so an
        // unchanged screen, or one with a request running, closes at once; any change asks for
        // confirmation first.
        if (isSettingsModified() || progressLayout.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
        } else {
            showExitConformationDialog();
        }
    }

    @Override
    public void onInsertComplete(int token, Object cookie, Uri uri) {
        // Nothing to do.
    }

    @Override
    public void onQueryComplete(int token, Object cookie, Cursor cursor) {
        // The activity may be gone by the time the async query returns; with no matching row, no
        // fields are read and no server load starts.
        if (AndroidUtils.isActivityAlive(this) && !CursorUtils.isEmptyCursor(cursor) && cursor.moveToFirst()) {
            readSettingsFromCursor(cursor);
            initGetTask();
        }

        // Closed on every path, including when the activity is no longer alive.
        CursorUtils.closeCursor(cursor);
    }

    @Override
    public void onDeleteComplete(int token, Object cookie, int result) {
        // Nothing to do.
    }

    @Override
    public void onSettingsResult(ApiResponse<RayConsultSettings> response) {
        // Replies arriving after the activity is finished or destroyed are dropped, so no view or
        // result is touched.
        if (!AndroidUtils.isActivityAlive(this)) {
            return;
        }

        // Load reply: a 200 replaces the database values, a 404 only marks the settings as
        // unregistered, and any other reply or null keeps the database values; populateData runs
        // in each case.
        if (1 == mode) {
            progressLayout.setVisibility(View.GONE);

            if ((response != null) && response.statusCode == HttpURLConnection.HTTP_OK) {
                RayConsultSettings schedulerSettings = response.data;

                savedConsultEnabled = schedulerSettings.isOnlineConsultEnabled;
                savedFollowUpEnabled = schedulerSettings.isAppointmentShareEnabled;

            } else if ((response != null) && response.statusCode == HttpURLConnection.HTTP_NOT_FOUND) {
                consultRegistered = false;
            }

            populateData();

        } else if (2 == mode) {
            if (response != null) {

                switch (response.statusCode) {
                    case HttpURLConnection.HTTP_OK:
                        AnalyticsEvents.RaySettingsEvents.trackRaySettingsSaved("Consult");
                        progressLayout.setVisibility(View.GONE);
                        setResult(RESULT_OK);
                        finish();
                        break;

                    // The permission dialog's OK also resets the switches to the saved values.
                    case HttpURLConnection.HTTP_FORBIDDEN:
                        progressLayout.setVisibility(View.GONE);
                        showPermissionDialog();
                        break;

                    case HttpURLConnection.HTTP_NOT_FOUND:
                        // The settings do not exist yet, so the same switch values are sent again
                        // as a create; when offline, mode stays 2, the break is taken and save is
                        // re-enabled below.
                        submitSettings(3);
                        if (3 == mode) {
                            // The mode 3 request is running; its result enables the button again.
                            return;
                        }
                        break;

                    default:
                        progressLayout.setVisibility(View.GONE);
                        ActivityExtensionsKt.getActivityHelper(this)
                                .showMessageWithAction(getString(R.string.notification_settings_failure_message),
                                        null, null, false);
                        break;
                }
            } else {
                progressLayout.setVisibility(View.GONE);
                ActivityExtensionsKt.getActivityHelper(this)
                        .showMessageWithAction(getString(R.string.notification_settings_failure_message), null, null, false);
            }
        } else {

            progressLayout.setVisibility(View.GONE);

            // Mode 3, and any mode other than 1 or 2, treats both 200 and 201 as success.
            if ((response != null) && (response.statusCode == HttpURLConnection.HTTP_OK || response.statusCode == HttpURLConnection.HTTP_CREATED)) {
                AnalyticsEvents.RaySettingsEvents.trackRaySettingsSaved("Consult");
                setResult(RESULT_OK);
                finish();
            } else if ((response != null) && response.statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                showPermissionDialog();
            } else {
                ActivityExtensionsKt.getActivityHelper(this)
                        .showMessageWithAction(getString(R.string.notification_settings_failure_message), null, null, false);
            }
        }

        // Reached after every reply except the running create retry above; after a successful
        // save, finish has already been called.
        enableSaveButton();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // lastClickedTag holds the tag of the terms link that opened FollowupTcActivity.
        if (requestCode == 200) {
            // Result 100 acts only for tag 3, the link inside the enable dialog: the dialog closes
            // and the follow-up switch toggles, as the dialog's Allow button does.
            if (resultCode == 100) {
                if (lastClickedTag == 3) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    followUpSwitch.toggle();
                    refreshFollowUpText();
                }
            } else if (resultCode == 101) {
                if (lastClickedTag == 3) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } else if (lastClickedTag == 1) {
                    followUpSwitch.toggle();
                    refreshFollowUpText();
                } else if (lastClickedTag == 2) {
                    toggleOnlineConsult();
                }
            }
        }
    }

    /**
     * Clears the app banner flag only when a banner is flagged available and the follow-up banner
     * built from resources has bannerId 5; called on creation and from both enable-dialog buttons.
     */
    public final void dismissConsultBanner() {
        NotificationUtils notificationUtils = NotificationUtils.newInstance(this);

        if (notificationUtils.isAppBannerAvailable()) {
            GCMBannerMessage message = ConsultUtils.followupBanner(getResources());

            if ((message != null) && (message.bannerId == 5)) {
                notificationUtils.setAppBannerAvailable(false);
            }
        }
    }

    public final void initViews() {
        followUpText = findViewById(R.id.follow_up_text);
        setFollowUpText = findViewById(R.id.set_follow_up_text);
        followUpSwitch = findViewById(R.id.switch_online_followup);

        consultSwitch = findViewById(R.id.switch_online_consult);
        progressLayout = findViewById(R.id.layout_progress);
        progressMessage = findViewById(R.id.progress_message);
        saveButton = findViewById(R.id.toolbar_button);

        TextView followUpConsultTerms = findViewById(R.id.online_consult_terms_and_conditions);
        // Tag 2 marks the online consult terms link; a 101 result for it toggles the consult
        // switch.
        followUpConsultTerms.setTag(2);
        followUpConsultTerms.setText(buildTermsText());
        // LinkMovementMethod lets the clickable span receive taps, and the transparent highlight
        // hides the tap background.
        followUpConsultTerms.setMovementMethod(LinkMovementMethod.getInstance());
        followUpConsultTerms.setHighlightColor(Color.TRANSPARENT);

        setOnlineConsultText = findViewById(R.id.set_online_consult_text);
        onlineConsultText = findViewById(R.id.online_consult_text);

        findViewById(R.id.online_followup_layout).setOnClickListener(this);
        findViewById(R.id.online_consult_layout).setOnClickListener(this);

        View consultView = findViewById(R.id.consult_view);
        // The consult section shows only when the remote flag is on and the account is in the
        // configured list, or no list is configured.
        if (isRayConsultEnabled() && isConsultEnabledForAccount()) {
            consultView.setVisibility(View.VISIBLE);
        } else {
            consultView.setVisibility(View.GONE);
        }
    }

    /**
     * Firebase Remote Config returns false for a key with no value, which hides the consult
     * section.
     */
    public final boolean isRayConsultEnabled() {
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        return firebaseRemoteConfig.getBoolean("is_ray_consult_enabled");
    }

    public final boolean isConsultEnabledForAccount() {
        AccountUtils accountUtils = AccountUtils.newInstance(this);
        String accountId = accountUtils.getUserAccountId();

        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        String consultAccountsFromRemoteConfig = firebaseRemoteConfig
                .getString("ray_consult_enabled_account_ids");

        // No account list configured: show for every account.
        if (AndroidUtils.isEmptyString(consultAccountsFromRemoteConfig)) {
            return true;
        }

        // Case-insensitive ordering makes contains ignore case; for example, a configured "AbC12"
        // matches an account id "abc12".
        Set<String> accountIds = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        Type stringList = new TypeToken<ArrayList<String>>() {
        }.getType();

        try {
            Gson accountIdGson = new Gson();
            // Expects a JSON array of strings; any exception, such as a non-array value, is logged
            // and leaves the set empty, so the result is false.
            ArrayList<String> accountIdArrayList = accountIdGson.fromJson(consultAccountsFromRemoteConfig, stringList);
            accountIds.addAll(accountIdArrayList);
        } catch (Exception ex) {
            CrashLogger.logThrowable(ex);
        }

        return accountIds.contains(accountId);
    }

    public final void queryPracticeSettings() {
        Uri uri = SqlUtils.contentUri("com.priridex.droid.ray.provider.data", "practices");
        String selection = "practice_id =  ? ";
        String[] selectionArgs = new String[]{String.valueOf(practiceId)};

        AsyncQueryWeakRefHandler queryHandler = AsyncQueryWeakRefHandler.create(getContentResolver(), this);
        // Token 1 marks this query; its cursor arrives in onQueryComplete.
        queryHandler.startQuery(1, null, uri, null, selection, selectionArgs, null);
    }

    /**
     * With follow-up on, the text becomes the terms link (tag 1), visible only to owners, and
     * set_follow_up_text appears; with it off, the text becomes the know-more link (tag 4) and
     * set_follow_up_text hides.
     */
    public final void refreshFollowUpText() {
        if (followUpSwitch.isChecked()) {
            followUpText.setTag(1);
            followUpText.setText(buildTermsText());
            setFollowUpText.setVisibility(View.VISIBLE);

            if ("owner".equalsIgnoreCase(roleName)) {
                followUpText.setVisibility(View.VISIBLE);
            } else {
                followUpText.setVisibility(View.GONE);
            }
        } else {
            followUpText.setTag(4);
            followUpText.setText(buildFollowUpText());
            setFollowUpText.setVisibility(View.GONE);
        }

        // Set after both branches because each text holds a clickable span.
        followUpText.setMovementMethod(LinkMovementMethod.getInstance());
        followUpText.setHighlightColor(Color.TRANSPARENT);
    }

    public final void toggleOnlineConsult() {
        consultSwitch.toggle();
        updateConsultVisibility();
    }

    /**
     * Exactly one of the two consult texts is visible, chosen by the switch state.
     */
    public final void updateConsultVisibility() {
        if (consultSwitch.isChecked()) {
            setOnlineConsultText.setVisibility(View.VISIBLE);
            onlineConsultText.setVisibility(View.GONE);
        } else {
            setOnlineConsultText.setVisibility(View.GONE);
            onlineConsultText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the payload from the current switch values; practiceId must hold a decimal integer
     * here, or parseInt throws. mode is 2 for an update and 3 for a create.
     */
    public void submitSettings(int mode) {
        RayConsultSettings rayConsultSettings = new RayConsultSettings();

        rayConsultSettings.practiceId = Integer.parseInt(practiceId);
        rayConsultSettings.isAppointmentShareEnabled = followUpSwitch.isChecked();
        rayConsultSettings.isOnlineConsultEnabled = consultSwitch.isChecked();
        saveIfConnected(rayConsultSettings, mode);
    }

    public final void saveIfConnected(RayConsultSettings rayConsultSettings, int mode) {
        // Offline saves only show a message; mode, the progress overlay and the button are left as
        // they were.
        if (NetworkUtils.isNetConnected(this)) {
            saveSettings(rayConsultSettings, mode);
        } else {
            ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(R.string.no_internet));
        }
    }

    // Loads the settings from the server, or falls back to the values read from the database when offline.
    public final void initGetTask() {
        if (NetworkUtils.isNetConnected(this)) {
            // A null payload marks a load; mode 1 selects the loading progress text.
            saveSettings(null, 1);
        } else {
            ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(R.string.no_internet));

            // The load ends here, since no task reply will arrive to hide progress or fill the
            // switches.
            progressLayout.setVisibility(View.GONE);
            enableSaveButton();
            populateData();
        }
    }

    // Populate the settings values.
    public void populateData() {
        // Overwrites any unsaved switch changes with the saved values.
        consultSwitch.setChecked(savedConsultEnabled);
        followUpSwitch.setChecked(savedFollowUpEnabled);

        refreshFollowUpText();
        updateConsultVisibility();
    }

    public final void saveSettings(RayConsultSettings rayConsultSettings, int mode) {
        // Must be set before createSettingsTask, which passes the mode field, not this parameter,
        // to the task.
        this.mode = mode;

        if (mode == 1) {
            progressMessage.setText(getString(R.string.priridex_consult_settings_progress_load));
        } else {
            progressMessage.setText(getString(R.string.priridex_consult_settings_progress_save));
        }

        // Progress stays visible and save disabled until onSettingsResult handles the reply.
        progressLayout.setVisibility(View.VISIBLE);
        disableSaveButton();
        FetchConsultSettingsTask fetchSettingsTask = createSettingsTask(rayConsultSettings);
        fetchSettingsTask.execute();
    }

    public final void disableSaveButton() {
        saveButton.setEnabled(false);
        saveButton.setTextColor(ContextCompat.getColor(this, R.color.colorTextDisabledInverse));
    }

    public final void enableSaveButton() {
        saveButton.setEnabled(true);
        saveButton.setTextColor(ContextCompat.getColor(this, R.color.colorTextPrimaryInverse));
    }

    /**
     * Hands over the mode field, the payload (null for a load), the practice id, this activity as
     * the result callback, and the helper field.
     */
    public FetchConsultSettingsTask createSettingsTask(RayConsultSettings rayConsultSettings) {
        return new FetchConsultSettingsTask(this, mode, rayConsultSettings,
                practiceId, this, helper);
    }

    public final void readSettingsFromCursor(Cursor cursor) {
        roleName = cursor.getString(cursor.getColumnIndex("role_name"));
        // A NULL column reads as false and any positive int as true; for example, 2 gives true,
        // while 0 or NULL gives false.
        savedFollowUpEnabled = !cursor.isNull(cursor.getColumnIndex("online_follow_up"))
                && cursor.getInt(cursor.getColumnIndex("online_follow_up")) > 0;
        savedConsultEnabled = !cursor.isNull(cursor.getColumnIndex("online_consult"))
                && cursor.getInt(cursor.getColumnIndex("online_consult")) > 0;
    }

    /**
     * Returns true when both switches equal the saved values, meaning nothing has changed.
     */
    public final boolean isSettingsModified() {
        return followUpSwitch.isChecked() == savedFollowUpEnabled && consultSwitch.isChecked() == savedConsultEnabled;
    }

    /**
     * The span covers only the know-more part; for example, texts of 20 and 10 characters give a
     * span from 20 to 30.
     */
    public final SpannableStringBuilder buildFollowUpText() {
        String onlineFollowUpText = getString(R.string.enable_online_follow_up);
        String knowMoreText = getString(R.string.follow_know_more);

        String completeText = onlineFollowUpText + knowMoreText;

        return buildClickableText(completeText, onlineFollowUpText.length(), completeText.length());
    }

    /**
     * The span covers only the middle terms part; for example, parts of 8, 20 and 5 characters
     * give a span from 8 to 28.
     */
    public final SpannableStringBuilder buildTermsText() {
        String detailedText = getString(R.string.detailed);
        String termsText = getString(R.string.terms_conditions);
        String hereText = getString(R.string.here);

        String completeText = detailedText + termsText + hereText;

        return buildClickableText(completeText, detailedText.length(), detailedText.length() + termsText.length());
    }

    /**
     * start and end are character offsets into text, and that range is styled in the accent color.
     */
    public final SpannableStringBuilder buildClickableText(String text, int start, int end) {
        SpannableTextHolder spannableTextHolder = new SpannableTextHolder();

        spannableTextHolder.setStyledText(this, text, start, end,
                ContextCompat.getColor(this, R.color.colorAccent));
        return spannableTextHolder.getText();
    }

    public final void showEnableFollowUpDialog() {

        LayoutInflater layoutInflater = getLayoutInflater();
        // A null parent is passed because the dialog supplies its own container; the lint
        // suppression covers that call.
        @SuppressLint("InflateParams")
        final View dialogView = layoutInflater.inflate(R.layout.dialog_online_consult_permission_dialog,
                null, false);

        TextViewPlus termsText = dialogView.findViewById(R.id.terms_conditions);
        // Tag 3 lets onActivityResult recognise this link and close this dialog through the dialog
        // field.
        termsText.setTag(3);
        termsText.setText(buildTermsText());
        termsText.setMovementMethod(LinkMovementMethod.getInstance());
        termsText.setHighlightColor(Color.TRANSPARENT);

        String dialogTitle = getString(R.string.permissions);

        AlertDialogHelper.Builder dialogBuilder = new AlertDialogHelper.Builder(this);

        dialogBuilder.setTitle(dialogTitle);
        dialogBuilder.setCustomView(dialogView);

        // Allow toggles the switch, which is off when onClick opens this dialog, then refreshes
        // the text; both buttons also run dismissConsultBanner.
        dialogBuilder.setPositiveButtonResource(R.string.button_label_allow, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                followUpSwitch.toggle();
                AnalyticsEvents.RaySettingsEvents.trackRaySettingsInteraction("Consult", "Enable Followup");

                refreshFollowUpText();
                dismissConsultBanner();
                dialog.dismiss();
            }
        });

        dialogBuilder.setNegativeButtonResource(R.string.dont_allow, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dismissConsultBanner();
                dialog.dismiss();
            }
        });
        // Stored so onActivityResult can dismiss it when the terms screen returns.
        dialog = dialogBuilder;
        dialog.show();
    }

    public final void showDisableFollowUpDialog() {

        LayoutInflater layoutInflater = getLayoutInflater();
        @SuppressLint("InflateParams")
        View dialogView = layoutInflater.inflate(R.layout.dialog_online_consult_disable_dialog, null, false);

        String dialogTitle = getString(R.string.are_you_sure);

        AlertDialogHelper.Builder dialogBuilder = new AlertDialogHelper.Builder(this);

        dialogBuilder.setTitle(dialogTitle);
        dialogBuilder.setCustomView(dialogView);

        dialogBuilder.setPositiveButton(getString(R.string.dialog_keep_it_on).toUpperCase(),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        // Keep-it-on only closes the dialog; Disable toggles the switch off and refreshes the
        // text.
        dialogBuilder.setNegativeButton(getString(R.string.dialog_disable).toUpperCase(),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        followUpSwitch.toggle();
                        AnalyticsEvents.RaySettingsEvents.trackRaySettingsInteraction("Consult", "Disable Followup");
                        refreshFollowUpText();
                        dialog.dismiss();
                    }
                });

        dialogBuilder.show();
    }

    public final void showPermissionDialog() {

        AlertDialogHelper.Builder dialogBuilder =
                new AlertDialogHelper.Builder(this, R.style.AppTheme_Dialog_Alert);

        dialogBuilder.setMessage(getString(R.string.consult_settings_permission_dialog_message));

        // OK discards unsaved switch changes by resetting them to the saved values.
        dialogBuilder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                populateData();
            }
        });

        dialogBuilder.create().show();
    }

    public final void showExitConformationDialog() {

        AlertDialogHelper.Builder dialogBuilder =
                new AlertDialogHelper.Builder(this, R.style.AppTheme_Dialog_Alert);

        dialogBuilder.setTitle(getString(R.string.quit_screen_title));
        dialogBuilder.setMessage(getString(R.string.quit_screen));

        dialogBuilder.setPositiveButtonResource(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Calls the superclass back handling directly, skipping this activity's override
                // so the dialog does not open again.
                RayConsultSettingsActivity.super.onBackPressed();
            }
        });

        dialogBuilder.setNegativeButtonResource(android.R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        dialogBuilder.create().show();
    }
}
