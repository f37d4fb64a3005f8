package com.priridex.droid.profile;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static com.priridex.droid.profile.DoctorProfileScreenTest.pick;
import static com.priridex.droid.testsupport.ViewTexts.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.priridex.droid.R;
import com.priridex.droid.account.service.SeededSignIn;
import com.priridex.droid.common.selection.CitySelectionActivity;
import com.priridex.droid.common.selection.CollegeSelectionActivity;
import com.priridex.droid.common.selection.QualificationSelectionActivity;
import com.priridex.droid.common.selection.SpecializationSelectionActivity;
import com.priridex.droid.profile.claim.ClaimDoctorProfileActivity;
import com.priridex.droid.profile.common.selection.qualification.DoctorQualificationListActivity;
import com.priridex.droid.profile.common.selection.qualification.EditQualificationActivity;
import com.priridex.droid.profile.onboarding.ProfileOnboardingActivity;
import com.priridex.droid.profile.utils.ProfilePreferenceUtils;
import com.priridex.droid.testsupport.ViewsApart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import replacement.server.ReplacementServer;

/**
 * The profile onboarding, as the apps screen opens it for a signed-in doctor the server holds no
 * profile for: "Create profile" opens the doctor search with the account holder's name filled in;
 * with no match on the server the doctor fills in the new profile (a dietitian, asked for no
 * registration), and the profile the server creates carries the account's mobile number and email
 * and is read back by the app;
 * a general physician's form names its Education and Registration fields;
 * with the seeded profile on the server, the search finds it, and its claim keeps the speciality picked.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileOnboardingScreenTest {

    @Test
    public void aDoctorWithoutAProfileCreatesOne() {
        ClaimDoctorProfileActivity claim = newProfileForm("Dietitian");

        claim.findViewById(R.id.profile_radio_female).performClick();
        claim.findViewById(R.id.et_education).performClick();
        Intent listIntent = shadowOf(claim).getNextStartedActivityForResult().intent;
        DoctorQualificationListActivity list = Robolectric.buildActivity(DoctorQualificationListActivity.class, listIntent).setup().get();
        Intent addIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        EditQualificationActivity add = Robolectric.buildActivity(EditQualificationActivity.class, addIntent).setup().get();
        add.findViewById(R.id.edit_degree_et).performClick();
        pick(add, QualificationSelectionActivity.class, "MBBS");
        add.findViewById(R.id.edit_college_et).performClick();
        pick(add, CollegeSelectionActivity.class, "Riverside Medical College");
        ((EditText) add.findViewById(R.id.edit_year_et)).setText("2009");
        add.findViewById(R.id.toolbar_button).performClick();
        shadowOf(list).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        list.onBackPressed();
        shadowOf(claim).receiveResult(listIntent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());

        // A dietitian needs no registration (the server's master data): the form asks for none.
        assertEquals(View.GONE, claim.findViewById(R.id.til_edit_registration).getVisibility());
        fieldHinted(claim.getWindow().getDecorView(), claim.getString(R.string.profile_years_of_experience)).setText("8");
        claim.findViewById(R.id.toolbar_button).performClick();

        waitFor(() -> !ReplacementServer.all("profile_doctors").isEmpty());
        Map<String, Object> doctor = ReplacementServer.all("profile_doctors").get(0);
        assertEquals("Maya Ellis", doctor.get("name"));
        assertEquals("+919876543210", doctor.get("primary_contact_number"));
        assertEquals("maya.ellis@mail.example", doctor.get("primary_email_address"));
        // The app reads the created profile back: no "Couldn't create the profile", the flow closes
        // with the new profile selected.
        String error = claim.getString(R.string.profile_create_error);
        waitFor(() -> claim.isFinishing() || texts(claim.getWindow().getDecorView()).contains(error));
        assertFalse(texts(claim.getWindow().getDecorView()).contains(error));
        assertEquals(((Number) doctor.get("id")).intValue(), new ProfilePreferenceUtils(claim).getSelectedDoctorProfileId());
    }

    /** A general physician's new profile form names its Education and Registration fields. */
    @Test
    public void theNewProfileFormNamesEducationAndRegistration() {
        ClaimDoctorProfileActivity claim = newProfileForm("General Physician");
        View form = claim.getWindow().getDecorView();
        EditText education = fieldHinted(form, claim.getString(R.string.profile_education_qualification_label));
        EditText registration = fieldHinted(form, claim.getString(R.string.profile_title_registration));
        assertEquals(R.id.et_education, education.getId());
        assertEquals(R.id.et_registration, registration.getId());
        ViewsApart.assertShown((View) education.getParent(), (View) registration.getParent());
    }

    /**
     * With the seeded doctor's profile on the server, the search finds it; the claim made from its
     * profile keeps the speciality picked in the search.
     */
    @Test
    public void aClaimFromTheSearchKeepsTheSpecialityPicked() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        SeededSignIn.signIn();
        ClaimDoctorProfileActivity claim = searched("Cardiologist");
        waitFor(() -> claim.findViewById(R.id.list_item) != null);
        claim.findViewById(R.id.list_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        claim.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.btn_submit).performClick();

        // Claimed, the search closes once the server has answered.
        waitFor(claim::isFinishing);
        Map<String, Object> reserved = ReplacementServer.map(ReplacementServer.all("profile_claims").get(0).get("reserved_doctor"));
        assertEquals(621L, ((Number) reserved.get("specialisation_id")).longValue());
    }

    /** With no profile on the server, the signed-in doctor's search as the speciality given opens the new profile's form. */
    private static ClaimDoctorProfileActivity newProfileForm(String speciality) {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        ReplacementServer.remove("profile_relations", "1");
        ReplacementServer.remove("profile_practices", "1");
        ReplacementServer.remove("profile_doctors", "1");
        SeededSignIn.signIn();
        ClaimDoctorProfileActivity claim = searched(speciality);
        // No profile on the server matches: the new profile's form.
        waitFor(() -> claim.findViewById(R.id.profile_radio_female) != null);
        return claim;
    }

    /** Onboarding's "Create profile", then the doctor search for the account holder in Bengaluru with the speciality. */
    private static ClaimDoctorProfileActivity searched(String speciality) {
        ProfileOnboardingActivity onboarding = Robolectric.buildActivity(ProfileOnboardingActivity.class).setup().get();
        shadowOf(onboarding).clearNextStartedActivities();
        onboarding.findViewById(R.id.description_screen_button).performClick();
        ClaimDoctorProfileActivity claim = Robolectric.buildActivity(ClaimDoctorProfileActivity.class,
                shadowOf(onboarding).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(claim.findViewById(R.id.layout_claim)).startsWith("Maya Ellis\n"));

        claim.findViewById(R.id.edit_city_et).performClick();
        pick(claim, CitySelectionActivity.class, "Bengaluru");
        claim.findViewById(R.id.add_speciality_edittext).performClick();
        pick(claim, SpecializationSelectionActivity.class, speciality);
        claim.findViewById(R.id.btn_submit).performClick();
        return claim;
    }

    /** The text box of the form field whose hint reads hint. */
    private static EditText fieldHinted(View view, CharSequence hint) {
        if (view instanceof TextInputLayout && hint.toString().equals(String.valueOf(((TextInputLayout) view).getHint()))) {
            return ((TextInputLayout) view).getEditText();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = fieldHinted(((ViewGroup) view).getChildAt(i), hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
