/*
 * Builds EditPracticeClaimActivity from a parcelled BaseProfile.Relations stored under
 * "bundle_clinic_model". Its practice carries an id, a name, claim request 5 and a pending claim
 * status. The screen must show the practice layout and the info button and hide the edit-practice
 * button.
 */
package com.priridex.droid.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.common.model.profile.BaseProfile;
import com.priridex.droid.profile.edit.claim.EditPracticeClaimActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A clinic claimed from the dashboard opens its claim progress: the claimed clinic, with the claim's info. */
@RunWith(RobolectricTestRunner.class)
public class EditPracticeClaimScreenTest {

    @Test
    public void theClaimedClinicIsShownAsClaimed() {
        Context context = ApplicationProvider.getApplicationContext();
        BaseProfile.Relations relation = new BaseProfile.Relations();
        relation.practice.id = 12;
        relation.practice.name = "Camden Family Clinic";
        relation.practice.claimRequestId = 5;
        // The pending status is what the visibility checks below depend on.
        relation.practice.claimStatus = "CLAIM_REQUEST_STATUS_PENDING";
        Bundle bundle = new Bundle();
        bundle.putParcelable("bundle_clinic_model", relation);
        EditPracticeClaimActivity screen = Robolectric.buildActivity(EditPracticeClaimActivity.class,
                new Intent(context, EditPracticeClaimActivity.class).putExtras(bundle)).setup().get();
        // Idling runs work posted during setup before the visibilities are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_practice).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.practice_infor_button).getVisibility());
        // While the claim is pending, the practice's edit button stays hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.btn_edit_practice_profile).getVisibility());
    }
}
