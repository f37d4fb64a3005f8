/*
 * Decides whether a practice's subscription is usable and keeps the account's preferences in line
 * with that decision. It reads practice rows from the app's content provider, checks status
 * strings (BLOCKED, EXPIRED, INFINITE) and end dates, and records the "all_practices_blocked" and
 * "is_trial_practice" flags in AccountSettings. updatePractice either saves the chosen practice's
 * details or falls back to another non-blocked practice. The is* helpers combine status, end date
 * and service state, and every status comparison ignores case.
 */
package app.analytics.events;

import android.content.Context;
import android.database.Cursor;

import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.common.model.account.Role;
import com.priridex.droid.ray.sync.entity.Subscription;
import com.priridex.droid.ray.utils.RayUtils;

import app.data.provider.AppDataProvider;
import app.session2.PrefStore;
import app.util.AndroidUtils;
import app.util.CursorUtils;
import app.util.DateHelper;
import app.util.PreferenceStore;
import app.util.SqlUtils;

import java.util.Date;

/**
 * Practice subscription manages all the practice filters and handles all
 * subscription related logic and settings for all the practices
 * <p/>
 */
public class PracticeSubscriptionManager {

    /**
     * The selection used to find active practices. It requires a non-empty plan and status, an
     * active role flag, a non-BLOCKED status and a non-empty end date. On top of that, the status
     * must be INFINITE, or it must not be EXPIRED with an end date on or after today. strftime
     * reduces the stored date to yyyy-MM-dd so that it compares as text against today in the same
     * format. Today's date is formatted once, when the class is initialized.
     */
    public static final String ACTIVE_SUBSCRIPTION_FILTER =
            "practice_subscription_plan IS NOT NULL  AND practice_subscription_plan !=  ''  "
                    + "AND role_ray_subscription_active = 1 "
                    + "AND practice_subscription_status IS NOT NULL  "
                    + "AND practice_subscription_status !=  ''  "
                    + "AND practice_subscription_status != 'BLOCKED' "
                    + "AND practice_subscription_enddate IS NOT NULL  "
                    + "AND practice_subscription_enddate !=  ''  "
                    + "AND  ( practice_subscription_status = 'INFINITE' OR  ( practice_subscription_status != 'EXPIRED' AND "
                    + SqlUtils.strftimeFormat("%Y-%m-%d", "practice_subscription_enddate")
                    + " >= '" + DateHelper.formatMillisWithPattern(DateHelper.startOfDay().getTime().getTime(), "yyyy-MM-dd")
                    + "' )  ) ";
    public Context context;
    /**
     * Created in the constructor from the same context. It holds the flags read by
     * isSubscriptionAllowed and isTrialPractice.
     */
    public AccountSettings prefs;

    public PracticeSubscriptionManager(Context mContext) {
        context = mContext;
        prefs = new AccountSettings(context);
    }

    public Cursor queryPractice(String practiceId) {
        return context.getContentResolver().query(AppDataProvider.PRACTICES_URI,
                null,
                "practice_id = ?",
                new String[]{practiceId},
                null);
    }

    public Cursor queryPracticeSyncTimestamps(String practiceId) {
        return context.getContentResolver().query(AppDataProvider.PRACTICES_URI,
                new String[]{
                        "sync_doctor_last_modified",
                        "sync_treatment_categories_last_modified",
                        "sync_appointment_categories_last_modified"
                },
                "practice_id =  ? ",
                new String[]{practiceId},
                null);
    }

    /**
     * Looks up the given practice. If that practice lacks a status or end date, or is BLOCKED, the
     * first practice with a non-empty, non-BLOCKED status is saved instead, and
     * all_practices_blocked is set to false. When no such practice exists, the flag is set to
     * true. If the given practice has no row at all, nothing changes.
     */
    public void updatePractice(String practiceId, PrefStore prefStore) {
        PreferenceStore prefs = new AccountSettings(context);
        Cursor cursor = context.getContentResolver().query(AppDataProvider.PRACTICES_URI,
                null,
                "practice_id =  ? ",
                new String[]{practiceId},
                null);
        if (!CursorUtils.isEmptyCursor(cursor) && cursor.moveToFirst()) {
            int statusColIndex = cursor.getColumnIndex("practice_subscription_status");
            int subscriptionEndColIndex = cursor.getColumnIndex("practice_subscription_enddate");
            String subscriptionStatus = cursor.getString(statusColIndex);
            String subscriptionEndDate = cursor.getString(subscriptionEndColIndex);
            // A missing status or end date counts the same as a BLOCKED practice and triggers the
            // fallback.
            if (isMissingStatusOrDate(subscriptionStatus, subscriptionEndDate) || isBlockedStatus(subscriptionStatus)) {
                //select some other practice then
                Cursor c = context.getContentResolver().query(AppDataProvider.PRACTICES_URI,
                        null,
                        "practice_subscription_status IS NOT NULL  AND "
                                + "practice_subscription_status !=  ''  AND "
                                + "practice_subscription_status != 'BLOCKED'",
                        null,
                        null);
                if (!CursorUtils.isEmptyCursor(c) && c.moveToFirst()) {
                    //has other practices, select one of them
                    RayUtils.savePracticeDetails(context, practiceId, c, true, prefStore);
                    CursorUtils.closeCursor(c);
                    prefs.set("all_practices_blocked", Boolean.FALSE);
                } else {
                    // With no usable practice left, isSubscriptionAllowed will return false from
                    // now on.
                    prefs.set("all_practices_blocked", Boolean.TRUE);
                }
            } else {
                RayUtils.savePracticeDetails(context, practiceId, cursor, true, prefStore);
                prefs.set("all_practices_blocked", Boolean.FALSE);
            }
            CursorUtils.closeCursor(cursor);
        }
    }

