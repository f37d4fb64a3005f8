/*
 * Runs sync for one practice at a time by loading one practice's id, token, row URI, subscription
 * and role into a shared AppointmentSync request, calling sync, and reading back whether it
 * stopped. Four entry points cover full, initial, typed (periodic or notification) and
 * special-command runs; each sends a running status broadcast at the start and a not-running one
 * at the end, and the full and typed runs also broadcast sync_finished. The stopped field persists
 * between calls: once set, the loops in syncPractices and syncInitialPractices break at once, and
 * only syncPracticesByType clears it.
 */
package app.consultation.data;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.common.model.ray.Practice;
import com.priridex.droid.ray.utils.RayUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.util.AndroidUtils;
import app.util.CrashLogger;
import app.util.CursorUtils;
import app.util.NetworkUtils;
import app.data.tables.AppointmentCategoryTable;
import message.model.RayNotificationReceiver;
import app.data.provider.AppDataProvider;
import app.analytics.events.AccountSettings;
import app.analytics.events.AppointmentSync;
import app.analytics.events.PracticeSubscriptionManager;
import app.analytics.events.PrefsUtils;
import app.analytics.events.SyncLogWriter;
import app.session2.PrefStore;
import app.session2.SessionManager;

import java.util.Calendar;
import java.util.List;

public class PracticeSync {
    /**
     * Message of the exception logged when a special command has nothing before its first colon;
     * the class name prefix makes the log entry point here.
     */
    public static final String NO_PRACTICE_ID_MESSAGE = PracticeSync.class.getName() + " No practice id in special sync";
    /**
     * One request object serves every practice; each loop sets the practice-specific values on it
     * right before calling sync.
     */
    public AppointmentSync syncRequest;
    public Context context;
    public ContentResolver resolver;
    public AccountUtils accountUtils;
    /**
     * Set when a practice sync reports it stopped or the network is down; it is checked before
     * each practice and decides whether the completion prefs and notifications are written.
     */
    public boolean stopped;
    public LocalBroadcastManager broadcastManager;
    public PracticeSubscriptionManager practiceUpdater;
    public PrefStore config;
    public SessionManager analytics;

    public PracticeSync(Context context,
                        AccountUtils accountUtils,
                        AppointmentSync syncRequest,
                        PracticeSubscriptionManager practiceUpdater,
                        PrefStore pref,
                        SessionManager analytics) {
        this.context = context;
        this.accountUtils = accountUtils;
        this.practiceUpdater = practiceUpdater;
        this.syncRequest = syncRequest;
        this.resolver = context.getContentResolver();
        this.broadcastManager = LocalBroadcastManager.getInstance(context);
        this.config = pref;
        this.analytics = analytics;
    }

    /**
     * Runs a FULL sync for each practice in the list and ends at the first one that stops, or as
     * soon as connectivity is lost. Only when no practice stopped does it switch sync_state to
     * PERIODIC, stamp sync_last and notify observers; otherwise sync_state is left as it was. With
     * an empty list nothing is synced, but unless stopped was already set, sync_state still moves
     * to PERIODIC.
     */
    public void syncPractices(List<Practice> practiceList) {
        sendSyncStatus(true, false);
        for (Practice practice : practiceList) {
            if (!stopped && NetworkUtils.isConnected(context)) {
                // local_id is the practice's row _id, so this URI addresses that practice's row in
                // the practices table.
                Uri practiceUri = Uri.withAppendedPath(AppDataProvider.PRACTICES_URI,
                        String.valueOf(practice.local_id));

                syncRequest.setPractice(practice.id, practice.auth_token);
                syncRequest.setPracticeUri(practiceUri);
                syncRequest.setAutoIndexed(practice.is_auto_indexed);
                syncRequest.setPracticeName(practice.name);
                syncRequest.setSubscriptionPlan(practice.subscription.plan);
                syncRequest.setValidSubscription(practice.isValidSubscription);
                syncRequest.setRoleName(practice.role_name);
                // Logging is switched off explicitly on the shared request, because
                // syncPracticesByType switches it on for logged runs.
                syncRequest.setLoggingEnabled(false);
                syncRequest.sync(RayUtils.SYNC_TYPE.FULL, null);
                // Reading isStopped after each practice lets one practice's stop end the loop at
                // the next iteration.
                stopped = syncRequest.isStopped();
            } else {
                stopped = true;
                break;
            }
        }

        if (!stopped) {
            PrefsUtils.setPref(context, "sync_state",
                    RayUtils.SYNC_TYPE.getValue(RayUtils.SYNC_TYPE.PERIODIC));
            PrefsUtils.setPref(context, "sync_last", Calendar.getInstance().getTimeInMillis());

            notifyDataChanged();
            broadcastManager.sendBroadcast(new Intent("sync_status_done"));

            // Notifying each of these appointment, patient and category URIs makes cursors
            // observing them reload with the newly synced rows.
            Uri[] observeUri = {AppDataProvider.APPOINTMENTS_URI,
                    AppDataProvider.APPOINTMENT_PRACTICE_VIEW_URI,
                    AppDataProvider.APPOINTMENTS_VIEW_URI,
                    AppDataProvider.APPOINTMENT_REQUEST_URI,
                    AppDataProvider.PATIENTS_URI,
                    AppDataProvider.PATIENT_FUTURE_APPT_URI,
                    AppointmentCategoryTable.contentUri,
                    AppDataProvider.PATIENT_PAST_APPT_URI};

            for (Uri uri : observeUri) {
                resolver.notifyChange(uri, null);
            }
        }

        // The sync_finished broadcast and the not-running status are sent whether or not the run
        // completed, so listeners see the end of every run.
        Intent syncFinishedIntent = new Intent("sync_finished");
        broadcastManager.sendBroadcast(syncFinishedIntent);
        sendSyncStatus(false, false);

    }

