/*
 * Tests the issue screen for a patient who did not show up, driving the real activity against
 * ReplacementServer. Each test first seeds one feedback review under key "3" through hold, with or
 * without an appointment. It then opens the screen through open, which hands over the issue and
 * the review ids and waits for the description to fill. The tests read the description and
 * buttons, then press back through result. That returns the result intent, whose "is_contested"
 * extra says whether the server had no visit for the review.
 */
package com.priridex.droid.feedback;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.feedback.provider.entity.FeedbackHelpTexts;
import com.priridex.droid.feedback.view.FeedbackIssueDetailActivity;
import com.priridex.droid.profile.utils.ProfilePreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.LinkedHashMap;
import java.util.Map;

import replacement.server.ReplacementServer;

/**
 * The "patient did not show up" issue, as the feedback detail's help menu opens it: the screen
 * shows the visit the server has behind the review and reports back whether the feedback now
 * stands contested (it does when the server found no appointment).
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackIssueDetailScreenTest {

    /**
     * Runs before each test: the store is wiped so reviews seeded by an earlier test cannot leak
     * into this one.
     */
    @Before
    public void signIn() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        // The profile fabric id 7 is the same value the seeded feedback carries as its
        // "doctor_id".
        new ProfilePreferenceUtils(ApplicationProvider.getApplicationContext()).setProfileFabricId(7);
    }

    @Test
    public void showsTheAppointmentBehindTheReview() {
        // A LinkedHashMap keeps the fields in the order they are put, so the seeded record keeps
        // this order.
        Map<String, Object> appointment = new LinkedHashMap<>();
        appointment.put("name", "Asha Rao");
        appointment.put("phone", "+447700900123");
        appointment.put("datetime", "2026-12-01 10:30");
        appointment.put("clinic", "City Clinic");
        hold(appointment);

        ActivityController<FeedbackIssueDetailActivity> screen = open();
        TextView body = screen.get().findViewById(R.id.description_text);
        assertTrue(body.getText().toString().contains("Asha Rao"));
        assertTrue(body.getText().toString().contains("City Clinic"));
        // With an appointment on record, the secondary "Contact support" button is shown beside
        // the primary one.
        assertEquals(View.VISIBLE, screen.get().findViewById(R.id.secondary_button).getVisibility());
        assertEquals("Contact support", ((TextView) screen.get().findViewById(R.id.secondary_button)).getText().toString());
        assertEquals("OK, got it", ((TextView) screen.get().findViewById(R.id.primary_button)).getText().toString());
        // The default of true makes the check fail if the extra is missing, so it proves an
        // explicit false was returned.
        assertFalse(result(screen).getBooleanExtra("is_contested", true));
    }

    @Test
    public void withoutAnAppointmentTheFeedbackStandsContested() {
        // Passing null makes hold leave out the "appointment" key entirely, rather than storing a
        // null value.
        hold(null);

        ActivityController<FeedbackIssueDetailActivity> screen = open();
        // Without a visit there is nothing to contest through support, so the secondary button is
        // removed from layout, not just hidden.
        assertEquals(View.GONE, screen.get().findViewById(R.id.secondary_button).getVisibility());
        // Here the default is false, so only an explicit true in the result passes.
        assertTrue(result(screen).getBooleanExtra("is_contested", false));
    }

    /**
     * Stores the feedback under id "3", the same id open passes as "review_id", so the screen's
     * request finds this record.
     */
    private static void hold(Map<String, Object> appointment) {
        Map<String, Object> review = new LinkedHashMap<>();
        review.put("id", 3);
        Map<String, Object> feedback = new LinkedHashMap<>();
        feedback.put("review", review);
        feedback.put("doctor_id", "7");
        // A null appointment means no "appointment" key at all, which is the no-visit case.
        if (appointment != null) {
            feedback.put("appointment", appointment);
        }
        ReplacementServer.put("feedbackreviews", "3", feedback);
    }

    private static ActivityController<FeedbackIssueDetailActivity> open() {
        // The key "pns_feedback" selects the did-not-visit issue; the subject is the text the help
        // menu would show.
        FeedbackHelpTexts.FeedbackHelpText issue = new FeedbackHelpTexts.FeedbackHelpText();
        issue.key = "pns_feedback";
        issue.subject = "The patient did not visit";
        Bundle extras = new Bundle();
        extras.putParcelable("issue_detail", issue);
        extras.putString("review_id", "3");
        // The response id "30" is handed over with the review id "3", as the help menu passes
        // both.
        extras.putString("review_response_id", "30");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), FeedbackIssueDetailActivity.class)
                .putExtras(extras);
        ActivityController<FeedbackIssueDetailActivity> screen =
                Robolectric.buildActivity(FeedbackIssueDetailActivity.class, intent).setup();
        TextView body = screen.get().findViewById(R.id.description_text);
        // The description is only filled once the server's answer arrives, so this polls until it
        // has text before the tests read it.
        waitFor(() -> body.getText().length() > 0);
        return screen;
    }

    private static Intent result(ActivityController<FeedbackIssueDetailActivity> screen) {
        // Pressing back is what sets the result; the assertion makes sure it was RESULT_OK before
        // the intent is returned.
        screen.get().onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(screen.get()).getResultCode());
        return shadowOf(screen.get()).getResultIntent();
    }
}
