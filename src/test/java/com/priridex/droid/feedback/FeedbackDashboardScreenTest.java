/*
 * Opens the feedback dashboard against reviews stored on the replacement server and checks both
 * tabs. A shared setup resets the server, sets the profile's id to 7 and stores reviews for doctor
 * 7 and one for another doctor. The experience test polls the total, then reads the positive and
 * negative counts and the list, and taps a row to open its detail. The recommendation test
 * replaces the reviews with twelve votes, finds its tab's fragment, polls the share of yes votes,
 * then checks the labels and placement of the tab's views. It then taps the recommenders to open
 * their list.
 */
package com.priridex.droid.feedback;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.priridex.droid.R;
import com.priridex.droid.feedback.view.FeedbackDashboardActivity;
import com.priridex.droid.feedback.view.FeedbackDetailActivity;
import com.priridex.droid.feedback.view.FeedbackRecommendationDetailActivity;
import com.priridex.droid.feedback.view.FeedbackRecommendationFragment;
import com.priridex.droid.profile.utils.ProfilePreferenceUtils;
import com.priridex.droid.testsupport.PracticePatients;
import com.priridex.droid.testsupport.ViewsApart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import replacement.server.ReplacementServer;

/**
 * The feedback dashboard as the app opens it: the experience tab asks the server for the signed-in
 * doctor's reviews and shows their count, the positive and the negative ones, and lists them (a tap
 * opens a review); the recommendation tab shows the share of votes for and against (past 10
 * votes) and the first of the patients who recommend, and opens their list.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackDashboardScreenTest {

    @Before
    public void holdReviews() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        Application app = ApplicationProvider.getApplicationContext();
        // The profile id 7 matches doctor_id "7" on reviews 1 to 3; review 4 belongs to doctor "8"
        // and stays out, giving a total of 3, with 2 yes and 1 no.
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
        // The stats arrive asynchronously, so the test polls the total before reading the other
        // views.
        waitFor(() -> "3".contentEquals(total.getText()));

        assertEquals("3", total.getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.secondary_text)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.tertiary_text)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.feedback_dashboard_feedbacks_rv);
        // The three rows are doctor 7's reviews; doctor 8's never appears.
        assertEquals(3, list.getAdapter().getItemCount());

        // A review tapped (as a finger does) opens its detail.
        PracticePatients.touch(list, PracticePatients.rows(list).get(0));
        assertEquals(FeedbackDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theRecommendationTabShowsTheVotesAndOpensThePatientsWhoRecommend() {
        // Reset again drops the four reviews seeded in setup; the profile id 7 set there stays,
        // since it was set through the profile preferences, not on the server.
        ReplacementServer.reset();
        for (int id = 1; id <= 12; id++) {
            // Every fourth id (4, 8, 12) votes no, so 9 of 12 vote yes: 75% for and 25% against.
            review(id, "7", id % 4 == 0 ? "no" : "yes");
        }
        FeedbackDashboardActivity activity = Robolectric.buildActivity(FeedbackDashboardActivity.class).setup().get();
        View tab = null;
        // Takes the root view of the recommendation fragment among those the activity added; every
        // lookup below is made inside that view.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FeedbackRecommendationFragment) {
                tab = fragment.getView();
            }
        }
        TextView positivePercent = tab.findViewById(R.id.value_text);
        waitFor(() -> "75%".contentEquals(positivePercent.getText()));

        assertEquals("75%", positivePercent.getText().toString());
        assertEquals("25%", ((TextView) tab.findViewById(R.id.labelText)).getText().toString());
        assertEquals("9" + activity.getString(R.string.feedback_votes_number_label),
                ((TextView) tab.findViewById(R.id.titleText)).getText().toString());
        // Review 11 has the latest reviewed_on of the yes votes, since review 12 is a no, so it is
        // named first and the other eight recommenders are counted: 1 + 8 = 9.
        assertEquals("Patient 11" + activity.getString(R.string.feedback_and) + "8" + activity.getString(R.string.feedback_others),
                ((TextView) tab.findViewById(R.id.subtitle_text)).getText().toString());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.card_view).getVisibility());
        // On its tab the votes read in the card, the patients who recommend and the share button take taps.
        ((ViewPager) activity.findViewById(R.id.home_viewpager)).setCurrentItem(1, false);
        ViewsApart.assertShown(positivePercent, tab.findViewById(R.id.likes_container), tab.findViewById(R.id.subtitle_text),
                tab.findViewById(R.id.share_image), tab.findViewById(R.id.bar_graph));
        tab.findViewById(R.id.likes_container).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedbackRecommendationDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The opened list is asked for the yes votes through the entity_type extra.
        assertEquals("yes", opened.getStringExtra("entity_type"));
    }

    private static void review(int id, String doctor, String recommendation) {
        Map<String, Object> response = new LinkedHashMap<>();
        // Ids 1 to 6 get days in one month and later ids get day id − 6 in the next, so a higher
        // id always has a later date; the single-digit padding gives a well-formed day only up to
        // id 15.
        response.put("reviewed_on", id <= 6 ? "2026-11-0" + id : "2026-12-0" + (id - 6));
        Map<String, Object> patient = new LinkedHashMap<>();
        patient.put("name", "Patient " + id);
        Map<String, Object> review = new LinkedHashMap<>();
        review.put("survey_response", response);
        review.put("id", id);
        review.put("recommendation", recommendation);
        review.put("unread", true);
        // The review and the patient's name are nested under the feedback, and doctor_id decides
        // whose dashboard counts it; the record is stored under its id as a string.
        Map<String, Object> feedback = new LinkedHashMap<>();
        feedback.put("review", review);
        feedback.put("patient", patient);
        feedback.put("doctor_id", doctor);
        ReplacementServer.put("feedbackreviews", String.valueOf(id), feedback);
    }
}
