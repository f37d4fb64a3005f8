/*
 * Drives ConsultDeepLinkHandler with one "direct" consult link against a bare Robolectric host
 * activity and reads back which activity it started. Before each call to open(), the tests store
 * different consult flags in ConsultPreferences, so the route depends only on what is stored at
 * that moment. In the second test the flags build up from step to step, so each assertion checks
 * the next gate in turn.
 */
package com.priridex.droid.consult.dashboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.priridex.droid.consult.ConsultBlockedActivity;
import com.priridex.droid.consult.onboarding.ConsultDoctorDetailsConfirmationActivity;
import com.priridex.droid.consult.onboarding.ConsultOnBoardingSplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.consult.api.ConsultPreferences;
import app.consult.deeplink.ConsultDeepLinkHandler;

/**
 * Which consult screen a "direct" link opens: onboarding until consent and a status are stored,
 * then the details confirmation, the blocked notice, or the dashboard on its chats tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultDeepLinkRoutingTest {

    /**
     * A plain Activity, created and resumed for each test. It is both the context the handler gets
     * and the place where Robolectric records the activities it starts.
     */
    private Activity host;
    private ConsultPreferences preferences;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // Built on the same host the handler gets, so flags set here are the stored state the
        // routing reads.
        preferences = new ConsultPreferences(host);
    }

    @Test
    public void withoutConsentTheOnboardingOpens() {
        // A status is stored but consent is not, so the status alone does not get past onboarding.
        preferences.set("consult_status", 1);

        assertEquals(ConsultOnBoardingSplashActivity.class.getName(), open().getComponent().getClassName());
    }

    @Test
    public void anOnboardedDoctorGetsConfirmationThenBlockedNoticeThenTheChatsTab() {
        // Consent and status stay set for the rest of the test; the later steps only add flags on
        // top.
        preferences.set("is_consult_consent_given", true);
        preferences.set("consult_status", 1);
        assertEquals(ConsultDoctorDetailsConfirmationActivity.class.getName(), open().getComponent().getClassName());

        // Confirming the details moves past the confirmation screen, and setting blocked should
        // then win over the dashboard.
        preferences.set("doctor_details_confirmed", true);
        preferences.set("is_consult_doctor_blocked", true);
        assertEquals(ConsultBlockedActivity.class.getName(), open().getComponent().getClassName());

        // With every other flag still set, clearing the block leaves only the dashboard route.
        preferences.set("is_consult_doctor_blocked", false);
        Intent dashboard = open();
        assertEquals(ConsultDashboardTabsActivity.class.getName(), dashboard.getComponent().getClassName());
        // The default of -1 tells a missing extra apart from tab 0.
        assertEquals(2, dashboard.getIntExtra("bundle_tab", -1));
    }

    private Intent open() {
        // A fresh handler for each call, so only the stored preferences differ between calls.
        new ConsultDeepLinkHandler(host).handleDeepLink("https://app.example.com/consult/direct");
        // Takes the next started intent off the host's shadow queue; if nothing was started this
        // is null, and the caller's getComponent() fails.
        return shadowOf(host).getNextStartedActivity();
    }
}
