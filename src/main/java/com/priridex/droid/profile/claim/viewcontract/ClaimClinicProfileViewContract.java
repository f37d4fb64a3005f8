package com.priridex.droid.profile.claim.viewcontract;

import com.priridex.droid.common.model.profile.PracticeProfile;

import org.json.JSONObject;

/**
 * A clinic claim screen that creates or updates the practice it edits.
 */
public interface ClaimClinicProfileViewContract {

    void createPractice(int practiceProfileId, int relationId, int doctorFabricId, PracticeProfile model,
                        boolean isChanged, JSONObject params, JSONObject relationParams);
}
