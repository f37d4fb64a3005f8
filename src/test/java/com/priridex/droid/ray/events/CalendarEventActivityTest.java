/*
 * Robolectric tests of CalendarEventActivity in its reminder form. Two tests build the activity
 * directly from an intent with event_mode 0, no event id and event type "set_reminder", after
 * writing the practice preferences. The other test reaches the form the way a user does: it signs
 * in, opens the home calendar, picks the reminder from the event-type sheet, saves, and checks
 * both the server and the local event table. The last test shows a SelectDoctorBottomSheet over
 * the form and records what its listener receives when the sheet closes.
 */
package com.priridex.droid.ray.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.priridex.droid.R;
import com.priridex.droid.account.service.SeededSignIn;
import com.priridex.droid.ray.doctor.SelectDoctorBottomSheet;
import com.priridex.droid.ray.entity.Doctor;
import com.priridex.droid.ray.calendar.CalendarFragment;
import com.priridex.droid.ray.home.RayHomeActivity;
import com.priridex.droid.testsupport.SeededPractice;

import app.data.tables.EventTable;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import replacement.server.ReplacementServer;

/** Adding a reminder: its title must hold 3 to 70 characters, else Save shows why and nothing is sent; a valid one is sent and kept. */
@RunWith(RobolectricTestRunner.class)
public class CalendarEventActivityTest {

    @Test
    public void aTitleShorterThanThreeCharactersIsRefused() {
        // Each test takes the application context itself, since the class keeps no shared fields.
        Context context = ApplicationProvider.getApplicationContext();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("current_practice_id", "5").putString("current_doctor_label", "Doctor").commit();
        // event_mode 0 without an event id starts a new event. The details screen's edit sends 1
        // together with an id.
        Intent intent = new Intent(context, CalendarEventActivity.class)
                .putExtra("event_mode", 0)
                .putExtra("bundle_extra_event_type", "set_reminder")
                .putExtra("add_edit_initial_date", System.currentTimeMillis());
        CalendarEventActivity activity = Robolectric.buildActivity(CalendarEventActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) activity.findViewById(R.id.event_name_et)).setText("  ab ");
        activity.findViewById(R.id.toolbar_button).performClick();

        TextInputLayout title = activity.findViewById(R.id.til_event_name);
        // The length message is filled with the reminder_details string, so it names the kind of
        // event being refused.
        assertEquals(context.getString(R.string.event_name_error_length, context.getString(R.string.reminder_details)),
                String.valueOf(title.getError()));
        assertFalse(activity.progressDialog.isShowing());
    }

    @Test
    public void aNewReminderFromTheCalendarIsSentToTheServerAndKept() {
        Context context = ApplicationProvider.getApplicationContext();
        // Signs in a paid practice. The local event table is then emptied so that the cursor's
        // first row below can only be the new reminder.
        SeededPractice.signInAndPay(context);
        context.getContentResolver().delete(EventTable.contentUri, null, null);
        // The VIEW_APPOINTMENTS action opens the home screen on its calendar. The fragment is set
        // asynchronously, hence the wait.
        RayHomeActivity home = Robolectric.buildActivity(RayHomeActivity.class,
                new Intent(context, RayHomeActivity.class).setAction("com.priridex.droid.ray.action.VIEW_APPOINTMENTS")).setup().get();
        SeededSignIn.waitFor(() -> home.currentFragment instanceof CalendarFragment);
        // The calendar's event button offers the event types in a sheet; the reminder is picked.
        home.findViewById(R.id.button_calendar_event).performClick();
        // Lets the sheet shown by the button click appear before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        View window = sheet.getWindow().getDecorView();
        // Robolectric does not lay out a dialog by itself, and the RecyclerView creates no rows
        // until a measure and layout pass at a fixed size of 1080 by 1920.
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 1920);
        RecyclerView types = sheet.findViewById(R.id.recycler_view_events);
        View reminder = null;
        // The reminder is found by its text rather than its position. If several rows matched, the
        // last one would be kept.
        for (int i = 0; i < types.getChildCount(); i++) {
            TextView type = types.getChildAt(i).findViewById(R.id.text_view_event);
            if (context.getString(R.string.set_reminder).contentEquals(type.getText())) {
                reminder = type;
            }
        }
        assertNotNull("the sheet shows no reminder", reminder);
        reminder.performClick();
        // The form is built from the intent the home screen started, carrying the extras the sheet
        // chose.
        CalendarEventActivity activity = Robolectric.buildActivity(CalendarEventActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

        // the doctor-available box, which nothing on this screen sets or reads, is not shown
        assertFalse(activity.findViewById(R.id.doctor_available_checkbox).isShown());
        ((EditText) activity.findViewById(R.id.event_name_et)).setText("Call the lab");
        activity.findViewById(R.id.toolbar_button).performClick();
        // Saving is asynchronous, so the test polls until the form finishes.
        SeededSignIn.waitFor(activity::isFinishing);

        assertEquals("Call the lab", ReplacementServer.find("events", "title", "Call the lab").get("title"));
        // try-with-resources closes the cursor. moveToFirst() returning true proves at least one
        // event row was kept locally.
        try (Cursor kept = context.getContentResolver().query(EventTable.contentUri, new String[]{"title"}, null, null, null)) {
            assertTrue(kept.moveToFirst());
            assertEquals("Call the lab", kept.getString(0));
        }
    }

    @Test
    public void theDoctorSheetTellsItsHostItClosedWithAPick() {
        Context context = ApplicationProvider.getApplicationContext();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("current_practice_id", "5").putString("current_doctor_label", "Doctor").commit();
        // Unlike the first test, no initial date extra is given, since only the doctor sheet is
        // exercised.
        CalendarEventActivity activity = Robolectric.buildActivity(CalendarEventActivity.class,
                new Intent(context, CalendarEventActivity.class).putExtra("event_mode", 0)
                        .putExtra("bundle_extra_event_type", "set_reminder")).setup().get();
        // Every onSheetDismissed value is recorded in a list, so a second or missing call changes
        // the list and fails the final assertion.
        List<Boolean> closed = new ArrayList<>();
        SelectDoctorBottomSheet sheet = new SelectDoctorBottomSheet(activity, "Doctor",
                new SelectDoctorBottomSheet.OnDoctorSelectedListener() {
                    @Override
                    public void onDoctorSelected(Doctor doctor) {
                    }

                    @Override
                    public void onSheetDismissed(boolean confirmed) {
                        closed.add(confirmed);
                    }
                });
        sheet.show();
        RecyclerView doctors = sheet.findViewById(R.id.menu_recyclerView);
        View window = sheet.getWindow().getDecorView();
        // Doctor rows may fill in after show(), so each poll repeats the layout before counting
        // the children.
        SeededSignIn.waitFor(() -> {
            window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            window.layout(0, 0, 1080, 1920);
            return doctors.getChildCount() > 0;
        });

        // The all-doctors row is picked.
        doctors.getChildAt(0).performClick();
        // Runs the posted dismissal so that its callback has fired before the assertion.
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one dismissal is expected, reporting that a doctor was picked.
        assertEquals(java.util.Collections.singletonList(true), closed);
    }
}
