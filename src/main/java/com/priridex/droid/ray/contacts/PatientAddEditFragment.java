/*
 * onCreateView binds the views, fills them by request code, and snapshots their text so that
 * hasUnsavedChanges can compare against it later. validateAndSave checks the input and the current
 * practice, then hands off to savePatient. savePatient writes or updates the row, schedules the
 * patient sync, resets the snapshot, and ends the host activity, either after setting a result or
 * after opening the appointment form. localId and patientId are shared by every step. loadPatient
 * and an insert refresh them, and the update, the result and the appointment form all read them.
 */
package com.priridex.droid.ray.contacts;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.priridex.droid.R;
import com.priridex.droid.ray.entity.Patients;
import com.priridex.droid.ray.utils.RayUtils;

import java.util.Calendar;

import app.analytics.events.PracticeSubscriptionManager;
import app.analytics.events.PrefsUtils;
import app.common.resource.ImageRequestFactory;
import app.consultation.data.SyncScheduler;
import app.data.provider.AppDataProvider;
import app.session2.PrefStore;
import app.util.CursorUtils;
import app.util.DateHelper;
import app.util.PhoneUtils;

import dagger.android.support.AndroidSupportInjection;

/**
 * The add/edit form of a patient: name, mobile, email, gender and age. Request code 102 edits the
 * stored patient named by "bundle_patient_local_id"/"bundle_patient_id"; 101 and 106 add one
 * (106 prefilled from "pateint_prefill_text"). A save writes the row through the data provider as
 * unsynced and asks the sync to post the practice's patients; then the host gets RESULT_OK with the
 * local id, or, when "should_initiate_appointment_for_new_patient" is set, the new patient's
 * appointment form opens.
 */
public class PatientAddEditFragment extends Fragment {

    /**
     * The host activity must implement this, because validateAndSave casts requireActivity() to it
     * when no practice is set.
     */
    public interface PatientAddEditCallback {
        /** No current practice to add the patient to. */
        void onNoPractice();
    }

    public PracticeSubscriptionManager planFeatures;
    public PrefStore cursorCallback;
    public ImageRequestFactory imageLoaderProvider;

    public TextInputLayout nameLayout, mobileLayout, emailLayout;
    public EditText nameField, mobileField, emailField, ageField;
    public RadioGroup genderGroup;

    /**
     * localId is the local _id and patientId the server id. 0 means unknown, and the "!= 0" guards
     * in the queries rely on that.
     */
    public int localId;
    public int patientId;
    public int requestCode;
    /** The values the form opened with, to tell whether anything was changed. */
    public String initialState = "";
    public boolean phoneTooltipShown;

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so the injected members are set before any later
        // lifecycle callback can read them.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_patient_add_edit, container, false);
        nameLayout = view.findViewById(R.id.til_patient_name);
        mobileLayout = view.findViewById(R.id.til_patient_mobile);
        emailLayout = view.findViewById(R.id.til_patient_email);
        nameField = view.findViewById(R.id.edit_text_patient_name);
        mobileField = view.findViewById(R.id.edit_text_patient_mobile);
        emailField = view.findViewById(R.id.edit_text_patient_email);
        ageField = view.findViewById(R.id.edit_text_patient_age);
        genderGroup = view.findViewById(R.id.radio_group_gender);

