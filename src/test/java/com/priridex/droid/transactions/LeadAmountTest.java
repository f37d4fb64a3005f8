/*
 * Checks how a Lead shows its debit and its dispute remark, on leads parsed from small JSON. The
 * default locale is pinned to US around each test and put back afterwards, because the formatted
 * debit depends on it.
 */
package com.priridex.droid.transactions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.priridex.droid.transactions.data.entity.Lead;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A lead's debit is shown with its currency's symbol; a settled dispute shows its remark. */
@RunWith(RobolectricTestRunner.class)
public class LeadAmountTest {

    private Locale saved;

    /**
     * Formatting such as the grouping comma in 1,500 follows the default locale, so it is fixed to
     * US before each test; restoreLocale puts the saved one back so later tests see the machine's
     * default.
     */
    @Before public void setLocale() { saved = Locale.getDefault(); Locale.setDefault(Locale.US); }
    @After public void restoreLocale() { Locale.setDefault(saved); }

    private static Lead lead(String json) {
        return new Gson().fromJson(json, Lead.class);
    }

    @Test
    public void debitIsFormattedWithTheCurrencySymbol() {
        // 1500.0 INR shows as ₹1,500 with grouping and no trailing .0, while 12.5 USD keeps its
        // one decimal as $12.5.
        assertEquals("\u20B91,500", lead("{\"debit\":1500.0,\"currency\":\"INR\"}").getFormattedDebit());
        assertEquals("$12.5", lead("{\"debit\":12.5,\"currency\":\"USD\"}").getFormattedDebit());
    }

    @Test
    public void disputeRemarkOnlyForSettledDisputeWithKnownReason() {
        Lead rejected = lead("{\"debit\":100,\"currency\":\"INR\",\"actor_reasons\":{\"DUP\":\"Duplicate call\"},"
                + "\"dispute_details\":{\"id\":4,\"status\":\"rejected\",\"actor_reason\":\"DUP\"}}");
        // The rejected dispute's actor_reason DUP is found in actor_reasons, so the remark exists
        // and reads the label Duplicate call rather than the key.
        assertTrue(rejected.hasDisputeRemark());
        assertEquals("Duplicate call", rejected.getActorReason());

        Lead pending = lead("{\"debit\":100,\"currency\":\"INR\",\"actor_reasons\":{\"DUP\":\"Duplicate call\"},"
                + "\"dispute_details\":{\"id\":4,\"status\":\"pending\",\"actor_reason\":\"DUP\"}}");
        // The same known reason on a pending dispute gives no remark, so the status matters as
        // well as the reason.
        assertFalse(pending.hasDisputeRemark());
    }
}
