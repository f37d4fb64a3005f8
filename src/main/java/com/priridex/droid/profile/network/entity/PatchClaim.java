package com.priridex.droid.profile.network.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Body that moves a claim request to a new status (such as CLAIM_REQUEST_STATUS_SUBMITTED).
 */
public class PatchClaim {

    @SerializedName("status")
    public String status;
}
