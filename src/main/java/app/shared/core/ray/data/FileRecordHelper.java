package app.shared.core.ray.data;

import android.content.ContentValues;
import android.content.Context;

import app.data.provider.AppDataProvider;

/**
 * The device's record of a patient file (its row in the provider's patient files).
 */
public class FileRecordHelper {

    /** Stores where the file with server id fileId was saved on the device. */
    public void saveDownloadedFile(int fileId, String path, Context context) {
        ContentValues values = new ContentValues();
        values.put("path", path);
        context.getContentResolver().update(AppDataProvider.PATIENT_FILE_URI, values,
                "priridex_id = ?", new String[]{String.valueOf(fileId)});
    }
}
