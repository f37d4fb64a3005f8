/*
 * Checks the dispute view model's eligibility rule on leads built from minimal JSON, and the
 * dispute status mapper's text and refunded checks. The helper writes only status, debit,
 * is_disputable true and an optional dispute, so each refused case differs from the accepted one
 * in a single field.
 */
package com.priridex.droid.transactions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import androidx.test.core.app.ApplicationProvider;

import app.appointments.injection.DisputeDetailsViewModel;
import app.transactions.factory.DisputeStatusMapper;
import com.google.gson.Gson;
import com.priridex.droid.R;
import com.priridex.droid.transactions.data.entity.Lead;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Only an answered, charged call with no dispute yet can be disputed; a raised dispute shows its status. */
@RunWith(RobolectricTestRunner.class)
public class DisputeEligibilityTest {

    private final Resources res = ApplicationProvider.getApplicationContext().getResources();
    /**
     * The model and the mapper inside it share the same resources, so texts the model shows come
     * from the same strings the mapper test reads.
     */
    private final DisputeDetailsViewModel model = new DisputeDetailsViewModel(res, new DisputeStatusMapper(res));

    /**
     * A null dispute leaves dispute_details out of the JSON entirely; otherwise a dispute with id
     * 2 and the given status is added, so call("answered", 250, null) parses to status answered,
     * debit 250.0 and no dispute.
     */
    private static Lead call(String status, double debit, String dispute) {
        return new Gson().fromJson("{\"status\":\"" + status + "\",\"debit\":" + debit + ",\"is_disputable\":true"
                + (dispute == null ? "" : ",\"dispute_details\":{\"id\":2,\"status\":\"" + dispute + "\"}") + "}", Lead.class);
    }

    @Test
    public void answeredChargedCallWithoutDisputeCanBeDisputed() {
        assertTrue(model.canRaiseDispute(call("answered", 250, null)));
    }

    @Test
    public void missedFreeOrAlreadyDisputedCallsCannot() {
        assertFalse(model.canRaiseDispute(call("missed", 250, null)));
        assertFalse(model.canRaiseDispute(call("answered", 0, null)));
        assertFalse(model.canRaiseDispute(call("answered", 250, "pending")));
        // A null lead is refused rather than throwing.
        assertFalse(model.canRaiseDispute(null));
    }

    @Test
    public void disputeStatusTextFollowsTheStatus() {
        DisputeStatusMapper mapper = new DisputeStatusMapper(res);
        assertEquals(res.getString(R.string.rt_dispute_status_refunded), mapper.getStatusText("refunded"));
        // An empty status maps to empty text, and isRefunded also accepts the upper-case form of
        // the status.
        assertEquals("", mapper.getStatusText(""));
        assertTrue(mapper.isRefunded("REFUNDED"));
    }
}
