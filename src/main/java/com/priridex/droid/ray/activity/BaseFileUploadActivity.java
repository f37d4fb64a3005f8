/*
 * Copies files picked by the user into a per-practice, per-patient cache folder, records each copy
 * as a row in the patient-file content provider, and schedules their sync. A picker result reaches
 * onActivityResult, becomes file URIs, and goes through onFilesUploaded to ImageUploadTask, which
 * copies and inserts on a background thread and then shows previews and a confirmation on the main
 * thread. The task shares this activity's fields (extension, fileName, patient, patientFilesDir,
 * imageView) with extractExtension and createUploadFile, so for each file extractExtension and the
 * fileName assignment must run before createUploadFile. With the widget action, onCreate fills the
 * patient from the extras and opens the picker at once, and the activity finishes after an upload
 * or a cancelled pick.
 */
package com.priridex.droid.ray.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.priridex.droid.common.gallery.GalleryActivity;
import com.priridex.droid.common.network.ImageLoaderType;
import com.priridex.droid.common.network.NetworkImageView;
import com.priridex.droid.common.utils.FileUtils;
import com.priridex.droid.ray.contacts.PatientProfileActivity;
import com.priridex.droid.ray.entity.Patients;
import com.priridex.droid.ray.files.ImageViewerActivity;
import com.priridex.droid.ray.utils.RayUtils;

import app.res3.StringResources;
import app.analytics.events.FileEvents;
import app.di.injectors.FileUploadListener;
import app.data.provider.AppDataProvider;
import app.consultation.data.SyncScheduler;
import app.common.resource.BitmapImageLoader;
import app.common.resource.ImageRequestFactory;
import g.n.a.h.s.extensions.ActivityExtensionsKt;
import app.util.AndroidUtils;
import app.util.CrashLogger;
import app.util.NetworkUtils;

