/*
 * Gson model whose Java names differ from the JSON keys, e.g. accountHolderName reads
 * "account_name" and panCardNumber reads "pancard_number"; a key left out of the JSON leaves its
 * field null.
 */
package com.priridex.droid.consult.provider.entity;

import com.google.gson.annotations.SerializedName;

/** The doctor's bank account and PAN for paid-consult payouts. */
public class BankDetails {

    @SerializedName("account_name")
    public String accountHolderName;

    @SerializedName("account_number")
    public String accountNumber;

    @SerializedName("account_type")
    public String accountType;

    @SerializedName("bank_name")
    public String bankName;

    @SerializedName("branch_city")
    public String branchCity;

    @SerializedName("ifsc_code")
    public String ifscCode;

    @SerializedName("pancard_number")
    public String panCardNumber;
}
