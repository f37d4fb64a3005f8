/*
 * Drives the static ProfileCompletion helpers. getDoctorScore rates a DoctorProfile,
 * getPracticeCompletionFlags picks and rates a practice from a FabricProfile's relations, and
 * setProfileCompletionFlags stores status in ProfilePreferenceUtils for
 * canShowDoctorProfileDashboard to read. Each test mutates one input and calls the helper again,
 * because the results are computed per call and are not kept live.
 */
package com.priridex.droid.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.common.model.profile.BaseProfile;
import com.priridex.droid.common.model.profile.DoctorProfile;
import com.priridex.droid.profile.network.entity.GetDoctorClaimRequest;
import com.priridex.droid.profile.utils.FabricProfile;
import com.priridex.droid.profile.utils.ProfileCompletion;
import com.priridex.droid.profile.utils.ProfilePreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How complete a profile is, which practice the progress screen starts with, and when the dashboard shows. */
@RunWith(RobolectricTestRunner.class)
public class ProfileCompletionTest {

    @Test
    public void doctorScoreCountsRegistrationOnlyWhereASpecialityRequiresIt() {
        // Fills name, gender, city, experience, one qualification and one speciality, but adds no
        // registration.
        DoctorProfile doctor = new DoctorProfile();
        doctor.name = "Maya Ellis";
        doctor.gender = "female";
        doctor.city.id = 4;
        doctor.experienceYears = 8;
        doctor.qualifications.add(new BaseProfile.Qualifications());
        BaseProfile.Specialities speciality = new BaseProfile.Specialities();
        speciality.subSpecialization.registrationRequired = false;
        doctor.specializations.add(speciality);
        // With no registration present, the score is complete only while the speciality does not
        // require one.
        assertTrue(ProfileCompletion.getDoctorScore(doctor).isComplete());

        speciality.subSpecialization.registrationRequired = true;
        ProfileCompletion.Score score = ProfileCompletion.getDoctorScore(doctor);
        assertFalse(score.isComplete());
        // The int cast truncates, so any fraction from 0.85 up to just under 0.86 yields 85.
        assertEquals(85, (int) (score.getPercentageScore() * 100));
    }

    @Test
    public void ownedPracticeIsPickedFirstAndScoredWithTheDoctorsFeeAndTimings() {
        FabricProfile profile = new FabricProfile();
        profile.doctorProfile.id = 7;
        // The visiting relation (role "doctor") comes first in the list; picking id 12 shows that
        // the "owner" role wins over list order.
        BaseProfile.Relations visiting = relation(11, "doctor");
        BaseProfile.Relations owned = relation(12, "owner");
        owned.practice.name = "Ellis Clinic";
        owned.practice.streetAddress = "1 High Street";
        owned.practice.locality.id = 3;
        owned.practice.primaryContactNumber = "07700900123";
        // Monday timings are set on both the practice and the doctor's visitTimings for that
        // relation.
        owned.practice.timings.mondayTimings.session1StartTime = "09:00:00";
        owned.visitTimings.mondayTimings.session1StartTime = "09:00:00";
        profile.doctorProfile.relations.add(visiting);
        profile.doctorProfile.relations.add(owned);

        ProfileCompletion.ProgressFlags flags = ProfileCompletion.getPracticeCompletionFlags(profile);
        assertEquals(12, flags.mSelectedId);
        // Without a consultation fee on the relation, the owned practice is still "incomplete".
        assertEquals("incomplete", flags.mProfileCompletion);

        owned.consultationFee = "500";
        // The fee is set on the relation, not the practice, and it alone flips the result to
        // "complete".
        assertEquals("complete", ProfileCompletion.getPracticeCompletionFlags(profile).mProfileCompletion);

        profile.doctorProfile.relations.remove(owned);
        // With only the "doctor" role left, the flag becomes "visiting".
        assertEquals("visiting", ProfileCompletion.getPracticeCompletionFlags(profile).mProfileCompletion);
    }

    @Test
    public void dashboardShowsOnceTheClaimIsSentForApproval() {
        Context context = ApplicationProvider.getApplicationContext();
        ProfilePreferenceUtils preferences = new ProfilePreferenceUtils(context);
        FabricProfile profile = new FabricProfile();
        // An id of 0, with a claim request attached, is the case that gives the "claimed" status.
        profile.doctorProfile.id = 0;
        GetDoctorClaimRequest claim = new GetDoctorClaimRequest();
        claim.status = "CLAIM_REQUEST_STATUS_ON_HOLD";
        profile.claim.claimDoctorRequests.add(claim);

        ProfileCompletion.setProfileCompletionFlags(preferences, profile);
        assertEquals("claimed", preferences.getDoctorProfileV3Completion());
        // An on-hold claim still records "claimed", but the dashboard stays hidden.
        assertFalse(ProfileCompletion.canShowDoctorProfileDashboard(context));

        claim.status = "CLAIM_REQUEST_STATUS_SUBMITTED";
        // canShowDoctorProfileDashboard receives only the context, so the new claim status reaches
        // it only through the flags written again here.
        ProfileCompletion.setProfileCompletionFlags(preferences, profile);
        assertTrue(ProfileCompletion.canShowDoctorProfileDashboard(context));
    }

    /**
     * Builds a relation whose practice has the given id and a single role.
     */
    private static BaseProfile.Relations relation(int practiceId, String role) {
        BaseProfile.Relations relation = new BaseProfile.Relations();
        relation.practice.id = practiceId;
        relation.practice.roles.add(role);
        return relation;
    }
}