    /**
     * Runs the INIT sync for each practice row matched by the selection that has not been
     * initialised yet, and marks the row's initial-sync flags when that sync completes. The first
     * row's success also records the doctor-filter migration, broadcasts the init-success action
     * and sets the account flag. If all rows complete and no subscribed practice lacks a token,
     * sync_state becomes FULL and periodic sync is scheduled. If the run stopped, a logged-in user
     * still gets the init-success broadcast. A query with no rows reports success at once.
     */
    public void syncInitialPractices(String selection, String[] selectionArgs) {
        sendSyncStatus(true, false);
        accountUtils.setRayInitSyncInProgress();
        Cursor cursor = resolver.query(AppDataProvider.PRACTICES_URI, null, selection, selectionArgs, null);
        if (!CursorUtils.isEmptyCursor(cursor)) {

            while (cursor.moveToNext()) {
                if (!stopped && NetworkUtils.isConnected(context)) {
                    // Column indexes are looked up by name for each row; any value other than 1 in
                    // auto_indexed or sync_initstatus reads as false.
                    int practiceId = cursor.getInt(cursor.getColumnIndex("practice_id"));
                    String practiceName = cursor.getString(cursor.getColumnIndex("name"));
                    boolean isAutoIndexed = cursor.getInt(cursor.getColumnIndex("auto_indexed")) == 1;
                    boolean isInited = cursor.getInt(cursor.getColumnIndex("sync_initstatus")) == 1;
                    // The row URI is built from the local _id, while practice_id is the value
                    // handed to setPractice together with the token.
                    Uri uri = Uri.withAppendedPath(AppDataProvider.PRACTICES_URI,
                            cursor.getString(cursor.getColumnIndex("_id")));
                    String subscriptionPlan = cursor.getString(cursor.getColumnIndex("practice_subscription_plan"));
                    String token = cursor.getString(cursor.getColumnIndex("auth_token"));
                    String roleName = cursor.getString(cursor.getColumnIndex("role_name"));
                    if (uri != null) {
                        // Rows that are already initialised are not synced again, so a rerun after
                        // an interruption only works through the remaining practices.
                        if (!isInited) {
                            syncRequest.setAutoIndexed(isAutoIndexed);
                            syncRequest.setPracticeName(practiceName);
                            syncRequest.setSubscriptionPlan(subscriptionPlan);
                            syncRequest.setPractice(practiceId, token);
                            syncRequest.setPracticeUri(uri);
                            syncRequest.setRoleName(roleName);
                            syncRequest.sync(RayUtils.SYNC_TYPE.INIT, null);
                            stopped = syncRequest.isStopped();
                            if (!stopped) {
                                // The flags are written only after an INIT sync that did not stop;
                                // sync_initstatus is the column read as isInited, so this row is
                                // passed over on later runs.
                                ContentValues cv = new ContentValues();
                                cv.put("sync_initial_patients_done", true);
                                cv.put("sync_initial_appointments_done", true);
                                cv.put("sync_initstatus", true);
                                resolver.update(uri, cv, null, null);
                                // When no current practice id is stored yet, this practice's id is
                                // handed to practiceUpdater.
                                if (TextUtils.isEmpty(RayUtils.getCurrentPracticeId(context))) {
                                    practiceUpdater.updatePractice(String.valueOf(practiceId), config);
                                }

                                // Position 0 is the first matched row, so init success is
                                // signalled as soon as that practice is done, without waiting for
                                // the others.
                                if (cursor.getPosition() == 0) {
                                    new AccountSettings(context).set("is_filter_doctor_migration_done", Boolean.TRUE);
                                    Intent intent = new Intent("com.priridex.droid.account.action.RAY_INIT_SYNC_SUCCESS");
                                    broadcastManager.sendBroadcast(intent);
                                    accountUtils.setInitSyncSuccess();
                                }
                            }
                        }
                    }
                } else {
                    stopped = true;
                    break;
                }
            }

            CursorUtils.closeCursor(cursor);

            if (!stopped) {
                // Even after every row has finished, a subscribed practice with no auth token
                // counts as pending and keeps sync_state from moving to FULL.
                stopped = hasPendingPractices();
            }
            if (!stopped) {
                PrefsUtils.setPref(context, "sync_state",
                        RayUtils.SYNC_TYPE.getValue(RayUtils.SYNC_TYPE.FULL));

                SyncScheduler scheduler = new SyncScheduler(context);
                scheduler.ensurePeriodicSync();
            } else {
                // On a stop, sync_state is not moved to FULL, yet a logged-in user is still sent
                // the init-success broadcast and flag.
                if (accountUtils.isLoggedIn()) {
                    Intent intent = new Intent("com.priridex.droid.account.action.RAY_INIT_SYNC_SUCCESS");
                    broadcastManager.sendBroadcast(intent);
                    accountUtils.setInitSyncSuccess();
                }
            }
        } else {
            CursorUtils.closeCursor(cursor);
            // No matching practices means the initial sync is treated as successful straight away.
            Intent intent = new Intent("com.priridex.droid.account.action.RAY_INIT_SYNC_SUCCESS");
            broadcastManager.sendBroadcast(intent);
            accountUtils.setInitSyncSuccess();
        }

        sendSyncStatus(false, false);
    }

