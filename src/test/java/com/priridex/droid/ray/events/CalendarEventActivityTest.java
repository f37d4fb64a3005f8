package com.priridex.droid.ray.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.priridex.droid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Adding a reminder: its title must hold 3 to 70 characters, else Save shows why and nothing is sent. */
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
}
