package com.priridex.droid.account.provider.entity;

import com.google.gson.annotations.SerializedName;
import com.priridex.droid.account.provider.entity.account.Account;

/**
 * The signed-in user's profile (GET /profile): the account and the reach and transactions states.
 */
public class Profile {

    @SerializedName("account")
    public Account account;

    @SerializedName("reach_status")
    public ReachStatus reachStatus;

    @SerializedName("transactions_status")
    public TransactionsStatus transactionsStatus;
}
