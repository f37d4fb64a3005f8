/*
 * Callbacks for an upload flow: files uploaded for a patient, or the upload cancelled.
 */
package app.di.injectors;

import android.net.Uri;

import com.priridex.droid.ray.entity.Patients;

public interface FileUploadListener {
    void onFilesUploaded(Patients.Patient patient, Uri[] filePaths, boolean newUploadRequest);
    void onUploadCancelled();
}
