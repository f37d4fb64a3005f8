package com.priridex.droid.profile;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.common.model.profile.DoctorProfile;
import com.priridex.droid.profile.claim.ClaimDoctorProfileActivity;
import com.priridex.droid.profile.dashboard.progress.ProfileProgressActivity;
import com.priridex.droid.profile.provider.ProfileQueryHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The progress screen over a doctor's unfinished synced profile asks to complete it, which opens the doctor's claim editor, whose gender is one choice of male or female. */
@RunWith(RobolectricTestRunner.class)
public class ProfileProgressScreenTest {

    @Test
    public void anUnfinishedDoctorProfileIsOfferedForCompletion() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        DoctorProfile doctor = new DoctorProfile();
        doctor.id = 7;
        doctor.name = "Maya Ellis";
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        new ProfileQueryHelper(context).getInsertDoctorOperation(doctor, operations);
        context.getContentResolver().applyBatch("com.priridex.droid.ray.provider.data", operations);

        ProfileProgressActivity screen = Robolectric.buildActivity(ProfileProgressActivity.class,
                new Intent(context, ProfileProgressActivity.class)).setup().get();
        View complete = screen.findViewById(R.id.button_complete_profile);
        waitFor(() -> complete.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, complete.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.btn_edit_doctor_profile).getVisibility());

        complete.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ClaimDoctorProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Maya Ellis", ((DoctorProfile) next.getParcelableExtra("bundle_extra_doctor_data")).name);

        // The editor's gender is one choice of two.
        ClaimDoctorProfileActivity editor = Robolectric.buildActivity(ClaimDoctorProfileActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RadioButton male = editor.findViewById(R.id.profile_radio_male);
        RadioButton female = editor.findViewById(R.id.profile_radio_female);
        assertEquals("Male", male.getText().toString());
        male.performClick();
        female.performClick();
        assertTrue(female.isChecked());
        assertFalse(male.isChecked());
    }
}
