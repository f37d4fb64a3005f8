package com.priridex.droid.profile.claim.viewcontract;

import org.json.JSONObject;

/**
 * A web profile screen that sends a doctor or a practice claim.
 */
public interface ClaimWebProfileViewContract {

    void createDoctorClaim(JSONObject postClaimRequest);

    void createPracticeClaim(JSONObject postClaimRequest);
}