    /**
     * Runs an incremental sync of the given type for each practice, optionally building a
     * diagnostic log that is uploaded at the end. Unlike the other loops it clears stopped first,
     * so an earlier stop does not block it, and it broadcasts data_changed after every practice.
     * It always passes the current practice id to practiceUpdater, stamps sync_last only when no
     * practice stopped, and for a non-forced APPOINTMENT_NOTIFICATION run shows the upcoming
     * summary and sets sync_state to PERIODIC.
     */
    public void syncPracticesByType(boolean isSyncLog, RayUtils.SYNC_TYPE type, List<Practice> practiceList, boolean isForced) {
        // The running status is marked special here and in special syncs, but not in full or
        // initial runs.
        sendSyncStatus(true, true);

        stopped = false;
        SyncLogWriter syncLogWriter = null;
        if (isSyncLog) {
            // The log opens with the device, user, battery, memory and sync type, so it records
            // the conditions before any practice is synced.
            syncLogWriter = new SyncLogWriter(context, accountUtils.getUserAccountId(),
                    resolver, analytics);
            syncLogWriter.appendDeviceInfo();
            syncLogWriter.appendUserInfo();
            syncLogWriter.appendBatteryLevel();
            syncLogWriter.appendAvailableRam();
            syncLogWriter.appendMemoryInfo();
            syncLogWriter.appendNewLine();
            syncLogWriter.appendSyncType(type);

            if (TextUtils.isEmpty(RayUtils.getCurrentPracticeId(context))) {
                syncLogWriter.appendLine("Current practice is null");
            }


            // When no practice qualifies, every stored practice row's role, subscription and
            // last-modified sync columns are written to the log so it still shows the stored
            // state.
            if (practiceList.isEmpty()) {
                syncLogWriter.appendLine("No practice to be synced");

                Cursor cursor = resolver.query(AppDataProvider.PRACTICES_URI,
                        null,
                        null,
                        null,
                        null);

                if (!CursorUtils.isEmptyCursor(cursor) && cursor.moveToFirst()) {
                    do {
                        String[] columns = new String[]{"user_id",
                                "name",
                                "user_role_id",
                                "role_name",
                                "practice_subscription_id",
                                "practice_subscription_status",
                                "practice_subscription_enddate",
                                "practice_subscription_plan",
                                "practice_country",
                                "role_ray_subscription_active",
                                "customized_for",

                                "sync_initstatus",
                                "sync_done",
                                "full_sync_patients_last_modified",
                                "full_sync_appointments_last_modified",
                                "sync_treatment_plan_last_modified",
                                "sync_treatment_last_modified",
                                "sync_prescription_last_modified",
                                "sync_file_last_modified",
                                "sync_call_last_modified",
                                "sync_outboundcall_last_modified",
                                "sync_drugs_last_modified",
                                "sync_prescription_templates_last_modified",
                                "sync_pgroup_last_modified",
                                "sync_events_last_modified"};


                        // Each listed name has to be a column of the practices table;
                        // getColumnIndex returns -1 for a name that is missing.
                        for (String column : columns) {
                            syncLogWriter.appendLine(column + "-" + cursor.getString(cursor.getColumnIndex(column)));
                        }
                        syncLogWriter.appendNewLine();

                    } while (cursor.moveToNext());

                } else {
                    syncLogWriter.appendLine("Empty practice cursor");
                }

                CursorUtils.closeCursor(cursor);

            }
        }

        for (Practice practice : practiceList) {
            if (!stopped && NetworkUtils.isConnected(context)) {
                Uri practiceUri = Uri.withAppendedPath(AppDataProvider.PRACTICES_URI,
                        String.valueOf(practice.local_id));
                syncRequest.setPractice(practice.id, practice.auth_token);
                syncRequest.setPracticeUri(practiceUri);
                // Typed runs always request incremental mode. The log writer is attached, and
                // logging turned on, only when a writer exists.
                syncRequest.setIncrementalSync(true);
                syncRequest.setAutoIndexed(practice.is_auto_indexed);
                syncRequest.setSubscriptionPlan(practice.subscription.plan);
                syncRequest.setValidSubscription(practice.isValidSubscription);
                syncRequest.setRoleName(practice.role_name);
                if (syncLogWriter != null) {
                    syncLogWriter.appendClinicName(practice.name);
                    syncLogWriter.appendEntry("practiceSync", "start");
                    syncRequest.setSyncLogWriter(syncLogWriter);
                    syncRequest.setLoggingEnabled(true);
                }
                syncRequest.sync(type, null);
                if (syncLogWriter != null) {
                    syncLogWriter.appendEntry("practiceSync", "end");
                    syncLogWriter.appendNewLine();
                }
                stopped = syncRequest.isStopped();
                // data_changed goes out after each practice, including one that stopped, so
                // observers refresh while later practices are still syncing.
                Intent data_changed = new Intent("data_changed");
                broadcastManager.sendBroadcast(data_changed);
            } else {
                stopped = true;
                break;
            }
        }

        if (isSyncLog) {
            // isSyncLog is true exactly when the writer was created, so it is non-null here. The
            // closing battery and memory entries show the state after the syncs, before the log is
            // uploaded.
            syncLogWriter.appendBatteryLevel();
            syncLogWriter.appendAvailableRam();
            syncLogWriter.appendMemoryInfo();
            syncLogWriter.appendDirtyTableData();
            syncLogWriter.appendKeepActivitiesSetting();
            syncLogWriter.uploadLog();
        }

        // This call runs even when the sync stopped, and passes whatever current practice id is
        // stored, which may be empty.
        practiceUpdater.updatePractice(RayUtils.getCurrentPracticeId(context), config);

        if (!stopped) {
            PrefsUtils.setPref(context, "sync_last", Calendar.getInstance().getTimeInMillis());
            notifyDataChanged();
        }

        // A forced notification run skips the summary and leaves sync_state alone; a non-forced
        // one sets PERIODIC even if it stopped.
        if (!isForced && type == RayUtils.SYNC_TYPE.APPOINTMENT_NOTIFICATION) {
            RayNotificationReceiver.showUpcomingSummary(context);
            PrefsUtils.setPref(context, "sync_state",
                    RayUtils.SYNC_TYPE.getValue(RayUtils.SYNC_TYPE.PERIODIC));
        }

        Intent syncFinishedIntent = new Intent("sync_finished");
        broadcastManager.sendBroadcast(syncFinishedIntent);
        sendSyncStatus(false, false);
    }

