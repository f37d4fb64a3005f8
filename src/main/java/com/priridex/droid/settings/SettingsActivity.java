/*
 * Settings screen that wires its rows in onCreate, hides rows the account cannot use, and sends
 * every tap through one onClick switch and every toggle through onCheckedChanged. onCheckedChanged
 * writes the choices to PrefsUtils or SettingsPreferenceUtils. Practice roles load asynchronously
 * from settingsRolesPolicyConfig and decide whether the Ray, Consult and Invite rows show. The Ray
 * row may need a further content-provider query answered in onQueryComplete. Sync state reaches
 * showProgress from a local broadcast receiver, which is registered in onResume and unregistered
 * in onPause. onCreate must build that receiver, its filter and syncUtils before the first
 * onResume uses them.
 */
package com.priridex.droid.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.priridex.droid.R;
import com.priridex.droid.account.accountdetail.AccountDetailsActivity;
import com.priridex.droid.account.roles.entity.PracticeRoles;
import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.common.activity.BaseAppCompatActivity;
import com.priridex.droid.common.support.SupportActivity;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.common.utils.AsyncQueryWeakRefHandler;
import com.priridex.droid.consult.settings.ConsultSettingsActivity;
import com.priridex.droid.ray.settings.RaySettingsActivity;
import com.priridex.droid.ray.sync.SyncBackgroundReceiver;
import com.priridex.droid.settings.utils.SettingsEventTracker;
import com.priridex.droid.transactions.settings.CashlessSettingsActivity;

import app.session2.ActionListener;
import app.consultation.data.SyncScheduler;
import app.util.AndroidUtils;
import app.util.AsyncQueryCallback;
import app.util.ConsultHelper;
import app.util.CrashLogger;
import app.util.CursorUtils;
import app.util.DeviceInfo;
import app.util.NetworkUtils;
import app.util.PermissionHelper;
import app.util.PhoneUtils;
import app.util.RateAppHelper;
import app.analytics.events.PrefsUtils;
import app.consult.api.ConsultPreferences;
import app.data.provider.AppDataProvider;
import app.ui.dialog.AlertDialogHelper;
import g.n.a.h.s.extensions.ActivityExtensionsKt;
import message.model.RayNotificationReceiver;
import dagger.android.AndroidInjection;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

