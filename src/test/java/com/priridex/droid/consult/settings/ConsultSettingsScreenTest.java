/*
 * Each test seeds consult settings for the signed-in account, opens the screen through the open
 * helper and waits until the blocked layout is gone, the sign that the server's answer arrived.
 * The first test checks that an active doctor sees the options and no toolbar button. The second
 * rewrites the seeded practice's account so its first role is Receptionist and the roles policy
 * restricts viewing the Q&A settings for that role, then expects the basic consult button to end
 * up hidden.
 */
package com.priridex.droid.consult.settings;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.account.service.SeededDoctor;
import com.priridex.droid.testsupport.SeededPractice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import replacement.server.ReplacementServer;

/**
 * The consult settings screen (opened from the dashboard's settings button) inflates through the
 * consult mapper, reads the doctor's consult settings from the server and shows the options.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultSettingsScreenTest {

    private final Context context = ApplicationProvider.getApplicationContext();
    private String accountId;

    @Before
    public void signInADoctor() {
        accountId = SeededDoctor.signIn(context);
    }

    @Test
    public void anActiveDoctorSeesTheOptions() {
        // Activated with status 1 is the combination these tests use for a doctor whose consult is
        // live.
        ReplacementServer.put("consultsettings", accountId, new LinkedHashMap<>(Map.of("activated", true, "status", 1)));
        ConsultSettingsActivity activity = open();
        View blocked = activity.findViewById(R.id.layout_consult_blocked);
        waitFor(() -> blocked.getVisibility() == View.GONE);

        assertEquals(View.GONE, blocked.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.settings_content_view).getVisibility());
        // The toolbar offers no action here, so it shows no blank button.
        assertFalse(activity.findViewById(R.id.toolbar_button).isShown());
    }

    /**
     * A receptionist of the paid practice, whose role the server's roles policy keeps from the Q&A
     * settings, is not offered them.
     */
    @Test
    public void aRoleKeptFromTheQnaSettingsIsNotOfferedThem() {
        SeededPractice.serve(context, SeededPractice.paid());
        // Account 1001 is edited in place and then written back whole with put.
        Map<String, Object> account = ReplacementServer.get("accounts", "1001");
        // Only the first role in the roles list is renamed.
        ReplacementServer.map(((List<?>) account.get("roles")).get(0)).put("role_name", "Receptionist");
        // The restriction nests as consult, then q_and_a_settings, then the receptionist role,
        // with view in its restrictions list.
        account.put("blacklisted_entities", Map.of("consult", Map.of("q_and_a_settings",
                Map.of("receptionist", Map.of("restrictions", List.of("view"))))));
        ReplacementServer.put("accounts", "1001", account);
        // Sign-in and home come after the account is rewritten, so they see the receptionist role
        // and its restriction.
        SeededPractice.signIn(context);
        SeededPractice.openHome(context);
        ReplacementServer.put("consultsettings", "1001", new LinkedHashMap<>(Map.of("activated", true, "status", 1)));
        ConsultSettingsActivity activity = open();
        View basicConsult = activity.findViewById(R.id.consult_basic_btn);
        waitFor(() -> activity.findViewById(R.id.layout_consult_blocked).getVisibility() == View.GONE);

        // The button may hide after the blocked layout goes, so it is waited for on its own
        // instead of asserted at once.
        waitFor(() -> basicConsult.getVisibility() == View.GONE);
    }

    /**
     * Builds the activity with an explicit intent and runs it through create, start and resume.
     */
    private ConsultSettingsActivity open() {
        return Robolectric.buildActivity(ConsultSettingsActivity.class,
                new Intent(context, ConsultSettingsActivity.class)).setup().get();
    }
}
