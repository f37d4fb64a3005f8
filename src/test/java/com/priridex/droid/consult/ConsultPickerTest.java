/*
 * Hosts the consult picker dialog fragment in a bare FragmentActivity and opens it with a picker
 * type and the last value of the validity_days array. It then reads what the done button hands to
 * the listener. A second test calls the fragment's lookup and field on a fresh instance that is
 * never shown.
 */
package com.priridex.droid.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.priridex.droid.R;
import com.priridex.droid.common.ui.NumberPickerPlus;
import com.priridex.droid.consult.dialog.ConsultPickerDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The follow-up settings picker (validity days or message count): it opens on the doctor's current
 * value and "done" hands back the value picked, with the picker's type.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultPickerTest {

    @Test
    public void doneReportsTheCurrentValueForTheValidityPicker() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String[] days = host.getResources().getStringArray(app.chat.AttrIds.validity_days);
        Bundle args = new Bundle();
        // Type 101 is the validity picker; the follow-up preference test also passes 101 for
        // validity.
        args.putInt("picker_type", 101);
        // The last choice, so the wheel must land on index days.length - 1.
        args.putString("picker_value", days[days.length - 1]);
        ConsultPickerDialogFragment picker = ConsultPickerDialogFragment.newInstance(args);
        // A two-slot array is used because the lambda can only capture effectively final locals;
        // it holds the value and the type as text.
        String[] picked = new String[2];
        picker.setListener((value, type) -> {
            picked[0] = value;
            picked[1] = String.valueOf(type);
        });
        picker.show(host.getSupportFragmentManager(), "picker");
        // Runs the fragment transaction queued on the main looper, so the dialog exists before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        NumberPickerPlus wheel = picker.getDialog().findViewById(R.id.picker_validity_number);
        assertEquals(days.length - 1, wheel.getValue());
        picker.getDialog().findViewById(R.id.button_done).performClick();
        assertEquals(days[days.length - 1], picked[0]);
        assertEquals("101", picked[1]);
    }

    @Test
    public void aValueNotAmongTheChoicesIsNotFound() {
        // The match is exact: 7 Days differs in case from 7 days, so the index is -1.
        assertEquals(-1, new ConsultPickerDialogFragment().indexOfValue(new String[] {"7 days", "15 days"}, "7 Days"));
        // A fragment created without arguments has no picker value.
        assertNull(new ConsultPickerDialogFragment().pickerValue);
    }
}
