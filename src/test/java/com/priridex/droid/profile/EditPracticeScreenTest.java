/*
 * Exercises the practice editor over ReplacementServer, with each server test resetting the store
 * and signing in first. openPractice goes from the Home tile to the dashboard, then through the
 * seeded practice's row to PracticeProfileActivity; that profile's toolbar button starts
 * EditPracticeActivity. Fields with pickers are filled through DoctorProfileScreenTest.pick and
 * the PracticeAddressSelectionTest helpers, and timings through setTime. Results always travel
 * back by hand with receiveResult. The last test builds the editor with no server or sign-in and
 * checks only the validation of the name.
 */
package com.priridex.droid.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.priridex.droid.R;
import com.priridex.droid.account.service.SeededSignIn;
import com.priridex.droid.common.selection.LatLngSelectionActivity;
import com.priridex.droid.common.selection.LocalitySelectionActivity;
import com.priridex.droid.common.selection.PracticeFacilitySelectionActivity;
import com.priridex.droid.common.selection.PracticeSpecialitySelectionActivity;
import com.priridex.droid.profile.common.selection.address.PracticeAddressSelectionActivity;
import com.priridex.droid.profile.common.selection.timings.PracticeTimingsSelectionActivity;
import com.priridex.droid.profile.dashboard.DoctorProfileActivity;
import com.priridex.droid.profile.dashboard.PracticeProfileActivity;
import com.priridex.droid.profile.edit.practice.EditPracticeActivity;
import com.priridex.droid.testsupport.PracticePatients;
import com.priridex.droid.testsupport.ViewTexts;
import com.priridex.droid.testsupport.PlayServicesPresent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import replacement.server.ReplacementServer;

