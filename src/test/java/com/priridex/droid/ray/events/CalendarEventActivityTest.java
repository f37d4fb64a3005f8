package com.priridex.droid.ray.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.priridex.droid.R;
import com.priridex.droid.account.service.SeededSignIn;
import com.priridex.droid.ray.calendar.CalendarFragment;
import com.priridex.droid.ray.data.entity.EventType;
import com.priridex.droid.ray.home.RayHomeActivity;
import com.priridex.droid.testsupport.SeededPractice;

import app.data.tables.EventTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import replacement.server.ReplacementServer;

/** Adding a reminder: its title must hold 3 to 70 characters, else Save shows why and nothing is sent; a valid one is sent and kept. */
@RunWith(RobolectricTestRunner.class)
public class CalendarEventActivityTest {

    @Test
    public void aTitleShorterThanThreeCharactersIsRefused() {
        Context context = ApplicationProvider.getApplicationContext();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("current_practice_id", "5").putString("current_doctor_label", "Doctor").commit();
        Intent intent = new Intent(context, CalendarEventActivity.class)
                .putExtra("event_mode", 0)
                .putExtra("bundle_extra_event_type", "set_reminder")
                .putExtra("add_edit_initial_date", System.currentTimeMillis());
        CalendarEventActivity activity = Robolectric.buildActivity(CalendarEventActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) activity.findViewById(R.id.event_name_et)).setText("  ab ");
        activity.findViewById(R.id.toolbar_button).performClick();

        TextInputLayout title = activity.findViewById(R.id.til_event_name);
        assertEquals(context.getString(R.string.event_name_error_length, context.getString(R.string.reminder_details)),
                String.valueOf(title.getError()));
        assertFalse(activity.progressDialog.isShowing());
    }

    @Test
    public void aNewReminderFromTheCalendarIsSentToTheServerAndKept() {
        Context context = ApplicationProvider.getApplicationContext();
        SeededPractice.signInAndPay(context);
        context.getContentResolver().delete(EventTable.contentUri, null, null);
        RayHomeActivity home = Robolectric.buildActivity(RayHomeActivity.class,
                new Intent(context, RayHomeActivity.class).setAction("com.priridex.droid.ray.action.VIEW_APPOINTMENTS")).setup().get();
        SeededSignIn.waitFor(() -> home.currentFragment instanceof CalendarFragment);
        // The calendar's event sheet hands its choice to the calendar.
        ((CalendarFragment) home.currentFragment).onEventTypeSelected(
                new EventType(context.getString(R.string.set_reminder), EventType.EventCategory.REMINDER, "set_reminder"));
        CalendarEventActivity activity = Robolectric.buildActivity(CalendarEventActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

        ((EditText) activity.findViewById(R.id.event_name_et)).setText("Call the lab");
        activity.findViewById(R.id.toolbar_button).performClick();
        SeededSignIn.waitFor(activity::isFinishing);

        assertEquals("Call the lab", ReplacementServer.find("events", "title", "Call the lab").get("title"));
        try (Cursor kept = context.getContentResolver().query(EventTable.contentUri, new String[]{"title"}, null, null, null)) {
            assertTrue(kept.moveToFirst());
            assertEquals("Call the lab", kept.getString(0));
        }
    }
}
