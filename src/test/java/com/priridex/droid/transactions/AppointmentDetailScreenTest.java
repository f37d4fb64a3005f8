/*
 * Tests the appointment detail screen against a lead held on the in-process replacement server.
 * The same JSON seeds the server record and, parsed with Gson, becomes the Lead passed in the
 * intent extra. Each test builds the activity from that intent and drains the main looper before
 * reading views, so work posted during setup has run. The first test reads the patient, doctor and
 * clinic texts, saves a note and polls the server until the record carries it, then checks which
 * screen the call button opens. The second taps the call icon and checks the dial intent.
 */
package com.priridex.droid.transactions;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.priridex.droid.R;
import com.priridex.droid.testsupport.ViewsApart;
import com.priridex.droid.transactions.data.entity.Lead;
import com.priridex.droid.transactions.view.details.AppointmentDetailActivity;
import com.priridex.droid.transactions.view.dispute.RaiseDisputeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import replacement.server.ReplacementServer;

/**
 * An appointment lead opened from the dashboard: it shows the patient and the booking, a note
 * typed on it is saved on the server, a lead that can be disputed opens the dispute screen, and
 * the call icon dials the patient.
 */
@RunWith(RobolectricTestRunner.class)
public class AppointmentDetailScreenTest {

    /**
     * One JSON string feeds both the server record and the parcelled Lead, so its id 44 has to
     * match the key used in holdTheLead and in the note lookups; the name, recipient and
     * establishment name here are the texts the first test expects on screen.
     */
    private static final String LEAD = "{\"id\":44,\"entity_id\":\"e-9\",\"date\":\"05-03-24 10:15:00\",\"source\":\"app\","
            + "\"establishment\":{\"id\":5,\"name\":\"City Clinic\",\"locality\":\"Old Town\"},\"action_details\":{},"
            + "\"patient_details\":{\"name\":\"Ann Patel\",\"contact_number\":\"+447700900555\"},"
            + "\"recipient\":\"Dr. Maya Ellis\",\"channel\":\"book\",\"status\":\"confirmed\","
            + "\"debit\":300.0,\"currency\":\"INR\",\"is_disputable\":true,"
            + "\"disputor_reasons\":{\"NOT_A_PATIENT\":\"Not a patient\"},\"actor_reasons\":{}}";

    /**
     * Runs before each test: reset drops whatever earlier tests left on the shared server, then
     * lead 44 is put back so the note save has a record to update; ensureStarted comes first
     * because reset and put need a running server.
     */
    @Before
    @SuppressWarnings("unchecked")
    public void holdTheLead() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        ReplacementServer.put("transaction_leads", "44", (Map<String, Object>) ReplacementServer.fromJson(LEAD));
    }

    @Test
    public void showsTheBookingSavesANoteAndOpensTheDispute() throws InterruptedException {
        // Only this test applies withBookDisputable(true); otherwise both tests pass the same lead
        // built from LEAD.
        Lead lead = new Gson().fromJson(LEAD, Lead.class).withBookDisputable(true);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AppointmentDetailActivity.class)
                .putExtra("extra_lead", lead);
        AppointmentDetailActivity activity = Robolectric.buildActivity(AppointmentDetailActivity.class, intent).setup().get();
        idle();

        assertEquals("Ann Patel", ((TextView) activity.findViewById(R.id.name_text)).getText().toString());
        assertEquals("Dr. Maya Ellis", ((TextView) activity.findViewById(R.id.doctor_text)).getText().toString());
        assertEquals("City Clinic", ((TextView) activity.findViewById(R.id.establishment_text)).getText().toString());

        // The note editor and its save button live inside the add_note_binding view, so they are
        // looked up under it rather than on the activity.
        EditText note = activity.findViewById(R.id.add_note_binding).findViewById(R.id.comment_input);
        note.setText("Asked to come earlier");
        activity.findViewById(R.id.add_note_binding).findViewById(R.id.save_button).performClick();
        // The saved note is not checked right after the click; waitFor polls until the server
        // record has a note field at all, and only then is its text compared.
        waitFor(() -> ReplacementServer.get("transaction_leads", "44").get("note") != null);
        assertEquals("Asked to come earlier", ReplacementServer.get("transaction_leads", "44").get("note"));

        // On this screen call_button is what opens the dispute screen, not a dialer; dialing is
        // behind rt_call_icon, checked just below and in the second test.
        activity.findViewById(R.id.call_button).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RaiseDisputeActivity.class.getName(), started.getComponent().getClassName());
        // The icon that calls the patient shows.
        ViewsApart.assertShown(activity.findViewById(R.id.rt_call_icon));
    }

    @Test
    public void theCallIconDialsThePatient() {
        Lead lead = new Gson().fromJson(LEAD, Lead.class);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AppointmentDetailActivity.class)
                .putExtra("extra_lead", lead);
        AppointmentDetailActivity activity = Robolectric.buildActivity(AppointmentDetailActivity.class, intent).setup().get();
        idle();

        // The dial intent uses ACTION_DIAL and a tel: URI built from
        // patient_details.contact_number in LEAD, with the number kept as given, plus sign
        // included.
        activity.findViewById(R.id.rt_call_icon).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+447700900555", dial.getData().toString());
    }

    /**
     * Runs everything queued on Robolectric's paused main looper; without it, work posted by setup
     * or by a click would not yet have happened when views are checked.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
