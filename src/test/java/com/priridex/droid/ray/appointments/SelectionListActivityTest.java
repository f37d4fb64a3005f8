/*
 * Tests the doctor chooser, built directly from its intent. The server's doctor list is replaced
 * with doctor 11, a calendar sync is requested, and the test waits for exactly that one doctor in
 * the local table before opening SelectionListActivity. It then taps the first row with raw touch
 * events. It checks that the activity finishes with RESULT_OK and the tapped doctor's id.
 */
package com.priridex.droid.ray.appointments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.account.service.SeededSignIn;
import com.priridex.droid.testsupport.SeededPractice;

import java.util.LinkedHashMap;
import java.util.Map;

import app.consultation.data.SyncScheduler;
import app.data.tables.DoctorTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import replacement.server.ReplacementServer;

/**
 * Choosing the doctor of an appointment (nothing in the app opens this screen, so it starts from
 * its intent): the doctors the practice sync brought from the server are listed and the one tapped
 * is returned.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectionListActivityTest {

    @Test
    public void theTappedDoctorIsReturned() {
        Context context = ApplicationProvider.getApplicationContext();
        SeededPractice.signInAndPay(context);
        // Clears doctors stored by earlier tests, so a local count of one below means only doctor
        // 11.
        context.getContentResolver().delete(DoctorTable.CONTENT_URI, null, null);
        // A practice whose doctors are these alone (not the account's own, which the server holds for it).
        ReplacementServer.remove("doctors", "1");
        ReplacementServer.put("doctors", "11", new LinkedHashMap<>(Map.of("id", 11, "practice_id", 1,
                "name", "Asha Rao", "color_in_calendar", "#FFFFFF,#1E5AA8", "soft_deleted", false,
                "modified_at", ReplacementServer.now())));
        new SyncScheduler(context).requestCalendarSync(SeededPractice.PRACTICE_ID);
        SeededSignIn.waitFor(() -> {
            try (Cursor doctors = context.getContentResolver().query(DoctorTable.CONTENT_URI, null, null, null, null)) {
                return doctors.getCount() == 1;
            }
        });

        Intent intent = new Intent(context, SelectionListActivity.class).putExtra("bundle_request_code", 252);
        SelectionListActivity activity = Robolectric.buildActivity(SelectionListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Waiting only for a non-empty list and then asserting the count tells a list not yet
        // loaded apart from one with the wrong doctors.
        SeededSignIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1600);
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.text_view_doctor_name)).getText().toString().contains("Asha Rao"));

        // A down and an up 50 ms apart at the same point (20, 20), inside the first row of the
        // laid-out list, form a tap sent straight to the RecyclerView.
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 20, 20, 0));
        // Runs the work the tap posted to the main thread before the result is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The default of -1 makes a missing extra fail rather than read as an id.
        assertEquals(11, shadowOf(activity).getResultIntent().getIntExtra("bundle_doctor_id", -1));
        assertTrue(activity.isFinishing());
    }
}
