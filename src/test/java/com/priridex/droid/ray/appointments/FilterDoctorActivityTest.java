package com.priridex.droid.ray.appointments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;

import app.data.tables.DoctorTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Filtering the calendar by doctor: the list holds the current practice's doctors, and a tap returns one. */
@RunWith(RobolectricTestRunner.class)
public class FilterDoctorActivityTest {

    @Test
    public void listsThePracticesDoctorsAndReturnsTheOneTapped() {
        Context context = ApplicationProvider.getApplicationContext();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("current_practice_id", "301").putString("current_doctor_label", "Doctor").commit();
        addDoctor(context, 11, "Dr. Asha Rao", 301, false);
        addDoctor(context, 12, "Dr. Old Partner", 301, true);
        addDoctor(context, 13, "Dr. Elsewhere", 999, false);

        Intent intent = new Intent(context, FilterDoctorActivity.class)
                .putExtra("selected_doctor_priridex_id", -1L);
        FilterDoctorActivity activity = Robolectric.buildActivity(FilterDoctorActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        long end = System.currentTimeMillis() + 5_000;
        while ((list.getAdapter() == null || list.getAdapter().getItemCount() == 0) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        list.getChildAt(0).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(11L, result.getLongExtra("selected_doctor_priridex_id", -1));
        assertEquals("Dr. Asha Rao", result.getStringExtra("selected_doctor_name"));
        assertTrue(activity.isFinishing());
    }

    private static void addDoctor(Context context, int priridexId, String name, int practiceId, boolean deleted) {
        ContentValues values = new ContentValues();
        values.put("priridex_id", priridexId);
        values.put("name", name);
        values.put("practice_id", practiceId);
        values.put("soft_deleted", deleted ? 1 : 0);
        values.put("color_in_calendar", "#FFFFFF,#1E5AA8");
        context.getContentResolver().insert(DoctorTable.CONTENT_URI, values);
    }
}