    /**
     * Both conditions must hold: the service must be enabled for the account, and the blocked flag
     * must be unset, where an unset flag counts as false.
     */
    public boolean isSubscriptionAllowed() {
        return AccountUtils.newInstance(context).isServiceEnabledRay()
                && !new AccountSettings(context).getBooleanPrefs("all_practices_blocked", Boolean.FALSE);
    }

    /**
     * A case-insensitive substring match, so "Atom Plus" matches too. The plan must not be null.
     */
    public boolean isAtomPlan(String plan) {
        return plan.toLowerCase().contains("atom");
    }

    /**
     * Compares the start of today with the end date parsed as yyyy-MM-dd. An end date equal to
     * today is not yet expired, because only a later today counts.
     */
    public boolean isDateExpired(String endDate) {
        Date formatEndDate = DateHelper.parseDateWithPattern(endDate, "yyyy-MM-dd", RayUtils.defaultLocale());
        Date currDate = DateHelper.startOfDay().getTime();
        return currDate.after(formatEndDate);
    }

    public final boolean isExpiredStatus(String status) {
        return !status.equalsIgnoreCase("INFINITE")
                && status.equalsIgnoreCase("EXPIRED");
    }

    /**
     * An INFINITE status is never expired, whatever its date. Any other status is expired when it
     * equals EXPIRED or when its end date has passed.
     */
    public final boolean isExpiredOrDateExpired(String status, String endDate) {
       return !status.equalsIgnoreCase("INFINITE")
                && (status.equalsIgnoreCase("EXPIRED")
                       || isDateExpired(endDate));
    }

    public final boolean isBlockedStatus(String status) {
        return  "BLOCKED".equalsIgnoreCase(status);
    }

    public final boolean isMissingStatusOrDate(String status, String endDate) {
        return AndroidUtils.isEmptyString(status) || AndroidUtils.isEmptyString(endDate);
    }

    public final boolean isInfiniteStatus(String status) {
        return "INFINITE".equalsIgnoreCase(status);
    }

    /**
     * Returns false for a BLOCKED or INFINITE status before checking anything else. Every other
     * status must then pass isSubscriptionValid.
     */
    public boolean isSubscriptionActive(Subscription subscription, boolean isRayServiceActive) {
        String endDate = subscription.endDate;
        String status = subscription.status;

        if (isBlockedStatus(status) || isInfiniteStatus(status)) {
            return false;
        }

        if (!isSubscriptionValid(status, endDate, isRayServiceActive)) {
            return false;
        }

        return true;
    }

    public boolean isSubscriptionValid(String status, String endDate, boolean isRayActive) {
        // True only when the status and end date are both non-empty, the service is active and the
        // subscription is not expired by status or by date.
        return !(isMissingStatusOrDate(status, endDate) || !isRayActive || isExpiredOrDateExpired(status, endDate));
    }

    /**
     * The same check as isSubscriptionValid, but the end date is ignored.
     */
    public boolean isStatusValid(String status, boolean isRayActive) {
        return !(AndroidUtils.isEmptyString(status) || !isRayActive || isExpiredStatus(status));
    }

    /**
     * Requires a non-empty practice name, mobile access on the role and the role's own
     * isRoleAllowed check.
     */
    public boolean isPracticeAccessAllowed(Role role) {
        return !(AndroidUtils.isEmptyString(role.practice.name)
                || !role.mobileAccess
                || !role.isRoleAllowed());
    }

    public boolean isTrialPractice() {
        return prefs.getBooleanPrefs("is_trial_practice", Boolean.FALSE);
    }

    public boolean isGeneralCustomization() {
        return "GENERAL".equalsIgnoreCase(PrefsUtils.getStringWithDefault(context, "customized_for", ""));
    }

    public void setTrialPractice(String practiceId, boolean isTrial) {
        String currenttPractice = prefs.getStringPrefs("current_practice_id", "");
        // Changes the trial flag only when practiceId matches the stored current practice id,
        // ignoring case. Calls for any other practice leave the flag as it is.
        if (currenttPractice.equalsIgnoreCase(String.valueOf(practiceId))) {
            prefs.set("is_trial_practice", isTrial);
        }
    }
}
