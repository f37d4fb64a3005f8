/*
 * Robolectric tests of BlockCalendarActivity, run against the local ReplacementServer. Before each
 * test, the server is started and reset, locally stored events are deleted, and the current
 * practice and doctor label are written to the default preferences. start() launches the screen
 * through its own startAddEvent entry and builds the activity from the intent that call starts.
 * Each test sets a title, taps the toolbar button to save, and then checks the progress dialog,
 * whether the screen is finishing, the server's events and the requests it received.
 */
package com.priridex.droid.ray.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.account.service.SeededSignIn;

import app.data.tables.EventTable;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import replacement.server.ReplacementServer;

/**
 * Blocking the calendar: a block needs a block type; a valid one is checked against the
 * practice's appointments, then sent to the server, and the block's details open.
 */
@RunWith(RobolectricTestRunner.class)
public class BlockCalendarActivityTest {

    /**
     * Application context shared by the setup, start() and the assertions.
     */
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void practice() {
        // The server is started if needed and then emptied, so the count of one event in the
        // second test only sees that test's block.
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        context.getContentResolver().delete(EventTable.contentUri, null, null);
        // commit() writes synchronously, so the practice id and doctor label are stored before
        // start() builds the activity.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("current_practice_id", "5").putString("current_doctor_label", "Doctor").commit();
    }

    private BlockCalendarActivity start() {
        Bundle extras = new Bundle();
        // The initial date is now plus 86,400,000 ms, which is 24 hours.
        extras.putLong("add_edit_initial_date", System.currentTimeMillis() + 86_400_000L);
        // startAddEvent only starts an intent, so the activity is built from the intent captured
        // by the shadow application. That way the extras pass through the same path the app uses.
        BlockCalendarActivity.startAddEvent(context, extras);
        Intent started = shadowOf((Application) context).getNextStartedActivity();
        BlockCalendarActivity activity = Robolectric.buildActivity(BlockCalendarActivity.class, started).setup().get();
        // Runs work posted on the main looper before the test touches the views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aBlockWithoutABlockTypeIsRefused() {
        BlockCalendarActivity activity = start();

        ((EditText) activity.findViewById(R.id.event_name_et)).setText("Clinic closed");
        activity.findViewById(R.id.toolbar_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // No progress dialog, no finish and no stored event show that the refusal happens before
        // any save begins.
        assertFalse(activity.progressDialog.isShowing());
        assertFalse(activity.isFinishing());
        assertTrue(ReplacementServer.all("events").isEmpty());
    }

    @Test
    public void aBlockIsSentToTheServerAndItsDetailsOpen() throws Exception {
        BlockCalendarActivity activity = start();

        ((EditText) activity.findViewById(R.id.event_name_et)).setText("Clinic closed");
        // Ticking this box picks the block type, which the server later holds as slot_type
        // "video".
        activity.findViewById(R.id.ckVideoAppoinment).performClick();
        activity.findViewById(R.id.toolbar_button).performClick();
        // The save goes through the server, so the test polls until the screen finishes rather
        // than asserting at once.
        SeededSignIn.waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals(1, ReplacementServer.all("events").size());
        Map<String, Object> block = ReplacementServer.all("events").get(0);
        assertEquals("Clinic closed", block.get("title"));
        assertEquals(false, block.get("available"));
        assertEquals("video", block.get("slot_type"));
        // A GET to the practice's appointments is the clash check run before the block is sent.
        assertTrue(ReplacementServer.requests().stream().anyMatch(r -> r.startsWith("GET ") && r.endsWith("/ray/appointments")));
        Intent details = shadowOf((Application) context).getNextStartedActivity();
        assertEquals(EventDetailActivity.class.getName(), details.getComponent().getClassName());
    }
}
