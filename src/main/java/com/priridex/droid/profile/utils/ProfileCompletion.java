package com.priridex.droid.profile.utils;

import android.content.Context;

import com.priridex.droid.common.model.profile.BaseProfile.Relations;
import com.priridex.droid.common.model.profile.DoctorProfile;
import com.priridex.droid.common.model.profile.PracticeProfile;
import com.priridex.droid.profile.network.entity.GetDoctorClaimRequest;
import com.priridex.droid.profile.network.entity.GetPracticeClaimRequest;

import app.util.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * How complete the doctor's profile and a practice's profile are, counted over the fields their
 * edit screens require, and the completion states the progress screen and the dashboard go by
 * ("complete", "incomplete", "claimed", "claim_submitted", "visiting", "claim_relations",
 * "no_profile").
 */
public final class ProfileCompletion {

    private static final String CLAIM_SUBMITTED_STATUS = "CLAIM_REQUEST_STATUS_SUBMITTED";

    private ProfileCompletion() {
    }

    /**
     * The share of required fields that are filled.
     */
    public static final class Score {
        private int mFilled;
        private int mTotal;

        private void count(boolean filled) {
            mTotal++;
            if (filled) {
                mFilled++;
            }
        }

        /**
         * Between 0 and 1, e.g. 5 of 7 fields gives 0.714.
         */
        public double getPercentageScore() {
            return mTotal == 0 ? 1 : (double) mFilled / mTotal;
        }

        public boolean isComplete() {
            return mFilled == mTotal;
        }
    }

    /**
     * The practice the progress screen starts with, its relations and its completion state.
     */
    public static final class ProgressFlags {
        public List<Relations> mProfile = new ArrayList<>();
        public int mSelectedId;
        public String mProfileCompletion = "no_profile";
    }

    /**
     * Name, city, speciality, gender, qualification and years of experience; a registration only
     * when one of the specialities requires it (as the doctor edit screen checks them).
     */
    public static Score getDoctorScore(DoctorProfile doctor) {
        Score score = new Score();
        score.count(!AndroidUtils.isEmptyString(doctor.name));
        score.count(doctor.city != null && doctor.city.id != 0);
        score.count(!AndroidUtils.isEmptyList(doctor.specializations));
        score.count(!AndroidUtils.isEmptyString(doctor.gender));
        score.count(!AndroidUtils.isEmptyList(doctor.qualifications));
        if (doctor.isRegistrationRequired()) {
            score.count(!AndroidUtils.isEmptyList(doctor.registrations));
        }
        score.count(doctor.experienceYears >= 0);
        return score;
    }

    /**
     * The practice's name, address, phone (at least 10 digits) and timings, and the doctor's fee
     * and timings there (as the practice edit screen checks them).
     */
    public static Score getPracticeDoctorScore(PracticeProfile practice, Relations relation) {
        Score score = new Score();
        score.count(!AndroidUtils.isEmptyString(practice.name));
        score.count(!AndroidUtils.isEmptyString(practice.streetAddress)
                && practice.locality != null && practice.locality.id != 0);
        score.count(practice.primaryContactNumber != null
                && practice.primaryContactNumber.length() >= 10);
        score.count(practice.timings != null && practice.timings.checkAvailability());
        score.count(relation != null && !AndroidUtils.isEmptyString(relation.consultationFee));
        score.count(relation != null && relation.visitTimings != null
                && relation.visitTimings.checkAvailability());
        return score;
    }

