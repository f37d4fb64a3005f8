/*
 * Displays one patient file as a page in a pager hosted by ImageViewerActivity. The file's fields
 * arrive in the fragment arguments and are then refreshed from the content provider through a
 * cursor loader. Image files load into a zoomable Fresco view, from a local path when one exists
 * and otherwise from the server with a thumbnail first; they can be rotated (saved to the
 * provider), shared as a saved PNG, or downloaded. Other files show a panel with download and open
 * buttons, which a broadcast receiver and the stored enqueue id keep in step with the download. A
 * role policy query started once the activity exists can make the page read-only by hiding delete,
 * and deletes are soft and queued for sync.
 */
package com.priridex.droid.ray.files;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.priridex.droid.account.roles.entity.RolesPolicy;
import com.priridex.droid.common.fragment.BaseFragment;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.common.ui.materialdesign.MaterialProgressBar;
import com.priridex.droid.ray.entity.PatientFiles;
import com.priridex.droid.ray.service.APIService;
import com.priridex.droid.ray.utils.RayUtils;

import app.lib.data.file.storage.ViewIds;
import app.ui.dialog.AlertDialogHelper;
import app.util.AndroidUtils;
import app.util.CrashLogger;
import app.util.CursorUtils;
import app.util.DateHelper;
import app.util.DeviceInfo;
import app.util.NetworkUtils;
import app.util.SqlUtils;
import app.data.source.CircularProgressDrawable;
import com.priridex.droid.R;
import app.data.provider.AppDataProvider;
import app.inject.viewer.PatientFilesDeletePermission;
import app.consultation.data.SyncScheduler;
import app.contact.listener.ContactActionListener;
import androidx.core.content.ContextCompat;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.image.CloseableBitmap;

import dagger.android.support.AndroidSupportInjection;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import me.relex.photodraweeview.OnViewTapListener;
import me.relex.photodraweeview.PhotoDraweeView;


/**
 * Shows one patient file as a pager page. Images load inline and can be zoomed, rotated and
 * shared. Other types get download and open buttons. The activity must be an ImageViewerActivity
 * implementing FileViewerListener.
 */
