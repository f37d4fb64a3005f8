package com.priridex.droid.profile.network.entity;

import com.google.gson.annotations.SerializedName;
import com.priridex.droid.common.model.profile.PracticeProfile;

import java.util.ArrayList;

/**
 * A request to claim a practice profile: its id and status (CLAIM_REQUEST_STATUS_SUBMITTED,
 * _ON_HOLD, _REJECTED, _ACCEPTED), the practice reserved for the claimant and the practices claimed.
 */
public class GetPracticeClaimRequest {

    @SerializedName("id")
    public int id;

    @SerializedName("status")
    public String status;

    @SerializedName("reserved_practice")
    public PracticeProfile reservedPractice;

    @SerializedName("claimed_practices")
    public ArrayList<ClaimedPractice> claimedPractices = new ArrayList<>();

    /**
     * The reserved practice as stored for this claim: it carries the claim's id and status.
     */
    public PracticeProfile getPracticeFromClaimRequest() {
        PracticeProfile practice = reservedPractice != null ? reservedPractice : new PracticeProfile();
        practice.claimRequestId = id;
        practice.claimStatus = status;
        return practice;
    }

    public static class ClaimedPractice {
        @SerializedName("practice_profile")
        public PracticeProfile practiceProfile;
    }
}
