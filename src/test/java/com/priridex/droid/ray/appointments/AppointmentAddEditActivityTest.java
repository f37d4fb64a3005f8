/*
 * Drives the appointment form end to end on a seeded practice with one patient. The calendar's
 * patient picker opens the form, and Save writes the appointment locally and hands it to the sync;
 * the replacement server and the calendar's refreshed list are checked afterwards. Two more tests
 * cover notes surviving repeated activity recreation and an empty length blocking the save.
 * WorkManager's unique-work state tells the test when the post and calendar pull runs have ended.
 * The setup helpers are public and static, usable from other test classes.
 */
package com.priridex.droid.ray.appointments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.priridex.droid.R;
import com.priridex.droid.account.service.SeededSignIn;
import com.priridex.droid.ray.calendar.CalendarFragment;
import com.priridex.droid.ray.home.RayHomeActivity;
import com.priridex.droid.testsupport.SeededPractice;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.data.provider.AppDataProvider;
import app.data.tables.DoctorTable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import replacement.server.ReplacementServer;

/**
 * Booking an appointment from the calendar for a patient the sync brought from the server: Save
 * stores it, goes back to the calendar and the sync posts it to the server with the patient's id;
 * the calendar's pull then lists the appointments booked so.
 */
@RunWith(RobolectricTestRunner.class)
public class AppointmentAddEditActivityTest {

    /**
     * Application context, set before each test by the setup method.
     */
    private Context context;

    @Before
    public void aPracticeWithOnePatient() {
        context = ApplicationProvider.getApplicationContext();
        aPracticeWithOnePatient(context);
    }

    /** The seeded practice signed in and paid, with no appointment and one patient, Ravi Kumar, from the server. */
    public static void aPracticeWithOnePatient(Context context) {
        // The practice's doctor is the one the server holds for it (the account's), synced at the sign-in.
        context.getContentResolver().delete(DoctorTable.CONTENT_URI, null, null);
        SeededPractice.signInAndPay(context);
        // Patients and appointments are emptied after the sign-in, so any the sync brought are
        // gone; the appointment checks below rely on this empty start.
        context.getContentResolver().delete(AppDataProvider.PATIENTS_URI, null, null);
        context.getContentResolver().delete(AppDataProvider.APPOINTMENTS_URI, null, null);
        // The one patient is created through the picker test's helper with id 81, the id the
        // server post is later expected to carry.
        SelectPatientActivityTest.patient(81, 1, "Ravi Kumar");
    }

    /** The calendar's add appointment, the patient tapped: the form it opens. */
    public static AppointmentAddEditActivity openForm(Context context) {
        // The picker's list fills asynchronously, so the test waits until it holds exactly the one
        // patient row.
        SelectPatientActivity picker = SelectPatientActivityTest.openFromCalendar(context);
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        SeededSignIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Robolectric does not lay out a RecyclerView by itself, so an exact 1080 by 1920 measure
        // and layout make it create the row views that getChildAt reads.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        // The tap starts the form with an intent recorded on the picker's shadow; it is replayed
        // to build the form activity.
        Intent form = shadowOf(picker).getNextStartedActivity();
        AppointmentAddEditActivity activity = Robolectric.buildActivity(AppointmentAddEditActivity.class, form).setup().get();
        // The patient's name loads after setup, so the form is returned only once it shows.
        SeededSignIn.waitFor(() -> "Ravi Kumar".contentEquals(((TextView) activity.findViewById(R.id.text_view_patient)).getText()));
        return activity;
    }

