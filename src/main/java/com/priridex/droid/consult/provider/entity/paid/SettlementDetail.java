package com.priridex.droid.consult.provider.entity.paid;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** The consultations paid out in one settlement (or those pending). */
public class SettlementDetail {

    @SerializedName("transactions")
    public ArrayList<TransactionItem> transactions;
}