import com.android.volley.misc.Utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BaseFileUploadActivity extends BaseActivity implements FileUploadListener {
    public ContentResolver contentResolver;
    /**
     * Formats the created_at column of each inserted row as local date and time down to seconds.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
            RayUtils.defaultLocale());
    /**
     * Holds the extension with its leading dot, or "" when there is none; createUploadFile appends
     * it to fileName.
     */
    public String extension;
    /**
     * Base name of the next copy without extension; doInBackground sets it per file, and it is
     * kept across recreation.
     */
    public String fileName = "";
    /**
     * Stays null until initPatientFilesDir runs with a non-null context.
     */
    public File patientFilesDir;
    /**
     * Replaced by a new view in each ImageUploadTask constructor and used as the target of
     * displayBitmap.
     */
    public NetworkImageView imageView;
    public BitmapImageLoader imageLoader;
    public Patients.Patient patient;
    /**
     * Falls back to "" so the equals checks against the widget action never see null.
     */
    public String action;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate and before imageLoaderProvider is read below.
        dagger.android.AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        // Any saved state sets this to true, because onSaveInstanceState always writes true, so a
        // recreated widget launch does not reopen the picker.
        boolean revealDone = false;
        if (savedInstanceState != null) {
            revealDone = savedInstanceState.getBoolean("extra_is_reveal_done", false);
            fileName= savedInstanceState.getString("file_name");
            patient = savedInstanceState.getParcelable("patient");
        }
        // An empty patient stands in when nothing was restored, so later field reads and writes
        // have an object to use.
        if(patient == null) {
            patient = new Patients.Patient();
        }
        contentResolver = getContentResolver();
        imageLoader = imageLoaderProvider.createDefaultLoader(ImageLoaderType.RAY_FILES);
        action = (getIntent().getAction() != null) ?
                getIntent().getAction() : "";
        // Launched from the widget: take the patient from the extras and open the picker right away
        if (action.equals("ray_widget_action") && getIntent().getExtras() != null && !revealDone) {
            Bundle extras = getIntent().getExtras();
            patient.id = extras.getInt("patient_id");
            patient.priridex_id = extras.getInt("patient_priridex_id");
            patient.name = extras.getString("patient_name");
            patient.primary_email = extras.getString("email");
            FileEvents.trackInitiated();
            GalleryActivity.startImagePicker(this, true, true, false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("file_name", fileName);
        outState.putParcelable("patient",patient);
        // Always true, so any later restore skips the widget picker launch.
        outState.putBoolean("extra_is_reveal_done", true);
    }

    /**
     * Builds the cache directory "patient_files/<practice id>" and creates it if missing; a null
     * context keeps the previous value and only checks that one.
     */
    public void initPatientFilesDir(Context context) {
        if (context != null) {
            String suffixPath = "patient_files" + File.separator + RayUtils.getCurrentPracticeId(context);
            patientFilesDir = Utils.getDiskCacheDir(context, suffixPath);
        }

        if (patientFilesDir != null && !patientFilesDir.exists()) {
            patientFilesDir.mkdirs();
        }
    }

    /**
     * Takes the text from the last dot, dot included, only when that dot comes after the last
     * separator: "/a/b.jpg" gives ".jpg", while "/a.b/c" gives "" because the dot at 2 precedes
     * the separator at 4. A null path throws, which doInBackground catches.
     */
    public final void extractExtension(String imagePath) {
        extension = "";
        int dot = imagePath.lastIndexOf(".");
        if (dot > imagePath.lastIndexOf(File.separator))
            extension = imagePath.substring(dot, imagePath.length());
    }

    /**
     * Returns <parent>/<patient.id>/<upload or tmp>/<fileName><extension> and creates the
     * directories but not the file; for example parent ".../patient_files/7", patient id 42,
     * fileName "12342" and ".jpg" give ".../patient_files/7/42/upload/12342.jpg".
     */
    public final File createUploadFile(String parent, boolean publicFile) {
        if (extension == null) {
            extension = "";
        }

        String type = publicFile ? "upload" : "tmp";
        File uploadDir = new File(parent + File.separator + patient.id + File.separator + type);
        if (!uploadDir.exists()) {
            uploadDir.mkdirs();
        }

        return new File(uploadDir.getPath() + File.separator
                + fileName + extension);
    }

    /**
     * Looks up the MIME type from the path's extension; an unknown extension is logged and its
     * null or empty result is still returned, which doInBackground treats as "other".
     */
    public final String resolveMimeType(String path) {
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        String fileExtension = MimeTypeMap.getFileExtensionFromUrl(path);
        String typeContent = mimeTypeMap.getMimeTypeFromExtension(fileExtension);
        if (AndroidUtils.isEmptyString(typeContent)) {
            CrashLogger.logException(new Exception("Mime type not found for " + path));
        }
        return typeContent;
    }

    /**
     * Milliseconds since the epoch as a decimal string; doInBackground appends the loop index so
     * files copied in the same millisecond get different names.
     */
    public final String currentTimestamp() {
        return String.valueOf(Calendar.getInstance().getTimeInMillis());
    }

    /**
     * The message names the patient unless this is PatientProfileActivity. The fileName parameter
     * shadows the field; the caller passes the inserted row id, which goes into
     * bundle_file_local_id.
     */
    public final void showFileAddedSnackbar(final Context context, final String fileName) {

        String viewText;
        if (this instanceof PatientProfileActivity) {
            viewText = getString(StringResources.file_added);
        } else {
            viewText = getString(StringResources.file_added_message, patient.name);
        }
        Snackbar snackbar = Snackbar
                .make(findViewById(android.R.id.content), viewText
                                , Snackbar.LENGTH_LONG);
        // The listener reads patient when tapped, not when the snackbar is built, so a later batch
        // that replaced patient changes which patient is opened.
        snackbar.setAction(StringResources.view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ImageViewerActivity.class);
                intent.putExtra("bundle_patient_local_id", patient.id);
                intent.putExtra("bundle_patient_id", patient.priridex_id);
                intent.putExtra("bundle_patient_email", patient.primary_email);
                intent.putExtra("bundle_file_local_id", fileName);
                intent.putExtra("bundle_file_type", "image");
                context.startActivity(intent);
            }
        });
        snackbar.show();
    }

    /**
     * Uses the application context, so the toast can still show when the caller finishes the
     * activity right after or the activity is no longer alive.
     */
    public final void showFileAddedToast(final Activity activity) {
        String viewText;
        if (activity instanceof PatientProfileActivity) {
            viewText = getString(StringResources.file_added);
        } else {
            viewText = getString(StringResources.file_added_message, patient.name);
        }
        Toast.makeText(getApplicationContext(), viewText, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFilesUploaded(Patients.Patient patient, Uri[] uris, boolean fromCamera) {
        // Replaces the activity's current patient, which the copy and insert steps read.
        this.patient = patient;
        // The serial executor queues batches, since each task writes this activity's fields. The
        // array is wrapped so that uris[0] in doInBackground is the whole selection.
        new ImageUploadTask(this.patient, fromCamera).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR,
                new Uri[][]{uris});
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for request code 5012 are handled here; every other request goes to super.
        if (requestCode == 5012) {
            if ((resultCode == RESULT_OK) && (data != null)) {
                final ArrayList<String> filepaths = data.getStringArrayListExtra("result_image_url");
                boolean fromCamera = data.getBooleanExtra("is_from_camera", false);
                if (filepaths != null && !filepaths.isEmpty()) {
                    final int count = filepaths.size();
                    // More than 10 selections rejects the whole batch with a message and copies
                    // nothing; exactly 10 is accepted.
                    if (count > 10) {
                        Toast.makeText(this, getString(StringResources.error_max_files,
                                String.valueOf(10)), Toast.LENGTH_SHORT).show();
                    } else {
                        Uri[] uris = new Uri[count];
                        for (int i = 0; i < count; i++) {
                            // Each path becomes a file URI, which doInBackground turns back into a
                            // path through FileUtils.getFilePath.
                            File file = new File(filepaths.get(i));
                            uris[i] = Uri.fromFile(file);
                        }
                        if (patient != null) {
                            onFilesUploaded(patient, uris, fromCamera);
                        }
                    }
                }
            } else if (action.equals("ray_widget_action")) {
                finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onUploadCancelled() {
        ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(StringResources.error_max_files,
                        String.valueOf(10)));
    }

    @SuppressLint("StaticFieldLeak")
    public class ImageUploadTask extends AsyncTask<Uri[], Void, Bundle> {
        public boolean fromCamera;

        public ImageUploadTask(Patients.Patient patient, boolean fromCamera) {
            // These setters write the enclosing activity's fields, which doInBackground and
            // onPostExecute read later.
            setPatient(patient);
            setImageView(new NetworkImageView(BaseFileUploadActivity.this));
            this.fromCamera = fromCamera;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so getPatientFilesDir is set when
            // copying starts.
            initPatientFilesDir(BaseFileUploadActivity.this);
        }

        @Override
        public Bundle doInBackground(Uri[]... uris) {
            Bundle dataBundle = new Bundle();
            List<String> filePaths = new ArrayList<>();
            // uris[0] is the whole selection; null URIs are skipped, but a null path from
            // getFilePath is still added and then fails in extractExtension, so that file is
            // logged and skipped.
            for (Uri uri : uris[0]) {
                if (uri != null) {
                    String picturePath = FileUtils.getFilePath(BaseFileUploadActivity.this, uri);
                    filePaths.add(picturePath);
                }
            }
            final ArrayList<String> storedFilePaths = new ArrayList<>();
            final ArrayList<String> patientFileExtension = new ArrayList<>();
            final ArrayList<String> patientFileIds = new ArrayList<>();
            if (!AndroidUtils.isEmptyList(filePaths)) {
                for (int i = 0; i < filePaths.size(); i++) {
                    // Declared outside the try so the catch can delete a partial copy.
                    String copyPath = null;
                    try {
                        String filePath = filePaths.get(i);
                        extractExtension(filePath);

                        // For example timestamp "1234" and index 2 give "12342".
                        fileName = currentTimestamp() + i;
                        copyPath = createUploadFile(getPatientFilesDir().getPath(), true).getPath();
                        // Calls createUploadFile again with the same fields, so it yields the same
                        // path; its file name, such as "12342.jpg", becomes both name and caption.
                        String caption = createUploadFile(getPatientFilesDir().getPath(), true).getName();
                        // The type comes from the copy's path, whose extension is the original
                        // file's.
                        String mimeType = resolveMimeType(copyPath);

                        String fileType;
                        // Any MIME type containing "image" is marked for a preview in
                        // onPostExecute; a null or other type is "other".
                        if (mimeType != null && mimeType.toLowerCase().contains("image")) {
                            fileType = "image";
                        } else {
                            fileType = "other";
                        }

                        FileUtils.copyFile(filePath, copyPath);

                        ContentValues values = new ContentValues();
                        values.put("practice_id", RayUtils.getCurrentPracticeId(BaseFileUploadActivity.this));
                        values.put("patient_id", patient.id);
                        values.put("patient_priridex_id", patient.priridex_id);
                        values.put("name", caption);
                        values.put("caption", caption);
                        values.put("path", copyPath);
                        values.put("synced", false);
                        values.put("soft_deleted", false);
                        values.put("type", mimeType);
                        values.put("mime_type", mimeType);
                        values.put("from_mobile", true);
                        values.put("created_at", dateFormat.format(Calendar.getInstance().getTime()));
                        // A null result means no row was stored, so the copy is deleted and the
                        // file skipped, which keeps the three lists aligned.
                        Uri uri = contentResolver.insert(AppDataProvider.PATIENT_FILE_URI, values);
                        if (uri == null) {
                            new File(copyPath).delete();
                            continue;
                        }
                        // Takes the second path segment as the new row id; a URI whose path is
                        // /files/37 gives "37".
                        String fileId = uri.getPathSegments().get(1);
                        // The three lists grow together, so index i names the same file in each.
                        storedFilePaths.add(copyPath);
                        patientFileIds.add(fileId);
                        patientFileExtension.add(fileType);
                    } catch (Exception e) {
                        CrashLogger.logException(e);
                        if (copyPath != null) {
                            new File(copyPath).delete();
                        }
                    } catch (OutOfMemoryError e) {
                        CrashLogger.logError(e);
                    }
                }
            }

            // onPostExecute reads the lists back under these same keys.
            dataBundle.putStringArrayList("path", storedFilePaths);
            dataBundle.putStringArrayList("id", patientFileIds);
            dataBundle.putStringArrayList("extension", patientFileExtension);
            return dataBundle;
        }

        @Override
        public void onPostExecute(Bundle result) {
            super.onPostExecute(result);
            ArrayList<String> storedFilePaths = result.getStringArrayList("path");
            ArrayList<String> fileExtension = result.getStringArrayList("extension");
            ArrayList<String> fileIds = result.getStringArrayList("id");

            // An empty list, meaning nothing was stored, shows the error toast instead.
            if (!AndroidUtils.isEmptyList(storedFilePaths)) {
                for (int i = 0; i < storedFilePaths.size(); i++) {
                    // Only image rows get a preview: a bitmap scaled to at most 150 by 150 is
                    // handed to the loader under the thumbnail URL of the row id.
                    if (!TextUtils.isEmpty(storedFilePaths.get(i))
                            && fileExtension.get(i).equalsIgnoreCase("image")) {
                        String fileId = fileIds.get(i);
                        String viewImageUrl = RayUtils.getThumbnailUrl(fileId);
                        Bitmap bitmapToLoad = RayUtils.loadScaledBitmap(BaseFileUploadActivity.this, storedFilePaths.get(i),
                                150, 150);
                        if (bitmapToLoad != null && getImageView() != null) {
                           getImageLoader().displayBitmap(viewImageUrl, getImageView(), bitmapToLoad);
                        }
                    }
                }

                final Activity activity = BaseFileUploadActivity.this;

                FileEvents.trackAdded(fromCamera ? "Camera" : "Gallery");

                SyncScheduler syncScheduler = new SyncScheduler(BaseFileUploadActivity.this);
                // Schedules upload of the practice's unsynced files, which include the rows just
                // inserted with synced false.
                syncScheduler.uploadPatientFiles(RayUtils.getCurrentPracticeId(activity));

                // A live activity in widget mode shows a toast and closes; otherwise it offers a
                // snackbar for the last stored file. A dead activity gets only a toast.
                if (AndroidUtils.isActivityAlive(activity)) {
                    if (getAction().equals("ray_widget_action")) {
                        showFileAddedToast(activity);
                        BaseFileUploadActivity.this.finish();
                    } else {
                        // Because the lists are aligned, the last path index also picks the last
                        // row id.
                        showFileAddedSnackbar(activity, fileIds.get(storedFilePaths.size() - 1));
                    }
                } else {
                    showFileAddedToast(activity);
                }

                // Notifies observers of the patient-file URI that rows were added.
                BaseFileUploadActivity.this.getApplicationContext().getContentResolver().notifyChange(AppDataProvider.PATIENT_FILE_URI, null);

                // Warns when offline; the rows stay marked unsynced.
                if(!NetworkUtils.isConnected(activity)) {
                    Toast.makeText(BaseFileUploadActivity.this.getApplicationContext(), StringResources.no_internet_file_upload, Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(BaseFileUploadActivity.this.getApplicationContext(), StringResources.add_image_error_message, Toast.LENGTH_SHORT).show();

            }

        }
    }

    /**
     * Read in onCreate right after injection, so it must be non-null by then.
     */
    public ImageRequestFactory imageLoaderProvider;

    private BitmapImageLoader getImageLoader() {
        return imageLoader;
    }

    private File getPatientFilesDir() {
        return patientFilesDir;
    }

    private NetworkImageView getImageView() {
        return imageView;
    }

    /**
     * The setters return the value just assigned.
     */
    private NetworkImageView setImageView(NetworkImageView imageView) {
        return this.imageView = imageView;
    }

    private Patients.Patient setPatient(Patients.Patient patient) {
        return this.patient = patient;
    }


    private String getAction(){
        return action;
    }
    /**
     * Starts this activity with the widget action and the four extras onCreate reads; the keys
     * must match those read there.
     */
    public static void launchFromWidget(Context context, int patient_id, int patient_priridex_id, String patient_name, String patient_email) {
        Intent widgetPatientIntent = new Intent(context, BaseFileUploadActivity.class);
        widgetPatientIntent.setAction("ray_widget_action");
        widgetPatientIntent.putExtra("patient_id", patient_id);
        widgetPatientIntent.putExtra("patient_priridex_id", patient_priridex_id);
        widgetPatientIntent.putExtra("patient_name", patient_name);
        widgetPatientIntent.putExtra("email", patient_email);
        context.startActivity(widgetPatientIntent);
    }
}
