/*
 * Each test starts the seeded practice, puts patient 64 on the replacement server and opens its
 * profile by name from the patients list. The first checks the shown fields, the add menu's four
 * actions and Add appointment. The second drives the menu's Edit through the add/edit form and
 * waits for the post_patients work. The third hands files back as the gallery picker's result and
 * waits for upload_patient_file. syncEnds polls WorkManager until every run of one unique work
 * name is finished.
 */
package com.priridex.droid.ray.contacts;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static com.priridex.droid.testsupport.PracticePatients.record;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkManager;

import net.i2p.android.ext.floatingactionbutton.FloatingActionButton;

import com.priridex.droid.R;
import com.priridex.droid.common.gallery.GalleryActivity;
import com.priridex.droid.ray.appointments.AppointmentAddEditActivity;
import com.priridex.droid.ray.entity.Patients;
import com.priridex.droid.ray.utils.RayUtils;
import com.priridex.droid.testsupport.PracticePatients;
import com.priridex.droid.testsupport.ViewsApart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import replacement.server.ReplacementServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * A patient tapped in the practice home's patients shows the server's name, number and blood group,
 * and its Add appointment opens the appointment form for the patient; the profile menu's Edit saves
 * a new name and number, and Add file a photo and a PDF, which the sync sends to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientProfileActivityTest {

    @Test
    public void showsTheServersPatient() {
        Application app = ApplicationProvider.getApplicationContext();
        PracticePatients.start(app);
        // patient_number and blood_group are set so the profile has those two fields to show next
        // to the name.
        ReplacementServer.put("patients", "64", record("id", 64, "practice_id", 1, "name", "Anita Desai",
                "patient_number", "P-104", "blood_group", "B+", "soft_deleted", false, "modified_at", ReplacementServer.now()));

        PatientProfileActivity profile = PracticePatients.openPatient(app, "Anita Desai");
        TextView name = profile.findViewById(R.id.text_view_name);
        TextView number = profile.findViewById(R.id.text_view_patient_number);
        TextView bloodGroup = profile.findViewById(R.id.text_view_blood_group);
        // The profile fills its views after opening, so the test polls. contentEquals compares
        // each CharSequence without copying it to a String.
        waitFor(() -> "Anita Desai".contentEquals(name.getText()) && "P-104".contentEquals(number.getText())
                && "B+".contentEquals(bloodGroup.getText()));

        // The add button opens the four actions, each with its picture on a colour of its own.
        profile.findViewById(R.id.fab_expand_menu_button).performClick();
        FloatingActionButton[] actions = {profile.findViewById(R.id.action_add_appointments), profile.findViewById(R.id.action_add_invoice),
                profile.findViewById(R.id.action_add_prescription), profile.findViewById(R.id.action_add_files)};
        ViewsApart.assertShown(actions);
        // A count of 4 distinct normal colours means no two actions share one.
        assertEquals(4, Arrays.stream(actions).mapToInt(FloatingActionButton::getColorNormal).distinct().count());

        // The paid practice's plan has appointments: Add appointment opens the form for the patient.
        profile.findViewById(R.id.action_add_appointments).performClick();
        Intent form = shadowOf(profile).getNextStartedActivity();
        assertEquals(AppointmentAddEditActivity.class.getName(), form.getComponent().getClassName());
        // The form receives the patient as a parcelable extra named "patient".
        assertEquals("Anita Desai", ((Patients.Patient) form.getParcelableExtra("patient")).name);
    }

    @Test
    public void anEditedPatientReachesTheServer() {
        Application app = ApplicationProvider.getApplicationContext();
        PracticePatients.start(app);
        ReplacementServer.put("patients", "64", record("id", 64, "practice_id", 1, "name", "Anita Desai",
                "primary_mobile", "+919800000064", "soft_deleted", false, "modified_at", ReplacementServer.now()));
        PatientProfileActivity profile = PracticePatients.openPatient(app, "Anita Desai");

        // The profile menu's Edit opens the form; the user changes the name and number and saves.
        shadowOf(profile).getOptionsMenu().performIdentifierAction(R.id.action_edit_profile, 0);
        // The edit form is built from the intent the Edit menu action started.
        PatientAddEditActivity edit = Robolectric.buildActivity(PatientAddEditActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        EditText name = edit.findViewById(R.id.edit_text_patient_name);
        // The test waits for the form to load the stored name, so typing is not overwritten by
        // that load.
        waitFor(() -> "Anita Desai".contentEquals(name.getText()));
        name.setText("Anita Rao");
        ((EditText) edit.findViewById(R.id.edit_text_patient_mobile)).setText("9812345678");
        edit.findViewById(R.id.toolbar_button).performClick();
        // The server is read only after every post_patients run has finished.
        syncEnds(app, "post_patients");

        assertEquals("Anita Rao", ReplacementServer.get("patients", "64").get("name"));
        // The typed 9812345678 reaches the server as +919812345678, with the country code
        // prefixed.
        assertEquals("+919812345678", ReplacementServer.get("patients", "64").get("primary_mobile"));
    }

    @Test
    public void twoFilesAddedToAPatientReachTheServer() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        PracticePatients.start(app);
        ReplacementServer.put("patients", "64", record("id", 64, "practice_id", 1, "name", "Anita Desai",
                "soft_deleted", false, "modified_at", ReplacementServer.now()));
        PatientProfileActivity profile = PracticePatients.openPatient(app, "Anita Desai");

        // Add file opens the gallery's picker, which hands back the photo and the PDF the user chose.
        shadowOf(app).grantPermissions(RayUtils.Permissions.READ_EXTERNAL_STORAGE.getPermissionName());
        profile.findViewById(R.id.action_add_files).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(GalleryActivity.class.getName(), picker.intent.getComponent().getClassName());
        // Only the exact bytes of the two files matter below, and each is looked up by the mime
        // type the server recorded.
        byte[] photo = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 16, (byte) 0xFF, (byte) 0xD9};
        byte[] report = "%PDF-1.4 haemoglobin 13.2".getBytes(StandardCharsets.US_ASCII);
        ArrayList<String> chosen = new ArrayList<>();
        for (Object[] file : new Object[][]{{"xray.jpg", photo}, {"report.pdf", report}}) {
            // The files are written to the app's cache directory, and their paths go back in the
            // result_image_url list extra.
            File picked = new File(app.getCacheDir(), (String) file[0]);
            Files.write(picked.toPath(), (byte[]) file[1]);
            chosen.add(picked.getPath());
        }
        // receiveResult delivers the result to the profile as the picker's RESULT_OK reply to the
        // request it started.
        shadowOf(profile).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result_image_url", chosen));
        // The test waits for both server records, then for the upload work to end, before the
        // contents are read.
        waitFor(() -> ReplacementServer.all("patientfiles").size() == 2);
        syncEnds(app, "upload_patient_file");

        Map<String, byte[]> held = new HashMap<>();
        // Every file must belong to patient 64. Files are keyed by mime type, so two files of one
        // type would leave only one entry.
        for (Map<String, Object> file : ReplacementServer.all("patientfiles")) {
            assertEquals("64", String.valueOf(file.get("patient_id")));
            held.put(String.valueOf(ReplacementServer.map(file.get("metadata")).get("mime_type")), (byte[]) file.get("content"));
        }
        // Each upload must arrive byte for byte as it was written.
        assertArrayEquals(photo, held.get("image/jpeg"));
        assertArrayEquals(report, held.get("application/pdf"));
    }

    /** Waits until every run of the app's sync work of that name has ended. */
    private static void syncEnds(Application app, String work) {
        // get() blocks on WorkManager's future. allMatch is true on an empty list, so a work name
        // never enqueued counts as ended at once.
        waitFor(() -> {
            try {
                return WorkManager.getInstance(app).getWorkInfosForUniqueWork(work).get()
                        .stream().allMatch(info -> info.getState().isFinished());
            } catch (Exception e) {
                // The lambda cannot throw checked exceptions, so a failed lookup becomes an
                // AssertionError that fails the test.
                throw new AssertionError(e);
            }
        });
    }
}