/**
 * Adding a practice: through the add-practice action, a new practice is saved on the server; the
 * seeded practice's edit (specialities, services, fee, timings) is saved and shows when it is opened
 * again; Save waits for an edit, and the form checks its fields before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServicesPresent.class, instrumentedPackages = "com.google.android.gms.common")
public class EditPracticeScreenTest {

    @Test
    public void aNewPracticeIsSaved() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        SeededSignIn.signIn();
        Context context = ApplicationProvider.getApplicationContext();
        // The intent is implicit but restricted to the app's package. Resolving it proves the
        // add-practice action maps to EditPracticeActivity.
        Intent add = new Intent(EditPracticeActivity.ACTION_ADD_PRACTICE).setPackage(context.getPackageName());
        assertEquals(EditPracticeActivity.class.getName(),
                context.getPackageManager().resolveActivity(add, 0).activityInfo.name);
        EditPracticeActivity screen = Robolectric.buildActivity(EditPracticeActivity.class, add).setup().get();

        EditText name = screen.findViewById(R.id.edit_practice_et_practice_name);
        // Every text edit in this class focuses the field before setting its text. The last test
        // shows Save stays disabled until a field is edited.
        name.requestFocus();
        name.setText("Camden Family Clinic");
        screen.findViewById(R.id.toolbar_button).performClick();

        // The save counts once any stored practice carries the new name; its id is not checked.
        SeededSignIn.waitFor(() -> ReplacementServer.all("profile_practices").stream()
                .anyMatch(practice -> "Camden Family Clinic".equals(practice.get("name"))));
    }

    @Test
    public void theSeededPracticesEditIsSavedAndReadBack() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        // The doctor is marked verified before sign-in, as in the other tests that open the
        // dashboard.
        ReplacementServer.get("profile_doctors", "1").put("verification", java.util.Map.of("verification_status", "VERIFIED"));
        SeededSignIn.signIn();
        PracticeProfileActivity practice = openPractice();
        practice.findViewById(R.id.toolbar_button).performClick();
        EditPracticeActivity editor = Robolectric.buildActivity(EditPracticeActivity.class,
                shadowOf(practice).getNextStartedActivity()).setup().get();
        // The editor is only filled in once the seeded practice's name has loaded; editing earlier
        // would race with the load.
        SeededSignIn.waitFor(() -> "Ellis Family Clinic".contentEquals(
                ((EditText) editor.findViewById(R.id.edit_practice_et_practice_name)).getText()));

        // Email, two specialities, two services, the fee, Monday's timings and the duration.
        ((EditText) editor.findViewById(R.id.edit_practice_et_email)).setText("desk@ellisclinic.example");
        editor.findViewById(R.id.edit_practice_et_practice_speciality).performClick();
        DoctorProfileScreenTest.pick(editor, PracticeSpecialitySelectionActivity.class, "Dental Clinic", "Eye Clinic");
        editor.findViewById(R.id.edit_practice_et_practice_services).performClick();
        DoctorProfileScreenTest.pick(editor, PracticeFacilitySelectionActivity.class, "Wheelchair Access", "Parking");
        EditText fee = editor.findViewById(R.id.edit_practice_et_doctor_fee);
        fee.requestFocus();
        fee.setText("650");
        editor.findViewById(R.id.main_edit_timings).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(editor).getNextStartedActivityForResult();
        PracticeTimingsSelectionActivity timings = Robolectric.buildActivity(PracticeTimingsSelectionActivity.class,
                opened.intent).setup().get();
        // The first row's session-1 add button opens the time picker. The two setTime calls then
        // set the start to 9:30 and the end to 13:00, which reads back below as "9:30 AM- 1:00
        // PM".
        PracticePatients.rows(timings.findViewById(R.id.recycler_view)).get(0).findViewById(R.id.session_view_1)
                .findViewById(R.id.practice_timings_btn_add_session).performClick();
        setTime(9, 30);
        setTime(13, 0);
        timings.findViewById(R.id.toolbar_button).performClick();
        shadowOf(editor).receiveResult(opened.intent, shadowOf(timings).getResultCode(), shadowOf(timings).getResultIntent());
        editor.findViewById(R.id.edit_practice_et_appointment_duration).performClick();
        // The duration field opens a dialog listing slot lengths, and the second row is chosen.
        PracticePatients.rows(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView)).get(1).performClick();
        editor.findViewById(R.id.toolbar_button).performClick();
        // The editor finishes only after its save succeeds, so the server is checked after that.
        SeededSignIn.waitFor(editor::isFinishing);
        // The fee is stored on relation 1 as the string "650".
        assertEquals("650", ReplacementServer.get("profile_relations", "1").get("consultation_fee"));

        // Read back: the practice opened again from the dashboard shows what was saved.
        String shown = ViewTexts.texts(openPractice().getWindow().getDecorView());
        for (String saved : new String[]{"650", "Dental Clinic", "Eye Clinic", "Wheelchair Access", "Parking", "9:30 AM- 1:00 PM"}) {
            // The whole profile text is the failure message, so a missing value can be seen in it.
            assertTrue(shown, shown.contains(saved));
        }
    }

    /**
     * The seeded practice saved twice from its profile with a new name, locality and fee: each time
     * its profile shows what was saved, and the practice is still the doctor's own (its editor lets
     * the name change).
     */
    @Test
    public void theSeededPracticeEditedTwiceReadsBackEachTime() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        ReplacementServer.get("profile_doctors", "1").put("verification", Map.of("verification_status", "VERIFIED"));
        // The seeded practice with what its form asks for besides the fields changed here.
        Map<String, Object> seeded = ReplacementServer.get("profile_practices", "1");
        seeded.put("primary_email_address", "desk@ellisclinic.example");
        seeded.put("specialities", List.of(Map.of("id", 1, "speciality", Map.of("id", 301, "name", "Dental Clinic"))));
        seeded.put("facilities", List.of(Map.of("id", 1, "facility", Map.of("id", 202, "name", "Parking"))));
        ReplacementServer.get("profile_relations", "1").put("appointment_duration", 15);
        ReplacementServer.get("profile_relations", "1").put("visit_timings",
                Map.of("monday", Map.of("session1_start_time", "09:30:00", "session1_end_time", "13:00:00")));
        SeededSignIn.signIn();
        PracticeProfileActivity practice = openPractice();
        // The map has two entries, keys 1 and 2, and is returned as the "selected_lat_long" result
        // of the map picker.
        HashMap<Long, String> latLng = PracticeAddressSelectionTest.map(1L, "12.9719");
        latLng.put(2L, "77.6412");
        // Each pair of name, locality and fee is saved in turn from the same profile screen, so
        // the second save starts from the first one's result.
        for (String[] edit : new String[][]{{"Ellis Care Centre", "Koramangala", "700"}, {"Ellis Health Hub", "Indiranagar", "800"}}) {
            practice.findViewById(R.id.toolbar_button).performClick();
            EditPracticeActivity editor = Robolectric.buildActivity(EditPracticeActivity.class,
                    shadowOf(practice).getNextStartedActivity()).setup().get();
            EditText nameField = editor.findViewById(R.id.edit_practice_et_practice_name);
            // Editing waits until the name is loaded. An enabled name field shows the practice is
            // still the doctor's own after the previous save.
            SeededSignIn.waitFor(() -> nameField.length() > 0);
            assertTrue(nameField.isEnabled());
            nameField.requestFocus();
            nameField.setText(edit[0]);
            editor.findViewById(R.id.edit_practice_et_practice_address).performClick();
            ShadowActivity.IntentForResult opened = shadowOf(editor).getNextStartedActivityForResult();
            PracticeAddressSelectionActivity address = Robolectric.buildActivity(PracticeAddressSelectionActivity.class,
                    opened.intent).setup().get();
            // The locality picker is opened by its field on the address screen. The coordinates
            // come back as a ready-made extra, as the separate pick call shows.
            PracticeAddressSelectionTest.pickOnScreen(address, R.id.et_practice_locality, LocalitySelectionActivity.class, edit[1]);
            PracticeAddressSelectionTest.pick(address, R.id.edit_practice_et_latlng, LatLngSelectionActivity.class,
                    "selected_lat_long", latLng);
            address.findViewById(R.id.toolbar_button).performClick();
            shadowOf(editor).receiveResult(opened.intent, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
            EditText fee = editor.findViewById(R.id.edit_practice_et_doctor_fee);
            fee.requestFocus();
            fee.setText(edit[2]);
            editor.findViewById(R.id.toolbar_button).performClick();
            SeededSignIn.waitFor(editor::isFinishing);

            // Back on the practice's profile, which reads the practice again as saved.
            SeededSignIn.waitFor(() -> ViewTexts.texts(practice.getWindow().getDecorView()).contains(edit[0]));
            String shown = ViewTexts.texts(practice.getWindow().getDecorView());
            assertTrue(shown, shown.contains(edit[1]) && shown.contains(edit[2]));
        }
    }

    /** The seeded practice's editor, its slot length not one of the listed ones, recreated (turned): it still shows it. */
    @Test
    public void aSlotLengthNotListedStaysWhenTheEditorIsRecreated() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        ReplacementServer.get("profile_doctors", "1").put("verification", Map.of("verification_status", "VERIFIED"));
        // A slot length of 25 is not among the listed options.
        ReplacementServer.get("profile_relations", "1").put("appointment_duration", 25);
        SeededSignIn.signIn();
        PracticeProfileActivity practice = openPractice();
        practice.findViewById(R.id.toolbar_button).performClick();
        // The controller is kept, so the same activity can be recreated later.
        ActivityController<EditPracticeActivity> controller = Robolectric.buildActivity(EditPracticeActivity.class,
                shadowOf(practice).getNextStartedActivity()).setup();
        EditText duration = controller.get().findViewById(R.id.edit_practice_et_appointment_duration);
        SeededSignIn.waitFor(() -> duration.length() > 0);
        String shown = duration.getText().toString();

        // Recreating goes through the platform's state save and restore, as a rotation would. The
        // idle lets any posted restore work finish before the field is read again.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(shown, ((EditText) controller.get().findViewById(R.id.edit_practice_et_appointment_duration))
                .getText().toString());
    }

    /** Home's profile tile, then the seeded practice tapped on the dashboard: its profile, shown. */
    private static PracticeProfileActivity openPractice() {
        Context context = ApplicationProvider.getApplicationContext();
        Intent opened = SeededSignIn.tapHomeTile(context.getString(R.string.cd_profile));
        DoctorProfileActivity dashboard = Robolectric.buildActivity(DoctorProfileActivity.class, opened).setup().get();
        // Starts from setup are cleared, so the next started activity is the practice opened by
        // the row tap.
        shadowOf(dashboard).clearNextStartedActivities();
        // The list is searched only after loading ends, otherwise the row might not exist yet.
        SeededSignIn.waitFor(() -> dashboard.findViewById(R.id.layout_progress).getVisibility() == View.GONE);
        // The row is found by its name text, and the click goes to its inner layout, which starts
        // the practice profile.
        PracticePatients.row(dashboard.findViewById(R.id.view_profile_practice_rv), R.id.list_item_practice_name_tv,
                "Ellis Family Clinic").findViewById(R.id.list_item_practice_ll).performClick();
        PracticeProfileActivity practice = Robolectric.buildActivity(PracticeProfileActivity.class,
                shadowOf(dashboard).getNextStartedActivity()).setup().get();
        // The profile is returned only after it shows the practice name, so callers see loaded
        // data.
        SeededSignIn.waitFor(() -> "Ellis Family Clinic".contentEquals(
                ((TextView) practice.findViewById(R.id.view_practice_tv_practice_name)).getText()));
        return practice;
    }

    /** The time picker on top set to the time given, then its OK. */
    static void setTime(int hour, int minute) {
        // Precondition: the latest dialog is a TimePickerDialog; any other dialog makes this cast
        // fail.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work posted by OK before the next picker or click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPracticeNameShorterThanThreeLettersIsNotSaved() {
        // The intent names the class explicitly, so no package resolution, server or sign-in is
        // involved.
        Intent intent = new Intent(EditPracticeActivity.ACTION_ADD_PRACTICE)
                .setClass(ApplicationProvider.getApplicationContext(), EditPracticeActivity.class);
        EditPracticeActivity screen = Robolectric.buildActivity(EditPracticeActivity.class, intent).setup().get();

        View save = screen.findViewById(R.id.toolbar_button);
        // Save is disabled until the form is edited.
        assertFalse(save.isEnabled());
        EditText name = screen.findViewById(R.id.edit_practice_et_practice_name);
        name.requestFocus();
        name.setText("Ca");
        // Any edit enables Save, even a two-letter name.
        assertTrue(save.isEnabled());

        // The click is refused: the screen stays open, and the name box shows the minimum-length
        // error formatted with "3".
        save.performClick();

        assertFalse(screen.isFinishing());
        assertEquals(screen.getString(R.string.profile_error_edit_practice_name, "3"),
                String.valueOf(((TextInputLayout) screen.findViewById(R.id.edit_practice_til_name)).getError()));
    }
}
