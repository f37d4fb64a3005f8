/*
 * Downloads chat attachments through the system DownloadManager, adding the headers from the
 * HeaderProvider, and opens each finished file in an app chooser. downloadFile registers a
 * completion receiver and enqueues the request. When the broadcast arrives, onDownloadComplete
 * reads the download's status and local uri and passes them to openDownloadedAttachment.
 * doesFileExist, getFileUri and openFile find a file that is already downloaded: below Q as a path
 * in the public downloads folder, and from Q on as a row of the MediaStore downloads collection.
 * Background work runs in one scope on the io dispatcher, and toasts switch to main.
 */
package com.priridex.feature.chats.sendbird.helper

import android.app.Activity
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.core.content.FileProvider
import com.priridex.droid.R
import app.session2.HeaderProvider
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Helper class to manage the download and opening of web based attachments.
 *
 * @property io IO coroutine dispatcher
 * @property main Main coroutine dispatcher
 * @property requestManager Provides the headers added to the download requests
 */
class DownloadHelper(
    private val io: CoroutineDispatcher,
    private val main: CoroutineDispatcher,
    private val requestManager: HeaderProvider
) {
    /**
     * The SupervisorJob keeps a failure in one launched download or open from cancelling the other
     * children of this scope.
     */
    private val scope = CoroutineScope(io + SupervisorJob())

    // Opens the downloaded file once the download manager reports completion
    private val downloadReceiver = object : BroadcastReceiver() {
        // The action check ignores any other broadcast. A missing id extra falls back to 0, and
        // onDownloadComplete opens a file only when a row with that id exists.
        override fun onReceive(context: Context, intent: Intent) {
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == intent.action) {
                val referenceId =
                    intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0)

                onDownloadComplete(context, referenceId)
            }
        }
    }

    /**
     * Reads every row of the downloads collection, with only the id and display name columns and
     * no selection or sort order, so callers scan rows themselves. Returns null when the resolver
     * gives no cursor.
     */
    private fun queryDownloads(context: Context): Cursor? {
        val projection = arrayOf(MediaStore.Downloads._ID, MediaStore.Downloads.DISPLAY_NAME)
        val selection = null

        val cursor: Cursor? = context.contentResolver.query(
            getDownloadsUri(),
            projection,
            selection,
            null,
            null,
            null
        )
        return cursor
    }

    /**
     * Returns the mime type in format like image/gif for a file name like android.gif
     */
    private fun getMimeType(url: String): String? {
        var type: String? = null
        // The extension comes from the text after the last dot, e.g. "report.pdf" gives "pdf" and
        // then "application/pdf". The result is null when the MimeTypeMap does not know the
        // extension.
        val extension = MimeTypeMap.getFileExtensionFromUrl(url)
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        }
        return type
    }

    fun toContentUri(context: Context, file: File): Uri {
        // From N on, the FileProvider authority is the package name plus ".provider". It must
        // match a provider declared for a path that covers the file, or getUriForFile throws
        // IllegalArgumentException.
        val contentUri = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Uri.fromFile(file)
        } else {
            val contentProviderAuthority = context.packageName + ".provider"
            FileProvider.getUriForFile(
                context, contentProviderAuthority,
                file
            )
        }
        return contentUri
    }

    private fun onDownloadComplete(context: Context, downloadId: Long) {
        // Looks up the one row with this download id. Failed or unfinished downloads, and rows
        // without a local uri, are dropped without any message.
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        val query: DownloadManager.Query = DownloadManager.Query()
        query.setFilterById(downloadId)
        val cursor = downloadManager.query(query)

        if (cursor.moveToFirst()) {
            val downloadStatus = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
            val downloadLocalUri =
                cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
            val downloadMimeType =
                cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE))

            // The local uri is passed as it is. openDownloadedAttachment turns a file-scheme uri
            // into a content uri before sharing it.
            if (downloadStatus == DownloadManager.STATUS_SUCCESSFUL && downloadLocalUri != null) {
                openDownloadedAttachment(context, Uri.parse(downloadLocalUri), downloadMimeType)
            }
        }
        cursor.close()
    }

    /**
     * Utility to check if the file already downloaded
     */
    suspend fun doesFileExist(context: Context, fileName: String): Boolean {
        // Besides answering the question, a found file is also opened at once. So a caller that
        // gets true has already started the chooser.
        return withContext(io) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val destinationDirectory =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath
                val localFileDirectory = File("$destinationDirectory/$fileName")
                val fileUri: Uri = Uri.fromFile(localFileDirectory)

                val exists = localFileDirectory.exists()
                if (exists) openDownloadedAttachment(context, fileUri, getMimeType(fileName))
                exists
            } else {
                queryDownloads(context)?.use { cursor ->
                    val rowId = cursor.getColumnIndex(MediaStore.Downloads._ID)
                    val displayName =
                        cursor.getColumnIndex(MediaStore.Downloads.DISPLAY_NAME)
                    // Names are compared after each colon is replaced with an underscore, e.g.
                    // "scan:1.pdf" matches a row named "scan_1.pdf". Rows are scanned in cursor
                    // order, and the first match wins.
                    val fileTitle: String = fileName.replace(":", "_")

                    // The isActive check ends the scan early when the calling coroutine is
                    // cancelled.
                    while (cursor.moveToNext() && isActive) {
                        val name: String? = cursor.getString(displayName)
                        val id: String = cursor.getString(rowId)
                        if (name == fileTitle) {
                            val fileUri =
                                ContentUris.withAppendedId(getDownloadsUri(), id.toLong())
                            openDownloadedAttachment(context, fileUri, getMimeType(fileTitle))
                            // Returning from inside use still closes the cursor.
                            return@withContext true
                        }
                    }
                }
                // Reached when the cursor is null or no row matches.
                false
            }
        }
    }

    /**
     * Downloads and opens the requested file. The activity is required to instantiate a
     * new download manager
     */
    fun downloadFile(activity: Activity, url: String?, fileName: String) =
        scope.launch {
            // A null or empty url does nothing. The returned Job completes once the request is
            // enqueued, not when the download finishes.
            try {
                if (!url.isNullOrEmpty()) {
                    val fileUri: Uri = Uri.parse(url)

                    // The receiver is registered before enqueue, so the completion broadcast
                    // cannot arrive unheard. Using the application context keeps the registration
                    // from being tied to the activity.
                    activity.applicationContext.registerReceiver(
                        downloadReceiver,
                        IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    )

                    val request = DownloadManager.Request(fileUri)

                    request.setMimeType(getMimeType(fileName))
                    request.setTitle(fileName)
                    request.setDescription("Downloading attachment..")
                    request.allowScanningByMediaScanner()
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    // This call throws IllegalStateException when the public external directory
                    // cannot be found or created. The catch below turns that into a toast.
                    request.setDestinationInExternalPublicDir(
                        Environment.DIRECTORY_DOWNLOADS,
                        fileName
                    )

                    // Adding headers to this request
                    for (entry in requestManager.getHeaders().entries) {
                        request.addRequestHeader(entry.key, entry.value)
                    }

                    val dm =
                        activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                    dm.enqueue(request)
                }
            } catch (e: IllegalStateException) {
                // The toast is posted on main because this coroutine runs on the io dispatcher.
                withContext(main) {
                    Toast.makeText(
                        activity,
                        "Please insert an SD card to download file",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }

    /**
     * Returns the content uri of the downloads collection on the primary external volume
     */
    private fun getDownloadsUri(): Uri {
        // VOLUME_EXTERNAL_PRIMARY and MediaStore.Downloads exist only from Q on. In the
        // version-checked paths, callers use this only on Q and later.
        return MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
    }

    /**
     * Returns the downloaded file uri. In version < Q, the file is resolved in the public downloads
     * folder, otherwise it is looked up in the downloads collection
     */
    suspend fun getFileUri(context: Context, fileName: String): Uri? =
        withContext(io) {
            // Below Q, a FileProvider uri is built from the expected path without checking that
            // the file exists. From Q on, the result is null when no downloads row matches.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val destinationDirectory =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath
                val localFileDirectory = File("$destinationDirectory/$fileName")

                return@withContext toContentUri(context, localFileDirectory)
            } else {
                return@withContext getUri(context, fileName)
            }
        }

    /**
     * Returns the downloaded file uri. In version > Q, a content based Uri is returned
     */
    suspend fun getUri(context: Context, fileName: String): Uri? =
        withContext(Dispatchers.IO) {
            // Uses the same colon-to-underscore matching as doesFileExist and returns the first
            // matching row. It does not check for cancellation and does not open the file.
            queryDownloads(context)?.use { cursor ->
                val rowId = cursor.getColumnIndex(MediaStore.Downloads._ID)
                val displayName =
                    cursor.getColumnIndex(MediaStore.Downloads.DISPLAY_NAME)
                val fileTitle: String = fileName.replace(":", "_")
                while (cursor.moveToNext()) {
                    val id: String = cursor.getString(rowId)
                    val name: String? = cursor.getString(displayName)
                    if (name == fileTitle) {
                        return@withContext ContentUris.withAppendedId(getDownloadsUri(), id.toLong())
                    }
                }
            }
            null
        }

    /**
     * Opens a locally downloaded file in order to view or edit the content.
     */
    private fun openDownloadedAttachment(
        context: Context,
        attachmentUri: Uri?,
        attachmentMimeType: String?
    ) =
        scope.launch {
            // A null uri, for example from a failed getFileUri lookup, opens nothing.
            if (attachmentUri != null) {
                // Get Content Uri.
                var fileUri: Uri? = attachmentUri

                // A file-scheme uri is converted because a raw file uri cannot be handed to other
                // apps from N on. Below Q it goes through FileProvider, and from Q on it is looked
                // up in the downloads collection by file name.
                if (ContentResolver.SCHEME_FILE == fileUri.scheme) {
                    val file = File(fileUri.path)

                    fileUri = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        toContentUri(context, file)
                    } else {
                        getUri(context, file.name)
                    }
                }

                val intent = Intent(Intent.ACTION_VIEW)
                intent.setDataAndType(fileUri, attachmentMimeType)
                // Grants the chosen app read access to the content uri for this intent.
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION


                val intentTitle: String =
                    context.getString(R.string.choose_application_to_open_file)

                val chooser = Intent.createChooser(intent, intentTitle)
                // FLAG_ACTIVITY_NEW_TASK is needed because the context may be the application
                // context or a receiver context rather than an activity.
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                chooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                try {
                    context.startActivity(chooser)
                } catch (e: ActivityNotFoundException) {
                    // Shown when no installed app can handle this mime type.
                    withContext(main) {
                        Toast.makeText(
                            context,
                            "Unable to open the file",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }

    /**
     * Opens the specified file by uri
     */
    suspend fun openFile(context: Context, fileName: String) =
        withContext(io) launch@{
            // openDownloadedAttachment launches in the helper's scope, so openFile returns without
            // waiting for the chooser. The mime type comes from fileName, not from the resolved
            // uri.
            val fileUri = getFileUri(context, fileName)

            openDownloadedAttachment(context, fileUri, getMimeType(fileName))
        }

}
