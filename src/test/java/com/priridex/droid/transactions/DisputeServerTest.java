/*
 * Runs the dispute view model and the transaction repository against the replacement server
 * through a real Retrofit client built by ServerApi with its INLINE scheduler provider, and waits
 * on each result with blockingGet. setUp resets the server and puts lead 31 back before each test,
 * so each starts from an answered, disputable, undisputed lead. One test raises a dispute with the
 * Others reason and checks both what the model reports and what the server record now holds; the
 * other saves a note through updateLead.
 */
package com.priridex.droid.transactions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import app.concurrent.SchedulerProvider;
import app.disputes.injection.DisputeViewModel;
import com.google.gson.Gson;
import com.priridex.droid.transactions.data.TransactionRepository;
import com.priridex.droid.transactions.data.entity.DisputeDetails;
import com.priridex.droid.transactions.data.entity.Lead;
import com.priridex.droid.transactions.data.network.TransactionApi;
import com.priridex.droid.testsupport.ServerApi;

import java.util.Map;

import kotlin.Pair;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import replacement.server.ReplacementServer;
import retrofit2.Retrofit;

/** A dispute raised on an answered call is sent with its reason and details, and starts pending. */
@RunWith(RobolectricTestRunner.class)
public class DisputeServerTest {

    /**
     * disputor_reasons includes OTHERS, the reason whose details text is required and sent;
     * is_disputable starts true so the change to false after the dispute is visible.
     */
    private static final String LEAD = "{\"id\":31,\"entity_id\":\"e-9\",\"date\":\"05-03-24 10:15:00\",\"source\":\"app\","
            + "\"establishment\":{\"id\":5,\"name\":\"City Clinic\"},\"action_details\":{},"
            + "\"channel\":\"call\",\"status\":\"answered\","
            + "\"debit\":250.0,\"currency\":\"INR\",\"is_disputable\":true,"
            + "\"disputor_reasons\":{\"NOT_A_PATIENT\":\"Not a patient\",\"OTHERS\":\"Others\"},\"actor_reasons\":{}}";

    /**
     * Rebuilt in setUp for each test, so no repository state carries between tests.
     */
    private TransactionRepository repository;

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        ReplacementServer.put("transaction_leads", "31", (Map<String, Object>) ReplacementServer.fromJson(LEAD));
        Retrofit retrofit = ServerApi.retrofit("https://api.example");
        SchedulerProvider inline = ServerApi.INLINE;
        // The repository and the model both go through this one API, so the dispute and the note
        // reach the same server record.
        repository = new TransactionRepository(TransactionApi.Companion.create(retrofit), inline);
    }

    @Test
    public void othersReasonWithDetailsRaisesAPendingDispute() {
        Lead lead = new Gson().fromJson(LEAD, Lead.class);
        DisputeViewModel model = new DisputeViewModel(
                ApplicationProvider.getApplicationContext().getResources(), repository);
        // Reasons are loaded from the lead before one is selected, and the details text is set
        // before canSubmit, since Others needs non-blank details to pass.
        model.onReasonsLoaded(lead.getDisputorReasons());
        model.onReasonSelected(new Pair<>("OTHERS", "Others"));
        model.getDetailsInput().set("Wrong number");
        assertTrue(model.canSubmit());

        // blockingGet waits for the server's answer; the returned dispute is what isDisputePending
        // is checked against.
        DisputeDetails dispute = model.raiseDispute(lead).blockingGet();

        assertTrue(model.isDisputePending(dispute));
        assertTrue(model.getDisputeRaised().get());
        // The server record changes in three ways: dispute_details holds the reason key rather
        // than its label, the details text is stored as comments, and is_disputable becomes false.
        Map<String, Object> held = ReplacementServer.get("transaction_leads", "31");
        Map<String, Object> sent = (Map<String, Object>) held.get("dispute_details");
        assertEquals("OTHERS", sent.get("reason"));
        assertEquals("Wrong number", sent.get("comments"));
        assertEquals(Boolean.FALSE, held.get("is_disputable"));
    }

    @Test
    public void aNoteIsSavedOnTheLead() {
        Lead lead = new Gson().fromJson(LEAD, Lead.class);

        // The note goes out through updateLead; both the lead the repository returns and the
        // stored record must carry it.
        Lead updated = repository.updateLead(lead.withComment("Call back on Monday")).blockingGet();

        assertEquals("Call back on Monday", updated.getNote());
        assertEquals("Call back on Monday", ReplacementServer.get("transaction_leads", "31").get("note"));
    }
}
