/*
 * Gson shape of the paid-consult earnings response: the pending total and its consultation count
 * at the top level, plus one Settled entry per payout with its own date, consultation count and
 * amount.
 */
package com.priridex.droid.consult.provider.entity.paid;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** Paid-consult earnings: what is pending settlement and the settlements already paid out. */
public class Earnings {

    @SerializedName("pending_settlement")
    public double pendingSettlement;

    @SerializedName("pending_consultation_count")
    public int pendingConsultationCount;

    /**
     * Gson leaves this null when the response has no settled key, so callers of getSettled must
     * allow for null.
     */
    @SerializedName("settled")
    public ArrayList<Settled> settled;

    public int getPendingConsultationCount() {
        return pendingConsultationCount;
    }

    public ArrayList<Settled> getSettled() {
        return settled;
    }

    public static class Settled {
        @SerializedName("settlement_id")
        public int settlementId;

        @SerializedName("settled_on")
        public String settledOn;

        @SerializedName("consultation_count")
        public int consultationCount;

        @SerializedName("amount")
        public double amount;
    }
}
