package com.priridex.droid.profile;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static com.priridex.droid.testsupport.ViewTexts.texts;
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
import com.priridex.droid.account.service.SeededSignIn;
import com.priridex.droid.common.model.profile.BaseProfile;
import com.priridex.droid.common.model.profile.DoctorProfile;
import com.priridex.droid.common.selection.SpecializationSelectionActivity;
import com.priridex.droid.profile.claim.ClaimClinicProfileActivity;
import com.priridex.droid.profile.claim.ClaimDoctorProfileActivity;
import com.priridex.droid.profile.dashboard.progress.ProfileProgressActivity;
import com.priridex.droid.profile.provider.ProfileQueryHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import replacement.server.ReplacementServer;

/**
 * The progress screen over a doctor's unfinished synced profile asks to complete it, which opens the doctor's claim editor, whose gender is one choice of male or female;
 * once the doctor's part is complete, it lists the doctor's own practice for completion.
 */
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

    /**
     * Signed in, with the doctor's profile on the server lacking only a speciality, Home's profile
     * tile opens the progress screen, whose Complete opens the claim editor on the doctor: the
     * speciality picked there is kept on the server.
     */
    @Test
    public void theClaimEditorsSpecialityIsKept() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        Map<String, Object> doctor = ReplacementServer.get("profile_doctors", "1");
        doctor.put("experience_years", 12);
        doctor.put("qualifications", List.of(Map.of("id", 1, "completion_year", 2009,
                "qualification", Map.of("id", 401, "name", "MBBS"),
                "college", Map.of("id", 101, "name", "Northfield School of Medicine"))));
        doctor.put("registrations", List.of(Map.of("id", 1, "registration_number", "KMC-45821", "registration_year", 2010,
                "registration_council", Map.of("id", 501, "name", "General Medical Council"))));
        SeededSignIn.signIn();
        Context context = ApplicationProvider.getApplicationContext();
        ProfileProgressActivity screen = Robolectric.buildActivity(ProfileProgressActivity.class,
                SeededSignIn.tapHomeTile(context.getString(R.string.cd_profile))).setup().get();
        View complete = screen.findViewById(R.id.button_complete_profile);
        waitFor(() -> complete.getVisibility() == View.VISIBLE);
        shadowOf(screen).clearNextStartedActivities();
        complete.performClick();
        ClaimDoctorProfileActivity editor = Robolectric.buildActivity(ClaimDoctorProfileActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        editor.findViewById(R.id.add_speciality_edittext).performClick();
        DoctorProfileScreenTest.pick(editor, SpecializationSelectionActivity.class, "Cardiologist");
        editor.findViewById(R.id.toolbar_button).performClick();

        // Saved, the editor closes once the server has answered, so no answer lands in a later test.
        waitFor(editor::isFinishing);
        Map<String, Object> kept = ReplacementServer.map(((List<?>) ReplacementServer.get("profile_doctors", "1").get("specializations")).get(0));
        assertEquals("Cardiologist", ReplacementServer.map(kept.get("subspecialization")).get("subspecialization"));
    }

    /**
     * Signed in, with the doctor's part of the profile complete on the server, Home's profile tile
     * opens the progress screen: the doctor's own practice (the synced profile gives the doctor's
     * roles there) is listed, still to be completed (it has no timings), and its Edit opens it in
     * the practice editor.
     */
    @Test
    public void theDoctorsOwnPracticeIsOfferedForCompletion() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        Map<String, Object> doctor = ReplacementServer.get("profile_doctors", "1");
        doctor.put("experience_years", 12);
        doctor.put("specializations", List.of(Map.of("id", 1, "subspecialization",
                Map.of("id", 612, "subspecialization", "Dental Hygienist", "registration_required", false))));
        doctor.put("qualifications", List.of(Map.of("id", 1, "completion_year", 2009,
                "qualification", Map.of("id", 401, "name", "MBBS"),
                "college", Map.of("id", 101, "name", "Northfield School of Medicine"))));
        SeededSignIn.signIn();
        Context context = ApplicationProvider.getApplicationContext();
        Intent opened = SeededSignIn.tapHomeTile(context.getString(R.string.cd_profile));
        assertEquals(ProfileProgressActivity.class.getName(), opened.getComponent().getClassName());

        ProfileProgressActivity screen = Robolectric.buildActivity(ProfileProgressActivity.class, opened).setup().get();
        View practices = screen.findViewById(R.id.practice_profile_recycler_view);
        View edit = screen.findViewById(R.id.button_edit_clinic);
        waitFor(() -> {
            practices.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            practices.layout(0, 0, 1080, practices.getMeasuredHeight());
            return texts(practices).contains("Ellis Family Clinic");
        });
        assertTrue(edit.isShown());

        edit.performClick();
        Intent editor = shadowOf(screen).getNextStartedActivity();
        assertEquals(ClaimClinicProfileActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("Ellis Family Clinic",
                ((BaseProfile.Relations) editor.getParcelableExtra("bundle_clinic_model")).practice.name);
    }
}
