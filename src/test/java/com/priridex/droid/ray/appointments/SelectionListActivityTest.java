package com.priridex.droid.ray.appointments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;

import app.data.tables.DoctorTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Choosing the doctor of an appointment: the practice's doctors are listed and the one tapped is returned. */
@RunWith(RobolectricTestRunner.class)
public class SelectionListActivityTest {

    @Test
    public void theTappedDoctorIsReturned() {
        Context context = ApplicationProvider.getApplicationContext();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("current_practice_id", "301").putString("current_doctor_label", "Doctor").commit();
        addDoctor(context, 11, "Dr. Asha Rao", 301);
        addDoctor(context, 13, "Dr. Elsewhere", 999);

        Intent intent = new Intent(context, SelectionListActivity.class).putExtra("bundle_request_code", 252);
        SelectionListActivity activity = Robolectric.buildActivity(SelectionListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        long end = System.currentTimeMillis() + 5_000;
        while ((list.getAdapter() == null || list.getAdapter().getItemCount() == 0) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1600);
        View row = list.getChildAt(0);
        assertEquals("Dr. Asha Rao", ((TextView) row.findViewById(R.id.text_view_doctor_name)).getText().toString());

        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 20, 20, 0));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(11, result.getIntExtra("bundle_doctor_id", -1));
        assertEquals("Dr. Asha Rao", result.getStringExtra("bundle_doctor_name"));
        assertTrue(activity.isFinishing());
    }

    private static void addDoctor(Context context, int priridexId, String name, int practiceId) {
        ContentValues values = new ContentValues();
        values.put("priridex_id", priridexId);
        values.put("name", name);
        values.put("practice_id", practiceId);
        values.put("soft_deleted", 0);
        values.put("color_in_calendar", "#FFFFFF,#1E5AA8");
        values.put("created_at", "2026-01-0" + (priridexId % 9) + "T10:00:00Z");
        context.getContentResolver().insert(DoctorTable.CONTENT_URI, values);
    }
}
