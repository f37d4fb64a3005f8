package com.priridex.droid.ray.appointments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TimePicker;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The time picker starts at the appointment's time and length; a new time picked is returned with the length kept. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentTimePickerActivityTest {

    @Test
    public void thePickedTimeIsReturnedWithTheDuration() {
        Application app = ApplicationProvider.getApplicationContext();
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 10);
        start.set(Calendar.MINUTE, 30);
        Intent intent = new Intent(app, AppointmentTimePickerActivity.class)
                .putExtra("bundle_calendar", start)
                .putExtra("bundle_calendar_duration", 45);
        AppointmentTimePickerActivity picker = Robolectric.buildActivity(AppointmentTimePickerActivity.class, intent).setup().get();

        TimePicker time = (TimePicker) picker.timePickerFragment.getView();
        assertEquals(10, time.getHour());
        assertEquals(30, time.getMinute());
        time.setHour(11);
        time.setMinute(15);
        picker.findViewById(R.id.toolbar_button).performClick();

        ShadowActivity shadow = shadowOf(picker);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Calendar picked = (Calendar) shadow.getResultIntent().getSerializableExtra("bundle_calendar");
        assertEquals(11, picked.get(Calendar.HOUR_OF_DAY));
        assertEquals(15, picked.get(Calendar.MINUTE));
        assertEquals(45, shadow.getResultIntent().getIntExtra("bundle_calendar_duration", 0));
    }
}
