/*
 * Reads, for each practice that passes a subscription filter, its doctor's id and stores it in
 * AccountSettings under "calendar_doctor_" plus the practice id, then records a done flag. The
 * query is narrowed to the account's verified email when one is available.
 */
package app.calendar.di;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.ray.utils.RayUtils;

import app.util.CursorUtils;
import app.util.DateHelper;
import app.data.provider.AppDataProvider;
import app.analytics.events.AccountSettings;

/**
 * Stores the doctor of each paid practice as that practice's calendar doctor filter.
 */
public class DoctorFilterMigrationTask extends AsyncTask<Void, Void, Void> {
    /**
     * The doctor id is aliased to doctor_id so it can be found by that name in the cursor.
     */
    public static final String[] DOCTOR_PROJECTION = new String[]{
            "practice.practice_id",
            "doctor.priridex_id AS doctor_id"
    };

    public static final String[] SELECTION_ARGS;

    static {
        // Built once when the class loads, so the date argument stays fixed for the life of the
        // process. Order matches the four placeholders: plan inequality, end date lower bound,
        // status equality and status inequality.
        SELECTION_ARGS = new String[]{
                "",
                DateHelper.formatTodayDate(RayUtils.defaultLocale()),
                "INFINITE",
                "BLOCKED"
        };
    }

    public AccountSettings preferences;
    public ContentResolver contentResolver;
    public String accountEmail;

    public DoctorFilterMigrationTask(Context context) {
        preferences = new AccountSettings(context);
        contentResolver = context.getContentResolver();
        // The email is read once here, not when the task runs.
        accountEmail = AccountUtils.newInstance(context).getUserVerifiedEmailAddress();
    }

    @Override
    public Void doInBackground(Void... params) {
        Uri practiceDoctorUri = AppDataProvider.PRACTICE_DOCTOR_URI;
        // Without an email the unfiltered practice-doctor URI is queried.
        if (!TextUtils.isEmpty(accountEmail)) {
            practiceDoctorUri = practiceDoctorUri.buildUpon()
                    .appendQueryParameter("email", accountEmail)
                    .build();
        }
        // A row passes when it has a plan different from the first argument, its end date is not
        // before the second argument or its status equals the third, its status differs from the
        // fourth, and it is not soft-deleted.
        Cursor cursor = contentResolver.query(practiceDoctorUri, DOCTOR_PROJECTION,
                "practice_subscription_plan IS NOT NULL AND practice_subscription_plan != ? AND (practice_subscription_enddate >= ? OR practice_subscription_status = ? ) AND practice_subscription_status != ? AND soft_deleted = 0",
                SELECTION_ARGS, null);
        if (!CursorUtils.isEmptyCursor(cursor)) {
            cursor.moveToFirst();

            int colPracticeId = cursor.getColumnIndex("practice_id");
            int colDoctorId = cursor.getColumnIndex("doctor_id");

            do {
                String practiceId = cursor.getString(colPracticeId);
                String doctorIdString = cursor.getString(colDoctorId);
                int doctorId;
                if (TextUtils.isEmpty(doctorIdString)) {
                    // -1 is the value CalendarItemLoader treats as no doctor filter.
                    doctorId = -1;
                } else {
                    // Integer.valueOf throws NumberFormatException for text that is not a whole
                    // number.
                    doctorId = Integer.valueOf(doctorIdString).intValue();
                }
                // When several rows share a practice id, the last row read wins.
                preferences.set("calendar_doctor_" + practiceId, doctorId);
            } while (cursor.moveToNext());
        }
        CursorUtils.closeCursor(cursor);
        // Set after the cursor is closed whether or not any row was found.
        preferences.set("is_filter_doctor_migration_done", Boolean.TRUE);
        return null;
    }
}
