/*
 * Gson shape of one row in a settlement's transaction list, carrying both a pending and a settled
 * amount beside separate consultation and settlement status strings.
 */
package com.priridex.droid.consult.provider.entity.paid;

import com.google.gson.annotations.SerializedName;

/** One paid consultation in a settlement; type 1 marks a date header row. */
public class TransactionItem {

    @SerializedName("type")
    public int type;

    @SerializedName("settlement_date")
    public String settlementDate;

    @SerializedName("patient_name")
    public String patientName;

    @SerializedName("consultation_status")
    public String consultationStatus;

    @SerializedName("settlement_status")
    public String settlementStatus;

    @SerializedName("transaction_id")
    public String transactionId;

    /**
     * Both amounts are primitive doubles, so a missing key reads as 0.0, not null.
     */
    @SerializedName("pending_settlement")
    public double pendingSettlement;

    @SerializedName("settled_amount")
    public double settledAmount;
}
