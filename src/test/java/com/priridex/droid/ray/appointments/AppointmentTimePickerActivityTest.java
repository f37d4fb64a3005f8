/*
 * Opens the appointment form at a fixed start time, sets a length, and follows its time button
 * through the time picker and back. The picker is built from the intent the form started for a
 * result, and its time is changed and confirmed. The picker's result code and data are then handed
 * back to the form. The form then shows the new time and still shows the length typed before.
 */
package com.priridex.droid.ray.appointments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TimePicker;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The appointment form's time button opens the time picker at the form's time and length; the
 * time picked there comes back into the form with the length.
 */
@RunWith(RobolectricTestRunner.class)
public class AppointmentTimePickerActivityTest {

    @Test
    public void theTimePickedReturnsToTheForm() {
        Application app = ApplicationProvider.getApplicationContext();
        // The form reads the current practice id from the default preferences; commit writes it
        // synchronously before the form starts.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("current_practice_id", "7006").commit();
        Calendar at = Calendar.getInstance();
        // Sets the start to 10:30 with zero seconds; milliseconds keep the current value, which
        // the minute-level checks ignore.
        at.set(2026, Calendar.DECEMBER, 21, 10, 30, 0);
        AppointmentAddEditActivity form = Robolectric.buildActivity(AppointmentAddEditActivity.class,
                new Intent(app, AppointmentAddEditActivity.class)
                        .putExtra("appointment_mode", 1)
                        .putExtra("add_edit_initial_date", at)).setup().get();
        ((EditText) form.findViewById(R.id.edit_text_duration)).setText("45");
        // The length is typed before the time button is clicked, so the picker is opened with a
        // length of 45.
        form.findViewById(R.id.button_time).performClick();

        // The picker is started for a result, so its intent is read from the for-result record and
        // later used to route the result back.
        ShadowActivity.IntentForResult opened = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(AppointmentTimePickerActivity.class.getName(), opened.intent.getComponent().getClassName());
        AppointmentTimePickerActivity picker = Robolectric.buildActivity(AppointmentTimePickerActivity.class,
                opened.intent).setup().get();
        // The picker fragment's view is the TimePicker itself, and it opens at the form's 10:30.
        TimePicker time = (TimePicker) picker.timePickerFragment.getView();
        assertEquals(10, time.getHour());
        assertEquals(30, time.getMinute());
        time.setHour(11);
        time.setMinute(15);
        // The toolbar button confirms the pick and sets the result.
        picker.findViewById(R.id.toolbar_button).performClick();
        ShadowActivity shadow = shadowOf(picker);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());

        // Robolectric does not deliver results between activities, so the picker's result is
        // handed to the form by hand with the request intent.
        shadowOf(form).receiveResult(opened.intent, shadow.getResultCode(), shadow.getResultIntent());
        // Idling the main looper runs work the form posts on receiving the result, so the button
        // text is updated before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Upper-casing accepts either case of the AM marker; picking 11:15 gives 11:15 AM.
        assertEquals("11:15 AM", ((Button) form.findViewById(R.id.button_time)).getText().toString().toUpperCase());
        // The length of 45 typed before opening the picker survives the round trip.
        assertEquals("45", ((EditText) form.findViewById(R.id.edit_text_duration)).getText().toString());
    }
}