    // Sync special commands
    public void syncSpecialPractice(String bundle, Bundle dataBundle) {
        // The command is comma-separated practice ids, a colon, then the special sync type: for
        // example "12,34:X" splits into "12,34" and "X", and practices 12 and 34 are each synced
        // with the special type "X". The string has to contain a colon because the type is read
        // from the second part. With an empty id part, as in ":X", the split gives one empty id,
        // so two exceptions are logged and nothing is synced.
        sendSyncStatus(true, true);
        String[] bundleArgs = bundle.split(":");

        if (TextUtils.isEmpty(bundleArgs[0])) {
            CrashLogger.logThrowable(new Exception(NO_PRACTICE_ID_MESSAGE));
        }

        String[] practiceIds = bundleArgs[0].split(",");
        for (String practiceIdString : practiceIds) {
            if (AndroidUtils.isEmptyString(practiceIdString)) {
                CrashLogger.logThrowable(new Exception("practice id is empty " +
                        bundleArgs[1]));
            } else {
                int practiceId = Integer.valueOf(practiceIdString);
                String[] syncType = new String[]{bundleArgs[1]};
                String[] selectionArgs = new String[]{String.valueOf(practiceId)};
                Uri practiceUri = AppDataProvider.PRACTICES_URI;
                // Each id is looked up by practice_id; an id with no matching row is skipped, and
                // only the first matching row is used.
                Cursor cursor = resolver.query(practiceUri,
                        null,
                        "practice_id =  ? ",
                        selectionArgs,
                        null);

                if (!CursorUtils.isEmptyCursor(cursor) && cursor.moveToNext()) {
                    Uri uri = Uri.withAppendedPath(practiceUri,
                            cursor.getString(cursor.getColumnIndex("_id")));
                    String token = cursor.getString(cursor.getColumnIndex("auth_token"));
                    boolean isAutoIndexed = cursor.getInt(cursor.getColumnIndex("auto_indexed")) == 1;
                    String subscriptionPlan = cursor.getString(cursor.getColumnIndex("practice_subscription_plan"));

                    String status = cursor.getString(cursor.getColumnIndex("practice_subscription_status"));
                    String subscriptionEndDate = cursor.getString(cursor.getColumnIndex("practice_subscription_enddate"));

                    // The subscription is valid when the status is INFINITE in any letter case, or
                    // when the end date is not before today; any other status with an end date
                    // before today is invalid.
                    boolean isValidSubscription = ((status != null && "INFINITE"
                            .equalsIgnoreCase(status)) || !RayUtils.isDateBeforeToday(subscriptionEndDate));
                    String roleName = cursor.getString(cursor.getColumnIndex("role_name"));

                    if (uri != null) {
                        syncRequest.setPractice(practiceId, token);
                        syncRequest.setSpecialSyncTypes(syncType);
                        syncRequest.setPracticeUri(uri);
                        syncRequest.setIncrementalSync(true);
                        syncRequest.setAutoIndexed(isAutoIndexed);
                        syncRequest.setSubscriptionPlan(subscriptionPlan);
                        syncRequest.setValidSubscription(isValidSubscription);
                        syncRequest.setRoleName(roleName);
                        // No network check is made, and stopped is neither read nor written, so
                        // every listed id is attempted; dataBundle is passed through to the
                        // request unchanged.
                        syncRequest.sync(RayUtils.SYNC_TYPE.SPECIAL, dataBundle);
                    }
                }
                CursorUtils.closeCursor(cursor);
            }
        }
        // A special run ends with the status broadcast alone and does not send sync_finished.
        sendSyncStatus(false, false);
    }

