/*
 * Tests that the home-screen feedback card shows the server's totals. The test seeds four reviews
 * for doctor "7", three "yes" and one "no". It adds FeedbackWidgetFragment to a bare
 * FragmentActivity and calls onRefresh(true) as the home screen does. It then waits for the total
 * before reading the three count fields.
 */
package com.priridex.droid.feedback;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.priridex.droid.R;
import com.priridex.droid.feedback.view.FeedbackWidgetFragment;
import com.priridex.droid.profile.utils.ProfilePreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import replacement.server.ReplacementServer;

/**
 * The feedback card of the home screen: refreshed as the home screen does, it shows the doctor's
 * feedback totals from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackWidgetTest {

    @Test
    public void showsTheServersTotals() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        for (int id = 1; id <= 4; id++) {
            Map<String, Object> review = new LinkedHashMap<>();
            review.put("id", id);
            // Only id 4 is "no", giving 3 "yes" and 1 "no" out of 4.
            review.put("recommendation", id == 4 ? "no" : "yes");
            Map<String, Object> feedback = new LinkedHashMap<>();
            feedback.put("review", review);
            feedback.put("doctor_id", "7");
            ReplacementServer.put("feedbackreviews", String.valueOf(id), feedback);
        }
        // A plain FragmentActivity is enough to host the fragment, so no real home screen is
        // needed.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The fabric id is set before the fragment is added, so its refresh asks for doctor 7.
        new ProfilePreferenceUtils(activity).setProfileFabricId(7);

        FeedbackWidgetFragment widget = new FeedbackWidgetFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, widget).commitNow();
        widget.onRefresh(true);
        TextView total = activity.findViewById(R.id.primary_text);
        // Polls until the total reaches "4"; the other counts come from the same load.
        waitFor(() -> "4".contentEquals(total.getText()));

        assertEquals("4", total.getText().toString());
        assertEquals("3", ((TextView) activity.findViewById(R.id.secondary_text)).getText().toString());
        // The primary, secondary and tertiary fields hold the total, the "yes" count and the "no"
        // count.
        assertEquals("1", ((TextView) activity.findViewById(R.id.tertiary_text)).getText().toString());
    }
}
