package com.priridex.droid.profile.network.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The account's claim requests: for doctor profiles and for clinic (practice) profiles.
 */
public class GetClaim {

    @SerializedName("claim_doctor_requests")
    public ArrayList<GetDoctorClaimRequest> claimDoctorRequests = new ArrayList<>();

    @SerializedName("claim_clinic_requests")
    public ArrayList<GetPracticeClaimRequest> claimClinicRequests = new ArrayList<>();

    /**
     * The doctor claim requests that were not rejected, in order.
     */
    public ArrayList<GetDoctorClaimRequest> getNonRejectedDoctorClaimRequests() {
        ArrayList<GetDoctorClaimRequest> requests = new ArrayList<>();
        for (GetDoctorClaimRequest request : claimDoctorRequests) {
            if (!"CLAIM_REQUEST_STATUS_REJECTED".equals(request.status)) {
                requests.add(request);
            }
        }
        return requests;
    }
}
