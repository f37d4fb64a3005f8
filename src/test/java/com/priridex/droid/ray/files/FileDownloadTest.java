/*
 * Follows a PDF patient file from the fake server to a saved download. The server is seeded with a
 * patient and a file record whose content is plain text. The test then checks that the practice's
 * sync stored the file's name in the content provider. Next, the patient's timeline opens the
 * viewer, and clicking the viewer's download button starts APIService. The test runs that
 * service's work itself, then reads the provider's path column to check that the saved file has
 * the record's name and exactly the server's content.
 */
package com.priridex.droid.ray.files;

import static com.priridex.droid.testsupport.PracticePatients.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import app.data.provider.AppDataProvider;

import com.priridex.droid.R;
import com.priridex.droid.ray.contacts.PatientProfileActivity;
import com.priridex.droid.ray.home.RayHomeActivity;
import com.priridex.droid.ray.service.APIService;
import com.priridex.droid.testsupport.PracticePatients;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import replacement.server.ReplacementServer;

/**
 * A patient's file with no preview (a PDF), which the server holds and the practice's and the
 * patient's syncs bring, opens from the patient's timeline in the viewer with its download button;
 * without the downloads app the download goes to APIService, which saves the server's copy under
 * Downloads and records where.
 */
@RunWith(RobolectricTestRunner.class)
public class FileDownloadTest {

    @Test
    public void theDownloadSavesTheServersCopy() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        PracticePatients.start(app);
        // Both storage permissions are granted on the shadow application before any screen opens,
        // because the download writes the file to external storage.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // The patient's id 42 and practice 1 match the file record's patient_id and practice_id,
        // so after the sync the file belongs to this patient's timeline.
        ReplacementServer.put("patients", "42", record("id", 42, "practice_id", 1, "name", "Leela Menon",
                "soft_deleted", false, "modified_at", ReplacementServer.now()));
        // The "content" value is the body the server serves for this file; after the download it
        // is compared with the saved file's bytes.
        ReplacementServer.put("patientfiles", "9601", record("id", 9601, "practice_id", 1, "patient_id", 42,
                "metadata", record("name", "lab-report.pdf", "mime_type", "application/pdf"), "soft_deleted", false,
                "content", "%PDF-1.4 haemoglobin 13.2"));

        // The practice's sync brings the practice's files.
        RayHomeActivity home = PracticePatients.openPatients(app);
        // The row is looked up by priridex_id "9601", the server's id for the file. The failure
        // message is the server's request log, so a missing row shows which requests the app did
        // make.
        try (Cursor cursor = app.getContentResolver().query(AppDataProvider.PATIENT_FILE_URI,
                new String[]{"name"}, "priridex_id = ?", new String[]{"9601"}, null)) {
            assertTrue(ReplacementServer.requests().toString(), cursor.moveToFirst());
            assertEquals("lab-report.pdf", cursor.getString(0));
        }

        PatientProfileActivity profile = PracticePatients.openPatient(app, home, "Leela Menon");
        // The first file image on the timeline opens the patient's file, which the profile
        // launches as its next started activity.
        PracticePatients.tapTimeline(profile, R.id.image_view_file1);
        // getNextStartedActivity takes the intent the profile recorded, and the viewer is built
        // from it as if the platform had started it.
        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        View download = viewer.findViewById(R.id.download_file);
        assertEquals(View.VISIBLE, download.getVisibility());

        // The click does not run the service. The shadow only records the start intent, which is
        // why the next lines fetch it and check that it names APIService.
        download.performClick();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(APIService.class.getName(), started.getComponent().getClassName());
        APIService service = Robolectric.buildService(APIService.class, started).create().get();
        // onHandleIntent is called directly on the created service, so the download runs on the
        // test thread and ends before the provider is queried again.
        service.onHandleIntent(started);

        // The path column is filled only by the download, so a row with a path shows where
        // APIService wrote the file.
        try (Cursor cursor = app.getContentResolver().query(AppDataProvider.PATIENT_FILE_URI,
                new String[]{"path"}, "priridex_id = ?", new String[]{"9601"}, null)) {
            assertTrue(cursor.moveToFirst());
            File saved = new File(cursor.getString(0));
            assertEquals("lab-report.pdf", saved.getName());
            // The bytes are decoded as UTF-8 and must equal the record's "content" string exactly.
            assertEquals("%PDF-1.4 haemoglobin 13.2", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        }
    }
}
