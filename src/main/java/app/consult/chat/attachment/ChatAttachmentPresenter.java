/*
 * Handles chat attachments both ways: previewing and captioning a picked image before sending, and
 * opening attachments of received messages. A picker result reaches showImage, which shows the
 * caption bar with a Glide preview; clearAttachment then checks the caption, hands image and
 * caption to the ChatCallbacks and hides the bar. For PDF messages, requestDownload remembers the
 * message, asks for storage permission, checks through a Kotlin continuation whether the file
 * exists, and opens or downloads it. Downloads use FileTransfer when a fileUUID is set and
 * Firebase Storage otherwise; finished downloads clear the message's loading flag and go to
 * onMessageSent.
 */
package app.consult.chat.attachment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.bumptech.glide.Glide;
import com.priridex.droid.common.gallery.GalleryActivity;
import com.priridex.droid.common.network.ImageLoaderType;
import com.priridex.droid.common.ui.TextInputLayoutPlus;
import com.priridex.droid.common.utils.FileUtils;
import com.priridex.droid.consult.provider.entity.paid.firebase.FirebaseChatMessage;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import g.n.a.h.s.extensions.ActivityExtensionsKt;
import app.util.AndroidUtils;
import app.util.ConsultHelper;
import app.util.CrashLogger;
import app.util.KeyboardUtils;
import app.util.PermissionHelper;
import app.chat.ColorRes;
import app.chat.DrawableIds;
import app.client.core.consult.StringIds;
import app.client.core.consult.ViewIds;
import app.consult.api.AnalyticsEvents;
import app.consult.databinding.CaptionAttachmentBinding;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public class ChatAttachmentPresenter implements ChatView{
    public final AppCompatActivity activity;
    public final View container;
    public final TextInputLayoutPlus captionInput;
    public final ImageView imageView;
    public final ChatCallbacks attachmentActions;
    public final FileTransfer downloader;
    /**
     * Computed once in the constructor and not refreshed, so downloadFile calls
     * createDownloadDirectory every time if the folder was missing at startup; ensureDirectory
     * then does nothing once the folder exists.
     */
    public final boolean hasDownloadFolder;
    /**
     * Set by requestDownload before the permission request so that onPermissionsResult can resume
     * the same download after the user grants access.
     */
    public FirebaseChatMessage pendingMessage;
    /**
     * The picked image that clearAttachment sends; it keeps its value after sending.
     */
    public String imageUrl;

    public ChatAttachmentPresenter(AppCompatActivity activity, ChatCallbacks attachmentActions,
                                   CaptionAttachmentBinding attachmentBinding,
                                   FileTransfer fileTransfer) {
        this.activity = activity;
        this.attachmentActions = attachmentActions;
        this.downloader = fileTransfer;
        this.container = attachmentBinding.chatBottomBar;
        this.imageView = attachmentBinding.captionAttachmentIcon;
        this.captionInput = attachmentBinding.captionLayout;
        this.hasDownloadFolder = checkDownloadDirectory();
    }

    @Override
    public boolean isAttachmentPending() {
        // When the caption bar is shown, this hides it through openAttachmentPicker and returns
        // true; otherwise it does nothing and returns false.
        if (container.isShown()) {
            openAttachmentPicker();
            return true;
        }
        return false;
    }

    @Override
    public boolean handleAttachmentResult(Intent data) {
        // The extra is read first as a string list, taking its first element, and falls back to a
        // single string; e.g. ["a.jpg", "b.jpg"] gives "a.jpg", while an empty list leads to
        // getStringExtra on the same key.
        if (data != null && data.hasExtra("result_image_url")) {
            final ArrayList<String> urls = data
                    .getStringArrayListExtra("result_image_url");
            if (!AndroidUtils.isEmptyList(urls)) {
                imageUrl = urls.get(0);
            } else {
                imageUrl = data.getStringExtra("result_image_url");
            }
            if (imageUrl == null) {
                return false;
            }
            return showImage(imageUrl);
        }
        return false;
    }

    @Override
    public void onPermissionsResult(int requestCode, int[] grantResults) {
        // Request code 2 is the storage permission request; only the first grant result is
        // checked, and a denial shows the permission snackbar without touching pendingMessage.
        if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (pendingMessage != null) {
                    requestDownload(pendingMessage);
                }
            } else {
                PermissionHelper.showPermissionSnackbar(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
    }

    @Override
    public void showMessage(FirebaseChatMessage message) {
        if (message == null) {
            return;
        }
        // When messageType is 0 the type field decides instead; e.g. messageType 0 with type 7
        // starts a PDF download.
        int type = message.messageType;
        if (type == 0) {
            type = message.type;
        }
        if (type == 2) {
            final String url = message.getUrl();
            final ArrayList list = new ArrayList<>();
            // HTTPS and file URLs, or any message without a fileUrl, go to the gallery as a string
            // with loader flag 1; anything else is treated as a local path and passed as a file
            // Uri with flag 0.
            if (URLUtil.isHttpsUrl(url) || URLUtil.isFileUrl(url)
                    || AndroidUtils.isEmptyString(message.fileUrl)) {
                list.add(url);
                GalleryActivity.openGalleryWithLoader(activity,
                        list, ImageLoaderType.CONSULT, 1);
            } else {
                list.add(Uri.fromFile(new File(url)));
                GalleryActivity.openGalleryWithLoader(activity,
                        list, ImageLoaderType.CONSULT, 0);
            }
        } else if (type == 7) {
            requestDownload(message);
        } else if (type == 6) {
            attachmentActions.onMessageReceived(message);
        }
    }

    @Override
    public void openAttachmentPicker() {
        // Resets the caption to the default text, hides the caption bar and notifies the callbacks
        // through onDetach; clearAttachment also calls it to end a successful send.
        captionInput.getEditText()
                .setText(StringIds.consult_caption_prescription);
        container.setVisibility(View.GONE);
        attachmentActions.onDetach();
    }

    @Override
    public void clearAttachment() {
        // A caption that is blank after trimming shows the error and sends nothing; the keyboard
        // is hidden in both cases.
        if (!AndroidUtils.isEmptyString(captionInput.getEditText().getText().toString().trim())) {
            captionInput.setError(null);
            attachmentActions.onFileAttached(imageUrl, captionOrDefault());
            openAttachmentPicker();
            AnalyticsEvents.trackChatInteraction(
                    "Attach Success", "Photo");
        } else {
            captionInput.setError(activity.getString(StringIds.consult_caption_error));
        }

        KeyboardUtils.hideKeyboardForActivity(activity);
    }

    /**
     * mkdirs also creates any missing parent folders; an existing folder is left alone.
     */
    public final void ensureDirectory(File directory) {
        if (!directory.exists()) {
            directory.mkdirs();
        }
    }

    public final void downloadFile(FirebaseChatMessage message) {
        if (!hasDownloadFolder) {
            createDownloadDirectory();
        }
        // Files with a UUID go through the file transfer, others come straight from Firebase Storage
        if(message.fileUUID!=null) {
            // The transfer gets a completion callback that clears the loading flag; the return
            // skips the Storage path and its folder checks.
            downloader.downloadFile(message.fileUUID, message.getFirebaseFileName(), () -> markNotLoading(message));
            return;
        }
        final String fileName = message.getFirebaseFileName();
        final File downloadFile;
        // Before Android Q the file is written directly under the public Downloads subfolder, so
        // the message's file name is joined to that path and must stay inside it, otherwise an
        // IOException goes to onDownloadError and nothing is fetched.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            File directory = new File(Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    .getAbsolutePath() + "/ExampleDownloads/ExamplePro/Chat/" + fileName);
            if (!isInDownloadFolder(directory)) {
                onDownloadError(new IOException("Invalid file name: " + fileName));
                return;
            }
            downloadFile = directory;
        } else {
             // From Q on the download lands in a temp file that saveDownloadedPdf later copies to
             // a download URI.
             downloadFile = FileUtils.createTempFile(activity, "pdf");
        }

        final String publicConsultBucketUrl = ConsultHelper.getConsultStorageUrl();
        // The object path is the message's fileUrl under the consult bucket URL, resolved against
        // the consult Firebase app rather than the default one.
        final FileDownloadTask downloadTask = FirebaseStorage
                .getInstance(ConsultHelper.getConsultFirebaseApp())
                .getReferenceFromUrl(publicConsultBucketUrl)
                .child(message.fileUrl)
                .getFile(downloadFile);
        // Listeners added after the task has already completed are still called, as with any Play
        // services Task.
        downloadTask.addOnSuccessListener((OnSuccessListener<FileDownloadTask.TaskSnapshot>) snapshot -> {
            saveDownloadedPdf(fileName, downloadFile, message, snapshot);
        });

        downloadTask.addOnFailureListener(this::onDownloadError);
    }

    public final void requestDownload(FirebaseChatMessage message) {
        String name = message.getFirebaseFileName();
        pendingMessage = message;
        // Only an immediate true continues here; otherwise onPermissionsResult with request code 2
        // retries pendingMessage after a grant.
        boolean hasPermission = PermissionHelper
                .requestPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasPermission) {
            // doesFileExist is a Kotlin suspend function, so Java passes a Continuation built from
            // this lambda, and resumeIfDone covers the case where it returns a result without
            // suspending.
            Continuation<Boolean> checked = FileUtils.asContinuation((Boolean aBoolean, Throwable e) -> onFileChecked(name, message, aBoolean, e));
            resumeIfDone(FileUtils.doesFileExist(activity, name, FileUtils.FileType.PDF, checked), checked);
        }
    }

    private void onFileChecked(String name, FirebaseChatMessage message, Boolean b, Throwable e) throws Exception {
        // The result is used only while the activity is alive and a Boolean arrived; an error is
        // logged, and a finished activity with no error drops the result silently.
        if(AndroidUtils.isActivityAlive(activity) && b!=null) {
            if (b) {
                openDownloadedFile(name);
            } else {
                downloadFile(message);
            }
        } else if(e!=null) {
            CrashLogger.logThrowable(e);
        }
    }

    private void saveDownloadedPdf(String name, File downloadFile, FirebaseChatMessage message, FileDownloadTask.TaskSnapshot snapshot) {
        if(AndroidUtils.isActivityAlive(activity)) {
            // On Q and later the temp file is copied into a Downloads URI; a null URI skips the
            // copy but the message is still marked finished. Before Q the file is already in its
            // final place.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Uri uri = FileUtils.createDownloadUri(activity, name, FileUtils.FileType.PDF);
                if(uri!=null) {
                    FileUtils.copyFileToUri(activity, downloadFile, uri);
                }
            }
            message.isLoading = false;
            attachmentActions.onMessageSent(message);
        }
    }

    public final void createDownloadDirectory() {
        if (!AndroidUtils.isEmptyString("/ExampleDownloads/ExamplePro/Chat/")) {
            ensureDirectory(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                    "/ExampleDownloads/ExamplePro/Chat/"));
        }
    }

    /**
     * The user sees the error only while the activity is alive, but the exception is always
     * logged.
     */
    private void onDownloadError(Exception exception) {
        if (AndroidUtils.isActivityAlive(activity)) {
            ActivityExtensionsKt.getActivityHelper(activity)
                    .showError(activity.getString(StringIds.consult_download_failed));
        }
        CrashLogger.logThrowable(exception);
    }

    /**
     * Same bookkeeping as a Firebase success, without the URI copy.
     */
    private void markNotLoading(FirebaseChatMessage message) {
        message.isLoading = false;
        attachmentActions.onMessageSent(message);
    }

    /**
     * Returns the trimmed caption or the default string; "  hi " gives "hi" and "   " gives the
     * default.
     */
    public final String captionOrDefault() {
        final String text = captionInput.getEditText().getText().toString().trim();
        return AndroidUtils.isEmptyString(text)
                ? activity.getString(StringIds.consult_caption_prescription)
                : text;
    }

    /**
     * Always returns true, which handleAttachmentResult passes back; each preview clears the old
     * error and resets the caption to the default text.
     */
    public final boolean showImage(final String imageUrl) {
        attachmentActions.onRefresh();
        container.setVisibility(View.VISIBLE);
        Glide.with(container)
                .load(imageUrl)
                .centerCrop()
                .into(imageView);
        captionInput.getEditText().requestFocus();
        captionInput.setError(null);
        captionInput.getEditText().setText(StringIds.consult_caption_prescription);
        return true;
    }

    public final boolean checkDownloadDirectory() {
        return new File(Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "/ExampleDownloads/ExamplePro/Chat/")
                .exists();
    }

    /**
     * Before Q the file is opened by path after the same inside-the-folder check, returning
     * silently if it fails; from Q on the URI is looked up by name asynchronously and handed to
     * openPdf.
     */
    public final void openDownloadedFile(String name) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/ExampleDownloads/ExamplePro/Chat/" + name);
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (!isInDownloadFolder(file)) {
                return;
            }
            Uri uri = FileUtils.getUriForFile(activity, file);
            FileUtils.openFile(activity, uri, FileUtils.FileType.PDF);
        } else {
            Continuation<Uri> found = FileUtils.asContinuation((Uri uri, Throwable e) -> openPdf(uri, e));
            resumeIfDone(FileUtils.getUri(activity, name, found), found);
        }
    }

    /** A suspend call that ends without suspending returns its result here, not to its continuation. */
    private static void resumeIfDone(Object result, Continuation<?> continuation) {
        // COROUTINE_SUSPENDED means the callee will resume the continuation itself later, so
        // resuming here too would deliver the result twice.
        if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            continuation.resumeWith(result);
        }
    }

    private boolean isInDownloadFolder(File file) {
        try {
            File base = new File(Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                    "/ExampleDownloads/ExamplePro/Chat/");
            // Canonical paths resolve ".." and links, and the trailing separator keeps sibling
            // folders out: ".../Chat/a.pdf" passes, while ".../Chat/../x.pdf" and
            // ".../ChatOld/a.pdf" fail, as does the folder itself.
            return file.getCanonicalPath().startsWith(base.getCanonicalPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Opens the PDF only while the activity is alive and a URI was found; a lookup error is
     * logged.
     */
    private void openPdf(Uri uri, Throwable error) throws Exception {
        if(AndroidUtils.isActivityAlive(activity) && uri!=null) {
            FileUtils.openFile(activity, uri, FileUtils.FileType.PDF);
        } else if(error!=null) {
            CrashLogger.logThrowable(error);
        }
    }

    /**
     * The navigation click is forwarded to back only while the activity is alive, so a tap
     * arriving during teardown is ignored.
     */
    public static void setupToolbar(AppCompatActivity activity, View.OnClickListener back) {
        Toolbar toolbar = activity.findViewById(ViewIds.fragment_sliding_toolbar);
        toolbar.setTitleTextColor(ContextCompat.getColor(activity, ColorRes.white));
        toolbar.setNavigationContentDescription(activity.getResources().getString(StringIds.navigation_up_content_description));
        toolbar.setNavigationIcon(VectorDrawableCompat.create(activity.getResources(),
                DrawableIds.vc_cross_color_white, null));
        toolbar.setSubtitleTextColor(ContextCompat.getColor(activity, ColorRes.white));
        toolbar.setNavigationOnClickListener(v -> {
            if(AndroidUtils.isActivityAlive(activity)) {
                back.onClick(v);
            }
        });
    }
}
