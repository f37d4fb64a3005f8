/*
 * Turns sync requests into Intents for SyncForegroundService or into WorkSyncScheduler jobs, and
 * manages and reports on periodic sync. Each request method fills a Bundle and passes it to one of
 * three routes. Flags go in as the strings "true"/"false", and special-sync commands as the
 * caller's command, a colon and a SPECIAL_SYNC_COMMAND constant. sendSyncCommand starts the
 * service at once on the main looper. sendSyncOrBackground and sendSyncOrQueue do the same only in
 * power-save mode and otherwise hand the work to WorkSyncScheduler. The "periodic_sync_added"
 * preference records whether periodic work was scheduled, and the "sync_state" preference is read
 * to tell which kind of sync a running service is doing.
 */
package app.consultation.data;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.priridex.droid.common.activity.BaseAppCompatActivity;
import com.priridex.droid.ray.service.SyncForegroundService;
import com.priridex.droid.ray.utils.RayUtils;

import app.ui.dialog.AlertDialogHelper;
import app.core.modules.common.ui.helper.ActivityHelper;
import app.util.CrashLogger;
import app.util.DeviceInfo;
import app.res3.StringResources;
import app.res3.StyleResources;
import app.analytics.events.PrefsUtils;

import java.util.List;

public class SyncScheduler {
    /**
     * First account of the app's account type found at construction. It stays null when the device
     * has none, and then cancelSync and removeAccount do nothing.
     */
    public Account account;
    public Context context;
    public final Handler mainHandler;

    public SyncScheduler(Context context) {
        this.context = context;
        // Bound to the main looper, so every service start from sendSyncCommand runs on the UI
        // thread whatever thread the request came from.
        mainHandler = new Handler(Looper.getMainLooper());
        // Only accounts[0] is kept, so with several accounts of this type the choice follows the
        // order AccountManager returns.
        Account[] accounts = AccountManager.get(context)
                .getAccountsByType(context.getString(StringResources.app_account));
        if (accounts != null && accounts.length > 0) {
            account = accounts[0];
        }
    }

