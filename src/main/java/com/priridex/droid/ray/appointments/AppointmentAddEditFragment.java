/*
 * Builds the appointment form from the fragment's arguments and the local provider tables, lets
 * the user change the patient, date, time and length through a dialog and child activities, then
 * checks the fields and writes one appointments row. The form's state (scheduledAt, patient,
 * doctorIds, appointmentLocalId) is shared by the loaders, the result handlers and
 * saveAppointment. onCreateView must load the doctors before the stored appointment, because the
 * appointment's doctor is found by its position in doctorIds. The host activity must implement
 * ScreenCallbacks, since both discardChanges and saveAppointment cast it and hand it the mutated
 * bundle.
 */
package com.priridex.droid.ray.appointments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.priridex.droid.R;
import com.priridex.droid.ray.contacts.PatientAddEditActivity;
import com.priridex.droid.ray.entity.Patients;
import com.priridex.droid.ray.repository.AppointmentRepository;
import com.priridex.droid.ray.utils.RayUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.analytics.events.AppointmentAnalytics;
import app.analytics.events.ScreenCallbacks;
import app.base.NotificationParser;
import app.common.resource.ImageRequestFactory;
import app.consultation.data.SyncScheduler;
import app.data.provider.AppDataProvider;
import app.data.tables.DoctorTable;
import app.session2.HeaderProvider;
import app.session2.ResultCallback;
import app.util.CursorUtils;
import app.util.DateHelper;

import dagger.android.support.AndroidSupportInjection;

/**
 * The add/edit form of an appointment: patient ("patient", or picked with SelectPatientActivity),
 * doctor of the current practice, start ("add_edit_initial_date"), length in minutes and notes.
 * Mode 2 edits the stored appointment "bundle_appointment_local_id". A save writes the row through
 * the data provider as unsynced and asks the sync to post the practice's appointments; the host
 * then shows the saved appointment (mode 3).
 */
public class AppointmentAddEditFragment extends Fragment implements View.OnClickListener {

    /**
     * These request codes tell the child results apart in onActivityResult; REQUEST_ADD_PATIENT is
     * also passed to the patient form as its bundle_request_code.
     */
    private static final int REQUEST_SELECT_PATIENT = 103;
    private static final int REQUEST_ADD_PATIENT = 101;
    private static final int REQUEST_SELECT_TIME = 104;
    /**
     * The same pattern writes scheduled_at and scheduled_till and reads scheduled_at back, so
     * stored start times must keep this shape to be parsed.
     */
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * Set by the dependency injection in onAttach.
     */
    public ImageRequestFactory errorHandler;
    public NotificationParser analytics;
    public AppointmentRepository repository;
    public ResultCallback navigator;
    public HeaderProvider userSession;

    /**
     * A copy of the arguments that the save and discard paths change and then pass to the host, so
     * the fragment's own arguments stay as given.
     */
    public Bundle bundle;
    public int mode;
    public int appointmentLocalId;
    public Patients.Patient patient;
    /**
     * Starts as now, then is replaced by add_edit_initial_date or the stored start; the date
     * dialog, the time screen and the save all change this one instance.
     */
    public Calendar scheduledAt = Calendar.getInstance();
    /**
     * Kept parallel to the spinner's items: spinner position i is the doctor whose id is
     * doctorIds.get(i).
     */
    public final List<Integer> doctorIds = new ArrayList<>();

    public TextView patientView;
    public Spinner doctorSpinner;
    public Button dateButton, timeButton;
    public EditText durationField, notesField;
    public TextView errorView;

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach so the injected fields exist before any later
        // lifecycle step uses them.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_appointment_add_edit, container, false);
        patientView = view.findViewById(R.id.text_view_patient);
        doctorSpinner = view.findViewById(R.id.spinner_doctor);
        dateButton = view.findViewById(R.id.button_date);
        timeButton = view.findViewById(R.id.button_time);
        durationField = view.findViewById(R.id.edit_text_duration);
        notesField = view.findViewById(R.id.edit_text_notes);
        errorView = view.findViewById(R.id.text_view_error);
        patientView.setOnClickListener(this);
        dateButton.setOnClickListener(this);
        timeButton.setOnClickListener(this);

