/*
 * Tests the recommendation detail list for the "no" side against ReplacementServer. The test seeds
 * three reviews for doctor "7", two of them "no". It opens the activity with that entity and side.
 * It then waits for the RecyclerView's adapter to fill and reads each row's texts through
 * rowTexts. The rows must hold only the two "no" respondents, the higher-dated one first, each
 * with its patient name and answer.
 */
package com.priridex.droid.feedback;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static com.priridex.droid.testsupport.ViewTexts.rowTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.feedback.view.FeedbackRecommendationDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import replacement.server.ReplacementServer;

/**
 * The answers of the patients who don't recommend the doctor, as the recommendation tab opens
 * them: the server's respondents of that side, newest first, with what they answered.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackRecommendationDetailScreenTest {

    @Test
    public void listsThePatientsOfOneSide() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        // Of the three reviews, ids 1 and 3 say "no" and id 2 says "yes"; only the two "no"
        // reviews should be listed.
        review(1, "no", "Asha", "Long wait");
        review(2, "yes", "Ben", "Very kind");
        review(3, "no", "Chen", "Rushed visit");
        // "entity_id" matches the seeded "doctor_id", and "entity_type" picks the side of the
        // recommendation to list.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), FeedbackRecommendationDetailActivity.class)
                .putExtra("entity_id", "7")
                .putExtra("entity_type", "no");

        FeedbackRecommendationDetailActivity activity =
                Robolectric.buildActivity(FeedbackRecommendationDetailActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.feedback_reco_detail_rv);
        // Waits for at least two rows; the exact count is asserted next, so a third row, such as
        // the "yes" review, would fail.
        waitFor(() -> list.getAdapter().getItemCount() >= 2);

        assertEquals(2, list.getAdapter().getItemCount());
        // Row 0 must be id 3, whose "reviewed_on" value is greater than that of id 1, so rows run
        // newest first.
        String first = rowTexts(list, 0);
        // The assertion message is the row's whole text, so a failure shows what the row actually
        // held.
        assertTrue(first, first.contains("Chen\n") && first.contains("Rushed visit\n"));
        String second = rowTexts(list, 1);
        assertTrue(second, second.contains("Asha\n") && second.contains("Long wait\n"));
    }

    private static void review(int id, String recommendation, String patient, String text) {
        Map<String, Object> response = new LinkedHashMap<>();
        // The id becomes the last digit of "reviewed_on", so a higher id is newer; this holds only
        // for single-digit ids.
        response.put("reviewed_on", "2026-12-0" + id);
        response.put("review_text", text);
        Map<String, Object> review = new LinkedHashMap<>();
        review.put("id", id);
        review.put("recommendation", recommendation);
        review.put("survey_response", response);
        Map<String, Object> feedback = new LinkedHashMap<>();
        feedback.put("review", review);
        // Map.of gives a small fixed map for the patient, of which only the name is needed.
        feedback.put("patient", Map.of("name", patient));
        feedback.put("doctor_id", "7");
        ReplacementServer.put("feedbackreviews", String.valueOf(id), feedback);
    }
}
