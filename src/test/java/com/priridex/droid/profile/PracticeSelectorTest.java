/*
 * Tests PracticeSelectorActivity in two ways. First, started directly with two claimed practices
 * in a bundle, it shows two rows, and a tap on the first row returns that practice. Second, signed
 * in against a seeded server that has a second practice for the doctor, the progress screen's
 * Select clinic opens the selector. Choosing the practice without timings opens the editor, where
 * the test adds timings through two timing pickers, changes the fee and saves. The second test
 * then checks the saved fee on the server and the practice handed back in the result.
 */
package com.priridex.droid.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.priridex.droid.R;
import com.priridex.droid.account.service.SeededSignIn;
import com.priridex.droid.common.model.profile.BaseProfile;
import com.priridex.droid.profile.common.cards.PracticeProgressCardViewModel;
import com.priridex.droid.profile.common.selection.timings.PracticeTimingsSelectionActivity;
import com.priridex.droid.profile.dashboard.progress.PracticeSelectorActivity;
import com.priridex.droid.profile.dashboard.progress.ProfileProgressActivity;
import com.priridex.droid.testsupport.PracticePatients;
import com.priridex.droid.testsupport.ViewsApart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import replacement.server.ReplacementServer;

/** The practice chosen on the selector goes back to the progress screen, one without timings once completed and saved. */
@RunWith(RobolectricTestRunner.class)
public class PracticeSelectorTest {

