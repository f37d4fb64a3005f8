package com.priridex.droid.profile.network.entity;

import com.google.gson.annotations.SerializedName;
import com.priridex.droid.common.model.profile.DoctorProfile;

import java.util.ArrayList;

/**
 * A request to claim a doctor profile: its id and status (CLAIM_REQUEST_STATUS_SUBMITTED, _ON_HOLD,
 * _REJECTED, _ACCEPTED), the profile reserved for the claimant and the doctors already claimed.
 */
public class GetDoctorClaimRequest {

    @SerializedName("id")
    public int id;

    @SerializedName("status")
    public String status;

    @SerializedName("reserved_doctor")
    public DoctorProfile reservedDoctor;

    @SerializedName("claimed_doctors")
    public ArrayList<ClaimedDoctor> claimedDoctors = new ArrayList<>();

    /**
     * The reserved doctor as stored for this claim: it carries the claim's id and status.
     */
    public DoctorProfile getDoctorProfileFromClaimRequest() {
        DoctorProfile doctorProfile = reservedDoctor != null ? reservedDoctor : new DoctorProfile();
        doctorProfile.claimRequestId = id;
        doctorProfile.claimStatus = status;
        return doctorProfile;
    }

    public static class ClaimedDoctor {
        @SerializedName("doctor_profile")
        public DoctorProfile doctorProfile;
    }
}