    private void startSyncService(Intent intent) {
        // From Android 8 a background start must go through startForegroundService, and the
        // started service then has to call startForeground promptly or the system stops it with an
        // error.
        if (DeviceInfo.isAtLeastOreo()) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public final void sendSyncCommand(final String command, final Bundle bundle) {
        // The command (for example "force" or "patient_sync") becomes the Intent action. A null
        // bundle leaves the Intent without extras.
        final Intent intent = new Intent(context, SyncForegroundService.class);
        intent.setAction(command);
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        // The start is only posted, so this method returns before the service is started and
        // callers cannot assume it is already running.
        mainHandler.post(() -> startSyncService(intent));
    }

    public final void sendSyncOrBackground(final String command, final Bundle bundle) {
        // In power-save mode the service is started directly; otherwise the request becomes a
        // one-time WorkSyncScheduler job with the same command and bundle.
        if (DeviceInfo.isPowerSaveMode(context)) {
            sendSyncCommand(command, bundle);
        } else {
            new WorkSyncScheduler(context).scheduleSyncOnce(command, bundle);
        }
    }

    public final void sendSyncOrQueue(final String command, final Bundle bundle) {
        if (DeviceInfo.isPowerSaveMode(context)) {
            sendSyncCommand(command, bundle);
        } else {
            // Same power-save split as sendSyncOrBackground, but outside power-save mode the job
            // is scheduled on a content trigger instead of as a one-time run.
            new WorkSyncScheduler(context).scheduleSyncOnContentTrigger(command, bundle);
        }
    }

    public void requestCalendarSync(String suffix) {
        Bundle bundle = new Bundle();
        // Flags are stored as strings, so a receiver must read them with getString and parse them;
        // Bundle.getBoolean would not find them and would return its default.
        bundle.putString("bundle_is_special_sync", String.valueOf(true));
        // The command is the suffix, a colon, and the string form of the CALENDAR constant,
        // formatted by %s through toString.
        bundle.putString("bundle_is_special_sync_command", String.format("%s:%s", suffix,
                RayUtils.SPECIAL_SYNC_COMMAND.CALENDAR));
        sendSyncOrBackground("get_calendar", bundle);
    }

    public void forceSync(boolean sendToFirebase) {
        Bundle bundle = new Bundle();
        bundle.putString("bundle_force_sync", String.valueOf(true));
        bundle.putString("upload_to_firebase", String.valueOf(sendToFirebase));
        // Skips the power-save check and always starts the service directly. The Firebase choice
        // travels as "true" or "false" under upload_to_firebase.
        sendSyncCommand("force", bundle);
    }

    public void syncPatient(String command, String clinicPatientId, boolean invoiceSyncRequired) {
        // The parameter is reassigned to the caller's command, a colon and the PATIENT_SYNC
        // constant's string form before it goes into the bundle.
        command = String.format("%s:%s", command, RayUtils.SPECIAL_SYNC_COMMAND.PATIENT_SYNC.toString());
        Bundle bundle = new Bundle();
        bundle.putString("bundle_is_special_sync_command", command);
        bundle.putString("bundle_is_special_sync", String.valueOf(true));
        bundle.putString("bundle_patient_id", clinicPatientId);
        bundle.putString("bundle_invoice_sync_required",
                String.valueOf(invoiceSyncRequired));
        // Patient sync, invoicing and treatment-plan requests use sendSyncCommand, so they start
        // the service immediately whether or not power-save mode is on.
        sendSyncCommand("patient_sync", bundle);
    }

    public void updatePatientFiles(String command) {
        command = String.format("%s:%s", command, RayUtils.SPECIAL_SYNC_COMMAND.PATIENT_FILES_UPDATE.toString());
        Bundle bundle = new Bundle();
        bundle.putString("bundle_is_special_sync_command", command);
        bundle.putString("bundle_is_special_sync", String.valueOf(true));
        sendSyncOrBackground("update_patient_file", bundle);
    }

    public void uploadPatientFiles(String command) {
        command = String.format("%s:%s", command, RayUtils.SPECIAL_SYNC_COMMAND.PATIENT_FILES_UPLOAD.toString());
        Bundle bundle = new Bundle();
        bundle.putString("bundle_is_special_sync_command", command);
        bundle.putString("bundle_is_special_sync", String.valueOf(true));
        sendSyncOrBackground("upload_patient_file", bundle);
    }

    public final boolean addPeriodicSync() {
        new WorkSyncScheduler(context).schedulePeriodicSync("periodic");
        // The flag is written only after the scheduling call returns, so an exception from
        // schedulePeriodicSync leaves it unset.
        PrefsUtils.setPref(context, "periodic_sync_added", true);
        return true;
    }

    public boolean ensurePeriodicSync() {
        // Only the stored flag is checked, not the scheduler. If the flag is true nothing is
        // rescheduled; if false, addPeriodicSync runs. The result is true either way because
        // addPeriodicSync always returns true.
        return isPeriodicSyncAdded() || addPeriodicSync();
    }

    /**
     * Requests a sync of appointment notifications.
     */
    public void requestAppointmentNotification() {
        Bundle bundle = new Bundle();
        // The sync type goes under "sync_state" as the decimal string of its integer value, not as
        // an enum name.
        bundle.putString("sync_state",
                String.valueOf(RayUtils.SYNC_TYPE.getValue(RayUtils.SYNC_TYPE.APPOINTMENT_NOTIFICATION)));
        sendSyncOrQueue("appointment_notification", bundle);
    }

    public void requestFullSync() {
        sendSyncCommand("full", null);
    }

    public void requestInitSync() {
        sendSyncCommand("init", null);
    }

    public void cancelPeriodicSync() {
        // The cancel and the flag reset happen only when SyncJobScheduler reports itself
        // available. Otherwise nothing is cancelled, the flag stays as it was, and an exception is
        // logged rather than thrown.
        if (new SyncJobScheduler(context).isAvailable()) {
            new WorkSyncScheduler(context).cancelSync();
            PrefsUtils.setPref(context, "periodic_sync_added", false);
        } else {
            CrashLogger.logThrowable(new Exception("Failed to cancel periodic sync"));
        }
    }

    public void disablePeriodicSync() {
        // Unlike cancelPeriodicSync, this cancels and clears the flag without checking
        // SyncJobScheduler availability.
        new WorkSyncScheduler(context).cancelSync();
        PrefsUtils.setPref(context, "periodic_sync_added", false);
    }

    public void deletePatients(String command) {
        command = String.format("%s:%s", command, RayUtils.SPECIAL_SYNC_COMMAND.DELETE_PATIENTS.toString());
        Bundle bundle = new Bundle();
        bundle.putString("bundle_is_special_sync_command", command);
        bundle.putString("bundle_is_special_sync", String.valueOf(true));
        sendSyncOrBackground("delete_patients", bundle);
    }

    public void deletePatientFiles(String command) {
        command = String.format("%s:%s", command, RayUtils.SPECIAL_SYNC_COMMAND.PATIENT_FILES_DELETE.toString());
        Bundle bundle = new Bundle();
        bundle.putString("bundle_is_special_sync_command", command);
        bundle.putString("bundle_is_special_sync", String.valueOf(true));
        sendSyncOrBackground("delete_patient_file", bundle);
    }

    public void getAppointments(String modifiedAt,
                                String command, String changeType, String appointmentId) {
        Bundle bundle = new Bundle();
        bundle.putString("bundle_is_special_sync", String.valueOf(true));
        bundle.putString("bundle_is_special_sync_command",
                String.format("%s:%s", command, RayUtils.SPECIAL_SYNC_COMMAND.GET_PUSH_APPOINTMENTS));
        bundle.putString("modified_at", modifiedAt);
        bundle.putString("change_type", changeType);
        bundle.putString("appointment_id", appointmentId);
        sendSyncOrBackground("get_appointments", bundle);
    }

    public void getEvents(String modifiedAt, String command, String changeType, String appointmentId) {
        Bundle bundle = new Bundle();
        bundle.putString("bundle_is_special_sync", String.valueOf(true));
        bundle.putString("bundle_is_special_sync_command",
                String.format("%s:%s", command, RayUtils.SPECIAL_SYNC_COMMAND.GET_PUSH_EVENTS));
        bundle.putString("modified_at", modifiedAt);
        bundle.putString("change_type", changeType);
        bundle.putString("appointment_id", appointmentId);
        sendSyncOrBackground("get_events", bundle);
    }

    public void invoicePatient(String command, String clinicPatientId) {
        command = String.format("%s:%s", command, RayUtils.SPECIAL_SYNC_COMMAND.INVOICE.toString());
        Bundle bundle = new Bundle();
        bundle.putString("bundle_is_special_sync_command", command);
        bundle.putString("bundle_is_special_sync", String.valueOf(true));
        bundle.putString("bundle_patient_id", clinicPatientId);
        sendSyncCommand("invoice_patient", bundle);
    }

    public void getPatients(String command) {
        Bundle bundle = new Bundle();
        bundle.putString("bundle_is_special_sync", String.valueOf(true));
        bundle.putString("bundle_is_special_sync_command",
                String.format("%s:%s", command, RayUtils.SPECIAL_SYNC_COMMAND.GET_PATIENTS));
        sendSyncOrBackground("get_patients", bundle);
    }

    public void getRayRoles(boolean raySignUpSync) {
        Bundle bundle = new Bundle();
        bundle.putString("sync_ray_roles_required", String.valueOf(true));
        bundle.putString("ray_sign_up_sync", String.valueOf(raySignUpSync));
        sendSyncOrBackground("get_ray_roles", bundle);
    }

    public void treatmentPlanAndProcedure(String command, String clinicPatientId) {
        command = String.format("%s:%s", command, RayUtils.SPECIAL_SYNC_COMMAND.TREATMENT_PLAN_PROCEDURE.toString());
        Bundle bundle = new Bundle();
        bundle.putString("bundle_is_special_sync_command", command);
        bundle.putString("bundle_is_special_sync", String.valueOf(true));
        bundle.putString("bundle_patient_id", clinicPatientId);
        sendSyncCommand("treatment_plan_and_procedure", bundle);
    }

    public boolean isInitialSyncRunning(Context context) {
        // The stored type is read through the instance context, while the running check uses the
        // argument. A missing preference falls back to -1 before conversion to SYNC_TYPE.
        int type = PrefsUtils.getIntWithDefault(this.context, "sync_state", -1);
        RayUtils.SYNC_TYPE syncType = RayUtils.SYNC_TYPE.getEnum(type);
        // True only when a sync service is running and the stored type is INIT or FULL, so a
        // leftover sync_state with no running service gives false.
        return isSyncServiceRunning(context) &&
                (syncType == RayUtils.SYNC_TYPE.INIT ||
                        syncType == RayUtils.SYNC_TYPE.FULL);
    }

    public boolean isPeriodicSyncRunning(Context context) {
        int type = PrefsUtils.getIntWithDefault(this.context, "sync_state", -1);
        RayUtils.SYNC_TYPE syncType = RayUtils.SYNC_TYPE.getEnum(type);
        // Same check as isInitialSyncRunning, but matching only the PERIODIC type.
        return isSyncServiceRunning(context) &&
                syncType == RayUtils.SYNC_TYPE.PERIODIC;
    }

    public final boolean isPeriodicSyncAdded() {
        // Defaults to false, so periodic sync counts as not scheduled until addPeriodicSync sets
        // the flag.
        return PrefsUtils.getBooleanWithDefault(context,
                "periodic_sync_added", false);
    }

    public boolean isSyncServiceRunning(Context context) {
        // A null context answers false instead of throwing.
        if (context == null) {
            return false;
        }
        try {
            final ActivityManager manager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            // Since Android 8, getRunningServices returns only the calling app's own services.
            final List<ActivityManager.RunningServiceInfo> runningServiceInfoList = manager
                    .getRunningServices(Integer.MAX_VALUE);
            final int size = runningServiceInfoList.size();
            // A list of more than 10000 entries is reported as not running without scanning it.
            if (size > 10000) {
                return false;
            }
            // Names are compared case-insensitively against these full class names, so moving or
            // renaming either class stops it from being detected.
            final String syncWorkerClassName = "com.priridex.droid.ray.service.SyncWorker";
            final String syncForegroundServiceClassName = "com.priridex.droid.ray.service.SyncForegroundService";
            for (final ActivityManager.RunningServiceInfo runningServiceInfo : runningServiceInfoList) {
                if (runningServiceInfo.service.getClassName()
                        .equalsIgnoreCase(syncWorkerClassName)
                        || runningServiceInfo.service.getClassName()
                        .equalsIgnoreCase(syncForegroundServiceClassName)) {
                    return true;
                }
            }
        } catch (SecurityException e) {
            // A SecurityException from the system query is logged, and the method then falls
            // through to false.
            CrashLogger.logThrowable(e);
        }
        return false;
    }

    public void postAppointments(String command) {
        command = String.format("%s:%s", command, RayUtils.SPECIAL_SYNC_COMMAND.POST_APPOINTMENTS.toString());
        Bundle bundle = new Bundle();
        bundle.putString("bundle_is_special_sync_command", command);
        bundle.putString("bundle_is_special_sync", String.valueOf(true));
        sendSyncOrBackground("post_appointments", bundle);
    }

    public void postPatients(String command) {
        command = String.format("%s:%s", command, RayUtils.SPECIAL_SYNC_COMMAND.POST_PATIENTS.toString());
        Bundle bundle = new Bundle();
        bundle.putString("bundle_is_special_sync_command", command);
        bundle.putString("bundle_is_special_sync", String.valueOf(true));
        sendSyncOrBackground("post_patients", bundle);
    }

    public void cancelSync() {
        if (account != null) {
            // Cancels any sync in progress or pending for this account on the provider authority.
            // It does not touch WorkSyncScheduler jobs or the periodic flag.
            ContentResolver.cancelSync(account, "com.priridex.droid.ray.provider.data");
        }
    }

    public void removeAccount() {
        if (account == null) {
            return;
        }

        // From API 22 the four-argument removeAccount is used, and below that the older
        // three-argument form. No callback or handler is passed, so removal runs asynchronously
        // and its result is never checked.
        if (DeviceInfo.isAtLeastLollipopMr1()) {
            AccountManager.get(context).removeAccount(account, null, null, null);
        } else {
            AccountManager.get(context).removeAccount(account, null, null);
        }
    }

    public void showAutoSyncDialog(final BaseAppCompatActivity activity) {
        // The dialog is built from the instance context rather than the activity argument, which
        // is used only in the positive-button callback.
        AlertDialogHelper.Builder mBuilder =
                new AlertDialogHelper.Builder(context,
                        StyleResources.AppTheme_Dialog_Alert);
        mBuilder.setTitle(context.getString(StringResources.turn_auto_sync_on));
        mBuilder.setMessage(context.getString(StringResources.turn_auto_sync_on_description));
        mBuilder.setPositiveButtonResource(StringResources.turn_on,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Turns on the device-wide master auto-sync setting, which covers all
                        // accounts, before telling the activity helper that auto-sync was enabled.
                        ContentResolver.setMasterSyncAutomatically(true);
                        ActivityHelper.from(activity).onAutoSyncEnabled();
                    }
                });
        mBuilder.setNegativeButtonResource(StringResources.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        mBuilder.show();
    }
}