    @Test
    public void savingBooksTheAppointmentOnTheServerAndThePullShowsItInTheCalendar() {
        AppointmentAddEditActivity activity = openForm(context);
        ((EditText) activity.findViewById(R.id.edit_text_duration)).setText("20");
        ((EditText) activity.findViewById(R.id.edit_text_notes)).setText("Follow-up");

        // The toolbar button is the form's Save.
        activity.findViewById(R.id.toolbar_button).performClick();

        // The row is looked up by its notes, the only field unique to this appointment.
        try (Cursor cursor = context.getContentResolver().query(AppDataProvider.APPOINTMENTS_URI,
                new String[]{"doctor_id", "status", "notes"}, "notes = ?", new String[]{"Follow-up"}, null)) {
            assertTrue(cursor.moveToFirst());
            // Doctor id 1 is the practice's doctor from the sign-in sync, and a new appointment
            // starts as Scheduled.
            assertEquals(1, cursor.getInt(0));
            assertEquals("Scheduled", cursor.getString(1));
        }
        // Saving starts the home activity with the view-appointments action; the calendar is later
        // rebuilt from this same intent.
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals(RayHomeActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("com.priridex.droid.ray.action.VIEW_APPOINTMENTS", back.getAction());
        // The post to the server runs in the background, so the test waits for the record to
        // appear before reading it.
        SeededSignIn.waitFor(() -> ReplacementServer.find("appointments", "notes", "Follow-up") != null);
        Map<String, Object> posted = ReplacementServer.find("appointments", "notes", "Follow-up");
        // The patient id may be decoded as a double, so a trailing .0 is dropped: 81.0 becomes 81,
        // and 81 stays as it is.
        assertEquals("81", String.valueOf(posted.get("patient_id")).replaceAll("\\.0$", ""));

        // A second one, then the calendar's pull to refresh; the calendar opened after it shows both.
        AppointmentAddEditActivity second = openForm(context);
        ((EditText) second.findViewById(R.id.edit_text_duration)).setText("10");
        ((EditText) second.findViewById(R.id.edit_text_notes)).setText("Dressing");
        second.findViewById(R.id.toolbar_button).performClick();
        SeededSignIn.waitFor(() -> ReplacementServer.find("appointments", "notes", "Dressing") != null);
        // With an empty earlier list, this waits until the post work has any run and all its runs
        // have finished, so the second appointment is on the server before the pull.
        SeededSignIn.waitFor(() -> ended("post_appointments", List.of()));
        // The calendar pull's runs before the refresh are noted, so the wait below can tell the
        // new run from them.
        List<UUID> earlier = ids("get_calendar");
        ((CalendarFragment) calendar(back).currentFragment).onRefresh();
        // Waits for a calendar pull run not in the earlier list and for every run to finish.
        SeededSignIn.waitFor(() -> ended("get_calendar", earlier));
        // A fresh home activity is built from the same intent so its calendar loads after the
        // pull; both appointments must then show as rows for the patient.
        RayHomeActivity home = calendar(back);
        SeededSignIn.waitFor(() -> patientRows(((CalendarFragment) home.currentFragment).recyclerView) == 2);
    }

    /**
     * Builds the home activity from the given intent and waits until its current fragment is the
     * calendar.
     */
    private static RayHomeActivity calendar(Intent open) {
        RayHomeActivity home = Robolectric.buildActivity(RayHomeActivity.class, open).setup().get();
        SeededSignIn.waitFor(() -> home.currentFragment instanceof CalendarFragment);
        return home;
    }

    /** The ids of the unique work's runs so far. */
    private List<UUID> ids(String work) {
        List<UUID> ids = new ArrayList<>();
        for (WorkInfo info : infos(work)) {
            ids.add(info.getId());
        }
        return ids;
    }

    /** Whether the unique work has a run besides those given, and every run has ended. */
    private boolean ended(String work, List<UUID> earlier) {
        // Both conditions are needed: a new run alone may still be running, and all runs finished
        // holds even before the new run is enqueued.
        List<WorkInfo> infos = infos(work);
        return infos.stream().anyMatch(info -> !earlier.contains(info.getId()))
                && infos.stream().allMatch(info -> info.getState().isFinished());
    }

    private List<WorkInfo> infos(String work) {
        // getWorkInfosForUniqueWork returns a future, and get blocks until it resolves.
        try {
            return WorkManager.getInstance(context).getWorkInfosForUniqueWork(work).get();
        } catch (Exception e) {
            // Any failure in reading the work state fails the test instead of being declared on
            // every caller.
            throw new AssertionError(e);
        }
    }

    /** The calendar's appointment rows of the patient Ravi Kumar. */
    private static int patientRows(RecyclerView list) {
        // Same exact measure and layout as in openForm, so the rows are created; only rows laid
        // out within the 1920-pixel height are counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        int rows = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.text_view_patient_name);
            // A row without the patient name view counts as zero.
            rows += name != null && "Ravi Kumar".contentEquals(name.getText()) ? 1 : 0;
        }
        return rows;
    }

    @Test
    public void notesTypedBetweenTwoRotationsAreKept() {
        // The form the calendar's picker opens, turned once, its notes typed anew, turned again.
        ActivityController<AppointmentAddEditActivity> form = Robolectric.buildActivity(AppointmentAddEditActivity.class,
                openForm(context).getIntent()).setup();
        ((EditText) form.get().findViewById(R.id.edit_text_notes)).setText("Fasting");
        // recreate destroys and rebuilds the activity as a rotation does, saving and restoring its
        // state in between.
        form.recreate();
        ((EditText) form.get().findViewById(R.id.edit_text_notes)).setText("Fasting since 8 pm");
        // The second recreate checks that the text typed after the first restore, not the
        // first-typed notes, is what gets restored.
        form.recreate();

        assertEquals("Fasting since 8 pm", ((EditText) form.get().findViewById(R.id.edit_text_notes)).getText().toString());
    }

    @Test
    public void anAppointmentWithoutALengthIsNotBooked() {
        AppointmentAddEditActivity activity = openForm(context);
        ((EditText) activity.findViewById(R.id.edit_text_duration)).setText("");

        // Save with an empty length shows the invalid-length error.
        activity.findViewById(R.id.toolbar_button).performClick();

        assertEquals(context.getString(R.string.appointment_invalid_duration),
                ((TextView) activity.findViewById(R.id.text_view_error)).getText().toString());
        // The appointments table was emptied in setup, so a zero count means the save wrote
        // nothing.
        try (Cursor cursor = context.getContentResolver().query(AppDataProvider.APPOINTMENTS_URI, null, null, null, null)) {
            assertEquals(0, cursor.getCount());
        }
    }
}
