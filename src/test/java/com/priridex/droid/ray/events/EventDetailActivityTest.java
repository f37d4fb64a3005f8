/*
 * One test seeds the ReplacementServer with doctor 1 and event 901, which runs today from 09:00 to
 * 13:00, and then opens the signed-in practice's home calendar. It polls, laying out the calendar
 * list each time, until a leave or reminder row appears, taps that row, and builds
 * EventDetailActivity from the intent the tap starts. It waits for the title, then checks the time
 * range and the doctor's name. It finally taps the toolbar button and checks that the intent it
 * starts opens CalendarEventActivity in mode 1 for event 901.
 */
package com.priridex.droid.ray.events;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.account.service.SeededSignIn;
import com.priridex.droid.ray.calendar.CalendarFragment;
import com.priridex.droid.ray.home.RayHomeActivity;
import com.priridex.droid.testsupport.SeededPractice;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.data.tables.EventTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import replacement.server.ReplacementServer;

/**
 * A calendar block the server holds, pulled into the practice home's calendar: tapped, its
 * details show (title, time, doctor), and their edit opens the event form for it.
 */
@RunWith(RobolectricTestRunner.class)
public class EventDetailActivityTest {

    @Test
    public void showsTheEventAndEditsIt() {
        Context context = ApplicationProvider.getApplicationContext();
        SeededPractice.signInAndPay(context);
        // Local events are cleared, so the only row the calendar can show is event 901 pulled from
        // the server.
        context.getContentResolver().delete(EventTable.contentUri, null, null);
        // Doctor 1 belongs to practice 1, matching the event's practice_profile_id and
        // practice_doctor_profile_id. That link is how the details can show this doctor's name.
        ReplacementServer.put("doctors", "1", new LinkedHashMap<>(Map.of("id", 1, "practice_id", 1,
                "name", "Maya Ellis", "color_in_calendar", "blue,#1E5AA8", "soft_deleted", false)));
        // Locale.US gives a "yyyy-MM-dd" day that forms the date part of the server's "yyyy-MM-dd
        // HH:mm:ss" times.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("id", 901);
        event.put("practice_profile_id", 1);
        event.put("practice_doctor_profile_id", 1);
        event.put("title", "Conference");
        event.put("scheduled_at", day + " 09:00:00");
        event.put("scheduled_till", day + " 13:00:00");
        event.put("all_day", false);
        event.put("available", false);
        event.put("slot_type", "in_clinic");
        event.put("soft_deleted", false);
        // Stamped with the server's own current time.
        event.put("modified_at", ReplacementServer.now());
        // Stored under key "901", the same value as the event's id.
        ReplacementServer.put("events", "901", event);

        RayHomeActivity home = Robolectric.buildActivity(RayHomeActivity.class,
                new Intent(context, RayHomeActivity.class).setAction("com.priridex.droid.ray.action.VIEW_APPOINTMENTS")).setup().get();
        SeededSignIn.waitFor(() -> home.currentFragment instanceof CalendarFragment);
        RecyclerView list = ((CalendarFragment) home.currentFragment).recyclerView;
        AtomicReference<View> row = new AtomicReference<>();
        // The row's layout type is not fixed here: a child holding either the leave-details or the
        // reminder-details view counts. The list is laid out again on every poll because rows
        // arrive after the sync.
        SeededSignIn.waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                if (child.findViewById(R.id.tvLeaveDetails) != null || child.findViewById(R.id.text_view_reminder_details) != null) {
                    row.set(child);
                }
            }
            return row.get() != null;
        });
        row.get().performClick();
        // Tapping the row starts an intent rather than an activity, so the intent is captured and
        // checked before the details screen is built from it.
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(EventDetailActivity.class.getName(), open.getComponent().getClassName());
        EventDetailActivity activity = Robolectric.buildActivity(EventDetailActivity.class, open).setup().get();
        // The details are filled asynchronously, so the test waits for the title before reading
        // the other fields.
        SeededSignIn.waitFor(() -> "Conference".contentEquals(((TextView) activity.findViewById(R.id.text_view_event_title)).getText()));

        String longDay = new SimpleDateFormat("d MMMM yyyy", Locale.US).format(new Date());
        // The times are shown in 12-hour form with a leading zero. 09:00:00 becomes "09:00 AM" and
        // 13:00:00 becomes "01:00 PM", each after the long day.
        assertEquals(longDay + ", 09:00 AM to " + longDay + ", 01:00 PM",
                ((TextView) activity.findViewById(R.id.text_view_event_time)).getText().toString());
        assertEquals("Maya Ellis", ((TextView) activity.findViewById(R.id.text_view_event_doctor)).getText().toString());

        activity.findViewById(R.id.toolbar_button).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(CalendarEventActivity.class.getName(), edit.getComponent().getClassName());
        // The getters default to 0, so a missing extra fails these checks instead of passing. Mode
        // 1 with the event's id as a long is what opens the form on event 901.
        assertEquals(1, edit.getIntExtra("event_mode", 0));
        assertEquals(901L, edit.getLongExtra("bundle_event_priridex_id", 0));
    }
}
