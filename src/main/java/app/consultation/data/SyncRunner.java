/*
 * Runs one sync pass driven by a Bundle of string extras. It drops deprecated app versions,
 * refreshes roles when forced or stale, stops if authentication is no longer valid, and syncs the
 * roles policy. Then, for accounts with the service enabled, it picks a sync type and hands a list
 * of practices to PracticeSync. The type comes from the special-sync flag, otherwise from the
 * bundle's sync_state, otherwise from the stored sync_state pref that PracticeSync and
 * updateServiceEnabled advance. The SPECIAL, NONE and throttled PERIODIC cases return before
 * syncFinisher.refresh; the other completed paths, including accounts without the service, call
 * it.
 */
package app.consultation.data;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import com.priridex.droid.account.roles.entity.RolesPolicy;
import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.common.model.ray.Practice;
import com.priridex.droid.ray.utils.RayUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.util.CrashLogger;
import app.util.CursorUtils;
import app.data.provider.AppDataProvider;
import app.sync.RayAccountRepository;
import app.analytics.events.AccountSettings;
import app.analytics.events.PrefsUtils;
import app.session2.HeaderProvider;
import app.session2.PrefStore;
import app.session2.Refreshable;
import app.session2.RolesRepository2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SyncRunner {
    /**
     * Prefix of the exception logged for a deprecated version; the deprecated-version code is
     * appended to it.
     */
    public static final String VERSION_DEPRECATED_MESSAGE = SyncRunner.class.getName() + "Version deprecated: ";
    public Context context;
    public AccountUtils accountUtils;
    public LocalBroadcastManager broadcastManager;
    public ContentResolver resolver;
    public Refreshable syncFinisher;
    public AccountSettings settings;
    public HeaderProvider roleSyncHelper;
    public PracticeSync practiceSync;

    public RolesRepository2<RolesPolicy> rolesPolicyLoader;
    public PrefStore config;

    public SyncRunner(Context context,
                      AccountUtils accountUtils,
                      PracticeSync practiceSync,
                      AccountSettings settings,
                      Refreshable syncFinisher,
                      RolesRepository2<RolesPolicy> loader,
                      HeaderProvider roleSync,
                      PrefStore pref) {
        this.context = context;
        this.accountUtils = accountUtils;
        this.practiceSync = practiceSync;
        this.settings = settings;
        this.resolver = context.getContentResolver();
        this.broadcastManager = LocalBroadcastManager.getInstance(context);

        this.rolesPolicyLoader = loader;
        this.syncFinisher = syncFinisher;
        this.roleSyncHelper = roleSync;
        this.config = pref;
    }

    public final void checkRolesPolicy() {
        if (accountUtils.isRolesPolicySyncRequired()) {
            // blockingGet holds the calling thread until the policy task gives its result; a
            // non-null Throwable is only logged, and performSync carries on.
            Throwable error = rolesPolicyLoader.getSyncTask().blockingGet();
            if (error != null) {
                CrashLogger.logThrowable(new Exception(error.getLocalizedMessage()));
            }
        }
    }

    /**
     * Returns false only when a roles sync was attempted and failed during a sign-up sync; that
     * case also broadcasts sync_roles_failed. A failure outside sign-up still returns true. The
     * bundle flags are strings parsed with Boolean.parseBoolean, so only "true" in any letter case
     * turns one on. A null bundle leaves both flags off, so only the staleness check can trigger
     * the sync.
     */
    public final boolean syncRolesIfNeeded(Bundle bundle) {
        boolean shouldUpdateServiceEnabledRay = false;
        if (bundle != null) {
            shouldUpdateServiceEnabledRay = Boolean.parseBoolean(bundle.getString
                    ("ray_sign_up_sync", String.valueOf(false)));
        }
        boolean shouldForceSyncRoles = bundle != null && Boolean.parseBoolean(bundle.getString
                ("sync_ray_roles_required", String.valueOf(false)));

        if (shouldForceSyncRoles || new RayUtils(context).isRolesSyncStale()) {
            if (new RayAccountRepository(context, roleSyncHelper).syncRoles()) {
                // After a successful roles sync, the service-enabled flag is recomputed from the
                // practice rows, passing along whether this is the sign-up sync.
                updateServiceEnabled(shouldUpdateServiceEnabledRay);
            } else if (shouldUpdateServiceEnabledRay) {
                broadcastManager.sendBroadcast(new Intent("sync_roles_failed"));
                return false;
            }
        }
        return true;
    }

    public void performSync(Bundle bundle) {
        // A deprecated version skips everything, the roles sync included, and only reports that
        // sync is done.
        if (accountUtils.isVersionDeprecated()) {
            CrashLogger.logThrowable(new Exception(VERSION_DEPRECATED_MESSAGE +
                    accountUtils.getVersionDeprecatedCode()));
            reportSyncDone();
        } else if (syncRolesIfNeeded(bundle) && !isAuthInvalid()) {
            checkRolesPolicy();
            if (accountUtils.isServiceEnabledRay()) {
                boolean isSpecialSync = false;
                int requestedSyncType = -1;
                boolean isForced;
                boolean isSyncLog;

                if (bundle != null) {
                    isSpecialSync = Boolean.parseBoolean(bundle.getString("bundle_is_special_sync",
                            String.valueOf(false)));
                    // A value of -1 marks that the bundle did not request a sync type.
                    requestedSyncType = Integer.parseInt(bundle.getString("sync_state",
                            String.valueOf(-1)));
                }

                RayUtils.SYNC_TYPE syncType;
                String options = "";
                if (isSpecialSync) {
                    // isSpecialSync can only be true when the bundle is non-null, so the bundle is
                    // present when the command is read here.
                    syncType = RayUtils.SYNC_TYPE.SPECIAL;
                    options = bundle.getString("bundle_is_special_sync_command");
                } else if (requestedSyncType != -1) {
                    //Sync type requested through the bundle
                    syncType = RayUtils.SYNC_TYPE.getEnum(requestedSyncType);
                } else {
                    // With no requested type, the stored pref decides, defaulting to NONE; NONE is
                    // logged below and ends the run.
                    syncType = RayUtils.SYNC_TYPE.getEnum(PrefsUtils.getIntWithDefault(context,
                            "sync_state",
                            RayUtils.SYNC_TYPE.getValue(RayUtils.SYNC_TYPE.NONE)));
                }

                // The list is built before the switch for every type, but it is only filled for
                // FULL, PERIODIC and APPOINTMENT_NOTIFICATION. The selection keeps rows whose
                // token is non-null and non-empty.
                List<Practice> practiceList = getPracticesToSync(syncType,
                        "auth_token IS  NOT NULL  AND auth_token !=  ? ", new String[]{""});

                if (bundle != null) {
                    isForced = Boolean.parseBoolean(bundle.getString("bundle_force_sync", String.valueOf(false)));
                    isSyncLog = Boolean.parseBoolean(bundle.getString("upload_to_firebase", String.valueOf(false)));
                } else {
                    isForced = false;
                    isSyncLog = false;
                }

                switch (syncType) {
                    case INIT:
                        practiceSync.syncInitialPractices("auth_token IS  NOT NULL  AND auth_token !=  ? ",
                                new String[]{""});
                        break;
                    case FULL:
                        practiceSync.syncPractices(practiceList);
                        break;
                    case PERIODIC:
                        // sync_last is written only by full or typed runs in which no practice
                        // stopped; with no stored value the default 0 makes the interval the whole
                        // current epoch time, so the run proceeds. For example, a last sync 20
                        // minutes ago gives 1,200,000 ms, which is below 1,800,000, so the run is
                        // skipped.
                        long sync_interval = Calendar.getInstance().getTimeInMillis() -
                                PrefsUtils.getLongWithDefault(context, "sync_last", 0);

                        // Skip periodic syncs closer than 30 minutes apart unless forced
                        if (!isForced && sync_interval < 1800000L) {
                            reportSyncDone();
                            return;
                        }
                        practiceSync.syncPracticesByType(isSyncLog, syncType, practiceList, isForced);
                        break;
                    case APPOINTMENT_NOTIFICATION:
                        // Notification runs are not held to the 30-minute spacing that applies to
                        // periodic runs.
                        practiceSync.syncPracticesByType(isSyncLog, syncType, practiceList, isForced);

                        break;
                    case SPECIAL:
                        // A special run returns without syncFinisher.refresh; syncSpecialPractice
                        // sends its own end status.
                        practiceSync.syncSpecialPractice(options, bundle);
                        return;
                    case NONE:
                        // NONE is logged as an error and returns without reporting done or
                        // refreshing.
                        CrashLogger.logThrowable(new IllegalArgumentException("None case was passed to sync service"));
                        return;
                    default:
                        //sync case not handled
                }
            }

            // Reached after INIT, FULL, a PERIODIC run that passed the spacing check,
            // APPOINTMENT_NOTIFICATION, or when the service is disabled.
            syncFinisher.refresh();
        } else {
            reportSyncDone();
        }
    }

    /**
     * Returns an empty list for any other type, so the INIT and SPECIAL paths get nothing from it.
     * Column indexes are resolved once before the loop. local_id takes the row _id and id takes
     * practice_id, which matches how PracticeSync builds row URIs from local_id.
     */
    public final List<Practice> getPracticesToSync(RayUtils.SYNC_TYPE syncType, String where, String[] selectionArgs) {
        List<Practice> practiceList = new ArrayList<>();

        //Fetch all the selected practices and put them in the list
        if (syncType == RayUtils.SYNC_TYPE.FULL || syncType == RayUtils.SYNC_TYPE.PERIODIC ||
                syncType == RayUtils.SYNC_TYPE.APPOINTMENT_NOTIFICATION) {
            Cursor cursor = resolver.query(AppDataProvider.PRACTICES_URI, null, where, selectionArgs, null);
            if (!CursorUtils.isEmptyCursor(cursor)) {
                int practiceIdIndex = cursor.getColumnIndex("practice_id");
                int practiceNameIndex = cursor.getColumnIndex("name");
                int isAutoIndexedIndex = cursor.getColumnIndex("auto_indexed");
                int practiceIdIndi = cursor.getColumnIndex("_id");
                int subscriptionPlanIndi = cursor.getColumnIndex("practice_subscription_plan");
                int statusIndi = cursor.getColumnIndex("practice_subscription_status");
                int subscriptionEndDateIndi = cursor.getColumnIndex("practice_subscription_enddate");
                int authTokenIndi = cursor.getColumnIndex("auth_token");
                int roleNameIndi = cursor.getColumnIndex("role_name");

                while (cursor.moveToNext()) {
                    Practice practice = new Practice();
                    practice.local_id = cursor.getInt(practiceIdIndi);
                    practice.id = cursor.getInt(practiceIdIndex);
                    practice.name = cursor.getString(practiceNameIndex);

                    practice.subscription.plan = cursor.getString(subscriptionPlanIndi);
                    practice.subscription.status = cursor.getString(statusIndi);
                    practice.subscription.end_date = cursor.getString(subscriptionEndDateIndi);
                    practice.is_auto_indexed = cursor.getInt(isAutoIndexedIndex) == 1;
                    // Calling equalsIgnoreCase on the literal means a null status just compares as
                    // false, so the end date then decides validity.
                    practice.isValidSubscription = ("INFINITE"
                            .equalsIgnoreCase(practice.subscription.status)
                            || !RayUtils.isDateBeforeToday(practice.subscription.end_date));

                    practice.auth_token = cursor.getString(authTokenIndi);
                    practice.role_name = cursor.getString(roleNameIndi);
                    practiceList.add(practice);
                }
            }
            CursorUtils.closeCursor(cursor);
        }

        return practiceList;
    }

    public void reportSyncDone() {
        // Sends only the not-running status; there is no sync_finished broadcast and no refresh.
        practiceSync.sendSyncStatus(false, false);
    }

    public final boolean isAuthInvalid() {
        // Any one of these three account states is enough for performSync to stop before the roles
        // policy check.
        return accountUtils.hasPasswordChanged() || accountUtils.hasRemoteLoggedOut()
                || accountUtils.shouldRequestPassword();
    }

    public final void updateServiceEnabled(boolean initial) {
        // The service counts as enabled when at least one practice row has has_ray_subscription =
        // 1; the change is written through a new AccountUtils instance, not the field.
        Cursor cursor = resolver.query(AppDataProvider.PRACTICES_URI, null,
                "has_ray_subscription = 1", null, null);
        if (!CursorUtils.isEmptyCursor(cursor)) {
            AccountUtils.newInstance(context).setServiceEnabledRay(true);
            // Only the sign-up case resets the two trial flags to false.
            if (initial) {
                settings.set("trial_email_verification_sent", Boolean.FALSE);
                settings.set("trial_practice_with_subscription_created", Boolean.FALSE);
            }

            // A NONE sync_state is moved to INIT, so the next pref-driven performSync runs the
            // initial sync; any other stored state is kept.
            if (RayUtils.SYNC_TYPE.getEnum(PrefsUtils.getIntWithDefault(context, "sync_state",
                    RayUtils.SYNC_TYPE.getValue(RayUtils.SYNC_TYPE.NONE))) == RayUtils.SYNC_TYPE.NONE) {
                PrefsUtils.setPref(context, "sync_state",
                        RayUtils.SYNC_TYPE.getValue(RayUtils.SYNC_TYPE.INIT));
            }
        } else {
            // With no subscribed practice row, the service is marked as disabled.
            AccountUtils.newInstance(context).setServiceEnabledRay(false);
        }
        CursorUtils.closeCursor(cursor);
    }
}
