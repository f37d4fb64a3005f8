package com.priridex.droid.profile.network.entity;

import com.google.gson.annotations.SerializedName;
import com.priridex.droid.common.model.profile.PracticeProfile;

/**
 * A request to claim a practice profile: its id and status (CLAIM_REQUEST_STATUS_SUBMITTED,
 * _ON_HOLD, _REJECTED, _ACCEPTED) and the practice reserved for the claimant.
 */
public class GetPracticeClaimRequest {

    @SerializedName("id")
    public int id;

    @SerializedName("status")
    public String status;

    @SerializedName("reserved_practice")
    public PracticeProfile reservedPractice;

    /**
     * The reserved practice as stored for this claim: it carries the claim's id and status.
     */
    public PracticeProfile getPracticeFromClaimRequest() {
        PracticeProfile practice = reservedPractice != null ? reservedPractice : new PracticeProfile();
        practice.claimRequestId = id;
        practice.claimStatus = status;
        return practice;
    }
}
