/*
 * Checks the specialization picker against specialities seeded on the replacement server. The
 * first test seeds two, lays the list out and expects Dermatology as the first row though it was
 * stored second, then picks it, presses the toolbar button and reads an OK result whose selection
 * map holds that name. The second seeds three, filters by "pedi", picks the one row shown, clears
 * the filter and expects Pediatrics to be the only checked row among all three. layOut idles the
 * main looper so the filter's update runs, then measures and lays the list out on a 480 by 1600
 * frame.
 */
package com.priridex.droid.consult.selection;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.priridex.droid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import replacement.server.ReplacementServer;

/**
 * The consult specialization picker (a question redirected to another speciality): it lists the
 * server's specialities by name and returns the one the doctor picks.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecializationSelectionScreenTest {

    @Test
    public void listsTheServersSpecialitiesAndReturnsThePickedOne() {
        // The server is started and reset before the specialities are seeded; neither test signs
        // anyone in.
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        ReplacementServer.put("consultspecialities", "1", new LinkedHashMap<>(Map.of("name", "Pediatrics")));
        ReplacementServer.put("consultspecialities", "2", new LinkedHashMap<>(Map.of("name", "Dermatology")));

        ConsultSpecializationSelectionActivity activity =
                Robolectric.buildActivity(ConsultSpecializationSelectionActivity.class).setup().get();
        // The test shares the activity's package, which lets it reach the recyclerView and
        // searchView fields directly.
        waitFor(() -> activity.recyclerView.getAdapter().getItemCount() == 2);
        // Measuring and laying out the list creates its rows so getChildAt works below.
        activity.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        activity.recyclerView.layout(0, 0, 480, 1600);

        View first = activity.recyclerView.getChildAt(0);
        // Dermatology comes first although Pediatrics was stored first under key 1, so rows are
        // not shown in the stored order.
        assertEquals("Dermatology", ((TextView) first.findViewById(android.R.id.text1)).getText().toString());
        first.performClick();
        activity.findViewById(R.id.toolbar_button).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The selection extra is read back as a serializable map, and the check is only that one
        // of its values is Dermatology.
        assertTrue(((Map<?, ?>) shadowOf(activity).getResultIntent().getSerializableExtra("selection"))
                .containsValue("Dermatology"));
    }

    @Test
    public void theSpecialityPickedInAFilteredListIsTheOneCheckedInTheWholeList() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        ReplacementServer.put("consultspecialities", "1", new LinkedHashMap<>(Map.of("name", "Cardiology")));
        ReplacementServer.put("consultspecialities", "2", new LinkedHashMap<>(Map.of("name", "Dermatology")));
        ReplacementServer.put("consultspecialities", "3", new LinkedHashMap<>(Map.of("name", "Pediatrics")));

        ConsultSpecializationSelectionActivity activity =
                Robolectric.buildActivity(ConsultSpecializationSelectionActivity.class).setup().get();
        waitFor(() -> activity.recyclerView.getAdapter().getItemCount() == 3);
        // "pedi" in lower case finds Pediatrics, so the filter matches regardless of case.
        activity.searchView.setText("pedi");
        layOut(activity);
        View pediatrics = activity.recyclerView.getChildAt(0);
        assertEquals("Pediatrics", ((TextView) pediatrics.findViewById(android.R.id.text1)).getText().toString());
        pediatrics.performClick();

        activity.searchView.setText("");
        layOut(activity);
        // With the filter cleared all three rows are children again.
        assertEquals(3, activity.recyclerView.getChildCount());
        for (int i = 0; i < 3; i++) {
            CheckedTextView row = activity.recyclerView.getChildAt(i).findViewById(android.R.id.text1);
            // Each row's checked state must equal whether its text is Pediatrics; the row's text
            // is the message shown on failure.
            assertEquals(row.getText().toString(), "Pediatrics".equals(row.getText().toString()), row.isChecked());
        }
    }

    private static void layOut(ConsultSpecializationSelectionActivity activity) {
        // Idling first lets the filter's update reach the adapter before the list is measured and
        // laid out.
        shadowOf(Looper.getMainLooper()).idle();
        activity.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        activity.recyclerView.layout(0, 0, 480, 1600);
    }
}
