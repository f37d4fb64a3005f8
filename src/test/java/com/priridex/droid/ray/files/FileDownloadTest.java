package com.priridex.droid.ray.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import app.data.provider.AppDataProvider;

import com.priridex.droid.R;
import com.priridex.droid.ray.service.APIService;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import replacement.server.ReplacementServer;

/**
 * A patient's file with no preview (a PDF) opens in the viewer with its download button; without
 * the downloads app the download goes to APIService, which saves the server's copy under Downloads
 * and records where.
 */
@RunWith(RobolectricTestRunner.class)
public class FileDownloadTest {

    private Application app;

    @Before
    public void setUp() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        app.getContentResolver().delete(AppDataProvider.PATIENT_FILE_URI, "priridex_id = ?", new String[]{"9601"});
        ContentValues file = new ContentValues();
        file.put("priridex_id", 9601);
        file.put("patient_priridex_id", 4242);
        file.put("name", "lab-report.pdf");
        file.put("mime_type", "application/pdf");
        file.put("soft_deleted", 0);
        app.getContentResolver().insert(AppDataProvider.PATIENT_FILE_URI, file);
        Map<String, Object> held = new LinkedHashMap<>();
        held.put("id", 9601);
        held.put("name", "lab-report.pdf");
        held.put("content", "%PDF-1.4 haemoglobin 13.2");
        ReplacementServer.put("patientfiles", "9601", held);
    }

    @Test
    public void theDownloadSavesTheServersCopy() throws Exception {
        Intent intent = new Intent(app, ImageViewerActivity.class)
                .putExtra("bundle_patient_id", 4242)
                .putExtra("bundle_file_id", 9601);
        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View download = viewer.findViewById(R.id.download_file);
        assertEquals(View.VISIBLE, download.getVisibility());

        download.performClick();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(APIService.class.getName(), started.getComponent().getClassName());

        APIService service = Robolectric.buildService(APIService.class, started).create().get();
        service.onHandleIntent(started);

        Cursor cursor = app.getContentResolver().query(AppDataProvider.PATIENT_FILE_URI,
                new String[]{"path"}, "priridex_id = ?", new String[]{"9601"}, null);
        assertTrue(cursor.moveToFirst());
        File saved = new File(cursor.getString(0));
        cursor.close();
        assertEquals("lab-report.pdf", saved.getName());
        assertEquals("%PDF-1.4 haemoglobin 13.2", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
    }
}
