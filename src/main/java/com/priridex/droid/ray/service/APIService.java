/*
 * Downloads one patient file in the background and announces when it is done. An intent whose
 * "remote method call" extra names the download action carries a patient id, a file id and a
 * temporary name. The service turns the name into a local download path and fetches the file into
 * it with the auth token. It then sends a local broadcast and records the downloaded file. Nothing
 * happens for other actions, or when the patient id is missing.
 */
package com.priridex.droid.ray.service;

import android.app.IntentService;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.priridex.droid.ray.utils.RayUtils;

import app.analytics.events.FileDownloadHelper;
import app.session2.HeaderProvider;
import app.shared.core.ray.data.FileRecordHelper;
import app.util.MediaSource;

import dagger.android.AndroidInjection;

public class APIService extends IntentService {

    private static final String DOWNLOAD_PATIENT_FILE = "com.priridex.droid.action.DOWNLOAD.FILES.GET";
    private static final String DOWNLOAD_PATIENT_FILE_DONE = "com.priridex.droid.action.DOWNLOAD.FILES.GET.DONE";

    public HeaderProvider headerProvider;
    public FileDownloadHelper downloader;
    public LocalBroadcastManager broadcaster;

    public APIService() {
        super(APIService.class.getSimpleName());
    }

    @Override
    public void onCreate() {
        // Dependencies are injected before the base onCreate. The broadcaster is fetched right
        // after because onHandleIntent uses it once a download succeeds.
        AndroidInjection.inject(this);
        super.onCreate();
        broadcaster = LocalBroadcastManager.getInstance(this);
    }

    @Override
    public void onHandleIntent(Intent intent) {

        if (DOWNLOAD_PATIENT_FILE.equalsIgnoreCase(intent.getStringExtra(
                "remote method call"))) {
            String fileIdTempName;
            int patientId = intent.getIntExtra("bundle_patient_id", 0);
            int fileId = intent.getIntExtra("file_id", 0);
            fileIdTempName = intent.getStringExtra("file_temp_name");
            String filePath = RayUtils.getDownloadFile(fileIdTempName).getPath();
            // A patient id of 0 skips the download entirely; 0 is also the default when the extra
            // is absent.
            if (patientId != 0) {
                fileIdTempName = filePath;
                String endPoint =
                        "/files/" + fileId;
                MediaSource fileResponseHandler = new MediaSource.Legacy(fileIdTempName);
                if (downloader.downloadPatientFile(this, "https://records.example" + endPoint, fileResponseHandler, RayUtils.getAuthToken(this))) {
                    // The done broadcast and the saved record happen only when downloadPatientFile
                    // reports success, and the broadcast goes out before the record is saved.
                    Intent notifDone = new Intent(DOWNLOAD_PATIENT_FILE_DONE);
                    broadcaster.sendBroadcast(notifDone);
                    new FileRecordHelper()
                            .saveDownloadedFile(fileId, fileIdTempName, this);
                }
            }
        }
    }
}
