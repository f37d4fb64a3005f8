package com.priridex.droid.dorreza;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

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
 * with the account's email, the product is enabled and the health-feed dashboard takes over.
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
        assertEquals(DorrezaDashboardActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
