/*
 * Saves a DoctorProfile through ProfileUtils.saveDoctorProfileToPreference and reads back the
 * cached values: published and invalid status, the primary practice's id and name, the stored
 * profile id, and completeness. A second save with a different verification status checks which
 * values a later sync overwrites.
 */
package com.priridex.droid.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.common.model.profile.BaseProfile;
import com.priridex.droid.common.model.profile.DoctorProfile;
import com.priridex.droid.profile.utils.ProfileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What a synced doctor profile leaves in the cached profile preferences that Home and the profile screens read. */
@RunWith(RobolectricTestRunner.class)
public class ProfilePreferenceRulesTest {

    @Test
    public void aVerifiedDoctorIsPublishedAndTheFirstPublishedPracticeBecomesPrimary() {
        Context context = ApplicationProvider.getApplicationContext();
        ProfileUtils profileUtils = new ProfileUtils(context);
        DoctorProfile doctor = new DoctorProfile();
        doctor.id = 7;
        doctor.name = "Maya Ellis";
        doctor.verification.verificationStatus = "verified";
        // Relation 11 is published but its practice is not. Relation 12 has both published, and it
        // is the one expected to become primary.
        doctor.relations.add(relation(11, "Draft Clinic", true, false));
        doctor.relations.add(relation(12, "Camden Family Clinic", true, true));

        profileUtils.saveDoctorProfileToPreference(doctor);

        assertTrue(profileUtils.isDoctorPublished());
        // The primary practice id is stored and returned as a String.
        assertEquals("12", ProfileUtils.getPrimaryPracticeId(context));
        assertEquals("Camden Family Clinic", ProfileUtils.getPrimaryPracticeName(context));
        // The stored profile id is the doctor's own id, 7.
        assertEquals(7, profileUtils.getProfileFabricId());
        // Only id, name, verification and relations are set, so the profile is not counted as
        // complete.
        assertFalse(profileUtils.hasCompleteProfile());

        // Upper-case "INVALID" is expected to set the invalid flag, while lower-case "verified"
        // above set published.
        doctor.verification.verificationStatus = "INVALID";
        profileUtils.saveDoctorProfileToPreference(doctor);
        assertTrue(profileUtils.isDoctorInvalid());
        // A later save does not clear the published flag that the earlier save set.
        assertTrue("an earlier published status stays", profileUtils.isDoctorPublished());
    }

    /**
     * Sets the relation's published flag separately from its practice's published flag, so the
     * test can vary the two independently.
     */
    private static BaseProfile.Relations relation(int id, String name, boolean published, boolean practicePublished) {
        BaseProfile.Relations relation = new BaseProfile.Relations();
        relation.published = published;
        relation.practice.id = id;
        relation.practice.name = name;
        relation.practice.published = practicePublished;
        return relation;
    }
}
