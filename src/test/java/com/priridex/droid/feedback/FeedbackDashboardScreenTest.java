package com.priridex.droid.feedback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.feedback.view.FeedbackDashboardActivity;
import com.priridex.droid.profile.utils.ProfilePreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import replacement.server.ReplacementServer;

/**
 * The feedback dashboard as the app opens it: the experience tab asks the server for the signed-in
 * doctor's reviews and shows their count, the positive and the negative ones, and lists them.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackDashboardScreenTest {

    @Before
    public void holdReviews() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        Application app = ApplicationProvider.getApplicationContext();
        new ProfilePreferenceUtils(app).setProfileFabricId(7);
        review(1, "7", "yes");
        review(2, "7", "yes");
        review(3, "7", "no");
        review(4, "8", "yes");
    }

    @Test
    public void theExperienceTabShowsTheServersStats() {
        FeedbackDashboardActivity activity = Robolectric.buildActivity(FeedbackDashboardActivity.class).setup().get();
        TextView total = activity.findViewById(R.id.primary_text);
        waitFor(() -> "3".contentEquals(total.getText()));

        assertEquals("3", total.getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.secondary_text)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.tertiary_text)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.feedback_dashboard_feedbacks_rv);
        assertEquals(3, list.getAdapter().getItemCount());
    }

    private static void review(int id, String doctor, String recommendation) {
        Map<String, Object> review = new LinkedHashMap<>();
        review.put("id", id);
        review.put("recommendation", recommendation);
        review.put("unread", true);
        Map<String, Object> feedback = new LinkedHashMap<>();
        feedback.put("review", review);
        feedback.put("doctor_id", doctor);
        ReplacementServer.put("feedbackreviews", String.valueOf(id), feedback);
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
