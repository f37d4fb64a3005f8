package com.priridex.droid.ray.invoices;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import app.data.tables.TreatmentCategoryTable;

import com.priridex.droid.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import replacement.server.ReplacementServer;

import java.util.Map;

/** A new procedure category (name and cost) is created on the server and kept locally; a category needs a cost. */
@RunWith(RobolectricTestRunner.class)
public class TreatmentCategoryAddEditActivityTest {

    @Before
    public void setUp() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        Context context = ApplicationProvider.getApplicationContext();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("current_practice_id", "5").commit();
    }

    private static TreatmentCategoryAddEditActivity open() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TreatmentCategoryAddEditActivity.class)
                .putExtra("pre_filled_data", "Scaling");
        return Robolectric.buildActivity(TreatmentCategoryAddEditActivity.class, intent).setup().get();
    }

    @Test
    public void aCategoryIsCreatedOnTheServerAndKeptLocally() {
        TreatmentCategoryAddEditActivity activity = open();
        assertEquals("Scaling", ((EditText) activity.findViewById(R.id.invoice_item_name)).getText().toString());
        ((EditText) activity.findViewById(R.id.invoice_item_cost)).setText("750");

        activity.findViewById(R.id.toolbar_button).performClick();
        waitFor(activity::isFinishing);

        Map<String, Object> category = ReplacementServer.get("billing_treatment_categories", "1");
        assertNotNull(category);
        assertEquals("Scaling", category.get("name"));
        assertEquals("750", String.valueOf(category.get("default_cost")));
        try (Cursor stored = activity.getContentResolver().query(TreatmentCategoryTable.CONTENT_URI, null,
                "priridex_id = ?", new String[]{"1"}, null)) {
            assertEquals(1, stored.getCount());
        }
    }

    @Test
    public void withoutACostNothingIsSent() {
        TreatmentCategoryAddEditActivity activity = open();

        activity.findViewById(R.id.toolbar_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(ReplacementServer.get("billing_treatment_categories", "1"));
        assertTrue(!activity.isFinishing());
    }
}
