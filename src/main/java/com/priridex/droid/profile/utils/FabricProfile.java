package com.priridex.droid.profile.utils;

import com.google.gson.annotations.SerializedName;
import com.priridex.droid.common.model.profile.BaseProfile;
import com.priridex.droid.common.model.profile.DoctorProfile;
import com.priridex.droid.common.model.profile.PracticeProfile;
import com.priridex.droid.profile.network.entity.GetClaim;
import com.priridex.droid.profile.network.entity.GetOwningPractices;
import com.priridex.droid.profile.network.entity.GetPracticeClaimRequest;

import java.util.ArrayList;

/**
 * The account's profile as the profile service returns it: the doctor's own profile with its
 * practice relations, its claim requests, and the practices it owns or administers; plus the
 * practices known only from the practice-management data (Ray).
 */
public class FabricProfile {

    @SerializedName("doctor_profile")
    public DoctorProfile doctorProfile = new DoctorProfile();

    @SerializedName("claim")
    public GetClaim claim = new GetClaim();

    @SerializedName("owning_practices")
    public ArrayList<GetOwningPractices> owningPractices = new ArrayList<>();

    public ArrayList<PracticeProfile> rayPracticesList = new ArrayList<>();

    /**
     * The owned practices the doctor has no relation with (so not among the doctor's practices).
     */
    public ArrayList<GetOwningPractices> getNonFabricPractices() {
        ArrayList<GetOwningPractices> practices = new ArrayList<>();
        if (owningPractices == null) {
            return practices;
        }
        for (GetOwningPractices owningPractice : owningPractices) {
            if (owningPractice.practice != null && findRelation(owningPractice.practice.id) == null) {
                practices.add(owningPractice);
            }
        }
        return practices;
    }

    /**
     * Whether the account owns any practice.
     */
    public boolean checkIsOwnerType() {
        if (owningPractices != null) {
            for (GetOwningPractices owningPractice : owningPractices) {
                for (String role : owningPractice.roles) {
                    if (ProfilePreferenceUtils.PROFILE_OWNER.equalsIgnoreCase(role)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The practice with this id as a relation: one of the doctor's relations, else a claimed
     * practice, else an owned one; null when the profile has none.
     */
    public static BaseProfile.Relations findPracticeProfileWithId(FabricProfile profile, int practiceId) {
        BaseProfile.Relations relation = profile.findRelation(practiceId);
        if (relation != null) {
            return relation;
        }
        if (profile.claim != null) {
            for (GetPracticeClaimRequest request : profile.claim.claimClinicRequests) {
                if (request.reservedPractice != null && request.reservedPractice.id == practiceId) {
                    return relationOf(request.reservedPractice);
                }
            }
        }
        if (profile.owningPractices != null) {
            for (GetOwningPractices owningPractice : profile.owningPractices) {
                if (owningPractice.practice != null && owningPractice.practice.id == practiceId) {
                    return relationOf(owningPractice.practice);
                }
            }
        }
        return null;
    }

    private BaseProfile.Relations findRelation(int practiceId) {
        if (doctorProfile != null && doctorProfile.relations != null) {
            for (BaseProfile.Relations relation : doctorProfile.relations) {
                if (relation.practice != null && relation.practice.id == practiceId) {
                    return relation;
                }
            }
        }
        return null;
    }

    private static BaseProfile.Relations relationOf(PracticeProfile practice) {
        BaseProfile.Relations relation = new BaseProfile.Relations();
        relation.practice = practice;
        return relation;
    }
}
