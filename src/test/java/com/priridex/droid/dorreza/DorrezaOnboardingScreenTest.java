package com.priridex.droid.dorreza;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.account.service.SeededSignIn;
import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.dorreza.dashboard.DorrezaDashboardActivity;
import com.priridex.droid.dorreza.onboarding.DorrezaOnboardingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import replacement.server.ReplacementServer;

/**
 * The health feed's onboarding, as the apps screen opens it for a doctor who doesn't write for
 * the feed yet: once the profile has synced, the doctor is signed up on the health-feed server
 * with the account's email, the product is enabled and the health-feed dashboard takes over, its
 * subtitle naming the account's city.
 */
@RunWith(RobolectricTestRunner.class)
public class DorrezaOnboardingScreenTest {

    @Test
    public void signsTheDoctorUpAndGoesOnToTheDashboard() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        Context context = ApplicationProvider.getApplicationContext();
        SeededSignIn.signIn();
        new AccountUtils(context).setEmailAddress("maya.ellis@mail.example");

        DorrezaOnboardingActivity activity = Robolectric.buildActivity(DorrezaOnboardingActivity.class,
                new Intent(context, DorrezaOnboardingActivity.class)).setup().get();
        waitFor(activity::isFinishing);

        assertNotNull(ReplacementServer.get("dorrezasignups", "maya.ellis@mail.example"));
        assertTrue(new AccountUtils(context).isServiceEnabledDorreZa());
        assertTrue(activity.isFinishing());
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(DorrezaDashboardActivity.class.getName(), opened.getComponent().getClassName());

        // With nothing published yet, the dashboard's subtitle names the account's city.
        DorrezaDashboardActivity dashboard = Robolectric.buildActivity(DorrezaDashboardActivity.class, opened).setup().get();
        TextView subtitle = dashboard.findViewById(R.id.subtitle_text);
        waitFor(() -> subtitle.getText().length() > 0);
        assertEquals("Patients in Bengaluru read articles by doctors like you", subtitle.getText().toString());
    }
}
