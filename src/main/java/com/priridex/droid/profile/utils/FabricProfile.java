package com.priridex.droid.profile.utils;

import android.database.Cursor;

import com.google.gson.annotations.SerializedName;
import com.priridex.droid.common.model.profile.BaseProfile;
import com.priridex.droid.common.model.profile.DoctorProfile;
import com.priridex.droid.common.model.profile.PracticeProfile;
import com.priridex.droid.profile.network.entity.GetClaim;
import com.priridex.droid.profile.network.entity.GetDoctorClaimRequest;
import com.priridex.droid.profile.network.entity.GetOwningPractices;
import com.priridex.droid.profile.network.entity.GetPracticeClaimRequest;

import app.util.AndroidUtils;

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
     * The practices of a claimed doctor profile (known by id, name and locality only).
     */
    public ArrayList<PracticeProfileRelations> claimRelationPractices = new ArrayList<>();

    public static class PracticeProfileRelations {
        public PracticeProfile practiceProfile;
    }

    /**
     * Reads the profile cached in the doctors, relations and practices join (DoctorsContract
     * JOIN_URI_ALL with JOIN_PROJECTION, a row per practice): the doctor's own row
     * (claim_request_id 0) with its relations; claimed doctor rows as doctor claim requests;
     * practices with a claim request as clinic claim requests; practices without a relation as
     * owned practices (owner or administrator) or else as the claimed doctor's practices; and,
     * when withRayPractices, the practice-management practices that have no profile yet. The
     * doctor profile stays null when no own doctor row is cached. The cursor is read from its
     * first row and left after its last.
     */
    public static FabricProfile getProfileFromCursor(Cursor cursor, boolean withRayPractices) {
        FabricProfile profile = new FabricProfile();
        profile.doctorProfile = null;
        profile.owningPractices = new ArrayList<>();
        if (cursor == null || !cursor.moveToFirst()) {
            return profile;
        }
        do {
            DoctorProfile doctor = DoctorProfile.getDoctorProfileFromCursor(cursor);
            PracticeProfile practice = PracticeProfile.getPracticeProfileFromCursor(cursor);
            int relationId = cursor.getInt(cursor.getColumnIndex("relation_fabric_id"));
            if (doctor != null && doctor.claimRequestId == 0) {
                if (profile.doctorProfile == null) {
                    profile.doctorProfile = doctor;
                }
                if (practice != null && relationId != 0 && profile.findRelation(practice.id) == null) {
                    BaseProfile.Relations relation = new BaseProfile.Relations();
                    relation.id = relationId;
                    relation.consultationFee = cursor.getString(cursor.getColumnIndex("relation_consultation_fee"));
                    relation.appointmentDuration = cursor.getInt(cursor.getColumnIndex("relation_appointment_duration"));
                    relation.practice = practice;
                    profile.doctorProfile.relations.add(relation);
                }
            } else if (doctor != null && !hasDoctorClaim(profile, doctor.claimRequestId)) {
                GetDoctorClaimRequest request = new GetDoctorClaimRequest();
                request.id = doctor.claimRequestId;
                request.status = doctor.claimStatus;
                request.reservedDoctor = doctor;
                profile.claim.claimDoctorRequests.add(request);
            }
            if (practice != null && practice.claimRequestId != 0) {
                if (!hasPracticeClaim(profile, practice.claimRequestId)) {
                    GetPracticeClaimRequest request = new GetPracticeClaimRequest();
                    request.id = practice.claimRequestId;
                    request.status = practice.claimStatus;
                    request.reservedPractice = practice;
                    profile.claim.claimClinicRequests.add(request);
                }
            } else if (practice != null && relationId == 0) {
                if (new ProfileUtils().isOwnerOrAdmin(practice.roles)) {
                    GetOwningPractices owningPractice = new GetOwningPractices();
                    owningPractice.practice = practice;
                    owningPractice.roles = practice.roles;
                    profile.owningPractices.add(owningPractice);
                } else {
                    PracticeProfileRelations claimRelation = new PracticeProfileRelations();
                    claimRelation.practiceProfile = practice;
                    profile.claimRelationPractices.add(claimRelation);
                }
            } else if (practice == null && withRayPractices
                    && !AndroidUtils.isEmptyString(cursor.getString(cursor.getColumnIndex("ray_practice_id")))) {
                PracticeProfile rayPractice = new PracticeProfile();
                rayPractice.rayPracticeId = cursor.getString(cursor.getColumnIndex("ray_practice_id"));
                rayPractice.name = cursor.getString(cursor.getColumnIndex("ray_practice_name"));
                profile.rayPracticesList.add(rayPractice);
            }
        } while (cursor.moveToNext());
        return profile;
    }

    private static boolean hasDoctorClaim(FabricProfile profile, int claimRequestId) {
        for (GetDoctorClaimRequest request : profile.claim.claimDoctorRequests) {
            if (request.id == claimRequestId) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasPracticeClaim(FabricProfile profile, int claimRequestId) {
        for (GetPracticeClaimRequest request : profile.claim.claimClinicRequests) {
            if (request.id == claimRequestId) {
                return true;
            }
        }
        return false;
    }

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
