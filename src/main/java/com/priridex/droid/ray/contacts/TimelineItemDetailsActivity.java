/*
 * Shows a patient's name and an age description on a print screen. setToolbar finds the two text
 * views, reads the patient passed in the intent and starts a PatientLoadTask, which reads that
 * patient again from the content provider off the main thread. onPostExecute calls bindPatient on
 * the main thread only if the activity still exists and a row was found. bindPatient parses the
 * ISO birth date and lets RayUtils build the age text.
 */
package com.priridex.droid.ray.contacts;

import android.database.Cursor;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.priridex.droid.ray.activity.BasePrintActivity;
import com.priridex.droid.ray.entity.Patients.Patient;
import com.priridex.droid.ray.utils.RayUtils;

import app.util.CrashLogger;
import app.util.DateHelper;
import com.priridex.droid.common.ui.ToolbarHelper;
import app.res3.ResourceIds;
import app.res3.ProviderContracts;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.util.Date;

public class TimelineItemDetailsActivity extends BasePrintActivity {

    public TextView ageView;
    public TextView nameView;

    @Override
    public void setToolbar(int layoutId) {
        super.setToolbar(layoutId);
        ToolbarHelper.from(this).setTitle("");

        ageView = findViewById(ResourceIds.text_view_age);
        nameView = findViewById(ResourceIds.text_view_name);

        // Requires a "patient" parcelable in the intent extras; when there are no extras,
        // getExtras returns null and this line throws.
        Patient patient = getIntent().getExtras().getParcelable("patient");

        // The views must be found before the task starts, because the task's result is bound to
        // them.
        new PatientLoadTask(this, patient.id, patient.priridex_id).execute();
    }

    public static void showPatient(TimelineItemDetailsActivity activity, Patient patient) {
        activity.bindPatient(patient);
    }

    public final void bindPatient(Patient patient) {
        nameView.setText(patient.name);

        // dob stays null when the date is empty or fails to parse; the parse error is logged, not
        // rethrown, and describePatient still receives the gender and the stored age.
        Date dob = null;
        if (!TextUtils.isEmpty(patient.date_of_birth)) {
            try {
                dob = DateHelper.parseIsoDate(patient.date_of_birth,
                        RayUtils.defaultLocale());
            } catch (ParseException e) {
                CrashLogger.logThrowable(e);
            }
        }

        String patientAge = RayUtils.describePatient(this, patient.gender, dob, patient.age);
        ageView.setText(patientAge);
        // An empty description hides the age view; a later non-empty one makes it visible again.
        if (TextUtils.isEmpty(patientAge)) {
            ageView.setVisibility(View.GONE);
        } else {
            ageView.setVisibility(View.VISIBLE);
        }
    }

    public static class PatientLoadTask extends AsyncTask<Void, Void, Patient> {

        /**
         * Held weakly so the running task does not keep a finished activity from being collected;
         * once the activity is gone, doInBackground returns null and onPostExecute does nothing.
         */
        public WeakReference<TimelineItemDetailsActivity> activityRef;
        public int patientId;
        public int priridexId;

        public PatientLoadTask(TimelineItemDetailsActivity activity, int id, int priridexId) {
            activityRef = new WeakReference<>(activity);
            this.patientId = id;
            this.priridexId = priridexId;

        }

        @Override
        public Patient doInBackground(Void... voids) {
            TimelineItemDetailsActivity activity = activityRef.get();
            if (activity != null) {
                // Zero ids are excluded so a missing id cannot match other rows that also have 0.
                // For example, priridexId 0 and patientId 12 match only _id 12. Only the first
                // matching row is used.
                String where = "(priridex_id != 0" + " AND priridex_id = ? ) OR " +
                        "(_id != 0 AND _id = ? )";
                String[] arg = {String.valueOf(priridexId), String.valueOf(patientId)};
                Cursor cursor = activity.getContentResolver()
                        .query(ProviderContracts.AppDataProvider.PATIENTS_URI, null,
                                where, arg, null);
                // The cursor is closed on both the found and the not-found paths.
                if (cursor != null && cursor.moveToFirst()) {
                    Patient patient = new Patient();
                    patient.id = cursor.getInt(cursor.getColumnIndex("_id"));
                    patient.priridex_id = cursor.getInt(cursor.getColumnIndex("priridex_id"));
                    patient.name = cursor.getString(cursor.getColumnIndex("name"));
                    // has_photo is true only when the column holds 1; 0 or any other value gives
                    // false.
                    patient.has_photo =
                            cursor.getInt(cursor.getColumnIndex("has_photo")) == 1;
                    patient.photo_path = cursor.getString(cursor.getColumnIndex("photo_path"));
                    patient.date_of_birth = cursor.getString(cursor.getColumnIndex("date_of_birth"));
                    patient.age = cursor.getString(cursor.getColumnIndex("age"));
                    patient.gender = cursor.getString(cursor.getColumnIndex("gender"));

                    cursor.close();
                    return patient;
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Patient patient) {
            super.onPostExecute(patient);

            TimelineItemDetailsActivity activity = activityRef.get();
            // A null patient means the activity was gone or no row matched, and the views keep
            // whatever they showed before.
            if (activity != null && patient != null) {
                TimelineItemDetailsActivity.showPatient(activity, patient);
            }
        }
    }

}