    /**
     * The practice to start with: the first one the doctor owns or administers ("complete",
     * "incomplete", or "claimed" while it has a claim request); else the first clinic claim
     * ("claimed"); else the practices the doctor visits ("visiting"); else the practices of a
     * claimed doctor profile ("claim_relations"); else "no_profile".
     */
    public static ProgressFlags getPracticeCompletionFlags(FabricProfile profile) {
        ProgressFlags flags = new ProgressFlags();
        DoctorProfile doctor = profile.doctorProfile;
        if (doctor != null && !AndroidUtils.isEmptyList(doctor.relations)) {
            for (Relations relation : doctor.relations) {
                if (relation.practice != null && new ProfileUtils().isOwnerOrAdmin(relation.practice.roles)) {
                    flags.mProfile.add(relation);
                    flags.mSelectedId = relation.practice.id;
                    if (relation.practice.claimRequestId != 0) {
                        flags.mProfileCompletion = "claimed";
                    } else if (getPracticeDoctorScore(relation.practice, relation).isComplete()) {
                        flags.mProfileCompletion = "complete";
                    } else {
                        flags.mProfileCompletion = "incomplete";
                    }
                    return flags;
                }
            }
        }
        if (profile.claim != null) {
            for (GetPracticeClaimRequest request : profile.claim.claimClinicRequests) {
                if (!"CLAIM_REQUEST_STATUS_REJECTED".equals(request.status)) {
                    Relations relation = new Relations();
                    relation.practice = request.getPracticeFromClaimRequest();
                    flags.mProfile.add(relation);
                    flags.mSelectedId = relation.practice.id;
                    flags.mProfileCompletion = "claimed";
                    return flags;
                }
            }
        }
        if (doctor != null && doctor.id != 0 && !AndroidUtils.isEmptyList(doctor.relations)) {
            flags.mProfile.addAll(doctor.relations);
            flags.mProfileCompletion = "visiting";
            return flags;
        }
        if (profile.claim != null) {
            for (GetDoctorClaimRequest request : profile.claim.getNonRejectedDoctorClaimRequests()) {
                if (request.reservedDoctor != null && !AndroidUtils.isEmptyList(request.reservedDoctor.relations)) {
                    flags.mProfile.addAll(request.reservedDoctor.relations);
                    flags.mProfileCompletion = "claim_relations";
                    return flags;
                }
            }
        }
        return flags;
    }

    /**
     * Stores the four completion states: the doctor's profile ("complete"/"incomplete", or for a
     * claimed doctor profile "claim_submitted" once sent for approval, else "claimed"), the
     * practice's (getPracticeCompletionFlags), the doctor's proofs (ID, and registration where
     * required) and the practice's ownership proof (needed only for a practice the doctor owns).
     */
    public static void setProfileCompletionFlags(ProfilePreferenceUtils preferenceUtils,
                                                 FabricProfile profile) {
        DoctorProfile doctor = profile.doctorProfile;
        String doctorState = "no_profile";
        String doctorProofState = "incomplete";
        if (doctor != null && doctor.id != 0) {
            doctorState = getDoctorScore(doctor).isComplete() ? "complete" : "incomplete";
            boolean proofs = !AndroidUtils.isEmptyString(doctor.getProof("ID_PROOF").url)
                    && (!doctor.isRegistrationRequired()
                    || !AndroidUtils.isEmptyString(doctor.getProof("REGISTRATION_PROOF").url));
            doctorProofState = proofs ? "complete" : "incomplete";
        } else if (profile.claim != null) {
            for (GetDoctorClaimRequest request : profile.claim.getNonRejectedDoctorClaimRequests()) {
                doctorState = CLAIM_SUBMITTED_STATUS.equals(request.status) ? "claim_submitted" : "claimed";
                doctorProofState = doctorState;
                break;
            }
        }
        ProgressFlags flags = getPracticeCompletionFlags(profile);
        String clinicProofState = "complete";
        if ("claimed".equals(flags.mProfileCompletion) && "claim_submitted".equals(doctorState)) {
            clinicProofState = "claim_submitted";
        } else if (!"visiting".equals(flags.mProfileCompletion)
                && !"claim_relations".equals(flags.mProfileCompletion)) {
            clinicProofState = !flags.mProfile.isEmpty() && !AndroidUtils.isEmptyString(
                    flags.mProfile.get(0).practice.getProof("OWNERSHIP_PROOF").url)
                    ? "complete" : "incomplete";
        }
        preferenceUtils.setDoctorProfileV3Completion(doctorState);
        preferenceUtils.setDoctorProofV3Completion(doctorProofState);
        preferenceUtils.setClinicProfileV3Completion(flags.mProfileCompletion);
        preferenceUtils.setClinicProofV3Completion(clinicProofState);
    }

    /**
     * The dashboard shows once the doctor's profile is published, was sent for publishing, or its
     * claim was sent for approval; until then the progress screen leads the doctor through it.
     */
    public static boolean canShowDoctorProfileDashboard(Context context) {
        ProfilePreferenceUtils preferenceUtils = new ProfilePreferenceUtils(context);
        if ("claim_submitted".equals(preferenceUtils.getDoctorProfileV3Completion())) {
            return true;
        }
        if (preferenceUtils.getProfileFabricId() == 0) {
            return false;
        }
        return preferenceUtils.getBooleanPrefs(ProfilePreferenceUtils.PUBLISH_REQUEST_SENT, Boolean.FALSE)
                || new ProfileUtils(context).isDoctorPublished();
    }
}
