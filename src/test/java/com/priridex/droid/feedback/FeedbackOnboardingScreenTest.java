/*
 * Tests onboarding for a signed-in doctor who has a profile on ReplacementServer. The test seeds a
 * session token for the first stored account and a doctor profile tied to that account. It then
 * launches the onboarding activity and waits for it to finish by itself. Finally it checks that it
 * started the dashboard and recorded in shared preferences that onboarding was shown.
 */
package com.priridex.droid.feedback;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.account.utils.AccountPreferenceUtils;
import com.priridex.droid.feedback.view.FeedbackDashboardActivity;
import com.priridex.droid.feedback.view.FeedbackOnboardingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import replacement.server.ReplacementServer;

/**
 * Feedback's onboarding, as the apps screen opens it for a doctor without the feedback product
 * yet: the doctor's profile is synced from the profile server, and a doctor who has one goes on to
 * the feedback dashboard, the onboarding marked as shown.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackOnboardingScreenTest {

    @Test
    public void aDoctorWithAProfileGoesOnToTheDashboard() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        Context context = ApplicationProvider.getApplicationContext();
        // Takes the id from the first record of "accounts", whose account sits in a nested
        // "account" map.
        Object accountId = ((Map<?, ?>) ReplacementServer.all("accounts").get(0).get("account")).get("id");
        Map<String, Object> session = new LinkedHashMap<>();
        session.put("account_id", accountId);
        // A session keyed by the token tells the server which account the token belongs to.
        ReplacementServer.put("sessions", "feedback-onboarding-token", session);
        // Stores the token in the app's account preferences, so the app's requests present this
        // session.
        AccountPreferenceUtils.newInstance(context).setOnenessToken("feedback-onboarding-token");
        Map<String, Object> doctor = new LinkedHashMap<>();
        doctor.put("id", 501);
        // The doctor profile carries the same account id, which is what ties it to the signed-in
        // session.
        doctor.put("account_id", accountId);
        doctor.put("name", "Maya Ellis");
        ReplacementServer.put("profile_doctors", "501", doctor);

        FeedbackOnboardingActivity activity = Robolectric.buildActivity(FeedbackOnboardingActivity.class,
                new Intent(context, FeedbackOnboardingActivity.class)).setup().get();
        // The activity finishes on its own once the profile sync is done, so the test waits for
        // that before asserting.
        waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        // The next started activity must be the dashboard, showing onboarding hands over rather
        // than just closing.
        assertEquals(FeedbackDashboardActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The default of false means only a stored true passes, so the flag must really have been
        // written.
        assertTrue(context.getSharedPreferences("feedback_preference", Context.MODE_PRIVATE)
                .getBoolean("feedback_onboarding_shown", false));
    }
}
