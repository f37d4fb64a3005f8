/*
 * Parses consult-settings JSON fragments with Gson, hands them to
 * ConsultPreferences.saveConsultSettings, and reads them back through its getters. Each test uses
 * one preferences object built on the application context. A later save in the same test replaces
 * what the getters answer and can clear an earlier value.
 */
package com.priridex.droid.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import app.consult.api.ConsultPreferences;

import com.google.gson.Gson;
import com.priridex.droid.consult.provider.entity.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The consult settings the server sends, as ConsultPreferences keeps them for the consult screens:
 * the paid fee and its state, follow-up terms, the basic offering and the consult status.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultSettingsStoreTest {

    private ConsultPreferences preferences;

    @Before
    public void setUp() {
        preferences = new ConsultPreferences(ApplicationProvider.getApplicationContext());
    }

    /**
     * Wraps the fragment as the consult_settings member of a Settings object, the shape the parse
     * expects, and then saves only that inner part.
     */
    private void save(String consultSettingsJson) {
        Settings settings = new Gson().fromJson("{\"consult_settings\":" + consultSettingsJson + "}",
                Settings.class);
        preferences.saveConsultSettings(settings.getConsultSettings());
    }

    @Test
    public void thePaidFeeAndItsStateAreKept() {
        save("{\"status\":1,\"activated\":true,\"paid_consultation\":{\"fee\":450,\"enabled\":true,"
                + "\"paid_status\":true,\"aggregator_share_percent\":20,\"bank_details_submitted\":true,"
                + "\"bank_details_status\":\"verified\"}}");

        // The fee is read back by its key, fee.
        assertEquals(450, preferences.getIntegerPrefs("fee"));
        assertTrue(preferences.isDoctorEnabled());
        assertTrue(preferences.isBankDetailsSubmitted());
        assertEquals("verified", preferences.getBankDetailsStatus());
        assertTrue(preferences.hasConsultStatus());
    }

    @Test
    public void followUpTermsAreKeptOnlyWhenTheServerSendsThem() {
        save("{\"follow_up_details\":{\"enabled\":true,\"free_follow_ups\":10,\"validity_days\":14,"
                + "\"transaction_sms_enabled\":true}}");
        // Sending follow_up_details with enabled true makes follow-ups both allowed and enabled.
        assertTrue(preferences.isRayFollowupAllowed());
        assertTrue(preferences.isRayFollowupEnabled());
        // Validity days and free follow-ups are read back under their own keys.
        assertEquals(14, preferences.getIntegerPrefs("followup_validity_days"));
        assertEquals(10, preferences.getIntegerPrefs("followup_free_followups"));

        // Saving settings without follow_up_details turns the allowance off again.
        save("{}");
        assertFalse(preferences.isRayFollowupAllowed());
    }

    @Test
    public void basicConsultIsOfferedOnlyWithItsSubscriptionAndNotWhenBlocked() {
        save("{\"status\":1}");
        // status alone does not offer basic consult; the basic subscription must be sent and
        // enabled.
        assertFalse(preferences.isBasicConsultAvailable());

        save("{\"status\":1,\"basic_subscription_details\":{\"enabled\":true}}");
        assertTrue(preferences.isBasicConsultAvailable());
        assertTrue(preferences.isBasicEnabled());

        // blocked wins over an enabled basic subscription.
        save("{\"status\":1,\"blocked\":true,\"basic_subscription_details\":{\"enabled\":true}}");
        assertTrue(preferences.isConsultDoctorBlocked());
        assertFalse(preferences.isBasicConsultAvailable());
    }
}
