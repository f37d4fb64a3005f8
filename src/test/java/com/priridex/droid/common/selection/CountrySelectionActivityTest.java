/*
 * A Robolectric test for CountrySelectionActivity. It seeds two country records on the replacement
 * server, opens the picker, and polls until the list has loaded. For each country, it filters
 * through the search box and finds the matching row among the laid-out list children. It then taps
 * a row and checks that the activity finishes with a "selection" map.
 */
package com.priridex.droid.common.selection;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import replacement.server.ReplacementServer;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/** The country picker (injected through the app's root) lists the server's countries; a tap returns one. */
@RunWith(RobolectricTestRunner.class)
public class CountrySelectionActivityTest {

    @BeforeClass
    public static void startServer() {
        ReplacementServer.ensureStarted();
    }

    @Before
    public void seedCountries() {
        ReplacementServer.reset();
        // The United Kingdom is seeded with no isd_code, yet its row is expected to show "+44".
        // The dialling code shown therefore does not come from this server field alone.
        ReplacementServer.put("countries", "2", country(2, "India", "91"));
        ReplacementServer.put("countries", "1", country(1, "United Kingdom", null));
    }

    @Test
    public void theServersCountriesAreListedAndTheTappedOneReturned() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CountrySelectionActivity.class);
        CountrySelectionActivity activity =
                Robolectric.buildActivity(CountrySelectionActivity.class, intent).setup().get();
        // The countries arrive from the server off the main thread, so the test polls isLoaded
        // rather than asserting straight after setup.
        waitFor(() -> activity.isLoaded);

        // Filtering first brings the wanted country into the list's laid-out children, where
        // rowNamed looks for it.
        activity.searchView.setText("United Kingdom");
        View uk = rowNamed(activity, "United Kingdom");
        assertEquals("+44", ((TextView) uk.findViewById(R.id.country_selection_isd)).getText().toString());

        activity.searchView.setText("India");
        View india = rowNamed(activity, "India");
        assertEquals("+91", ((TextView) india.findViewById(R.id.country_selection_isd)).getText().toString());
        india.performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Serializable selection = shadowOf(activity).getResultIntent().getSerializableExtra("selection");
        // The selection is keyed 91L, the dialling digits, not India's seeded id 2.
        assertEquals(Map.of(91L, "+91"), selection);
    }

    private static View rowNamed(CountrySelectionActivity activity, String name) {
        // Idling lets the filter's results reach the adapter. The fixed 480x1600 measure and
        // layout then create the row views, since only rows inside that area become children.
        shadowOf(Looper.getMainLooper()).idle();
        activity.recyclerView.measure(
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        activity.recyclerView.layout(0, 0, 480, 1600);
        for (int i = 0; i < activity.recyclerView.getChildCount(); i++) {
            View row = activity.recyclerView.getChildAt(i);
            TextView nameView = row.findViewById(R.id.country_selection_name);
            // contentEquals compares against the CharSequence as shown, spanned or not.
            if (nameView != null && name.contentEquals(nameView.getText())) {
                return row;
            }
        }
        throw new AssertionError("no row for " + name);
    }

    /**
     * The record is built as a LinkedHashMap to keep its field order. isd_code is left out
     * entirely when null, rather than stored as a null value.
     */
    private static Map<String, Object> country(long id, String name, String isdCode) {
        Map<String, Object> country = new LinkedHashMap<>();
        country.put("id", id);
        country.put("name", name);
        if (isdCode != null) {
            country.put("isd_code", isdCode);
        }
        country.put("published", true);
        return country;
    }
}
