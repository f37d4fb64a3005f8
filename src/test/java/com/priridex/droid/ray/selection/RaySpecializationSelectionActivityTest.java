/*
 * The server is started once for the class, and before each test its state is reset and two
 * specializations are seeded. The test builds the picker, waits until it is loaded and its adapter
 * holds 4 items, then measures and lays out the RecyclerView by hand so its rows exist. It taps
 * the first row, clicks the toolbar button, and compares the returned "selection" map.
 */
package com.priridex.droid.ray.selection;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import replacement.server.ReplacementServer;

/** The clinic's specialization picker lists the server's specializations; the one tapped is returned on Done. */
@RunWith(RobolectricTestRunner.class)
public class RaySpecializationSelectionActivityTest {

    @BeforeClass
    public static void startServer() {
        ReplacementServer.ensureStarted();
    }

    @Before
    public void seed() {
        ReplacementServer.reset();
        ReplacementServer.put("specializations", "1", Map.of("name", "Orthodontics"));
        ReplacementServer.put("specializations", "2", Map.of("name", "Dermatology"));
    }

    @Test
    public void theTappedSpecializationIsReturned() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), RaySpecializationSelectionActivity.class);
        RaySpecializationSelectionActivity activity =
                Robolectric.buildActivity(RaySpecializationSelectionActivity.class, intent).setup().get();
        // The wait needs both isLoaded and four adapter items, although only two specializations
        // are seeded here.
        waitFor(() -> activity.isLoaded && activity.adapter.getItemCount() == 4);

        assertEquals(View.VISIBLE, activity.recyclerView.getVisibility());
        // Measuring and laying out at 480 by 1600 makes the RecyclerView create its child views;
        // without this, getChildAt(0) would find no row.
        activity.recyclerView.measure(
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        activity.recyclerView.layout(0, 0, 480, 1600);
        TextView first = (TextView) activity.recyclerView.getChildAt(0);
        // Dermatology comes first even though it was put under key 2, after Orthodontics under key
        // 1.
        assertEquals("Dermatology", first.getText().toString());
        first.performClick();
        activity.findViewById(R.id.toolbar_button).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Serializable selection = shadowOf(activity).getResultIntent().getSerializableExtra("selection");
        Map<Long, String> expected = new LinkedHashMap<>();
        // The result is keyed 1L, not Dermatology's server key 2.
        expected.put(1L, "Dermatology");
        assertEquals(expected, selection);
    }
}