public class SettingsActivity extends BaseAppCompatActivity implements CompoundButton.OnCheckedChangeListener, DialogInterface.OnClickListener,
        AsyncQueryCallback, SyncBackgroundReceiver.SyncStatusListener, View.OnClickListener {

    /**
     * Started when the Ray notification switch turns on and stopped when it turns off.
     */
    @Inject
    public ActionListener notificationAlarmManager;

    private static final String CALL_PERMISSION = "android.permission.CALL_PHONE";
    /**
     * Token passed with the practices query that setRaySettingsVisibility starts, whose answer
     * reaches onQueryComplete.
     */
    private static final int TOKEN_PRACTICE = 1;
    /**
     * Placed between the last_synced label and the relative time in setLastSynced.
     */
    private static final String DELIMITER = " - ";
    private static final int REQUEST_CODE_NOTIFICATION_SETTINGS = 2;
    public static final int REQUEST_CODE_SUPPORT = 3;
    private static final String EVENT_NAME_FORCE_SYNC = "force_sync";
    /**
     * Compared with Build.MANUFACTURER ignoring case, so any capitalisation of the maker name
     * matches.
     */
    private static final String XIAOMI = "Xiaomi";

    private ProgressBar syncProgressBar;
    private View syncButton;
    private SyncScheduler syncUtils;
    private View raySettingsView;
    private View settingsShareView;
    private View settingsCashless;
    private AccountUtils accountUtils;
    private TextViewPlus lastUpdatedTimeTextView;
    private SwitchCompat callerIdSwitch;
    private SyncBackgroundReceiver receiver;
    private LocalBroadcastManager localBroadcastManager;
    private IntentFilter intentFilter;
    /**
     * Holds the last value given to showProgress, so syncData can refuse to start a second forced
     * sync while one is shown as running.
     */
    private boolean currentProgress;
    private View consultSettingsView;
    private SwitchCompat rayNotificationSwitch;
    private SwitchCompat animationSwitch;
    private SettingsPreferenceUtils settingsPreferenceUtils;
    /**
     * The roles observer from handleRolesAvailability, kept so onDestroy can dispose it.
     */
    private Disposable disposable;

    /**
     * Supplies the roles request and the shouldShow flags that decide which rows stay visible.
     */
    @Inject
    public SettingsRolesPolicyConfig settingsRolesPolicyConfig;

    /**
     * Copies every extra of the given bundle into the launch intent for this screen.
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, SettingsActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onSyncStatusChange(boolean isSynchronizing, boolean isRecentSyncAlive) {
        showProgress(isSynchronizing);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the injected fields are set before any later
        // setup step reads them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);

        // Both helpers must exist before initViews, which reads the user country from accountUtils
        // and a Ray pref from settingsPreferenceUtils.
        accountUtils = AccountUtils.newInstance(this);
        settingsPreferenceUtils = new SettingsPreferenceUtils(this);

        // Without the Ray service, the caller-id and sync-now rows are hidden, though their click
        // listeners are still attached later.
        if (!accountUtils.isServiceEnabledRay()) {
            findViewById(R.id.caller_id_view).setVisibility(View.GONE);
            findViewById(R.id.sync_now_view).setVisibility(View.GONE);
        }

        ActivityExtensionsKt.getToolbarHelper(this).setTitle(getString(R.string.action_settings));

        initViews();
        populateData();

        syncUtils = new SyncScheduler(this);
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        receiver = new SyncBackgroundReceiver(this);
        intentFilter = new IntentFilter();
        // The receiver reacts only to the check_sync_status action; it is registered with this
        // filter in onResume.
        intentFilter.addAction("check_sync_status");
        handleRolesAvailability();

        SettingsEventTracker.Settings.trackViewed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the roles observer here stops a late roles result from touching views of a
        // destroyed activity.
        disposable.dispose();
    }

    private void handleRolesAvailability() {
        // Starts the roles request; the result decides which of the Ray, Consult and Invite rows
        // stay visible.
        Single<List<PracticeRoles>> singleObserver = settingsRolesPolicyConfig.handleRolesPolicy();

        DisposableSingleObserver<List<PracticeRoles>> observer = new DisposableSingleObserver<List<PracticeRoles>>() {
            @Override
            public void onSuccess(List<PracticeRoles> practiceRoles) {
                // The policy config is given the roles before showSettingsWithRoles reads its
                // shouldShow flags.
                settingsRolesPolicyConfig.onPracticeRolesSuccess(practiceRoles);
                showSettingsWithRoles();
            }

            @Override
            public void onError(Throwable throwable) {
                // On failure the roles policy is not applied, so the Consult and Invite rows keep
                // their layout state and only the Ray row is re-checked through the practices
                // query.
                CrashLogger.logThrowable(new Exception(throwable));
                setRaySettingsVisibility();
            }
        };
        singleObserver.subscribe(observer);

        // The observer itself is the Disposable, so one reference both receives results and
        // cancels them.
        disposable = observer;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 8 re-reads the caller-id pref and permissions, so the switch matches
            // whatever changed on the other screen.
            case 8:
                initCallerIdSwitch();
                break;

            case REQUEST_CODE_NOTIFICATION_SETTINGS:
                if (resultCode == RESULT_OK) {
                    ActivityExtensionsKt.getActivityHelper(this).showSuccessMessage(getString(R.string.notification_settings_success_message));
                }
                break;

            case REQUEST_CODE_SUPPORT:
                if (resultCode == RESULT_OK) {
                    ActivityExtensionsKt.getActivityHelper(this).showSuccessMessage(getString(R.string.post_issue_successful));
                }
                break;

            default:
                // do nothing
        }
    }

    /**
     * The switch shows on only when the caller_id pref (default false) is true and all permissions
     * are granted. Because the listener is already attached, a change of state reruns
     * onCheckedChanged. For example, on Marshmallow or later, with the pref true but a permission
     * revoked, the switch goes off and that handler writes caller_id false.
     */
    private void initCallerIdSwitch() {
        boolean isEnabled = PrefsUtils.getBooleanWithDefault(this, "caller_id", false);
        boolean isPermitted = PermissionHelper.hasAllPermissions(this);
        callerIdSwitch.setChecked(isPermitted && isEnabled);
    }

    private void initViews() {
        syncProgressBar = findViewById(R.id.progress_bar);
        syncButton = findViewById(R.id.sync_button);
        callerIdSwitch = findViewById(R.id.switch_caller_id);
        animationSwitch = findViewById(R.id.switch_animation);
        lastUpdatedTimeTextView = findViewById(R.id.last_updated_text_view);
        raySettingsView = findViewById(R.id.settings_ray_view);
        consultSettingsView = findViewById(R.id.settings_consult_view);
        settingsShareView = findViewById(R.id.settings_share);
        settingsCashless = findViewById(R.id.settings_cashless);

        // Only pre-Marshmallow devices made by Xiaomi show the extra caller-id permission message.
        if (!DeviceInfo.isAtLeastMarshmallow()) {
            if (XIAOMI.equalsIgnoreCase(Build.MANUFACTURER)) {
                findViewById(R.id.caller_id_permission_message_tv).setVisibility(View.VISIBLE);
            }
        }

        callerIdSwitch.setOnCheckedChangeListener(this);
        animationSwitch.setOnCheckedChangeListener(this);
        consultSettingsView.setOnClickListener(this);
        raySettingsView.setOnClickListener(this);
        settingsShareView.setOnClickListener(this);
        settingsCashless.setOnClickListener(this);
        findViewById(R.id.account_view).setOnClickListener(this);
        findViewById(R.id.caller_id_view).setOnClickListener(this);
        findViewById(R.id.sync_now_view).setOnClickListener(this);
        findViewById(R.id.email_button).setOnClickListener(this);
        findViewById(R.id.animations_view).setOnClickListener(this);
        findViewById(R.id.support_view).setOnClickListener(this);
        findViewById(R.id.settings_rate_us_view).setOnClickListener(this);
        findViewById(R.id.settings_osa).setOnClickListener(this);
        // A remote-config flag decides whether the rate-app row is shown.
        boolean isRateAppEnabled = FirebaseRemoteConfig.getInstance().getBoolean("is_rate_app_playstore_enabled");
        findViewById(R.id.rate_app_lay).setVisibility(isRateAppEnabled ? View.VISIBLE : View.GONE);

        View callButton = findViewById(R.id.call_button);
        View notificationView = findViewById(R.id.notification_view);

        // Users whose country is "IN" keep the notification row and the call button. All other
        // users lose both and get the Ray notification toggle instead. rayNotificationSwitch is
        // therefore assigned only in the second branch, and its row is clickable only there.
        if ("IN".equalsIgnoreCase(accountUtils.getUserCountry())) {
            notificationView.setOnClickListener(this);
            callButton.setOnClickListener(this);
        } else {
            callButton.setVisibility(View.GONE);
            View layoutRayNotification = findViewById(R.id.layout_ray_notification);
            notificationView.setVisibility(View.GONE);
            layoutRayNotification.setVisibility(View.VISIBLE);
            layoutRayNotification.setOnClickListener(this);
            rayNotificationSwitch = findViewById(R.id.switch_ray_notification);
            // The switch starts checked only if both the Ray notification setting and
            // show_ray_notification (default true) are true. It is set before its listener is
            // attached, so this first setting does not start or cancel any alarms.
            rayNotificationSwitch.setChecked(
                    settingsPreferenceUtils.getBooleanPrefs(SettingsPreferenceUtils.NOTIFICATION_SETTINGS_RAY) &&
                            PrefsUtils.getBooleanWithDefault(this, "show_ray_notification", true));
            rayNotificationSwitch.setOnCheckedChangeListener(this);
        }

        ViewGroup vgUpgradeAvailable = findViewById(R.id.layout_upgrade_available);
        // Passes the same build number, 347, that populateData shows. The upgrade row appears and
        // opens the Play Store only when this check says an update is needed.
        if (ConsultHelper.isAppUpdateRequired(347)) {
            vgUpgradeAvailable.setVisibility(View.VISIBLE);
            vgUpgradeAvailable.setOnClickListener(this);

            TextView tvUpgradeAvailable = findViewById(R.id.text_view_upgrade_available_message);
            String serverUpgradeAvailableMessage = ConsultHelper.getUpgradeAvailableMessage();
            // An empty message from the server falls back to the bundled upgrade_available_message
            // text.
            tvUpgradeAvailable.setText(AndroidUtils.isEmptyString(serverUpgradeAvailableMessage)
                    ? getString(R.string.upgrade_available_message) : serverUpgradeAvailableMessage);
        }
    }

    private void populateData() {
        TextView versionName = findViewById(R.id.app_version_text_view);
        // Formats the fixed version name and build number into the app_version string resource.
        versionName.setText(String.format(getString(R.string.app_version), "11.44.2", 347));
    }

    @Override
    public void onClick(View v) {
        // Taps on the caller-id, animations and Ray notification rows only flip their switch, so
        // the real work happens in onCheckedChanged. The email and support rows both open
        // SupportActivity with REQUEST_CODE_SUPPORT, whose success is reported in
        // onActivityResult.
        switch (v.getId()) {
            case R.id.account_view:
                SettingsEventTracker.Settings.trackInteracted("Account");
                AccountDetailsActivity.start(this, null);
                break;
            case R.id.caller_id_view:
                SettingsEventTracker.Settings.trackInteracted("Caller Id");
                callerIdSwitch.setChecked(!callerIdSwitch.isChecked());
                break;
            case R.id.sync_now_view:
                syncData();
                break;
            case R.id.email_button:
                SettingsEventTracker.Settings.trackInteracted("Support Mail");
                SupportActivity.startForResult(this, REQUEST_CODE_SUPPORT);
                break;
            case R.id.animations_view:
                animationSwitch.setChecked(!animationSwitch.isChecked());
                break;
            case R.id.support_view:
                SettingsEventTracker.Settings.trackInteracted("Support");
                SupportActivity.startForResult(this, REQUEST_CODE_SUPPORT);
                break;
            case R.id.settings_rate_us_view:
                RateAppHelper.openPlayStore(this);
                SettingsEventTracker.Settings.trackInteracted("Rate Us");
                break;
            case R.id.notification_view:
                SettingsEventTracker.Settings.trackInteracted("Notification");
                NotificationSettingsActivity.startForResult(this, REQUEST_CODE_NOTIFICATION_SETTINGS);
                break;
            case R.id.settings_share:
                SettingsEventTracker.Settings.trackInteracted("Invite");
                AndroidUtils.shareContent(this, this.getString(R.string.app_share_message),
                        this.getString(R.string.app_share_title), R.string.app_share_subject);
                break;
            case R.id.settings_ray_view:
                SettingsEventTracker.Settings.trackInteracted("Ray");
                RaySettingsActivity.start(this);
                break;
            case R.id.settings_consult_view:
                SettingsEventTracker.Settings.trackInteracted("Consult");
                ConsultSettingsActivity.start(this);
                break;
            case R.id.settings_osa:
                Intent intent = new Intent(this, OssLicensesMenuActivity.class);
                startActivity(intent);
                break;
            case R.id.settings_cashless:
                SettingsEventTracker.Settings.trackInteracted("Cashless");
                CashlessSettingsActivity.start(this);
                break;
            case R.id.layout_ray_notification:
                rayNotificationSwitch.toggle();
                break;
            case R.id.call_button:
                callPhone();
                break;

            case R.id.layout_upgrade_available:
                AndroidUtils.launchPlayStore(this);
                break;

            default:
                // do nothing
        }
    }

    private void callPhone() {
        SettingsEventTracker.Settings.trackInteracted("Support Call");
        AndroidUtils.startSupportCall(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Every change of a switch with this activity as listener arrives here, including
        // setChecked calls made by this class.
        switch (compoundButton.getId()) {
            case R.id.switch_caller_id:
                // On pre-Marshmallow devices, a Xiaomi user turning caller id on while the pref is
                // still false gets the overlay dialog, and the switch snaps back. That
                // setChecked(false) re-enters this handler with false, takes the else branch and
                // stores false.
                if (!DeviceInfo.isAtLeastMarshmallow()) {
                    boolean isCallerIdEnabled = PrefsUtils.getBooleanWithDefault(this, "caller_id", false);
                    if (XIAOMI.equalsIgnoreCase(Build.MANUFACTURER) && isChecked && !isCallerIdEnabled) {
                        callerIdSwitch.setChecked(false);
                        showXiaomiOverlayPermissionDialog();
                    } else {
                        PrefsUtils.setPref(this, "caller_id", isChecked);
                    }
                } else {
                    // On Marshmallow or later, caller_id is stored true first. If permissions are
                    // missing, they are requested and the switch is turned off, which re-enters
                    // this handler with false and stores false.
                    if (isChecked) {
                        PrefsUtils.setPref(this, "caller_id", Boolean.TRUE);
                        if (!PermissionHelper.hasAllPermissions(this)) {
                            PermissionHelper.requestCallPermissionsIfNeeded(this);
                            callerIdSwitch.setChecked(false);
                        }
                    } else {
                        PrefsUtils.setPref(this, "caller_id", Boolean.FALSE);
                    }
                }

                break;

            case R.id.switch_animation:
                settingsPreferenceUtils.set(SettingsPreferenceUtils.ANIMATIONS_ENABLED, isChecked);
                break;

            case R.id.switch_ray_notification:
                if (isChecked) {
                    // Turning on starts the alarm manager before scheduling the next alarm.
                    // Turning off cancels notifications before stopping it, the reverse order.
                    notificationAlarmManager.onStart();
                    RayNotificationReceiver.scheduleUpcomingAlarm(this);
                } else {
                    RayNotificationReceiver.cancelNotifications(this);
                    notificationAlarmManager.onStop();
                }
                // The stored flag is read again, together with the Ray notification setting, the
                // next time initViews decides the switch's starting state.
                PrefsUtils.setPref(this, "show_ray_notification", isChecked);
                break;
            default:
                // do nothing
        }
    }

    //for checking permissions
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // For request code 13, a missing read-phone-state permission turns caller id off and
        // offers a shortcut to the app settings. With it granted, the switch turns on only if
        // every permission checked by hasAllPermissions is present.
        switch (requestCode) {
            case 13:
                if (!PermissionHelper.hasReadPhoneStateSdkPermission(this)) {
                    ActivityExtensionsKt.getActivityHelper(this).showMessageWithAction(getString(R.string.caller_id_deactivated),
                            getString(R.string.button_settings),
                            view -> openAppSettings(view));
                    callerIdSwitch.setChecked(false);
                } else {
                    if (PermissionHelper.hasAllPermissions(this)) {
                        callerIdSwitch.setChecked(true);
                    }
                }
                break;
            default:
                // do nothing
        }
    }

    private void openAppSettings(View view) {
        PermissionHelper.openAppSettings(this);
    }

    /**
     * The progress bar and the sync button are never visible together. The last-synced text is
     * refreshed on every call.
     */
    private void showProgress(boolean showProgress) {
        currentProgress = showProgress;
        syncProgressBar.setVisibility(showProgress ? View.VISIBLE : View.GONE);
        syncButton.setVisibility(showProgress ? View.GONE : View.VISIBLE);
        setLastSynced(showProgress);
    }

    private void showXiaomiOverlayPermissionDialog() {
        AlertDialogHelper.Builder builder = new AlertDialogHelper.Builder(this, R.style.AppTheme_Dialog_Alert);
        builder.setTitleResource(R.string.enable_caller_id);
        builder.setMessageResource(R.string.pop_window_permission_dialog_message);
        // The positive button opens this app's details page in system settings, addressed as
        // "package:" plus the package name. NO_HISTORY and EXCLUDE_FROM_RECENTS keep that page out
        // of the back stack and recents. It then stores caller_id true and checks the switch. With
        // the pref already true, onCheckedChanged skips the Xiaomi branch and stores true again
        // instead of reopening the dialog.
        builder.setPositiveButtonResource(R.string.goto_settings, (dialog, which) -> {
            dialog.dismiss();
            final String packageName = "package:";
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse(packageName + getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            startActivity(intent);
            PrefsUtils.setPref(SettingsActivity.this, "caller_id", Boolean.TRUE);
            callerIdSwitch.setChecked(true);
        });
        builder.create().show();
    }

    public void setLastSynced(Boolean isSyncing) {
        // A stored value of 0, the default, means no sync time is recorded, and the label is
        // cleared.
        long lastSync = PrefsUtils.getLongWithDefault(this, "sync_last", 0);

        if (isSyncing || lastSync == 0) {
            if (!isSyncing) {
                lastUpdatedTimeTextView.setText("");
            } else {
                lastUpdatedTimeTextView.setText(R.string.syncing);
            }
        } else {
            // Measures the last sync against the current time at minute resolution; the Calendar
            // locale does not change the millisecond value. For example, a sync 90 seconds ago
            // gives one minute ago, and the label becomes last_synced + " - " + that text. Text
            // equal to zero_minutes_ago, ignoring case, is replaced by just_now.
            String duration = (String) DateUtils.getRelativeTimeSpanString(lastSync, Calendar.getInstance(PhoneUtils.getUsLocale()).getTimeInMillis(), DateUtils.MINUTE_IN_MILLIS);
            if (duration.equalsIgnoreCase(getString(R.string.zero_minutes_ago))) {
                duration = getString(R.string.just_now);
            }
            String lastSyncTime = getString(R.string.last_synced) + DELIMITER + duration;
            lastUpdatedTimeTextView.setText(lastSyncTime);
        }
    }

    private void syncData() {
        // Offline taps only show an error; the running-sync check is not reached.
        if (!NetworkUtils.isConnected(this)) {
            ActivityExtensionsKt.getActivityHelper(this).showErrorMessage(getString(R.string.no_internet));
            return;
        }
        // A forced sync starts only when none is shown as running. Progress is shown at once
        // instead of waiting for the first status broadcast.
        if (!currentProgress) {
            SettingsEventTracker.Settings.trackInteracted("Sync");
            syncUtils.forceSync(false);
            showProgress(true);
        }
    }

    private void setRaySettingsVisibility() {
        if (accountUtils.shouldShowRay()) {
            // Asks for practices whose subscription status is set, not empty and not BLOCKED, and
            // whose country code is IN. The answer arrives asynchronously in onQueryComplete.
            AsyncQueryWeakRefHandler.create(getContentResolver(), this).startQuery(TOKEN_PRACTICE, null, AppDataProvider.PRACTICES_URI, null, "practice_subscription_status IS NOT NULL  AND practice_subscription_status !=  ''  AND practice_subscription_status != 'BLOCKED' AND practice_country_code = 'IN'", null, null);
        } else {
            raySettingsView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onQueryComplete(int token, Object cookie, Cursor cursor) {
        // Query practice for role check
        boolean hasContactRole = false;
        // Shows the Ray row as soon as one row's role_name, lowercased with the US locale, is not
        // in the avoid list. An empty cursor, or one where every role is avoided, hides it. For
        // example, roles doctor and receptionist with only receptionist avoided: the doctor row
        // makes the Ray row visible.
        if (!CursorUtils.isEmptyCursor(cursor) && cursor.moveToFirst()) {
            int columnIndexOnPracticeId2 = cursor.getColumnIndex("role_name");
            do {
                String roleName = cursor.getString(columnIndexOnPracticeId2).toLowerCase(PhoneUtils.US_LOCALE);
                if (!settingsRolesPolicyConfig.getRaySettingsAvoidRolesList().contains(roleName)) {
                    hasContactRole = true;
                    break;
                }
            } while (cursor.moveToNext());
        }
        if (hasContactRole) {
            raySettingsView.setVisibility(View.VISIBLE);
        } else {
            raySettingsView.setVisibility(View.GONE);
        }
        // The cursor is closed after the scan whether or not any row was found.
        CursorUtils.closeCursor(cursor);
    }

    @Override
    public void onInsertComplete(int token, Object cookie, Uri uri) {
        // Not needed
    }

    @Override
    public void onDeleteComplete(int token, Object cookie, int result) {
        // Not needed
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here pairs with the registration in onResume, so status broadcasts are
        // received only while the screen is in front.
        if (receiver != null) {
            localBroadcastManager.unregisterReceiver(receiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Consult visibility is re-checked on each resume, so consent given on another screen
        // shows up on return.
        ConsultPreferences preferences = new ConsultPreferences(SettingsActivity.this);
        boolean isConsultConsentGiven = preferences.getBooleanPrefs("is_consult_consent_given");

        setConsultSettingsVisibility(isConsultConsentGiven);

        // Progress comes from the sync service's current state, because broadcasts sent while
        // paused were not received.
        showProgress(syncUtils.isSyncServiceRunning(this));
        localBroadcastManager.registerReceiver(receiver, intentFilter);
        // Re-reading the caller-id state here picks up permissions changed in system settings
        // while the activity was away.
        initCallerIdSwitch();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any dialog button whose listener is this activity brings the caller-id switch back in
        // line with the pref and permissions.
        initCallerIdSwitch();
    }

    /**
     * Only hides rows, or, for Ray, defers to the practices query. A row already hidden by other
     * checks is never shown again here.
     */
    private void showSettingsWithRoles() {

        if (!settingsRolesPolicyConfig.getShouldShowRaySettings()) {
            raySettingsView.setVisibility(View.GONE);
        } else {
            setRaySettingsVisibility();
        }

        if (!settingsRolesPolicyConfig.getShouldShowConsultSettings()) {
            consultSettingsView.setVisibility(View.GONE);
        }

        if (!settingsRolesPolicyConfig.getShouldShowInvite()) {
            settingsShareView.setVisibility(View.GONE);
        }
    }

    private void setConsultSettingsVisibility(boolean isConsultConsentGiven) {
        // The Consult row needs three things at once: the roles policy allows it, consult consent
        // is stored, and the account qualifies for consult.
        if (settingsRolesPolicyConfig.getShouldShowConsultSettings() && isConsultConsentGiven && accountUtils.shouldShowConsult()) {
            consultSettingsView.setVisibility(View.VISIBLE);
        } else {
            consultSettingsView.setVisibility(View.GONE);
        }
    }

}
