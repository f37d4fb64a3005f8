package com.priridex.droid.ray.files;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;

import app.data.provider.AppDataProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Opening a patient's files from the timeline shows the patient's latest file. */
@RunWith(RobolectricTestRunner.class)
public class ImageViewerActivityTest {

    @Test
    public void showsThePatientsLatestFile() {
        Context context = ApplicationProvider.getApplicationContext();
        addFile(context, 9501, "xray-2025.jpg");
        addFile(context, 9502, "xray-2026.jpg");

        Intent intent = new Intent(context, ImageViewerActivity.class)
                .putExtra("bundle_patient_local_id", 0)
                .putExtra("bundle_patient_id", 4141);
        ImageViewerActivity activity = Robolectric.buildActivity(ImageViewerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("xray-2026.jpg", ((TextView) activity.findViewById(R.id.text_view_file_name)).getText().toString());
    }

    private static void addFile(Context context, int priridexId, String name) {
        ContentValues file = new ContentValues();
        file.put("priridex_id", priridexId);
        file.put("patient_priridex_id", 4141);
        file.put("name", name);
        file.put("mime_type", "image/jpeg");
        file.put("soft_deleted", 0);
        context.getContentResolver().insert(AppDataProvider.PATIENT_FILE_URI, file);
    }
}