        // With no arguments, every key reads as absent, so requestCode and both ids are 0 and the
        // form stays blank.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        requestCode = args.getInt("bundle_request_code", 0);
        localId = args.getInt("bundle_patient_local_id");
        patientId = args.getInt("bundle_patient_id");
        // Editing (102) takes precedence over the prefill text, which in turn takes precedence
        // over a parcelled "patient"; only the first matching source fills the form.
        if (requestCode == 102) {
            loadPatient();
        } else if (args.containsKey("pateint_prefill_text")) {
            nameField.setText(args.getString("pateint_prefill_text"));
        } else if (args.getParcelable("patient") != null) {
            nameField.setText(((Patients.Patient) args.getParcelable("patient")).name);
        }
        // The snapshot is taken after filling, so a loaded patient or prefilled name does not
        // count as an unsaved change.
        initialState = currentState();
        return view;
    }

    public final void loadPatient() {
        // A row matches on either id, and a zero id matches nothing. For example, patientId 0 with
        // localId 17 finds _id 17 even though the patient has no server id yet.
        Cursor cursor = requireContext().getContentResolver().query(AppDataProvider.PATIENTS_URI,
                new String[]{"_id", "priridex_id", "name", "primary_mobile", "primary_email", "gender", "age"},
                "(priridex_id != 0 AND priridex_id = ?) OR (_id != 0 AND _id = ?)",
                new String[]{String.valueOf(patientId), String.valueOf(localId)}, null);
        if (!CursorUtils.isEmptyCursor(cursor) && cursor.moveToFirst()) {
            // Both ids are taken from the row, so a later save and the result carry both, even
            // when only one was passed in.
            localId = cursor.getInt(0);
            patientId = cursor.getInt(1);
            nameField.setText(cursor.getString(2));
            mobileField.setText(cursor.getString(3));
            emailField.setText(cursor.getString(4));
            String gender = cursor.getString(5);
            // Gender codes are matched case-insensitively. Any other value, including null, clears
            // the group.
            genderGroup.check("M".equalsIgnoreCase(gender) ? R.id.radio_male
                    : "F".equalsIgnoreCase(gender) ? R.id.radio_female
                    : "O".equalsIgnoreCase(gender) ? R.id.radio_other : View.NO_ID);
            ageField.setText(cursor.getString(6));
        }
        // The cursor is closed whether or not it held a row.
        CursorUtils.closeCursor(cursor);
    }

    public final String currentState() {
        // Text values and the checked button id are joined with "|". A blank form gives "|||-1|",
        // because no checked button reads as -1.
        return nameField.getText() + "|" + mobileField.getText() + "|" + emailField.getText() + "|"
                + genderGroup.getCheckedRadioButtonId() + "|" + ageField.getText();
    }

    public boolean hasUnsavedChanges() {
        // Retyping the original values counts as unchanged, because only the joined strings are
        // compared.
        return !initialState.equals(currentState());
    }

    /** When a new patient's form first gets focus, the mobile field says what the number is for. */
    public void showPhoneTooltip(boolean hasFocus, int requestCode) {
        // The helper text appears at most once per fragment instance. It appears only outside edit
        // mode and only while the mobile field is empty. The requestCode here is the parameter,
        // not the field.
        if (hasFocus && !phoneTooltipShown && requestCode != 102 && TextUtils.isEmpty(mobileField.getText())) {
            phoneTooltipShown = true;
            mobileLayout.setHelperText(getString(R.string.patient_mobile_tooltip));
        }
    }

    /**
     * With no button checked, this returns null and the stored gender becomes null.
     */
    public final String gender() {
        int checked = genderGroup.getCheckedRadioButtonId();
        return checked == R.id.radio_male ? "M" : checked == R.id.radio_female ? "F"
                : checked == R.id.radio_other ? "O" : null;
    }

    /**
     * A name is required; a mobile number must be valid for the practice's country and an email
     * must look like one, where given.
     */
    public void validateAndSave() {
        String name = nameField.getText().toString().trim();
        String mobile = mobileField.getText().toString().trim();
        String email = emailField.getText().toString().trim();
        // When no country has been stored, numbers are checked and formatted as "IN".
        String countryCode = PrefsUtils.getStringWithDefault(getContext(), "current_country_code", "IN");
        // Old errors are cleared first, and all three checks run before returning, so every
        // current error shows at once and fixed fields lose theirs.
        nameLayout.setError(null);
        mobileLayout.setError(null);
        emailLayout.setError(null);
        boolean valid = true;
        if (TextUtils.isEmpty(name)) {
            nameLayout.setError(getString(R.string.patient_name_required));
            valid = false;
        }
        // An empty mobile or email passes; only the name is required.
        if (!TextUtils.isEmpty(mobile) && PhoneUtils.isInvalidPhone(mobile, countryCode)) {
            mobileLayout.setError(getString(R.string.invalid_phone_number));
            valid = false;
        }
        if (!TextUtils.isEmpty(email) && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailLayout.setError(getString(R.string.invalid_email));
            valid = false;
        }
        if (!valid) {
            return;
        }
        // The practice is checked only after the input is valid, so onNoPractice never hides field
        // errors.
        String practiceId = RayUtils.getCurrentPracticeId(getContext());
        if (TextUtils.isEmpty(practiceId)) {
            ((PatientAddEditCallback) requireActivity()).onNoPractice();
            return;
        }
        if (!TextUtils.isEmpty(mobile)) {
            // The number is formatted to E.164 with the same country code it was validated
            // against.
            mobile = PhoneUtils.formatPhoneE164(mobile, countryCode);
        }
        savePatient(practiceId, name, mobile, email);
    }

    public final void savePatient(String practiceId, String name, String mobile, String email) {
        Activity activity = requireActivity();
        // One local ISO timestamp serves as modified_at and, for new rows, as created_at.
        String now = DateHelper.formatIsoDateTimeLocale(Calendar.getInstance().getTime(), RayUtils.defaultLocale());
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("primary_mobile", mobile);
        values.put("primary_email", email);
        values.put("gender", gender());
        values.put("age", ageField.getText().toString().trim());
        // The row is marked unsynced so the sync posted below picks it up.
        values.put("synced", false);
        values.put("modified_at", now);
        // An edit in which both ids are still 0 falls through to an insert instead of an update
        // that would match nothing.
        if (requestCode == 102 && (localId != 0 || patientId != 0)) {
            activity.getContentResolver().update(AppDataProvider.PATIENTS_URI, values,
                    "(priridex_id != 0 AND priridex_id = ?) OR (_id != 0 AND _id = ?)",
                    new String[]{String.valueOf(patientId), String.valueOf(localId)});
        } else {
            // Only new rows get the practice, the flags and created_at, so an update leaves those
            // columns as stored. Integer.valueOf requires a numeric practice id.
            values.put("practice_id", Integer.valueOf(practiceId));
            values.put("soft_deleted", false);
            values.put("has_photo", false);
            values.put("created_at", now);
            Uri uri = activity.getContentResolver().insert(AppDataProvider.PATIENTS_URI, values);
            // The new local id comes from the returned row URI. A null URI, or the table URI
            // itself, leaves localId unchanged.
            if (uri != null && !AppDataProvider.PATIENTS_URI.equals(uri)) {
                localId = (int) android.content.ContentUris.parseId(uri);
            }
        }
        // The sync is scheduled after the write so that the unsynced row already exists.
        new SyncScheduler(activity).postPatients(practiceId);
        // Resetting the snapshot makes hasUnsavedChanges false after a save.
        initialState = currentState();

        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        if (args.getBoolean("should_initiate_appointment_for_new_patient")) {
            // The appointment form receives every original argument plus appointment_mode 1.
            Bundle appointment = new Bundle(args);
            appointment.putInt("appointment_mode", 1);
            RayUtils.openAddAppointment(localId, patientId, activity, appointment);
        } else {
            Intent data = new Intent();
            data.putExtra("bundle_patient_local_id", localId);
            data.putExtra("bundle_patient_id", patientId);
            // A result is set only in this branch; the activity finishes in both.
            activity.setResult(Activity.RESULT_OK, data);
        }
        activity.finish();
    }
}
