/*
 * Seeds the fake server with one patient and two JPEG file records, then checks that the first
 * file image on that patient's timeline opens the viewer on the newer file. The click starts an
 * activity; the test takes its intent from the profile's shadow, builds the viewer from it and
 * reads the file name the viewer shows.
 */
package com.priridex.droid.ray.files;

import static com.priridex.droid.testsupport.PracticePatients.record;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.ray.contacts.PatientProfileActivity;
import com.priridex.droid.testsupport.PracticePatients;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import replacement.server.ReplacementServer;

/** The files card of a patient's timeline opens the patient's latest file, of those the server holds. */
@RunWith(RobolectricTestRunner.class)
public class ImageViewerActivityTest {

    @Test
    public void theFilesCardShowsThePatientsLatestFile() {
        Application app = ApplicationProvider.getApplicationContext();
        PracticePatients.start(app);
        ReplacementServer.put("patients", "41", record("id", 41, "practice_id", 1, "name", "Arjun Nair",
                "soft_deleted", false, "modified_at", ReplacementServer.now()));
        // Neither record carries a date, and the two differ only in id and name. The expected
        // name, "xray-2026.jpg", belongs to the higher id, 9502.
        for (Object[] file : new Object[][]{{9501, "xray-2025.jpg"}, {9502, "xray-2026.jpg"}}) {
            ReplacementServer.put("patientfiles", String.valueOf(file[0]), record("id", file[0], "practice_id", 1,
                    "patient_id", 41, "metadata", record("name", file[1], "mime_type", "image/jpeg"), "soft_deleted", false));
        }

        PatientProfileActivity profile = PracticePatients.openPatient(app, "Arjun Nair");
        // Clicking the timeline's file image makes the profile start the viewer, and the shadow
        // records that start.
        PracticePatients.row(PracticePatients.timeline(profile), R.id.image_view_file1, null).performClick();

        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        // The viewer's name field shows the chosen file's metadata name.
        assertEquals("xray-2026.jpg", ((TextView) viewer.findViewById(R.id.text_view_file_name)).getText().toString());
    }
}
