/*
 * Tests FeedbackRecommendationViewModel's summary fields without any screen. load builds the model
 * for doctor "7" with a FeedbackApi whose requests carry no headers and a listener that ignores
 * clicks. It then polls until the progress view is hidden, which marks the load as finished. The
 * tests seed votes through review and read the model's observable fields against the app's string
 * resources.
 */
package com.priridex.droid.feedback;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.feedback.viewmodel.FeedbackRecommendationViewModel;
import com.priridex.droid.testsupport.NoHeaders;

import app.feedback.api.FeedbackApi;
import app.feedback.listener.FeedbackViewClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import replacement.server.ReplacementServer;

/**
 * The recommendation summary's rules, on the server's votes: up to 10 votes keep the chart's
 * placeholder and show no percentages; with no votes at all the tab says so.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackRecommendationRulesTest {

    /**
     * The application is needed for the model and to resolve the label strings the expected values
     * are built from.
     */
    private final Application app = ApplicationProvider.getApplicationContext();

    /**
     * Each test starts the server and empties its store, so the second test really sees no votes.
     */
    @Before
    public void startServer() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
    }

    @Test
    public void tenVotesOrFewerKeepThePlaceholder() {
        // Three votes, two "yes" and one "no", stay under the threshold of 10 for showing the
        // chart.
        review(1, "yes", "Asha");
        review(2, "no", "Ben");
        review(3, "yes", "Chen");

        FeedbackRecommendationViewModel summary = load();

        assertTrue(summary.placeholderVisible.get());
        assertFalse(summary.chartVisible.get());
        // With too few votes, the primary percentage is shown as "-" rather than a number.
        assertEquals("-", summary.primaryPercent.get());
        // The primary side is "yes", counted as 2 and followed by the votes label.
        assertEquals("2" + app.getString(R.string.feedback_votes_number_label), summary.primaryVotes.get());
        // The reason names one yes-voter, Chen (id 3), and counts the remaining one: "Chen" +
        // and-label + "1" + others-label.
        assertEquals("Chen" + app.getString(R.string.feedback_and) + "1" + app.getString(R.string.feedback_others),
                summary.primaryReason.get());
        // With a single "no" voter, the secondary reason is just the name, with no "and others"
        // part.
        assertEquals("Ben", summary.secondaryReason.get());
        assertTrue(summary.hasVotes.get());
    }

    @Test
    public void noVotesSayThereAreNone() {
        // Nothing is seeded, so the server returns no reviews for doctor "7".
        FeedbackRecommendationViewModel summary = load();

        assertFalse(summary.hasVotes.get());
        assertFalse(summary.hasPrimaryReasons.get());
    }

    private FeedbackRecommendationViewModel load() {
        // The listener's methods do nothing, since these tests never click.
        FeedbackRecommendationViewModel summary = new FeedbackRecommendationViewModel(app, new FeedbackViewClickListener() {
            @Override public void onViewClicked(View v) { }
            @Override public void onItemClicked(View v) { }
            @Override public void onItemLongClicked(View v) { }
        }, "7", new FeedbackApi(app, new NoHeaders()));
        // The progress view is hidden once loading ends, so the fields read afterwards hold the
        // server's answer.
        waitFor(() -> !summary.getProgressViewVisible());
        return summary;
    }

    private static void review(int id, String recommendation, String patient) {
        Map<String, Object> review = new LinkedHashMap<>();
        review.put("id", id);
        review.put("recommendation", recommendation);
        Map<String, Object> feedback = new LinkedHashMap<>();
        feedback.put("review", review);
        feedback.put("patient", Map.of("name", patient));
        feedback.put("doctor_id", "7");
        ReplacementServer.put("feedbackreviews", String.valueOf(id), feedback);
    }
}