public class ImageViewerFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor>,
        View.OnClickListener, ContactActionListener.Dismissible {

    /**
     * Zoomable image view. Its rotation mirrors orientation, and its TAG_IMAGE_TYPE tag (0 for
     * image pages, 2 for other files) drives the rotate menu item.
     */
    private PhotoDraweeView photoView;

    /**
     * Request codes passed to requestPermissions; onRequestPermissionsResult uses them to run
     * openFile or downloadFile again after a grant.
     */
    private static final int CALLBACK_READ_EXTERNAL_STORAGE = 4;
    private static final int CALLBACK_WRITE_EXTERNAL_STORAGE = 3;

    private View noPreviewLayout;
    private ButtonPlus downloadButton;
    private ButtonPlus openButton;
    private MaterialProgressBar progressBar;
    private TextViewPlus previewText;

    /**
     * Identifiers and attributes copied from the arguments in onCreate. bindFile later overwrites
     * the name, type, caption, path and orientation with the provider row. localFileId is the
     * provider _id used by every update, while fileId is the server id, where 0 means the file has
     * not been synced yet.
     */
    private int patientLocalId;
    private int patientId;
    private String patientEmail;
    private int localFileId;
    private int fileId;
    private String filePath;
    /**
     * Kept non-null, defaulting to empty, so the startsWith("image") checks never see null.
     */
    private String fileType = "";
    private String fileName;
    private String caption;

    /**
     * Rotation in degrees applied to photoView; the rotate action steps it by 90 modulo 360 and
     * persistOrientation writes it back.
     */
    private int orientation;
    /**
     * DownloadManager id of the last enqueued download, also stored as the row's enque_id; 0 or -1
     * means no download, which updateDownloadState treats as the default state.
     */
    private long downloadId = -1;
    /**
     * Pager index from the arguments, used to register and unregister this page with the host.
     */
    private int position;

    /**
     * Role policy observer, disposed in onDestroy.
     */
    private Disposable subscription;
    /**
     * Set when the role policy query returns at least one policy; it hides the delete menu item.
     */
    private boolean readOnly;
    /**
     * The attached activity as callback target; null after onDetach, so each use checks it first.
     */
    private FileViewerListener listener;
    /**
     * Decoded images fetched for sharing, keyed by source URI. Each value is a cloned reference
     * owned here; a replaced one is closed at once and the rest are closed in onDestroy.
     */
    private Map<String, CloseableReference<CloseableImage>> bitmapCache = new HashMap<>();
    /**
     * When true, the next downloadFile call switches the panel to its progress bar before the
     * download starts.
     */
    private boolean progressPending;
    /**
     * Listens for DownloadManager completion broadcasts while the page is resumed.
     */
    private DownloadReceiver downloadReceiver;
    /**
     * Default shared preferences, read for the auth token sent with DownloadManager requests.
     */
    private SharedPreferences preferences;

    /**
     * Retry panel shown when Fresco fails to load the image; its button calls showImage again.
     */
    private View retryLoading;
    /**
     * True once Fresco has set the final image; gates the share, download and rotate menu items.
     */
    private boolean imageLoaded;
    /**
     * The activity cast in onActivityCreated, used to register this page, update the title and
     * report that an image is shown.
     */
    private ImageViewerActivity host;

    /**
     * Injected in onAttach before super.onAttach; supplies the role policy query that decides
     * whether delete is allowed.
     */
    @Inject
    public PatientFilesDeletePermission patientFilesDeletePermission;

    /**
     * Adds the pager position to the given bundle, which changes the caller's bundle itself, and
     * uses it as the fragment arguments. onCreate reads every field back from it.
     */
    public static ImageViewerFragment newInstance(Bundle args, int pos) {
        final ImageViewerFragment fragment = new ImageViewerFragment();

        args.putInt("arg-position", pos);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Reads only the first row of the loader cursor into a PatientFile. Returns null when the
     * cursor is null or empty, for example when no row matches the queried server id. from_mobile
     * is stored as an int and read as true only for 1.
     */
    private PatientFiles.PatientFile cursorToFile(Cursor cursor) {
        if (cursor != null && cursor.moveToFirst()) {
            final PatientFiles.PatientFile file = new PatientFiles.PatientFile();
            file.metadata.name =
                    cursor.getString(cursor.getColumnIndex("name"));
            file.type =
                    cursor.getString(cursor.getColumnIndex("type"));
            file.caption =
                    cursor.getString(cursor.getColumnIndex("caption"));
            file.from_mobile =
                    cursor.getInt(cursor.getColumnIndex("from_mobile")) == 1;
            file.orientation =
                    cursor.getInt(cursor.getColumnIndex("orientation"));
            file.enque_id =
                    cursor.getInt(cursor.getColumnIndex("enque_id"));
            file.path =
                    cursor.getString(cursor.getColumnIndex("path"));

            return file;
        }

        return null;
    }

    // delete this file from the db and reflect that on the server
    private void deleteFile() {
        // Marks the row soft-deleted and unsynced rather than removing it, and stamps modified_at
        // with the current time as an ISO string in the app's default locale.
        String[] whereArgs = new String[]{String.valueOf(localFileId)};

        final Calendar cal = Calendar.getInstance(RayUtils.defaultLocale());
        ContentValues values = new ContentValues();
        // The row stays in the provider. soft_deleted keeps it out of this page's loader query,
        // and synced=false lets the scheduled sync send the delete to the server.
        values.put("soft_deleted", true);
        values.put("synced", false);
        values.put("modified_at",
                DateHelper.formatIsoDateTimeLocale(cal.getTime(), RayUtils.defaultLocale()));

        final Activity activity = getActivity();

        int updated = activity.getContentResolver().update(
                AppDataProvider.PATIENT_FILE_URI,
                values,
                "_id = ?",
                whereArgs);

        // The success toast is shown only if a row matched localFileId; the sync below is
        // scheduled in either case.
        if (updated > 0) {
            Toast.makeText(activity, R.string.file_delete_success, Toast.LENGTH_SHORT).show();
        }

        // lets schedule a sync for this delete now.
        new SyncScheduler(getContext())
                .deletePatientFiles(RayUtils.getCurrentPracticeId(getContext()));
    }

    /**
     * Fetches the decoded image through the Fresco pipeline and hands its bitmap, or null on
     * failure, to shareImage. Because of CallerThreadExecutor, the callbacks run on the thread
     * that delivers the result.
     */
    private void fetchImage(final ImageRequest imageRequest, Context context) {
        DataSource<CloseableReference<CloseableImage>>
                dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, context);
        dataSource.subscribe(
                new BaseDataSubscriber<CloseableReference<CloseableImage>>() {
                    @Override
                    public void onFailureImpl(
                            DataSource<CloseableReference<CloseableImage>> dataSource) {
                        // image could not be downloaded
                        shareImage(null);
                    }

                    @Override
                    public void onNewResultImpl(
                            DataSource<CloseableReference<CloseableImage>> dataSource) {
                        CloseableReference<CloseableImage>
                                imageReference = dataSource.getResult();
                        if (imageReference != null) {
                            // The clone is the reference kept in bitmapCache. Storing it under the
                            // source URI returns any earlier clone for the same URI, which is
                            // closed, so only one stays open per key until onDestroy.
                            CloseableReference<CloseableImage>
                                    cachedReference = imageReference.clone();
                            CloseableReference<CloseableImage> previousReference =
                                    bitmapCache.put(imageRequest.getSourceUri().toString(), cachedReference);
                            if (previousReference != null) {
                                previousReference.close();
                            }
                            CloseableImage image = cachedReference.get();
                            // Treats the decoded image as a static bitmap; the bitmap remains
                            // usable while the cached reference is open.
                            Bitmap bitmap = ((CloseableBitmap) image).getUnderlyingBitmap();
                            shareImage(bitmap);
                        } else {
                            shareImage(null);
                        }
                    }
                }, CallerThreadExecutor.getInstance());
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void downloadFile() {
        if (ContextCompat.checkSelfPermission(
                getActivity(), RayUtils.Permissions.WRITE_EXTERNAL_STORAGE.getPermissionName())
                != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(
                    RayUtils.Permissions.WRITE_EXTERNAL_STORAGE.getPermissionName())) {
                String rationale = RayUtils.getPermissionRationale(
                        getActivity(),
                        RayUtils.Permissions.WRITE_EXTERNAL_STORAGE);
                final int requestCode =
                        RayUtils.getPermissionRequestCode(
                                getActivity(),
                                RayUtils.Permissions.WRITE_EXTERNAL_STORAGE.getPermissionName());
                // The snackbar appears only when both a rationale text and a request code exist;
                // otherwise nothing is shown and no request is made.
                if (!TextUtils.isEmpty(rationale)
                        && requestCode != -1) {
                    Snackbar snackbar = Snackbar.make(
                            getActivity().findViewById(android.R.id.content),
                            rationale,
                            Snackbar.LENGTH_LONG);
                    snackbar.setAction(R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestPermissions(
                                    new String[]{
                                            RayUtils.Permissions.WRITE_EXTERNAL_STORAGE.getPermissionName()
                                    },
                                    CALLBACK_WRITE_EXTERNAL_STORAGE);
                        }
                    });
                    snackbar.show();
                }
            } else {
                requestPermissions(
                        new String[]{
                                RayUtils.Permissions.WRITE_EXTERNAL_STORAGE.getPermissionName()
                        },
                        CALLBACK_WRITE_EXTERNAL_STORAGE);
            }
        } else {
            final Context context = getContext();
            // fileId 0 means the file exists only locally, so there is nothing on the server to
            // fetch.
            if (fileId == 0) {
                Toast.makeText(context, R.string.cannot_download_file_not_synced, Toast.LENGTH_SHORT).show();
                return;
            }

            if (progressPending) {
                progressBar.setVisibility(View.VISIBLE);
                downloadButton.setVisibility(View.GONE);
                progressPending = false;
            }

            // if download app is there use that else use service
            if (RayUtils.isDownloadsAppEnabled(context)) {
                // The request carries the stored auth token as a header and is titled with the
                // display name, which DownloadReceiver later matches on. It is saved under that
                // same name in the public Downloads folder, where getDownloadFile looks for it.
                DownloadManager downloadManager =
                        (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

                Uri fileUri = Uri.parse("https://app.example/files/" + fileId);

                DownloadManager.Request request = new DownloadManager.Request(fileUri);
                // The header value is the saved auth token, or empty if none is saved.
                request.addRequestHeader("X-AUTH-TOKEN",
                        preferences.getString("current_auth_token", ""));
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
                        | DownloadManager.Request.NETWORK_MOBILE)
                        .setTitle(getDisplayFileName())
                        .setDescription(getString(R.string.patient_file))
                        .setDestinationInExternalPublicDir(
                                Environment.DIRECTORY_DOWNLOADS,
                                getDisplayFileName());
                request.setNotificationVisibility(
                        DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                // The enqueue id goes into the field and into the row, so updateDownloadState can
                // still query its status after the page is recreated.
                downloadId = downloadManager.enqueue(request);
                updateEnqueueId();
            } else {
                // Without the downloads app, APIService performs the download from the ids and
                // temp name passed as extras. No enqueue id is recorded on this path.
                context.startService(new Intent(context, APIService.class)
                        .putExtra("remote method call",
                                "com.priridex.droid.action.DOWNLOAD.FILES.GET")
                        .putExtra("bundle_patient_local_id", patientLocalId)
                        .putExtra("bundle_patient_id", patientId)
                        .putExtra("file_id", fileId)
                        .putExtra("file_temp_name", getDisplayFileName()));

                showSnackbar(getString(R.string.download_started));
            }
        }
    }

    /**
     * Returns the caption when it is non-empty, otherwise the file name; for example, caption ""
     * and name "scan.pdf" give "scan.pdf". The same name serves as download title, destination,
     * lookup key and share copy name, so changing it affects all of them.
     */
    String getDisplayFileName() {
        return TextUtils.isEmpty(caption) ? fileName : caption;
    }

    /**
     * Returns the path of the named file in the public Downloads folder, or null when that folder
     * does not exist. The file itself may still be missing.
     */
    File getDownloadFile(String fileName) {
        File folder =
                Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS);
        return folder.exists() ? new File(folder + "/" + fileName) : null;
    }

    // content provider authority saves the day for 7.x .
    private Uri getFileUri(File file) {
        if (file != null && file.exists()) {
            if (DeviceInfo.isAtLeastNougat()) {
                return FileProvider.getUriForFile(
                        getContext(), "com.priridex.droid.provider", file);
            } else {
                return Uri.fromFile(file);
            }
        }

        return null;
    }

    /**
     * Queries delete policies for the current role asynchronously and keeps the observer for
     * disposal in onDestroy. Success may set readOnly. Both success and error refresh the menu and
     * restart the loader, so the file row loads whatever the outcome.
     */
    private void loadRolesPolicies() {
        String role = RayUtils.getCurrentRoleName(getContext());

        Single<List<RolesPolicy>> rolesSingle =
                patientFilesDeletePermission.fetchPatientFilesDeletePolicies(role);
        DisposableSingleObserver<List<RolesPolicy>> observer = new DisposableSingleObserver<List<RolesPolicy>>() {
            @Override
            public void onSuccess(List<RolesPolicy> value) {
                onRolesLoaded(value);
                restartLoader();
            }

            @Override
            public void onError(Throwable e) {
                // Nothing is touched once the activity is gone, because getActivity may then
                // return null.
                if (AndroidUtils.isActivityAlive(getActivity())) {
                    // lets invalidate the options menu as the roles may have loaded now.
                    getActivity().invalidateOptionsMenu();
                    restartLoader();

                    CrashLogger.logThrowable(new Exception(e));
                }
            }
        };
        rolesSingle.subscribe(observer);
        subscription = observer;
    }

    /**
     * True only when the Downloads folder exists and holds a file with this name.
     */
    private boolean fileExists(String fileName) {
        File file = getDownloadFile(fileName);
        return file != null && file.exists();
    }

    /**
     * Relies on fileType never being null. For example, "image/png" counts as an image, while ""
     * or "application/pdf" does not.
     */
    private boolean isNotImage() {
        return !fileType.startsWith("image");
    }

    private void showImage() {
        retryLoading.setVisibility(View.GONE);
        photoView.setRotation(0);

        String localImageUrl = getLocalImageUrl();
        Uri thumbnail = null;
        if (TextUtils.isEmpty(localImageUrl) && fileId > 0) {
            localImageUrl =
                    RayUtils.getFileUrl(String.valueOf(fileId));
            thumbnail = Uri.parse(RayUtils.getThumbnailUrl(String.valueOf(fileId)));
        }

        Uri uri;
        // A URL that cannot be parsed is logged with both ids, and the page shows a generic error
        // toast instead of loading.
        try {
            uri = Uri.parse(localImageUrl);
        } catch (RuntimeException runtimeException) {
            CrashLogger.logThrowable(new Exception(localFileId
                    + " : " + fileId + " file url crash ", runtimeException));
            Toast.makeText(getActivity(), getString(R.string.something_went_wrong),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();

        if (orientation > 0) {
            photoView.setRotation(orientation);
        }

        if (thumbnail != null) {
            builder.setLowResImageRequest(ImageRequest.fromUri(thumbnail));
        }
        builder.setImageRequest(ImageRequest.fromUri(uri));
        // Passing the old controller lets Fresco reuse it rather than build a fresh one, for
        // example on retry.
        builder.setOldController(photoView.getController());
        builder.setControllerListener(new BaseControllerListener<ImageInfo>() {
            // On failure, the retry panel appears, a toast tells the user if the device is
            // offline, and the menu is refreshed.
            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);

                retryLoading.setVisibility(View.VISIBLE);

                final FragmentActivity activity = getActivity();
                if (AndroidUtils.isActivityAlive(activity) && !NetworkUtils.isConnected(activity)) {
                    Toast.makeText(getActivity(), getString(R.string.no_internet),
                            Toast.LENGTH_SHORT).show();
                }

                Activity activity1 = getActivity();
                if (AndroidUtils.isActivityAlive(activity1)) {
                    activity1.invalidateOptionsMenu();
                }
            }

            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo,
                          @Nullable Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                // Without image info there is no size to apply, so nothing changes.
                if (imageInfo == null || photoView == null) {
                    return;
                }

                // Gives the zoom view the real image size so its scaling matches the picture.
                photoView.update(
                        imageInfo.getWidth(),
                        imageInfo.getHeight());

                // imageLoaded is set before the menu is invalidated, so onPrepareOptionsMenu can
                // show share, download and rotate.
                imageLoaded = true;
                Activity activity = getActivity();
                if (AndroidUtils.isActivityAlive(activity)) {
                    activity.invalidateOptionsMenu();
                }
            }
        });
        photoView.setController(builder.build());
    }

    private String getLocalImageUrl() {
        if (!AndroidUtils.isEmptyString(filePath)) {
            File file = new File(filePath);
            if (!file.exists()) {
                return null;
            } else {
                return "file://" + filePath;
            }
        } else {
            return null;
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        PatientFiles.PatientFile file = cursorToFile(data);
        bindFile(file);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // nothing to reset here
    }

    /**
     * Any returned policy, meaning a list of one or more, makes the page read-only; an empty list
     * leaves readOnly unchanged. The menu is then rebuilt so the delete item reflects it.
     */
    private void onRolesLoaded(List<RolesPolicy> value) {
        if (value.size() >= 1) {
            readOnly = true;
        }
        // lets invalidate the options menu as the roles may have loaded now.
        if (AndroidUtils.isActivityAlive(getActivity())) {
            getActivity().invalidateOptionsMenu();
            restartLoader();
        }
    }

    /**
     * Opens the downloaded copy in the Downloads folder through a chooser, after the same
     * permission flow as downloadFile but for read access and CALLBACK_READ_EXTERNAL_STORAGE. If
     * the file was never downloaded, getFileUri returns null and nothing happens.
     */
    private void openFile() {
        final Activity activity = getActivity();
        if (ContextCompat.checkSelfPermission(
                getActivity(), RayUtils.Permissions.READ_EXTERNAL_STORAGE.getPermissionName())
                != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(
                    RayUtils.Permissions.READ_EXTERNAL_STORAGE.getPermissionName())) {
                String rationale = RayUtils.getPermissionRationale(
                        getActivity(),
                        RayUtils.Permissions.READ_EXTERNAL_STORAGE);
                final int requestCode =
                        RayUtils.getPermissionRequestCode(
                                getActivity(),
                                RayUtils.Permissions.READ_EXTERNAL_STORAGE.
                                        getPermissionName());
                if (!TextUtils.isEmpty(rationale)
                        && requestCode != -1) {
                    com.google.android.material.snackbar.Snackbar snackbar =
                            com.google.android.material.snackbar.Snackbar.make(
                                    activity.findViewById(android.R.id.content),
                                    rationale,
                                    com.google.android.material.snackbar.Snackbar.LENGTH_LONG);
                    snackbar.setAction(R.string.ok, v -> requestReadPermission(v));
                    snackbar.show();
                }
            } else {
                requestPermissions(
                        new String[]{RayUtils.Permissions.READ_EXTERNAL_STORAGE.getPermissionName()},
                        CALLBACK_READ_EXTERNAL_STORAGE);
            }
        } else {
            File file = getDownloadFile(getDisplayFileName());
            Uri fileUri = getFileUri(file);

            Intent operationIntent = new Intent(Intent.ACTION_VIEW);
            if (fileUri != null) {
                String fileExtension = MimeTypeMap.getFileExtensionFromUrl(fileUri.toString());

                if (fileExtension.endsWith("pdf")) {
                    operationIntent.setDataAndType(fileUri, "application/pdf");
                } else if (fileExtension.endsWith("doc")
                        || fileExtension.endsWith("docx") ||
                        fileExtension.endsWith("word")) {
                    operationIntent.setDataAndType(fileUri, "application/msword");
                } else if (fileExtension.endsWith("txt")) {
                    operationIntent.setDataAndType(fileUri, "text/plain");
                } else {
                    operationIntent.setDataAndType(fileUri, "application/*");
                }

                try {
                    // The read grant lets the chosen app open the FileProvider content URI.
                    operationIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(
                            Intent.createChooser(
                                    operationIntent,
                                    getString(R.string.open_file)));
                } catch (ActivityNotFoundException e) {
                    // No installed app can handle the type, so the error is logged and a toast
                    // tells the user.
                    CrashLogger.logThrowable(e);
                    Toast.makeText(getActivity(), getString(R.string.no_application_open_file),
                            Toast.LENGTH_SHORT)
                            .show();
                }
            }
        }
    }

    /**
     * Uses loader id 0 only. An existing loader that is not reset is restarted so it queries
     * again; otherwise a new loader is created.
     */
    public void restartLoader() {
        Loader<Cursor> loader = getLoaderManager().getLoader(0);
        if (loader != null && !loader.isReset()) {
            getLoaderManager().restartLoader(0, null, this);
        } else {
            getLoaderManager().initLoader(0, null, this);
        }
    }

    /**
     * Stores downloadId as the enque_id of the row for localFileId, which bindFile later reads
     * back.
     */
    private void updateEnqueueId() {
        String[] whereArgs = new String[]{String.valueOf(localFileId)};
        ContentValues values = new ContentValues();
        values.put("enque_id", downloadId);

        getActivity().getContentResolver()
                .update(AppDataProvider.PATIENT_FILE_URI, values,
                        "_id = ? ", whereArgs);
    }

    /**
     * Writes the bitmap as PNG into the extra_share storage folder under fileId_displayName,
     * replacing any earlier file of that name; for example, fileId 42 and caption xray.jpg give
     * 42_xray.jpg. The returned file has a path only when the write succeeded. On IOException the
     * path stays unset, which shareImage reports. The quality value 90 has no effect, since PNG is
     * lossless.
     */
    private PatientFiles.PatientFile saveBitmapToFile(Bitmap bitmap) {
        final PatientFiles.PatientFile patientFile = new PatientFiles.PatientFile();

        File folder = ViewIds.getStorageDir(
                getActivity(), "extra_share");
        if (!folder.exists()) {
            folder.mkdirs();
        }

        final File file = new File(folder, fileId + "_" + getDisplayFileName());
        try {
            FileOutputStream fileOutputStream =
                    new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
            fileOutputStream.close();

            patientFile.priridexId = fileId;
            patientFile.path = file.getAbsolutePath();
        } catch (IOException e) {
            CrashLogger.logThrowable(e);
        }
        return patientFile;
    }

    /**
     * Saves the current orientation to the row, marks the row unsynced so the change reaches the
     * server, and tells the activity the file changed.
     */
    private void persistOrientation() {
        final String[] whereArgs = new String[]{String.valueOf(localFileId)};
        final ContentValues values = new ContentValues();
        values.put("orientation", orientation);
        values.put("synced", false);

        getActivity().getContentResolver().update(
                AppDataProvider.PATIENT_FILE_URI,
                values,
                "_id =  ? ",
                whereArgs);

        if (listener != null) {
            listener.onFileChanged();
        }
    }

    // share the image using intent
    private void shareImage(Bitmap bitmap) {
        // A null bitmap means the fetch failed, and an empty path means the PNG could not be
        // written. In either case a snackbar appears instead of the share sheet.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);

        if (bitmap == null) {
            showSnackbar(getString(R.string.share_file_failure));
            return;
        }

        PatientFiles.PatientFile file = saveBitmapToFile(bitmap);
        if (TextUtils.isEmpty(file.path)) {
            showSnackbar(getString(R.string.cannot_share_file_not_uploaded));
            return;
        }

        // get the file's uri
        final Uri fileUri = getFileUri(new File(file.path));
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        shareIntent.setType("image/*");
        if (!TextUtils.isEmpty(patientEmail)) {
            shareIntent.putExtra(Intent.EXTRA_EMAIL,
                    new String[]{patientEmail});
        }
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);

        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_file)));
    }

    // share a pdf, doc, txt etc file with extension
    private void shareFile() {
        // Shares the downloaded copy from the Downloads folder. When it has not been downloaded,
        // the URI is null and nothing happens.
        File file = getDownloadFile(getDisplayFileName());

        final Uri fileUri = getFileUri(file);
        if (fileUri != null) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
            if (!TextUtils.isEmpty(patientEmail)) {
                shareIntent.putExtra(Intent.EXTRA_EMAIL,
                        new String[]{patientEmail});
            }
            // The message/rfc822 type makes the chooser offer apps that handle email, which
            // matches the pre-filled recipient.
            shareIntent.setType("message/rfc822");

            startActivity(Intent.createChooser(shareIntent, getString(R.string.share_file)));
        }
    }

    /**
     * Finds the image source the same way showImage does, local file first and then the server
     * URL, and fetches it decoded with the page's rotation forced so the shared copy matches the
     * screen. The toast appears as soon as the fetch starts; the share sheet follows from
     * fetchImage's callback.
     */
    private void fetchForShare() {
        String localImageUrl = getLocalImageUrl();

        if (TextUtils.isEmpty(localImageUrl) && fileId > 0) {
            localImageUrl = RayUtils.getFileUrl(String.valueOf(fileId));
        }

        final Uri fileUri;
        try {
            fileUri = Uri.parse(localImageUrl);
        } catch (Exception e) {
            // When no source can be parsed, the failure snackbar is shown instead.
            CrashLogger.logThrowable(e);
            shareImage(null);

            return;
        }

        // download using fresco, after that save to sd card n intent.
        ImageRequestBuilder loadImage = ImageRequestBuilder.newBuilderWithSource(fileUri);
        loadImage.setRotationOptions(RotationOptions.forceRotation(orientation));
        fetchImage(loadImage.build(), getActivity());

        Toast.makeText(getActivity(), R.string.downloading, Toast.LENGTH_SHORT).show();
    }

    /**
     * Dismiss callback from ContactActionListener.Dismissible. The title is restored only when
     * this page is the host's current one, so a page off screen does not overwrite it.
     */
    @Override
    public void onDismiss() {
        // only update if this fragment is the current one on host.
        if (host.isCurrentFragment(this)) {
            host.updateTitle(getDisplayFileName());
        }
    }

    /**
     * Asks for confirmation with upper-cased yes and no labels. Only yes calls deleteFile; no gets
     * no listener.
     */
    private void confirmDelete() {
        DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteFile();
            }
        };

        AlertDialogHelper alertDialogHelper = new AlertDialogHelper();
        alertDialogHelper.createBuilder(
                getContext(),
                getString(R.string.delete_file) + "?",
                getString(R.string.confirm_delete_file),
                String.valueOf(
                        getString(R.string.yes)
                                .toUpperCase(RayUtils.defaultLocale())),
                confirmListener,
                String.valueOf(getString(
                        R.string.no)
                        .toUpperCase(RayUtils.defaultLocale())),
                null).show();
    }

    /**
     * Anchors the snackbar to the activity's content view, so the activity must still exist.
     */
    private void showSnackbar(String message) {
        Snackbar.make(getActivity().findViewById(android.R.id.content), message,
                com.google.android.material.snackbar.Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Sets the panel from the stored download. A successful download whose file is present shows
     * open; a failed one shows download; any other status shows the progress bar; an id the
     * manager does not know shows download. The last block then forces the default state whenever
     * there is no id or the file is missing. For example, with a successful status but a deleted
     * file, the first branch is skipped, the else shows progress, and then the default block shows
     * download.
     */
    private void updateDownloadState() {
        // If the download id is valid
        if (downloadId > 0) {
            DownloadManager.Query downloadQuery = new DownloadManager.Query();
            downloadQuery.setFilterById(downloadId);
            Cursor cursor =
                    ((DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE))
                            .query(downloadQuery);
            if (cursor.moveToFirst()) {
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                if (status == DownloadManager.STATUS_SUCCESSFUL
                        && fileExists(getDisplayFileName())) {
                    openButton.setVisibility(View.VISIBLE);
                    downloadButton.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    previewText.setText(R.string.no_preview);
                } else if (status == DownloadManager.STATUS_FAILED) {
                    openButton.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    downloadButton.setVisibility(View.VISIBLE);
                } else {
                    openButton.setVisibility(View.GONE);
                    downloadButton.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                }
            } else {
                openButton.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                downloadButton.setVisibility(View.VISIBLE);
            }
            cursor.close();
        }

        if (downloadId == 0 || downloadId == -1 || !fileExists(getDisplayFileName())) {
            // Use default state
            openButton.setVisibility(View.GONE);
            downloadButton.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            previewText.setText(R.string.no_preview_download_to_view);
        }
    }

    /**
     * Registered only between onResume and onPause. It receives completion broadcasts for every
     * DownloadManager download and picks this page's by comparing the download title with the
     * display name, ignoring case, so any download with that title counts.
     */
    class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equalsIgnoreCase(action)) {
                // Looks up the finished download by the id in the broadcast; this local variable
                // hides the field of the same name.
                long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                DownloadManager.Query downloadQuery = new DownloadManager.Query();
                downloadQuery.setFilterById(downloadId);

                DownloadManager downloadManager =
                        (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

                Cursor cursor = downloadManager.query(downloadQuery);
                if (cursor.moveToFirst()) {
                    String intentFileName = cursor.getString(
                            cursor.getColumnIndex(DownloadManager.COLUMN_TITLE));
                    if (intentFileName.equalsIgnoreCase(getDisplayFileName())) {
                        int status = cursor.getInt(cursor.getColumnIndex(
                                DownloadManager.COLUMN_STATUS));
                        // Success needs both the reported status and the file in Downloads.
                        // Anything else resets the panel to download and shows a failure toast.
                        if (status == DownloadManager.STATUS_SUCCESSFUL
                                && fileExists(intentFileName)) {
                            Toast.makeText(context, R.string.download_success,
                                    Toast.LENGTH_SHORT).show();
                            downloadButton.setVisibility(View.GONE);
                            openButton.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                            previewText.setText(R.string.no_preview);
                            getActivity().invalidateOptionsMenu();
                        } else {

                            Toast.makeText(context, R.string.download_failed, Toast.LENGTH_SHORT).show();
                            downloadButton.setVisibility(View.VISIBLE);
                            openButton.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                            previewText.setText(R.string.no_preview_download_to_view);
                        }
                    }
                }
                cursor.close();
            }
        }
    }

    /**
     * Lets the loaded row's values replace the argument values; a null file changes nothing.
     * Rotation is taken from the row's orientation, and downloadId and filePath follow the row, so
     * later state checks and local loads use them.
     */
    private void bindFile(PatientFiles.PatientFile file) {
        if (file != null) {
            fileName = file.metadata.name;
            fileType = file.type;
            // An empty or null type becomes "", which keeps the image checks free of null.
            fileType = TextUtils.isEmpty(fileType) ? "" : fileType;
            caption = file.caption;

            // take the orientation from the db if it differs.
            if (orientation != file.orientation) {
                orientation = file.orientation;
                photoView.setRotation(orientation);
            }

            photoView.setRotation(orientation);
            downloadId = file.enque_id;
            filePath = file.path;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        loadRolesPolicies();

        // The cast throws ClassCastException for any other activity type; the null check covers a
        // missing activity.
        host = (ImageViewerActivity) getActivity();

        if (host == null) {
            throw new IllegalArgumentException(
                    "Activity must be a derived class of ImageViewerActivity");
        }

        setHasOptionsMenu(true);

        // show data if available
        if (fileType.startsWith("image")) {
            // Tag 0 marks an image page and tag 2 a non-image page; onPrepareOptionsMenu and the
            // rotate action read this tag.
            photoView.setTag(R.id.TAG_IMAGE_TYPE, 0);
            showImage();
            if (listener != null) {
                photoView.setOnViewTapListener(new OnViewTapListener() {
                    @Override
                    public void onViewTap(View view, float x, float y) {
                        listener.onClick(view);
                    }
                });

                // host.onImageShown is called only when a listener is attached.
                host.onImageShown();
            }
        } else {
            updateDownloadState();
            photoView.setVisibility(View.GONE);
            photoView.setTag(R.id.TAG_IMAGE_TYPE, 2);
            noPreviewLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // Injection happens before super.onAttach, as dagger-android requires, so patientFilesDeletePermission is set
        // before any lifecycle code uses it.
        AndroidSupportInjection.inject(this);
        super.onAttach(activity);

        // The activity must implement FileViewerListener. Otherwise the cast failure is logged and
        // thrown again with a clearer message.
        try {
            listener = (FileViewerListener) activity;
        } catch (ClassCastException e) {
            CrashLogger.logThrowable(e);
            throw new ClassCastException(activity.getLocalClassName()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.download_file) {
            // on click of download if internet is available, download that file else show toast
            Context context = getContext();
            if (NetworkUtils.isConnected(context)) {
                progressBar.setVisibility(View.VISIBLE);
                downloadButton.setVisibility(View.GONE);
                downloadFile();
            } else {
                Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.open_file) {
            openFile();
        } else if (id == R.id.retry_button) {
            this.showImage();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            final Bundle bundle = getArguments();
            patientLocalId = bundle.getInt("bundle_patient_local_id");
            patientId = bundle.getInt("bundle_patient_id");
            patientEmail = bundle.getString("bundle_patient_email");

            localFileId = bundle.getInt("bundle_file_local_id");
            fileId = bundle.getInt("bundle_file_id");
            filePath = bundle.getString("bundle_file_path");
            fileName = bundle.getString("bundle_file_name");
            caption = bundle.getString("bundle_file_caption");
            fileType = bundle.getString("bundle_file_type");
            position = bundle.getInt("arg-position");
            fileType = TextUtils.isEmpty(fileType) ? "" : fileType;
            downloadId = bundle.getInt("bundle_file_enque_id");
        }

        // receiver for the download complete broadcast
        downloadReceiver = new DownloadReceiver();

        // Must be set before downloadFile reads the auth token from it.
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
    }

    // load this patient file
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Matches the row whose server id equals fileId, excluding rows with server id 0 and
        // soft-deleted rows. For example, fileId 0 can never match, so an unsynced file keeps its
        // argument values.
        final String[] whereArgs = new String[]{
                String.valueOf(0),
                String.valueOf(fileId),
                SqlUtils.boolToString(false)};

        return CursorUtils.createLoader(
                getActivity(),
                AppDataProvider.PATIENT_FILE_URI,
                null,
                "priridex_id !=  ?  AND priridex_id =  ?  AND soft_deleted =  ? ",
                whereArgs,
                null);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.file_details, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(
                R.layout.fragment_image_viewer, container, false);

        photoView = view.findViewById(R.id.imageView);
        photoView.setRotation(0);

        retryLoading = view.findViewById(R.id.retry_loading);
        view.findViewById(R.id.retry_button).setOnClickListener(this);

        GenericDraweeHierarchy hierarchy = photoView.getHierarchy();
        hierarchy.setProgressBarImage(new CircularProgressDrawable(getActivity()));
        photoView.setHierarchy(hierarchy);

        noPreviewLayout = view.findViewById(R.id.no_preview_layout);
        downloadButton = noPreviewLayout.findViewById(R.id.download_file);
        downloadButton.setOnClickListener(this);

        openButton = noPreviewLayout.findViewById(R.id.open_file);
        openButton.setOnClickListener(this);

        progressBar =
                noPreviewLayout.findViewById(R.id.material_progress_bar);
        previewText = noPreviewLayout.findViewById(R.id.no_preview_text_view);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (photoView != null) {
            photoView.setController(null);
        }

        Set<Map.Entry<String, CloseableReference<CloseableImage>>>
                entrySet = bitmapCache.entrySet();
        for (Map.Entry<String, CloseableReference<CloseableImage>> entry : entrySet) {
            CloseableReference<CloseableImage> entryValue = entry.getValue();
            if (null != entryValue) {
                entryValue.close();
            }
        }

        if (subscription != null) {
            subscription.dispose();
        }
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        final int itemId = item.getItemId();
        if (itemId == R.id.action_file_share) {
            if (fileType.startsWith("image")) {
                fetchForShare();
            } else {
                shareFile();
            }
        } else if (itemId == R.id.action_file_download) {
            if (!NetworkUtils.isConnected(getActivity())) {
                showSnackbar(getString(R.string.no_internet));
            } else {
                downloadFile();
            }
        } else if (itemId == R.id.action_delete) {
            confirmDelete();
        } else if (itemId == R.id.action_file_rotate) {
            // A missing tag is treated like an image page, so rotation goes ahead.
            if (photoView.getTag(R.id.TAG_IMAGE_TYPE) != null &&
                    (Integer) photoView.getTag(R.id.TAG_IMAGE_TYPE) == 2) {
                return super.onOptionsItemSelected(item);
            } else {
                // rotate only when an image is shown
                orientation = (orientation + 90) % 360;
                photoView.setRotation(orientation);
                persistOrientation();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        host.unregisterFragment(position);
        getActivity().unregisterReceiver(downloadReceiver);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem shareItem = menu.findItem(R.id.action_file_share);
        if (shareItem != null) {
            shareItem.setVisible(!isNotImage() && imageLoaded);
            if (fileExists(getDisplayFileName())) {
                shareItem.setVisible(true);
            }
        }

        MenuItem downloadItem = menu.findItem(R.id.action_file_download);
        if (downloadItem != null) {
            downloadItem.setVisible(!isNotImage() && imageLoaded);
        }

        MenuItem rotateItem = menu.findItem(R.id.action_file_rotate);
        if (rotateItem != null) {
            if (photoView != null &&
                    ((Integer) photoView.getTag(R.id.TAG_IMAGE_TYPE)) != null) {
                if ((Integer) photoView.getTag(R.id.TAG_IMAGE_TYPE) == 2) {
                    rotateItem.setVisible(false);
                } else {
                    rotateItem.setVisible(imageLoaded);
                }
            } else {
                rotateItem.setVisible(imageLoaded);
            }
        }

        if (readOnly) {
            menu.findItem(R.id.action_delete).setVisible(false);
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case CALLBACK_WRITE_EXTERNAL_STORAGE:
                // Only a result with exactly one permission counts as granted, matching the
                // single-permission requests made here.
                if (grantResults.length == 1
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadFile();
                } else if (permissions.length > 0) {
                    if (!shouldShowRequestPermissionRationale(permissions[0])) {
                        RayUtils.showPermissionRationale(getActivity(), permissions[0]);
                    } else {
                        com.google.android.material.snackbar.Snackbar
                                .make(getActivity().findViewById(android.R.id.content),
                                        R.string.storage_permission_revoked,
                                        com.google.android.material.snackbar
                                                .Snackbar.LENGTH_SHORT).show();
                    }
                }
                break;
            case CALLBACK_READ_EXTERNAL_STORAGE:
                if (grantResults.length == 1
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openFile();
                } else if (permissions.length > 0) {
                    // Check if we should Show or Not.
                    if (!shouldShowRequestPermissionRationale(permissions[0])) {
                        RayUtils.showPermissionRationale(getActivity(), permissions[0]);
                    } else {
                        // lets try with a snackbar here.
                        com.google.android.material.snackbar.Snackbar
                                .make(getActivity().findViewById(android.R.id.content),
                                        R.string.storage_permission_revoked,
                                        com.google.android.material.snackbar
                                                .Snackbar.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        host.registerFragment(position, this);
        getActivity().registerReceiver(downloadReceiver,
                new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        updateDownloadState();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (menuVisible && listener != null) {
            listener.onFileSelected(getDisplayFileName());
        }
    }

    /**
     * Callbacks the host activity must implement: onFileChanged after the orientation is saved,
     * onClick for taps on the image, and onFileSelected with the title when the page becomes
     * visible.
     */
    public interface FileViewerListener {
        void onFileChanged();

        void onClick(View view);

        void onFileSelected(String title);
    }

    /**
     * Snackbar action that asks for read access; the grant returns to onRequestPermissionsResult,
     * which calls openFile again.
     */
    private void requestReadPermission(View v) {
        requestPermissions(
                new String[]{
                        RayUtils.Permissions.READ_EXTERNAL_STORAGE.getPermissionName()
                },
                CALLBACK_READ_EXTERNAL_STORAGE);
    }
}
