package com.priridex.droid.profile.provider.entity.practiceprofile;

import com.google.gson.annotations.SerializedName;
import com.priridex.droid.common.model.profile.PracticeProfile;

/**
 * The practice profile mapped to a practice-management (Ray) practice; null when none is mapped.
 */
public class RayPracticeProfile {

    @SerializedName("practice")
    public PracticeProfile mPracticeProfile;
}
