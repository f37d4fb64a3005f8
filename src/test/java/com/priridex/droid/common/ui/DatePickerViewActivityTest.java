/*
 * Starts the date picker with EXTRA_RANGE set and feeds it two dates through onDatePicked
 * directly, rather than tapping calendar cells. It checks that Done is enabled only once both ends
 * exist, and that its result intent carries the same two Calendar values before the activity
 * finishes.
 */
package com.priridex.droid.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.priridex.droid.R;
import com.priridex.droid.common.ui.datepicker.DatePickerViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Calendar;

/** In range mode the first tap picks the start, the second the end, and Done returns both. */
@RunWith(RobolectricTestRunner.class)
public class DatePickerViewActivityTest {

    @Test
    public void returnsThePickedRange() {
        Intent intent = new Intent().putExtra(DatePickerViewActivity.EXTRA_RANGE, true);
        DatePickerViewActivity activity =
                Robolectric.buildActivity(DatePickerViewActivity.class, intent).setup().get();
        Calendar start = date(2026, Calendar.MARCH, 2);
        Calendar end = date(2026, Calendar.MARCH, 9);

        activity.onDatePicked(start);
        // With only the start picked, Done stays disabled.
        assertFalse(activity.findViewById(R.id.date_picker_done).isEnabled());
        activity.onDatePicked(end);
        assertTrue(activity.findViewById(R.id.date_picker_done).isEnabled());
        activity.findViewById(R.id.date_picker_done).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        // Calendar.equals compares the time and the calendar's settings, so the returned values
        // match only if they keep exactly what was passed in.
        assertEquals(start, result.getSerializableExtra(DatePickerViewActivity.EXTRA_START_DATE));
        assertEquals(end, result.getSerializableExtra(DatePickerViewActivity.EXTRA_END_DATE));
        assertTrue(activity.isFinishing());
    }

    /**
     * month is zero-based, as the Calendar constants passed in are.
     */
    private static Calendar date(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear() resets every field, so the result is midnight of the given day rather than
        // carrying the current time of day.
        calendar.clear();
        calendar.set(year, month, day);
        return calendar;
    }
}
