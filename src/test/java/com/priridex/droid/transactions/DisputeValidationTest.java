/*
 * Checks the dispute view model's submit rule without any server call: only reason loading,
 * selection, details input and validation run. setUp loads two reasons in insertion order before
 * each test, and each test then selects a reason or none and checks canSubmit with the validation
 * message.
 */
package com.priridex.droid.transactions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import androidx.test.core.app.ApplicationProvider;

import app.concurrent.SchedulerProvider;
import app.disputes.injection.DisputeViewModel;
import com.priridex.droid.R;
import com.priridex.droid.transactions.data.TransactionRepository;
import com.priridex.droid.transactions.data.network.TransactionApi;
import com.priridex.droid.testsupport.ServerApi;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Retrofit;

/** A dispute needs a reason; the "Others" reason also needs details. */
@RunWith(RobolectricTestRunner.class)
public class DisputeValidationTest {

    private Resources res;
    private DisputeViewModel model;

    @Before
    public void setUp() {
        res = ApplicationProvider.getApplicationContext().getResources();
        // Retrofit.Builder requires the base URL to end in a slash; no request is made in these
        // tests, so nothing needs to answer there.
        TransactionApi api = TransactionApi.Companion.create(
                new Retrofit.Builder().baseUrl("https://api.example/").build());
        SchedulerProvider schedulers = ServerApi.INLINE;
        model = new DisputeViewModel(res, new TransactionRepository(api, schedulers));
        // LinkedHashMap keeps the two reasons in the order they are put.
        Map<String, String> reasons = new LinkedHashMap<>();
        reasons.put("NOT_A_PATIENT", "Not a patient");
        reasons.put("OTHERS", "Others");
        model.onReasonsLoaded(reasons);
    }

    @Test
    public void noReasonIsRefused() {
        // With no reason selected, submitting is refused with the select-reason message.
        assertFalse(model.canSubmit());
        assertEquals(res.getString(R.string.rt_select_dispute_reason_error), model.getValidationError());
    }

    @Test
    public void othersWithoutDetailsIsRefusedAndWithDetailsAccepted() {
        model.onReasonSelected(new Pair<>("OTHERS", "Others"));
        // Whitespace-only details count as missing, so Others with three spaces is refused with
        // the add-details message.
        model.getDetailsInput().set("   ");
        assertFalse(model.canSubmit());
        assertEquals(res.getString(R.string.rt_dispute_add_details_error), model.getValidationError());

        model.getDetailsInput().set("Caller was a salesman");
        assertTrue(model.canSubmit());
        // Once submitting is allowed the validation message is the empty string rather than null.
        assertEquals("", model.getValidationError());
    }

    @Test
    public void otherReasonNeedsNoDetails() {
        model.onReasonSelected(new Pair<>("NOT_A_PATIENT", "Not a patient"));
        assertTrue(model.canSubmit());
        // selectedReason holds the label, not the key, after selecting NOT_A_PATIENT.
        assertEquals("Not a patient", model.getSelectedReason().get());
    }
}