        bundle = getArguments() != null ? new Bundle(getArguments()) : new Bundle();
        // Without appointment_mode the form adds (1); 2 edits, and 3 is what the host is given to
        // show the details.
        mode = bundle.getInt("appointment_mode", 1);
        patient = bundle.getParcelable("patient");
        // The instanceof test also skips a missing key, leaving scheduledAt at now.
        if (bundle.getSerializable("add_edit_initial_date") instanceof Calendar) {
            scheduledAt = (Calendar) bundle.getSerializable("add_edit_initial_date");
        }
        // Must precede loadAppointment, which maps the stored doctor id through doctorIds.
        loadDoctors(bundle.getInt("doctor_priridex_id", 0));
        if (mode == 2) {
            loadAppointment(bundle.getInt("bundle_appointment_local_id"), bundle.getInt("bundle_appointment_id"));
        }
        showValues();
        return view;
    }

    public final void loadDoctors(int selectedDoctorId) {
        List<String> names = new ArrayList<>();
        // Only doctors of the current practice that are not soft-deleted, sorted by name ignoring
        // case, so the spinner order matches doctorIds.
        Cursor cursor = requireContext().getContentResolver().query(DoctorTable.contentUri,
                new String[]{"priridex_id", "name"}, "practice_id = ? AND (soft_deleted = 0 OR soft_deleted IS NULL)",
                new String[]{RayUtils.getCurrentPracticeId(getContext())}, "name COLLATE NOCASE");
        int selected = 0;
        if (!CursorUtils.isEmptyCursor(cursor) && cursor.moveToFirst()) {
            do {
                // selected is read before the add, so it is the new row's index: if the third row
                // matches, selected becomes 2; with no match it stays 0 and the first doctor is
                // chosen.
                if (cursor.getInt(0) == selectedDoctorId) {
                    selected = doctorIds.size();
                }
                doctorIds.add(cursor.getInt(0));
                names.add(cursor.getString(1));
            } while (cursor.moveToNext());
        }
        CursorUtils.closeCursor(cursor);
        doctorSpinner.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, names));
        // An empty list has no position to select, and saveAppointment then refuses to save.
        if (!names.isEmpty()) {
            doctorSpinner.setSelection(selected);
        }
    }

    /** The appointment by its local id or, without one (the instant appointments' Edit), by its server id. */
    public final void loadAppointment(int localId, int priridexId) {
        appointmentLocalId = localId;
        // A non-zero local id selects by _id; otherwise the server id selects by priridex_id.
        Cursor cursor = requireContext().getContentResolver().query(AppDataProvider.APPOINTMENTS_URI,
                new String[]{"patient_id", "patient_priridex_id", "doctor_id", "scheduled_at", "scheduled_till", "notes", "_id"},
                localId != 0 ? "_id = ?" : "priridex_id = ?", new String[]{String.valueOf(localId != 0 ? localId : priridexId)}, null);
        if (!CursorUtils.isEmptyCursor(cursor) && cursor.moveToFirst()) {
            // Taking the row's own _id lets an appointment found by server id still be updated by
            // local id when saved.
            appointmentLocalId = cursor.getInt(6);
            patient = readPatient(cursor.getInt(0), cursor.getInt(1));
            // A doctor not listed for the current practice gives -1, so the spinner keeps the
            // selection loadDoctors made.
            int doctorIndex = doctorIds.indexOf(cursor.getInt(2));
            if (doctorIndex >= 0) {
                doctorSpinner.setSelection(doctorIndex);
            }
            try {
                scheduledAt.setTime(new SimpleDateFormat(DATE_TIME, RayUtils.defaultLocale()).parse(cursor.getString(3)));
                // The length is the gap between the stored end and start in whole minutes: a start
                // of 10:00 and an end of 10:45 give 45; a partial minute is dropped by the integer
                // division.
                long minutes = (DateHelper.parseDateTimeWithLocale(cursor.getString(4), RayUtils.defaultLocale()).getTime()
                        - scheduledAt.getTimeInMillis()) / DateUtils.MINUTE_IN_MILLIS;
                durationField.setText(String.valueOf(minutes));
            } catch (Exception e) {
                // the stored times keep the form's defaults
            }
            // The notes are shown even when parsing the times failed.
            notesField.setText(cursor.getString(5));
        }
        CursorUtils.closeCursor(cursor);
    }

    /**
     * Returns a patient carrying the given ids even when no row matches; its name is then null and
     * showValues shows the select prompt instead.
     */
    public final Patients.Patient readPatient(int localId, int priridexId) {
        Patients.Patient found = new Patients.Patient();
        found.id = localId;
        found.priridex_id = priridexId;
        // The != 0 guards stop a zero id from matching rows whose id is also 0, so only a real
        // local or server id finds a patient.
        Cursor cursor = requireContext().getContentResolver().query(AppDataProvider.PATIENTS_URI,
                new String[]{"_id", "priridex_id", "name"},
                "(_id != 0 AND _id = ?) OR (priridex_id != 0 AND priridex_id = ?)",
                new String[]{String.valueOf(localId), String.valueOf(priridexId)}, null);
        if (!CursorUtils.isEmptyCursor(cursor) && cursor.moveToFirst()) {
            found.id = cursor.getInt(0);
            found.priridex_id = cursor.getInt(1);
            found.name = cursor.getString(2);
        }
        CursorUtils.closeCursor(cursor);
        return found;
    }

    /**
     * Redraws only the patient and the start; the length and the notes are written into their
     * fields directly.
     */
    public final void showValues() {
        patientView.setText(patient != null && !TextUtils.isEmpty(patient.name) ? patient.name
                : getString(R.string.select, RayUtils.patientLabel(getContext())));
        dateButton.setText(new SimpleDateFormat("EEE, d MMM yyyy", RayUtils.defaultLocale()).format(scheduledAt.getTime()));
        timeButton.setText(new SimpleDateFormat("hh:mm a", RayUtils.defaultLocale()).format(scheduledAt.getTime()));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.text_view_patient) {
            SelectPatientActivity.startSelectPatient(this, REQUEST_SELECT_PATIENT);
        } else if (id == R.id.button_date) {
            new DatePickerDialog(requireContext(), (picker, year, month, day) -> {
                // Calendar and the date dialog both count months from 0, so the values pass
                // straight through, and the time of day is kept.
                scheduledAt.set(year, month, day);
                showValues();
            }, scheduledAt.get(Calendar.YEAR), scheduledAt.get(Calendar.MONTH),
                    scheduledAt.get(Calendar.DAY_OF_MONTH)).show();
        } else if (id == R.id.button_time) {
            // The time and length screen, starting at the form's time and length.
            String length = durationField.getText().toString().trim();
            startActivityForResult(new Intent(getContext(), AppointmentTimePickerActivity.class)
                    .putExtra("bundle_calendar", scheduledAt)
                    .putExtra("bundle_calendar_duration", TextUtils.isDigitsOnly(length) && !length.isEmpty()
                            ? Integer.parseInt(length) : 0), REQUEST_SELECT_TIME);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // SelectPatientActivity answers 1002 for a listed patient and 1001 for a new one named by
        // the search, whom the patient form adds first.
        if (requestCode == REQUEST_SELECT_PATIENT && resultCode == 1002 && data != null
                && data.getParcelableExtra("patient") != null) {
            patient = data.getParcelableExtra("patient");
            showValues();
        } else if (requestCode == REQUEST_SELECT_PATIENT && resultCode == 1001 && data != null) {
            Patients.Patient named = data.getParcelableExtra("patient");
            startActivityForResult(new Intent(getContext(), PatientAddEditActivity.class)
                    .putExtra("bundle_request_code", REQUEST_ADD_PATIENT)
                    .putExtra("pateint_prefill_text", named == null ? "" : named.name), REQUEST_ADD_PATIENT);
        } else if (requestCode == REQUEST_SELECT_TIME && resultCode == Activity.RESULT_OK && data != null) {
            // Only the hour and the minute are taken, so the date picked in the form stays.
            Calendar picked = (Calendar) data.getSerializableExtra("bundle_calendar");
            scheduledAt.set(Calendar.HOUR_OF_DAY, picked.get(Calendar.HOUR_OF_DAY));
            scheduledAt.set(Calendar.MINUTE, picked.get(Calendar.MINUTE));
            durationField.setText(String.valueOf(data.getIntExtra("bundle_calendar_duration", 0)));
            showValues();
        } else if (requestCode == REQUEST_ADD_PATIENT && resultCode == Activity.RESULT_OK && data != null) {
            // The patient form answers with the new patient's local and server ids; readPatient
            // loads the name to show.
            patient = readPatient(data.getIntExtra("bundle_patient_local_id", 0), data.getIntExtra("bundle_patient_id", 0));
            showValues();
        } else {
            // Other results, including cancelled ones, go to the default handling.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** Leaves the form: an edit goes back to the appointment's details, an add closes. */
    public void discardChanges() {
        if (mode == 2) {
            // Mode 3 makes the host show the appointment's details from the same bundle.
            bundle.putInt("appointment_mode", 3);
            ((ScreenCallbacks) requireActivity()).onRestore(bundle);
        } else {
            requireActivity().finish();
        }
    }

    /**
     * Needs a patient, a doctor and a positive length. The appointment is stored as Scheduled and
     * unsynced; the sync sends it to the server.
     */
    public void saveAppointment() {
        // An empty or non-numeric length stays 0 here and is refused by the length check below.
        int minutes = 0;
        try {
            minutes = Integer.parseInt(durationField.getText().toString().trim());
        } catch (NumberFormatException e) {
            // stays 0 and is refused below
        }
        // && binds tighter than ||: the save is refused when there is no patient, or when the
        // patient has neither a local nor a server id.
        if (patient == null || patient.id == 0 && patient.priridex_id == 0) {
            errorView.setText(getString(R.string.select, RayUtils.patientLabel(getContext())));
            return;
        }
        // With doctors listed, the spinner's position always indexes doctorIds below.
        if (doctorIds.isEmpty()) {
            errorView.setText(R.string.appointment_no_doctor);
            return;
        }
        if (minutes <= 0) {
            errorView.setText(R.string.appointment_invalid_duration);
            return;
        }
        errorView.setText("");
        String practiceId = RayUtils.getCurrentPracticeId(getContext());
        SimpleDateFormat format = new SimpleDateFormat(DATE_TIME, RayUtils.defaultLocale());
        // Seconds are zeroed so both stored times fall on the minute; till is a clone so adding
        // the length leaves scheduledAt unchanged, e.g. 10:30 with 45 minutes gives 11:15, and
        // Calendar rolls a late start into the next day.
        scheduledAt.set(Calendar.SECOND, 0);
        Calendar till = (Calendar) scheduledAt.clone();
        till.add(Calendar.MINUTE, minutes);
        String now = format.format(Calendar.getInstance().getTime());

        ContentValues values = new ContentValues();
        values.put("practice_id", Integer.valueOf(practiceId));
        values.put("doctor_id", doctorIds.get(doctorSpinner.getSelectedItemPosition()));
        values.put("patient_id", patient.id);
        values.put("patient_priridex_id", patient.priridex_id);
        values.put("scheduled_at", format.format(scheduledAt.getTime()));
        values.put("scheduled_till", format.format(till.getTime()));
        values.put("notes", notesField.getText().toString().trim());
        // The unsynced flag is what lets the sync pick this row up and post it.
        values.put("synced", false);
        values.put("modified_at", now);

        Activity activity = requireActivity();
        // Only an edit with a known local id updates; an edit whose appointment was not found by
        // server id leaves the id at 0 and is inserted as a new row.
        if (mode == 2 && appointmentLocalId != 0) {
            activity.getContentResolver().update(AppDataProvider.APPOINTMENTS_URI, values, "_id = ?",
                    new String[]{String.valueOf(appointmentLocalId)});
            AppointmentAnalytics.trackCompleted("Edit");
        } else {
            // A new row also gets these defaults: Scheduled, not deleted, the patient notified by
            // SMS and email, the doctor not, and not an online consult.
            values.put("status", "Scheduled");
            values.put("soft_deleted", false);
            values.put("sms_patient", true);
            values.put("email_patient", true);
            values.put("sms_doctor", false);
            values.put("email_doctor", false);
            values.put("is_consult_online", false);
            values.put("created_at", now);
            Uri uri = activity.getContentResolver().insert(AppDataProvider.APPOINTMENTS_URI, values);
            // The new local id is read only when the provider returns a row URI; otherwise
            // appointmentLocalId stays as it was.
            if (uri != null && !AppDataProvider.APPOINTMENTS_URI.equals(uri)) {
                appointmentLocalId = (int) ContentUris.parseId(uri);
            }
            AppointmentAnalytics.trackCompleted("Add");
        }
        // Queued after the write, so the sync for the current practice sees the new or changed
        // row.
        new SyncScheduler(activity).postAppointments(practiceId);

        // The details screen is given the local id under both keys and the saved start.
        bundle.putInt("appointment_mode", 3);
        bundle.putInt("bundle_appointment_local_id", appointmentLocalId);
        bundle.putInt("local_appointment_id", appointmentLocalId);
        bundle.putSerializable("calendar", scheduledAt);
        ((ScreenCallbacks) activity).onRestore(bundle);
    }
}