    // True when a subscribed practice still has no auth token
    public final boolean hasPendingPractices() {
        // Both arguments are empty strings, so the query matches rows whose token is null or empty
        // and whose plan is non-null and non-empty. For example, a row with token "" and a plan
        // set counts as pending; a row with no plan does not.
        String[] selectionArgs = new String[]{"", ""};
        String selection = " ( auth_token IS  NULL  OR auth_token =  ?  )  AND practice_subscription_plan IS  NOT  NULL  AND practice_subscription_plan !=  ? ";
        Cursor cursor = resolver.query(AppDataProvider.PRACTICES_URI,
                new String[]{"_id"},
                selection,
                selectionArgs,
                null);

        boolean result = false;
        // A null cursor is treated as no pending practice.
        if (cursor != null) {
            if (CursorUtils.countOf(cursor) != 0) {
                result = true;
            }
        }
        CursorUtils.closeCursor(cursor);

        return result;
    }

    public final void notifyDataChanged() {
        // Passing null as the observer means no registered observer is left out of the
        // notification on the practices URI.
        resolver.notifyChange(AppDataProvider.PRACTICES_URI, null);
    }

    public void sendSyncStatus(boolean isSyncing, boolean isSpecial) {
        // Every entry point sends this with isSyncing true at the start and with false, false at
        // the end, so the special flag is cleared together with the running flag.
        Intent intent = new Intent("check_sync_status");
        intent.putExtra("is_special_periodic_sync_running", isSpecial);
        intent.putExtra("is_sync_running", isSyncing);
        broadcastManager.sendBroadcast(intent);
    }

}