    @Test
    public void aClaimedPracticeChosenIsReturned() {
        Activity progress = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<BaseProfile.Relations> practices = new ArrayList<>();
        for (String name : new String[]{"Camden Family Clinic", "Lakeside Clinic"}) {
            BaseProfile.Relations relation = new BaseProfile.Relations();
            // The practice ids come from the list size, so Camden gets 11 and Lakeside 12; the
            // final assert relies on 11.
            relation.practice.id = practices.size() + 11;
            relation.practice.name = name;
            // Both practices get the same non-zero claimRequestId, so every row is a claimed
            // practice.
            relation.practice.claimRequestId = 5;
            practices.add(relation);
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("search_results", practices);
        // Started for a result from the bare host activity, with RESULT_SELECT_PRACTICE as the
        // request code.
        PracticeSelectorActivity.startMultipleSelect(progress, bundle, PracticeProgressCardViewModel.RESULT_SELECT_PRACTICE);
        ShadowActivity.IntentForResult opened = shadowOf(progress).getNextStartedActivityForResult();
        PracticeSelectorActivity screen = Robolectric.buildActivity(PracticeSelectorActivity.class, opened.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = screen.findViewById(R.id.claim_list_rv);
        assertEquals(2, list.getAdapter().getItemCount());
        // Measuring and laying out the list makes it bind rows, so getChildAt(0) returns a view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        // A row shows the practice's picture and name, and the whole row takes the tap.
        ViewsApart.assertShown(list.getChildAt(0).findViewById(R.id.list_item),
                list.getChildAt(0).findViewById(R.id.iv_profile_search_result), list.getChildAt(0).findViewById(R.id.label1));
        ViewsApart.assertApart(list.getChildAt(0).findViewById(R.id.iv_profile_search_result), list.getChildAt(0).findViewById(R.id.label1));
        // The tap goes to the row's list_item container, which the assert above shows holds both
        // the picture and the label.
        list.getChildAt(0).findViewById(R.id.list_item).performClick();

        assertTrue(screen.isFinishing());
        Intent result = shadowOf(screen).getResultIntent();
        // Practice id 11 is the first row, Camden Family Clinic, returned as a Relations
        // parcelable under "bundle_clinic_model".
        assertEquals(11, ((BaseProfile.Relations) result.getParcelableExtra("bundle_clinic_model")).practice.id);
    }

    /**
     * Signed in, with a second practice of the account's (the doctor's part complete), the progress
     * screen's Select clinic lists both; the practice chosen, without timings, opens in the editor,
     * whose Save, with the timings given, keeps the fee changed on the server and hands the practice back.
     */
    @Test
    public void aPracticeChosenIsCompletedAndSaved() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        // Fills in the seeded doctor's experience, specialization and qualification, so that only
        // the practice part is left to complete.
        ReplacementServer.get("profile_doctors", "1").putAll(Map.of("experience_years", 12,
                "specializations", List.of(Map.of("id", 1, "subspecialization",
                        Map.of("id", 612, "subspecialization", "Dental Hygienist", "registration_required", false))),
                "qualifications", List.of(Map.of("id", 1, "completion_year", 2009, "qualification", Map.of("id", 401, "name", "MBBS"),
                        "college", Map.of("id", 101, "name", "Northfield School of Medicine")))));
        // Copies practice 1 so practice 2 has every field it has, then overrides the id and name.
        Map<String, Object> practice = new HashMap<>(ReplacementServer.get("profile_practices", "1"));
        practice.putAll(Map.of("id", 2, "name", "Lakeside Clinic"));
        ReplacementServer.put("profile_practices", "2", practice);
        // Links doctor 1 to practice 2 with a fee of "500", which the test later changes to "650".
        ReplacementServer.put("profile_relations", "2", new HashMap<>(Map.of("id", 2, "doctor_id", 1, "practice_id", 2, "consultation_fee", "500")));
        SeededSignIn.signIn();
        ProfileProgressActivity progress = Robolectric.buildActivity(ProfileProgressActivity.class,
                SeededSignIn.tapHomeTile(ApplicationProvider.getApplicationContext().getString(R.string.cd_profile))).setup().get();
        View select = progress.findViewById(R.id.button_select_clinic);
        // The button is shown only after the progress screen has loaded, so the test waits for it
        // before clicking.
        SeededSignIn.waitFor(select::isShown);
        select.performClick();
        PracticeSelectorActivity screen = Robolectric.buildActivity(PracticeSelectorActivity.class,
                shadowOf(progress).getNextStartedActivityForResult().intent).setup().get();
        // Finds the row labelled "Lakeside Clinic" and taps its list_item; idling the looper then
        // lets the editor's fields appear on the selector screen.
        PracticePatients.row(screen.findViewById(R.id.claim_list_rv), R.id.label1, "Lakeside Clinic").findViewById(R.id.list_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Monday 9:30 AM to 1:00 PM, for the doctor and for the practice, and the fee (the fields' ids as the editor sets them).
        for (int field : new int[]{8008, 8010}) {
            // Each id opens a timings picker for a result; the picker's first row gets one
            // session, and the two setTime calls give its start and end.
            screen.findViewById(field).performClick();
            ShadowActivity.IntentForResult opened = shadowOf(screen).getNextStartedActivityForResult();
            PracticeTimingsSelectionActivity timings = Robolectric.buildActivity(PracticeTimingsSelectionActivity.class,
                    opened.intent).setup().get();
            PracticePatients.rows(timings.findViewById(R.id.recycler_view)).get(0).findViewById(R.id.session_view_1)
                    .findViewById(R.id.practice_timings_btn_add_session).performClick();
            EditPracticeScreenTest.setTime(9, 30);
            EditPracticeScreenTest.setTime(13, 0);
            timings.findViewById(R.id.toolbar_button).performClick();
            // Relays each picker's result to the editor before the next field is tapped.
            shadowOf(screen).receiveResult(opened.intent, shadowOf(timings).getResultCode(), shadowOf(timings).getResultIntent());
        }
        ((TextInputLayout) screen.findViewById(8004)).getEditText().setText("650");
        screen.findViewById(R.id.toolbar_button).performClick();

        // Saving goes through the server, so the test waits for the screen to finish before
        // reading the stored fee.
        SeededSignIn.waitFor(screen::isFinishing);
        assertEquals("650", ReplacementServer.get("profile_relations", "2").get("consultation_fee"));
        // The result hands back the chosen practice, id 2, under "bundle_clinic_model".
        assertEquals(2, ((BaseProfile.Relations) shadowOf(screen).getResultIntent().getParcelableExtra("bundle_clinic_model")).practice.id);
    }
}
