/*
 * Robolectric tests of the consult card: each signs in a seeded doctor, stores the server's
 * consult settings under that doctor's account id, hosts a fresh card fragment in an empty
 * activity, forces a refresh and waits for the asynchronous result before checking which layout
 * and text the card shows. The server entries depend on the account id that the setup stores
 * first, so setup must run before any test body.
 */
package com.priridex.droid.consult.widgets;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.account.service.SeededDoctor;
import com.priridex.droid.account.utils.AccountPreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import app.consult.api.ConsultPreferences;
import replacement.server.ReplacementServer;

/**
 * The home screen's consult card: the doctor's consult settings from the server decide what it
 * shows; an active, verified doctor sees the first question waiting for an answer.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultWidgetTest {

    private final Context context = ApplicationProvider.getApplicationContext();
    /**
     * Set by the setup on each run; it is the key for the "consultsettings" and
     * "consultdashboards" entries and the question's doctor_account_id, so they all match the
     * signed-in doctor.
     */
    private String accountId;

    @Before
    public void signInADoctorWhoGaveConsent() {
        accountId = SeededDoctor.signIn(context);
        AccountPreferenceUtils preferences = AccountPreferenceUtils.newInstance(context);
        // Both flags are stored before a test shows the card, so every test starts from a doctor
        // with the profile service on and consult consent given.
        preferences.set("service_enabled_profile", true);
        new ConsultPreferences(context).set("is_consult_consent_given", true);
    }

    @Test
    public void aDeactivatedConsultShowsTheDeactivatedNotice() {
        ReplacementServer.put("consultsettings", accountId, new LinkedHashMap<>(Map.of("activated", false, "consent_given", true)));

        ConsultWidgetFragment widget = showWidget();
        // The deactivated path shows no question text to poll, so the test waits on the
        // settings-init flag in the consult preferences before it reads any view.
        waitFor(() -> new ConsultPreferences(context).getBooleanPrefs("consult_doctor_settings_init"));

        assertEquals(context.getString(R.string.consult_deactivated_text), widget.emptyMessage.getText().toString());
        assertEquals(View.VISIBLE, widget.noQuestionLayout.getVisibility());
    }

    @Test
    public void anActiveDoctorSeesTheQuestionWaitingForAnAnswer() {
        // Status 1 with doctor_details_confirmed true is the active, verified case from the class
        // comment; "activated" false in the other test is what gives the notice.
        ReplacementServer.put("consultsettings", accountId, new LinkedHashMap<>(Map.of(
                "activated", true, "consent_given", true, "status", 1, "doctor_details_confirmed", true)));
        // One assigned, unanswered question on the dashboard, matched by question 31, whose
        // doctor_account_id is the signed-in account.
        ReplacementServer.put("consultdashboards", accountId, new LinkedHashMap<>(Map.of(
                "details", new LinkedHashMap<>(Map.of("assigned_count", 1, "assigned_unanswered_count", 1)))));
        Map<String, Object> question = new LinkedHashMap<>();
        question.put("id", 31);
        question.put("subject", "Fever for three days");
        question.put("text", "My son has had a fever since Monday.");
        question.put("doctor_account_id", accountId);
        ReplacementServer.put("consultquestions", "31", question);

        ConsultWidgetFragment widget = showWidget();
        // The title fills in asynchronously, so the checks only run once it has any text.
        waitFor(() -> widget.questionTitle.getText().length() > 0);

        assertEquals("Fever for three days", widget.questionTitle.getText().toString());
        assertEquals(View.VISIBLE, widget.questionLayout.getVisibility());
        assertEquals(View.VISIBLE, widget.respondButton.getVisibility());
    }

    /**
     * setup() takes the host through create, start and resume, and commitNow attaches the fragment
     * at once, so its views exist before onRefresh(true) is called on them.
     */
    private ConsultWidgetFragment showWidget() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ConsultWidgetFragment widget = new ConsultWidgetFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, widget).commitNow();
        widget.onRefresh(true);
        return widget;
    }
}
