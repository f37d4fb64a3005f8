/*
 * Drives the custom dosage frequency chooser under Robolectric. Its list holds one row per entry
 * of the custom_dosage_frequency array. A tap on a row finishes with RESULT_OK and the row's text
 * in the result. A tap on the surrounding layout finishes with RESULT_CANCELED. Each test builds
 * its own activity through setup, which takes it to resumed.
 */
package com.priridex.droid.ray.prescription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.R;
import com.priridex.droid.common.ui.TextViewPlus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The drug form's dosage chooser: it lists the custom frequencies and returns the one tapped. */
@RunWith(RobolectricTestRunner.class)
public class CustomFrequencyChooserTest {

    @Test
    public void tappingAFrequencyReturnsItsText() {
        ActivityController<CustomFrequencyChooserActivity> controller =
                Robolectric.buildActivity(CustomFrequencyChooserActivity.class).setup();
        CustomFrequencyChooserActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // A RecyclerView makes no child rows until it is measured and laid out, so without this
        // pass getChildAt(0) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        String[] frequencies = activity.getResources().getStringArray(R.array.custom_dosage_frequency);
        assertEquals(frequencies.length, list.getAdapter().getItemCount());
        assertTrue(list.getChildCount() > 0);

        list.getChildAt(0).performClick();

        ShadowActivity shadow = Shadows.shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        // The returned text is the first array entry with its surrounding spaces trimmed.
        assertEquals(frequencies[0].trim(), result.getStringExtra("bundle_display_frequency"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tappingOutsideCancels() {
        CustomFrequencyChooserActivity activity =
                Robolectric.buildActivity(CustomFrequencyChooserActivity.class).setup().get();
        assertEquals(activity.getString(R.string.select_dosage_type),
                ((TextViewPlus) activity.findViewById(R.id.header)).getText().toString());

        // The outer layout around the list is the area outside it, and clicking it cancels instead
        // of choosing.
        activity.findViewById(R.id.layout).performClick();

        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
