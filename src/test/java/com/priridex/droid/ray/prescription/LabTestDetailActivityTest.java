package com.priridex.droid.ray.prescription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.ray.entity.LabPanel;
import com.priridex.droid.ray.entity.LabTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/** A lab panel's detail lists its tests; keeping it returns the panel's id with result 1. */
@RunWith(RobolectricTestRunner.class)
public class LabTestDetailActivityTest {

    @Test
    public void aPanelShowsItsTestsAndSaveKeepsIt() {
        LabPanel panel = new LabPanel();
        panel.priridex_id = 42;
        panel.name = "Liver panel";
        panel.labtests.add(test(1, "ALT"));
        panel.labtests.add(test(2, "AST"));
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), LabTestDetailActivity.class)
                .setAction("action_lab_panel")
                .putExtra("bundle_test_panel", panel);
        LabTestDetailActivity activity = Robolectric.buildActivity(LabTestDetailActivity.class, intent).setup().get();

        assertEquals("Liver panel", ((TextView) activity.findViewById(R.id.tv_lab_test_name)).getText().toString());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        assertTrue(activity.isFinishing());
        assertEquals(1, shadowOf(activity).getResultCode());
        assertEquals(42, shadowOf(activity).getResultIntent().getIntExtra("bundle_test_panel_priridex_id", 0));
    }

    private static LabTest test(int id, String name) {
        LabTest test = new LabTest();
        test.priridex_id = id;
        test.name = name;
        return test;
    }
}
