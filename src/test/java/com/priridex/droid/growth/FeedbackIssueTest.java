/*
 * Tests the full dispute path, from a review's screen to the issue screen. The test signs in
 * through ServerAccount and turns the dispute flag on in remote config defaults. It seeds the
 * review with an appointment and two reasons, then opens FeedbackDetailActivity the way a
 * dashboard row would. It clicks the toolbar support button and the first row of the reasons
 * sheet. It builds the issue activity from the intent the detail screen started, then checks the
 * description text for the visit's details.
 */
package com.priridex.droid.growth;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.priridex.droid.R;
import com.priridex.droid.feedback.view.FeedbackDetailActivity;
import com.priridex.droid.feedback.view.FeedbackIssueDetailActivity;
import com.priridex.droid.testsupport.PlayServicesPresent;
import com.priridex.droid.testsupport.ViewsApart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import replacement.server.ReplacementServer;

/**
 * A review the doctor disputes, from the review's screen: its support button lists the reasons
 * the server holds, and the "patient did not visit" reason opens the issue, which shows the visit
 * the server found behind the review.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServicesPresent.class, instrumentedPackages = "com.google.android.gms.common")
public class FeedbackIssueTest {

    @Test
    public void theReviewsSupportOpensTheIssueWithTheVisit() throws Exception {
        // Signs in as the seeded account, whose doctor profile is looked up next.
        ServerAccount.signIn();
        // disputes are on in the app's remote configuration
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
                Collections.<String, Object>singletonMap("feedback_dispute_enabled", true));
        // The doctor id is read from the profile tied to the signed-in account, so review and
        // screen refer to the same doctor.
        String doctor = String.valueOf(ReplacementServer.find("profile_doctors", "account_id", ServerAccount.ACCOUNT_ID).get("id"));
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("id", 30);
        response.put("review_text", "Never met the doctor");
        response.put("reviewed_on", "2026-12-01");
        // An empty list of alterations, so the review is seeded as unchanged.
        response.put("review_alterations", new java.util.ArrayList<>());
        Map<String, Object> review = new LinkedHashMap<>();
        review.put("id", 3);
        review.put("recommendation", "no");
        review.put("survey_response", response);
        Map<String, Object> appointment = new LinkedHashMap<>();
        appointment.put("name", "Asha Rao");
        appointment.put("clinic", "Ellis Family Clinic");
        Map<String, Object> feedback = new LinkedHashMap<>();
        feedback.put("review", review);
        feedback.put("entity_id", doctor);
        feedback.put("doctor_id", doctor);
        // The appointment is what the issue screen will show as the visit behind the review.
        feedback.put("appointment", appointment);
        ReplacementServer.put("feedbackreviews", "3", feedback);
        // The order values make "pns_feedback" the first row of the reasons sheet, which the test
        // clicks.
        reason("pns_feedback", "The patient did not visit", 1);
        reason("others", "Something else", 2);

        // as a row of the feedback dashboard opens the review
        Intent intent = new Intent(ServerAccount.context(), FeedbackDetailActivity.class)
                .putExtra("feedback_id", "3")
                .putExtra("entity_id", doctor)
                .putExtra("feedback_survey_response_id", "30")
                .putExtra("read_status", false);
        FeedbackDetailActivity detail = Robolectric.buildActivity(FeedbackDetailActivity.class, intent).setup().get();
        View support = detail.findViewById(R.id.toolbar_support);
        // The support button only appears once the review has loaded, so the test waits for it
        // before clicking.
        waitFor(() -> support.getVisibility() == View.VISIBLE);
        ViewsApart.assertShown(support);
        support.performClick();
        // The reasons sheet is the most recent dialog, found through ShadowDialog.
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView reasons = sheet.findViewById(R.id.menu_recyclerView);
        // Waits until both seeded reasons are laid out as rows before clicking.
        waitFor(() -> reasons.getChildCount() == 2);
        // Row 0 is "pns_feedback", given order 1.
        reasons.getChildAt(0).performClick();

        Intent issue = shadowOf(detail).getNextStartedActivity();
        assertEquals(FeedbackIssueDetailActivity.class.getName(), issue.getComponent().getClassName());
        // Building the screen from the started intent uses exactly the extras the detail screen
        // put in.
        FeedbackIssueDetailActivity screen = Robolectric.buildActivity(FeedbackIssueDetailActivity.class, issue).setup().get();
        TextView body = screen.findViewById(R.id.description_text);
        // The visit's details come from a further server call, so the test polls for the name
        // before asserting.
        waitFor(() -> body.getText().toString().contains("Asha Rao"));
        // The visit's details stand on lines of their own under the server's text.
        assertTrue(body.getText().toString(), body.getText().toString().contains("with you:\nName: Asha Rao\n"));
        assertTrue(body.getText().toString().contains("\nClinic: Ellis Family Clinic"));
    }

    private static void reason(String key, String subject, int order) {
        Map<String, Object> text = new LinkedHashMap<>();
        text.put("key", key);
        text.put("subject", subject);
        text.put("message", subject);
        text.put("order", order);
        ReplacementServer.put("feedbackdisputetexts", key, text);
    }
}
