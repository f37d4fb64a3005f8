/*
 * Runs either an image picker or a full-screen image viewer, chosen by a mode string that the
 * static launchers pack into the intent extras. In picker mode, initUi shows a bottom sheet with
 * two options. The chosen option asks for its permission, then starts either the camera with a
 * prepared output file or a GET_CONTENT chooser. onActivityResult turns what comes back into local
 * file paths, compresses or copies them, returns them to the caller as a string list, and
 * finishes. In viewer mode, the list, start position and loader type go to GalleryFragment. Paths,
 * flags and the source tag live in fields that are carried through onSaveInstanceState and
 * restoreState.
 */
package com.priridex.droid.common.gallery;

import android.Manifest;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.priridex.droid.common.activity.BaseAppCompatActivity;
import com.priridex.droid.common.network.ImageLoaderType;
import com.priridex.droid.common.utils.FileUtils;

import app.lib.data.file.storage.ViewIds;
import app.data.source.DrawableRes;
import app.data.source.IdRes;
import app.data.source.KeyValueStore;
import app.data.source.LayoutRes;
import app.data.source.StringResourceIds;
import app.ui.pager.MenuAdapter;
import app.ui.pager.MenuItem2;
import app.util.AndroidUtils;
import app.util.BitmapUtils;
import app.util.ConsultHelper;
import app.util.DateHelper;
import app.util.DeviceInfo;
import app.util.CrashLogger;
import app.util.PermissionHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GalleryActivity extends BaseAppCompatActivity {

    /**
     * Keys shared by the launchers, initUi, the fragment bundle, the saved-state bundle and the
     * result intent; a caller must read the result with the same RESULT_IMAGE_URL and
     * BUNDLE_FROM_CAMERA strings.
     */
    private static final String MODE = "mode";
    private static final String MODE_IMAGE_PICKER = "mode_image_picker";
    private static final String MODE_GALLERY = "mode_gallery";
    private static final String BUNDLE_ACTIVITY_SOURCE = "bundle_activity_source";
    private static final String BUNDLE_ALLOW_MULTIPLE_IMAGES = "is_allow_multiple_images";
    private static final String BUNDLE_SHOULD_SCALE_DOWN_SIZE = "bundle_should_scale_down_size";
    private static final String BUNDLE_IMAGE_POSITION = "image_position";
    private static final String URL_LIST = "url_list";
    private static final String LIST_TYPE = "list_type";
    private static final String BUNDLE_IMAGE_LOADER_TYPE = "bunde_image_loader_type";
    private static final String BUNDLE_ALL_FILES = "bundle_all_files";
    private static final String BUNDLE_IMAGE_COMPRESSION_REQUIRED = "bunde_image_compression_required";
    private static final String UPLOAD_FILES = "upload_files";
    private static final String BUNDLE_ORIGINAL_PATH = "bundle_original_path";
    private static final String BUNDLE_UPLOAD_PATH = "bundle_upload_path";
    private static final String BUNDLE_IMAGE_FOLDER = "bundle_image_folder";
    private static final String EXTRA_ALLOW_MULTIPLE_IMAGES = "extra_allow_multiple_images";
    private static final String BUNDLE_FROM_CAMERA = "is_from_camera";
    private static final String SELECTED_PIC_INDEX = "selected_pic_index";
    private static final String GALLERY_PICS_LIST = "gallery_pics_list";
    private static final String GALLERY_URI_LIST = "gallery_uri_list";
    private static final String RESULT_IMAGE_URL = "result_image_url";
    /**
     * REQUEST_CAPTURE_IMAGE is the code callers use to start this activity. REQUEST_CAMERA and
     * REQUEST_GALLERY tag the intents this activity starts itself and are the cases
     * onActivityResult switches on.
     */
    private static final int REQUEST_CAPTURE_IMAGE = 5012;
    private static final int REQUEST_CAMERA = 5011;
    private static final int REQUEST_GALLERY = 5007;
    /**
     * Selects how initUi reads URL_LIST and which key showGalleryFragment stores the list under.
     */
    private static final int TYPE_URI = 0;
    private static final int TYPE_STRING = 1;
    /**
     * These ids go into the menu items built by buildPickerOptions, and handleOptionSelected
     * matches them against getSortOrder().
     */
    private static final int ITEM_ID_opt_camera = 0;
    private static final int ITEM_ID_opt_gallery = 1;

    /**
     * Filled by formImageUri. The camera branch of onActivityResult needs both paths non-empty,
     * and both are saved across recreation so the captured file can still be found.
     */
    public String originalPath;
    public String uploadPath;
    public File imageFolder;

    public boolean shouldScaleDown;
    public boolean allowMultipleImages;
    public ImageLoaderType imageLoaderType;
    public KeyValueStore tracker;
    /**
     * Overwritten with the permission check result each time an option is chosen.
     */
    public boolean permissionGranted = true;

    public BottomSheetDialog bottomSheetDialog;
    /**
     * Set just before the sheet is dismissed after a tap; the dismiss listener finishes the
     * activity only while this is still false.
     */
    public boolean hasSelected;
    public String activitySource;
    public boolean compressionRequired;
    public boolean allFiles;
    public boolean fromCamera;

    /**
     * Starts picker mode with no source tag, so no choice is recorded in the tracker.
     */
    public static void openImagePicker(AppCompatActivity activity, boolean allowMultipleImages) {
        openImagePickerWithSource(activity, allowMultipleImages, null);
    }

    /**
     * The source is stored only when non-empty. initUi copies it into activitySource, and
     * handleOptionSelected later records the chosen option under that key.
     */
    public static void openImagePickerWithSource(AppCompatActivity activity, boolean allowMultipleImages, String source) {
        Intent i = new Intent(activity, GalleryActivity.class);

        Bundle bundle = new Bundle();
        bundle.putString(MODE, MODE_IMAGE_PICKER);
        if (!TextUtils.isEmpty(source)) {
            bundle.putString(BUNDLE_ACTIVITY_SOURCE, source);
        }
        bundle.putBoolean(BUNDLE_ALLOW_MULTIPLE_IMAGES, allowMultipleImages);

        i.putExtras(bundle);
        activity.startActivityForResult(i, REQUEST_CAPTURE_IMAGE);
    }

    /**
     * Fragment variant of openImagePicker. It sends no source or compression flag, so initUi falls
     * back to compressionRequired = true.
     */
    public static void openImagePickerFromFragment(Fragment fragment, boolean allowMultipleImages) {
        Intent i = new Intent(fragment.getActivity(), GalleryActivity.class);

        Bundle bundle = new Bundle();
        bundle.putString(MODE, MODE_IMAGE_PICKER);
        bundle.putBoolean(BUNDLE_ALLOW_MULTIPLE_IMAGES, allowMultipleImages);

        i.putExtras(bundle);
        fragment.startActivityForResult(i, GalleryActivity.REQUEST_CAPTURE_IMAGE);
    }

    /**
     * The only viewer launcher that sets BUNDLE_SHOULD_SCALE_DOWN_SIZE; the others leave
     * shouldScaleDown false.
     */
    public static void openGalleryWithUrls(Context context, int position,
                                           ArrayList<String> imgUrlList) {
        Intent i = new Intent(context, GalleryActivity.class);

        Bundle bundle = new Bundle();
        bundle.putString(MODE, MODE_GALLERY);
        bundle.putBoolean(BUNDLE_SHOULD_SCALE_DOWN_SIZE, true);
        bundle.putInt(BUNDLE_IMAGE_POSITION, position);
        bundle.putStringArrayList(URL_LIST, imgUrlList);
        bundle.putInt(LIST_TYPE, TYPE_STRING);

        i.putExtras(bundle);
        context.startActivity(i);
    }

    /**
     * Wraps the single URI in a one-element list and marks it TYPE_URI, so initUi reads it as a
     * URI list starting at position 0.
     */
    public static void openGalleryWithUri(Context context, Uri uri) {
        Intent i = new Intent(context, GalleryActivity.class);

        Bundle bundle = new Bundle();
        bundle.putString(MODE, MODE_GALLERY);
        bundle.putInt(BUNDLE_IMAGE_POSITION, 0);

        ArrayList<Uri> imgUriList = new ArrayList<>();
        imgUriList.add(uri);
        bundle.putSerializable(URL_LIST, imgUriList);
        bundle.putInt(LIST_TYPE, TYPE_URI);

        i.putExtras(bundle);
        context.startActivity(i);
    }

    /**
     * Same as openGalleryWithUri, but for one string URL with TYPE_STRING.
     */
    public static void openGalleryWithUrl(Context context, String url) {
        Intent i = new Intent(context, GalleryActivity.class);

        Bundle bundle = new Bundle();
        bundle.putString(MODE, MODE_GALLERY);
        bundle.putInt(BUNDLE_IMAGE_POSITION, 0);

        ArrayList<String> imgUrlList = new ArrayList<>();
        imgUrlList.add(url);
        bundle.putStringArrayList(URL_LIST, imgUrlList);
        bundle.putInt(LIST_TYPE, TYPE_STRING);

        i.putExtras(bundle);
        context.startActivity(i);
    }

    /**
     * The caller picks listType, which must be TYPE_STRING or TYPE_URI for initUi to show
     * anything. The loader type is stored so GalleryFragment receives it.
     */
    public static void openGalleryWithLoader(Context context, ArrayList<String> imgUrlList,
                                             ImageLoaderType imageLoaderType, int listType) {
        Intent i = new Intent(context, GalleryActivity.class);

        Bundle bundle = new Bundle();
        bundle.putString(MODE, MODE_GALLERY);
        bundle.putInt(BUNDLE_IMAGE_POSITION, 0);
        bundle.putStringArrayList(URL_LIST, imgUrlList);
        bundle.putInt(LIST_TYPE, listType);
        bundle.putSerializable(BUNDLE_IMAGE_LOADER_TYPE, imageLoaderType);

        i.putExtras(bundle);
        context.startActivity(i);
    }

    /**
     * Unlike openImagePicker, passes allFiles and the compression flag explicitly, so
     * compressionRequired follows showCompressionOptions instead of defaulting to true.
     */
    public static void startImagePicker(final AppCompatActivity activity,
                                        final boolean allowMultipleImages, final boolean allFiles,
                                        final boolean showCompressionOptions) {
        Intent i = new Intent(activity, GalleryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(GalleryActivity.MODE, GalleryActivity.MODE_IMAGE_PICKER);
        bundle.putBoolean(BUNDLE_ALLOW_MULTIPLE_IMAGES, allowMultipleImages);
        bundle.putBoolean(BUNDLE_ALL_FILES, allFiles);
        bundle.putBoolean(BUNDLE_IMAGE_COMPRESSION_REQUIRED, showCompressionOptions);

        i.putExtras(bundle);
        activity.startActivityForResult(i, GalleryActivity.REQUEST_CAPTURE_IMAGE);
    }

    public static void startImagePickerFromFragment(final Fragment fragment, final boolean allowMultipleImages,
                                              final boolean allFiles, boolean showCompressionOptions) {
        final Intent i = new Intent(fragment.getContext(), GalleryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(MODE,MODE_IMAGE_PICKER);
        bundle.putBoolean(BUNDLE_ALLOW_MULTIPLE_IMAGES, allowMultipleImages);
        bundle.putBoolean(BUNDLE_ALL_FILES, allFiles);
        bundle.putBoolean(BUNDLE_IMAGE_COMPRESSION_REQUIRED, showCompressionOptions);

        i.putExtras(bundle);
        fragment.startActivityForResult(i, REQUEST_CAPTURE_IMAGE);
    }

    /**
     * Resolves the storage directory for upload files and creates it with any missing parents. A
     * failed mkdirs is ignored; later callers check exists() where it matters.
     */
    public final void intUploadFolder() {
        imageFolder = ViewIds.getStorageDir(this, UPLOAD_FILES + File.separator + "1");
        if (!imageFolder.exists()) {
            //noinspection ResultOfMethodCallIgnored
            imageFolder.mkdirs();
        }
    }

    /**
     * Prepares two target files in the same folder, one under "original" and one under "upload",
     * and sets originalPath and uploadPath. getPrivateUri on Nougat and above gives a FileProvider
     * content URI that can be handed to the camera app; otherwise a file URI is used. A
     * NullPointerException while building the URI is logged and null is returned before either
     * path is updated, and launchCamera reacts to that null.
     */
    public final Uri formImageUri(boolean getPrivateUri) throws NullPointerException {
        intUploadFolder();
        final File originalImageFile = createImageFile(imageFolder.getPath(), true);
        final File complaintImageFile = createImageFile(imageFolder.getPath(), false);
        Uri uri;
        try {
            if (getPrivateUri && DeviceInfo.isAtLeastNougat()) {
                uri = FileProvider
                        .getUriForFile(this, "com.priridex.droid.provider", originalImageFile);
            } else {
                uri = Uri.fromFile(originalImageFile);
            }
        } catch (NullPointerException ex) {
            CrashLogger.logThrowable(ex);
            return null;
        }
        originalPath = originalImageFile.getAbsolutePath();
        uploadPath = complaintImageFile.getAbsolutePath();
        return uri;
    }

    /**
     * The list order sets the display order in the sheet; the ids must stay in step with the cases
     * in handleOptionSelected.
     */
    public List<MenuItem2> buildPickerOptions() {
        final List<MenuItem2> menuItems = new ArrayList<>();

        menuItems.add(new MenuItem2(ITEM_ID_opt_camera,
                DrawableRes.vc_gallery_camera, getResources().getString(StringResourceIds.take_photo)));
        menuItems.add(new MenuItem2(ITEM_ID_opt_gallery,
                DrawableRes.vc_gallery_choose_pic, getResources().getString(StringResourceIds.choose_gallery)));

        return menuItems;
    }

    /**
     * Only the parent folders are created, not the file itself. Example: basePath "/x" with
     * isOriginal true gives /x/bundle_user_file_name/original/bundle_user_file_name<millis>.jpg.
     * The folder name keeps the original and upload paths apart even when both share a timestamp.
     */
    public final File createImageFile(String basePath, boolean isOriginal) {
        final String imageFolder = isOriginal ? "original" : "upload";
        File mainFolder = new File(basePath + File.separator + "bundle_user_file_name" + File.separator + imageFolder);
        if (!mainFolder.exists()) {
            //noinspection ResultOfMethodCallIgnored
            mainFolder.mkdirs();
        }
        return new File(mainFolder.getPath() + File.separator
                + "bundle_user_file_name" + DateHelper.localTimeMillis() + ".jpg");
    }

    /**
     * Static accessors used by the sheet's anonymous listeners to read and set the activity's
     * fields.
     */
    public static BottomSheetDialog getBottomSheetDialog(GalleryActivity galleryActivity) {
        return galleryActivity.bottomSheetDialog;
    }

    public static boolean getHasSelected(GalleryActivity galleryActivity) {
        return galleryActivity.hasSelected;
    }

    public static boolean setHasSelected(GalleryActivity galleryActivity, boolean selected) {
        galleryActivity.hasSelected = selected;
        return selected;
    }

    /**
     * Turns a picked URI into a file path. On Android 10 and above, the content is copied to a
     * temporary .jpg and that path is returned without compression. On older versions, the URI is
     * resolved to its file path. When compressionRequired is set, a scaled copy of at most 780x780
     * is written to a new upload file and its path is returned in place of the original. That
     * result stays null if the source path is empty or the folder does not exist.
     */
    public String resolveImagePath(@NonNull final Uri uri) {
        intUploadFolder();
        final String imagePath;
        if (DeviceInfo.isAtLeastAndroid10()) {
            imagePath = FileUtils.copyUriToTempFile(this, uri, "jpg");
        } else {
            imagePath = FileUtils.getFilePath(GalleryActivity.this, uri);
            if (compressionRequired) {
                String compressedFile = null;
                if (imageFolder != null && imageFolder.exists()) {
                    final File imageFile = createImageFile(imageFolder.getPath(), false);
                    if (!TextUtils.isEmpty(imagePath) && !TextUtils.isEmpty(imageFile.getPath())) {
                        compressedFile = BitmapUtils.compressScaledImageFile(
                                imagePath, imageFile.getPath(), 780, 780, true);

                    }
                }
                return compressedFile;
            }
        }
        return imagePath;
    }

    /**
     * A camera app is launched only when some activity resolves ACTION_IMAGE_CAPTURE. The output
     * URI comes from formImageUri, which also records the paths that onActivityResult will read.
     * Either failure shows a short snackbar and leaves the activity open.
     */
    public final void launchCamera() {
        final Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        boolean hasCamera = (intentCamera.resolveActivity(getPackageManager()) != null);
        if (hasCamera) {
            final Uri uri = formImageUri(true);
            if (uri != null) {
                intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intentCamera, GalleryActivity.REQUEST_CAMERA);
            } else {
                Snackbar.make(
                        findViewById(android.R.id.content),
                        StringResourceIds.can_not_capture_photo,
                        Snackbar.LENGTH_SHORT).show();
            }
        } else {
            Snackbar.make(
                    findViewById(android.R.id.content),
                    StringResourceIds.no_camera, Snackbar.LENGTH_SHORT).show();
        }
    }

    public final void launchGalleryPicker() {
        formImageUri(false);
        final Intent intentGallery = new Intent(Intent.ACTION_GET_CONTENT);
        String fileType = allFiles && ConsultHelper.isNonImageFileUploadEnabled() ? "*/*" : "image/*";
        intentGallery.setType(fileType);

        intentGallery.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        intentGallery.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultipleImages);
        startActivityForResult(Intent.createChooser(intentGallery, getString(StringResourceIds.select_picture))
                , GalleryActivity.REQUEST_GALLERY);
    }

    /**
     * Dispatches on getSortOrder() against the same ITEM_ID constants buildPickerOptions uses.
     * fromCamera is set before the permission check, so a cancelled result still reports which
     * option was chosen. Without the permission it is asked for, and onRequestPermissionsResult
     * launches once it is granted.
     */
    public void handleOptionSelected(final MenuItem2 menuItem) {
        switch (menuItem.getSortOrder()) {
            case ITEM_ID_opt_camera:
                fromCamera = true;
                permissionGranted = PermissionHelper.requestPermission(this, Manifest.permission.CAMERA);
                if (permissionGranted) {
                    launchCamera();
                    // The choice is recorded only on this immediate-grant path; a launch from
                    // onRequestPermissionsResult records nothing.
                    if (!TextUtils.isEmpty(activitySource) && tracker != null) {
                        tracker.put(activitySource, "Camera");
                    }
                }
                break;
            case ITEM_ID_opt_gallery:
                fromCamera = false;
                permissionGranted = PermissionHelper.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (permissionGranted) {
                    launchGalleryPicker();
                    if (!TextUtils.isEmpty(activitySource) && tracker != null) {
                        tracker.put(activitySource, "Gallery");
                    }
                }
                break;
        }
    }

    /**
     * Mirrors onSaveInstanceState key for key. onCreate calls this instead of initUi on
     * recreation, so the bottom sheet and the viewer fragment are not rebuilt here.
     */
    public void restoreState(Bundle savedInstanceState) {
        originalPath = savedInstanceState.getString(BUNDLE_ORIGINAL_PATH);
        uploadPath = savedInstanceState.getString(BUNDLE_UPLOAD_PATH);
        imageFolder = (File) savedInstanceState.getSerializable(BUNDLE_IMAGE_FOLDER);
        allowMultipleImages = savedInstanceState.getBoolean(EXTRA_ALLOW_MULTIPLE_IMAGES);
        shouldScaleDown = savedInstanceState.getBoolean(BUNDLE_SHOULD_SCALE_DOWN_SIZE);
        compressionRequired = savedInstanceState.getBoolean(BUNDLE_IMAGE_COMPRESSION_REQUIRED);
        fromCamera = savedInstanceState.getBoolean(BUNDLE_FROM_CAMERA, false);
        activitySource = savedInstanceState.getString(BUNDLE_ACTIVITY_SOURCE, null);
        imageLoaderType = (ImageLoaderType) savedInstanceState.getSerializable(BUNDLE_IMAGE_LOADER_TYPE);
    }

    /**
     * Puts the list under GALLERY_PICS_LIST for TYPE_STRING or GALLERY_URI_LIST for TYPE_URI; any
     * other type sends no list. The id of the passed view is used as the fragment container.
     */
    public final void showGalleryFragment(int position, ArrayList<?> imgUriList, View v, int listType) {
        Bundle bundle = new Bundle();
        bundle.putInt(SELECTED_PIC_INDEX, position);
        bundle.putBoolean(BUNDLE_SHOULD_SCALE_DOWN_SIZE, shouldScaleDown);
        if (listType == TYPE_STRING) {
            bundle.putSerializable(GALLERY_PICS_LIST, imgUriList);
        } else if (listType == TYPE_URI) {
            bundle.putSerializable(GALLERY_URI_LIST, imgUriList);
        }
        bundle.putSerializable(BUNDLE_IMAGE_LOADER_TYPE, imageLoaderType);
        GalleryFragment.show(getSupportFragmentManager(), bundle, v.getId());
    }

    /**
     * Builds the option list in a new BottomSheetDialog.
     */
    public void showBottomSheet() {
        bottomSheetDialog = new BottomSheetDialog(GalleryActivity.this);
        View sheetView = getLayoutInflater().inflate(LayoutRes.layout_bottomsheet, null);
        RecyclerView rvImagePickerOptions =
                sheetView.findViewById(IdRes.recyclerView);
        rvImagePickerOptions.setLayoutManager(new LinearLayoutManager(GalleryActivity.this));
        rvImagePickerOptions.setAdapter(new MenuAdapter(this.buildPickerOptions(),
                new MenuAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(final MenuItem2 menuItem) {
                        // The order matters here. handleOptionSelected runs first, then
                        // hasSelected is set, then the dialog is dismissed. Because hasSelected is
                        // already true, the dismiss listener does not finish the activity while
                        // the camera, picker or permission request is pending.
                        if (bottomSheetDialog != null) {
                            handleOptionSelected(menuItem);
                            setHasSelected(GalleryActivity.this, true);
                            bottomSheetDialog.dismiss();
                        }
                    }
                }, 0));

        bottomSheetDialog.setContentView(sheetView);
        bottomSheetDialog.show();

        // A dismiss with no option tapped (back press or outside touch) finishes the activity
        // without setting a result, so the caller gets the default cancelled result.
        bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!getHasSelected(GalleryActivity.this)) {
                    finish();
                }
            }
        });
    }

    /**
     * Does nothing when there are no extras or the mode is empty; the activity then stays open
     * with an empty layout. The source tag is read for either mode.
     */
    public final void initUi() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String mode = bundle.getString(MODE);
            if (AndroidUtils.isEmptyString(mode)) return;

            if (bundle.containsKey(BUNDLE_ACTIVITY_SOURCE)) {
                activitySource = bundle.getString(BUNDLE_ACTIVITY_SOURCE);
            }

            switch (mode) {
                case MODE_IMAGE_PICKER:
                    this.allowMultipleImages = bundle.getBoolean(BUNDLE_ALLOW_MULTIPLE_IMAGES);
                    // Defaults to true when the key is absent, which is the case for
                    // openImagePicker and openImagePickerFromFragment.
                    this.compressionRequired = bundle.getBoolean(BUNDLE_IMAGE_COMPRESSION_REQUIRED, true);
                    this.allFiles = bundle.getBoolean(BUNDLE_ALL_FILES);

                    // Open bottomSheet with picker options
                    showBottomSheet();
                    break;

                case MODE_GALLERY:
                    int position = bundle.getInt(BUNDLE_IMAGE_POSITION);
                    int listType = bundle.getInt(LIST_TYPE);
                    shouldScaleDown = bundle.getBoolean(BUNDLE_SHOULD_SCALE_DOWN_SIZE);
                    // Cast from the serialized extra; this is null unless openGalleryWithLoader
                    // supplied it.
                    imageLoaderType = (ImageLoaderType) bundle.getSerializable(BUNDLE_IMAGE_LOADER_TYPE);

                    if (listType == TYPE_URI) {
                        ArrayList<Uri> imgUriList = bundle.getParcelableArrayList(URL_LIST);
                        if (position >= 0 || !AndroidUtils.isEmptyList(imgUriList))
                            showGalleryFragment(position, imgUriList, findViewById(IdRes.fragment_container), TYPE_URI);
                    } else if (listType == TYPE_STRING) {
                        ArrayList<String> imgUrlList = bundle.getStringArrayList(URL_LIST);
                        if (position >= 0 || !AndroidUtils.isEmptyList(imgUrlList))
                            showGalleryFragment(position, imgUrlList, findViewById(IdRes.fragment_container), TYPE_STRING);
                    }
                    break;
            }
        }
    }

    /**
     * intUploadFolder runs first so imageFolder is set even after process recreation, since
     * resolveImagePath and the camera branch write into it. Every request code ends in setResult
     * plus finish, including codes handled by the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        intUploadFolder();
        ArrayList<String> imageList = new ArrayList<>();
        switch (requestCode) {
            case REQUEST_CAMERA:
                // Proceeds only if the camera reported success and the paths from formImageUri
                // survived. With compressionRequired false, the original path is used when
                // compressImageFile returns null. With it true, the scaled 780x780 result is added
                // as is.
                if (resultCode == RESULT_OK && !TextUtils.isEmpty(originalPath) && !TextUtils.isEmpty(uploadPath)) {
                    if (!compressionRequired) {
                        String image = BitmapUtils.compressImageFile(originalPath, uploadPath);
                        imageList.add(image == null ? originalPath : image);
                    } else {
                        imageList.add(BitmapUtils.compressScaledImageFile(
                                originalPath, uploadPath, 780, 780, true));
                    }
                }
                break;

            case REQUEST_GALLERY:
                if (resultCode == RESULT_OK) {
                    final Uri uri = data.getData();
                    ClipData clipData = data.getClipData();
                    // When ClipData is present (multiple selection), its items are used and
                    // getData is ignored; otherwise the single data URI is used. Each URI goes
                    // through resolveImagePath.
                    if (clipData != null) {
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            final Uri uriFile = clipData.getItemAt(i).getUri();
                            imageList.add(resolveImagePath(uriFile));
                        }
                    } else if (uri != null) {
                        imageList.add(resolveImagePath(uri));
                    }
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
        // An empty list, for example after a cancel or an unknown request code, returns
        // RESULT_CANCELED; fromCamera is still included so the caller knows which option was used.
        if (AndroidUtils.isEmptyList(imageList)) {
            Intent intent = new Intent();
            intent.putExtra(BUNDLE_FROM_CAMERA, fromCamera);
            setResult(RESULT_CANCELED, intent);
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putStringArrayList(RESULT_IMAGE_URL, imageList);
            bundle.putBoolean(BUNDLE_FROM_CAMERA, fromCamera);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is cast to KeyValueStore, so the application class must
        // implement it or this cast fails at startup.
        tracker = (KeyValueStore) getApplicationContext();
        setContentView(LayoutRes.activity_gallery);
        // Only a fresh start reads the launch extras; a recreated activity takes its state from
        // the saved bundle.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else {
            initUi();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Grant under code 11 starts the camera, and grant under code 2 starts the gallery
            // picker. A denial shows the permission snackbar and finishes once it is dismissed,
            // which leaves the result cancelled.
            case 11:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    launchCamera();
                } else {
                    PermissionHelper.showPermissionSnackbar(GalleryActivity.this, Manifest.permission.CAMERA).addCallback(new Snackbar.Callback() {
                        @Override
                        public void onDismissed(final Snackbar transientBottomBar, final int event) {
                            super.onDismissed(transientBottomBar, event);
                            finish();
                        }
                    });
                }
                break;

            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    launchGalleryPicker();
                } else {
                    PermissionHelper.showPermissionSnackbar(GalleryActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE).addCallback(new Snackbar.Callback() {
                        @Override
                        public void onDismissed(final Snackbar transientBottomBar, final int event) {
                            super.onDismissed(transientBottomBar, event);
                            finish();
                        }
                    });
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved so that a recreation while the camera or picker is open still has the folder, the
        // paths, the flags and the source tag when onActivityResult runs.
        outState.putSerializable(BUNDLE_IMAGE_FOLDER, imageFolder);
        outState.putString(BUNDLE_ORIGINAL_PATH, originalPath);
        outState.putString(BUNDLE_UPLOAD_PATH, uploadPath);
        outState.putBoolean(EXTRA_ALLOW_MULTIPLE_IMAGES, allowMultipleImages);
        outState.putBoolean(BUNDLE_SHOULD_SCALE_DOWN_SIZE, shouldScaleDown);
        outState.putBoolean(BUNDLE_IMAGE_COMPRESSION_REQUIRED, compressionRequired);
        outState.putBoolean(BUNDLE_FROM_CAMERA, fromCamera);
        outState.putString(BUNDLE_ACTIVITY_SOURCE, activitySource);
        outState.putSerializable(BUNDLE_IMAGE_LOADER_TYPE, imageLoaderType);
        super.onSaveInstanceState(outState);
    }
}
