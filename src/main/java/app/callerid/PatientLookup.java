/*
 * Finds the local patient whose primary or secondary mobile equals the search string, among
 * practices with a non-empty plan that is not blocked and that either is unexpired or has INFINITE
 * status. It writes the patient and its appointment time into the extras Bundle. findPatient tries
 * the future-appointment view first and falls back to the past-appointment view, and bindPatient
 * copies the chosen row. The same Bundle is returned on every call, so entries from an earlier
 * match remain when a later search finds nothing.
 */
package app.callerid;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;

import com.priridex.droid.ray.entity.Patients;
import com.priridex.droid.ray.utils.RayUtils;

import app.data.provider.AppDataProvider;
import app.util.CursorUtils;
import app.util.DateHelper;

public class PatientLookup {
    public Context context;
    public Bundle extras;

    public PatientLookup(Context context, Bundle extras) {
        this.context = context;
        this.extras = extras;
    }

    /**
     * The cursor must sit on a row, and every column read here must be in the projection.
     * has_photo counts as true only when it equals 1.
     */
    public final void bindPatient(Cursor cursor) {
        Patients.Patient patient = new Patients.Patient();
        patient.name = cursor.getString(cursor.getColumnIndex("name"));
        patient.patient_number = cursor.getString(cursor.getColumnIndex("patient_number"));
        patient.priridex_id = cursor.getInt(cursor.getColumnIndex("priridex_id"));
        patient.primary_email = cursor.getString(cursor.getColumnIndex("primary_email"));
        patient.has_photo = cursor.getInt(cursor.getColumnIndex("has_photo")) == 1;
        patient.practice_id = cursor.getInt(cursor.getColumnIndex("practice_id"));
        patient.date_of_birth = cursor.getString(cursor.getColumnIndex("date_of_birth"));
        patient.age = cursor.getString(cursor.getColumnIndex("age"));
        patient.gender = cursor.getString(cursor.getColumnIndex("gender"));

        patient.id = cursor.getInt(cursor.getColumnIndex("_id"));
        patient.primary_mobile = cursor.getString(cursor.getColumnIndex("primary_mobile"));
        patient.secondaryMobile = cursor.getString(cursor.getColumnIndex("secondary_mobile"));

        // These two keys are the ones CallerIdPresenter.readSearchResults reads back.
        extras.putParcelable("patient", patient);
        extras.putString("scheduled_at", cursor.getString(cursor.getColumnIndex("scheduled_at")));
    }

    public Bundle findPatient(String search) {
        // One of the conditions also excludes plans matching a fixed LIKE pattern.
        String selection = "practice_subscription_plan IS  NOT NULL "
                + " AND practice_subscription_plan !=  ? "
                + " AND practice_subscription_plan NOT  LIKE 'Ray-Xpress % '"
                + " AND  ( practice_subscription_enddate >=  ?  OR practice_subscription_status =  ?  ) "
                + " AND  ( primary_mobile =  ?  OR secondary_mobile =  ?  ) "
                + " AND patient.soft_deleted = 0 AND practice_subscription_status !=  ? ";
        // The six arguments fill the placeholders in order: empty plan, today's date, INFINITE,
        // the search string twice, then BLOCKED.
        String[] selectionArgs = new String[] {
                "",
                DateHelper.formatTodayDate(RayUtils.defaultLocale()),
                "INFINITE",
                search,
                search,
                "BLOCKED"
        };


        // The LIMIT rides on the sort clause so the provider returns one row: the most recently
        // modified patient first, then its earliest appointment.
        String datesel = "patient.modified_at COLLATE NOCASE  DESC  , "
                + "scheduled_at ASC  LIMIT 01";

        String[] projection = new String[] {
                "patient.priridex_id",
                "patient.name",
                "patient._id",
                "gender",
                "patient_number",
                "secondary_mobile",
                "age",
                "primary_email",
                "has_photo",
                "amount_due",
                "primary_mobile",
                "date_of_birth",
                "patient.practice_id AS practice_id",
                "scheduled_at",
                "practice.auth_token"
        };

        //First check appointment with future time
        Cursor cursor = context
                .getContentResolver()
                .query(AppDataProvider.PATIENT_FUTURE_APPT_URI, projection, selection,
                        selectionArgs, datesel);

        // A future row is used only when its scheduled_at is non-empty, and anything else falls
        // through to the past query.
        if (!CursorUtils.isEmptyCursor(cursor) && cursor.moveToFirst()
                && !TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("scheduled_at")))) {
            bindPatient(cursor);
        } else {
            //Else check appointment with past time
            Cursor cursorPast = context
                    .getContentResolver()
                    .query(AppDataProvider.PATIENT_PAST_APPT_URI, projection, selection,
                            selectionArgs, "patient.modified_at COLLATE NOCASE  DESC  , "
                                    + "scheduled_at DESC  LIMIT 1");

            if (!CursorUtils.isEmptyCursor(cursorPast) && cursorPast.moveToFirst()) {
                bindPatient(cursorPast);
            }

            CursorUtils.closeCursor(cursorPast);
        }

        // Closed on both paths, including when the past query was used instead.
        CursorUtils.closeCursor(cursor);
        // If neither query matched, extras comes back unchanged.
        return extras;
    }
}
