/*
 * Copies, locates and exposes files for other apps: it copies between content URIs and files
 * through file channels, resolves document and media URIs to filesystem paths, and saves
 * downloaded response bodies into the shared Downloads area. Below Android Q, downloads are
 * written directly into a public Downloads sub-folder. From Q on, they go to a temp file first,
 * which is then copied into a MediaStore Downloads row that createDownloadUri inserts. Later
 * lookups scan that collection by display name. Failures are mostly logged through CrashLogger and
 * reported as false or null rather than thrown.
 */
package com.priridex.droid.common.utils

import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider
import app.util.CrashLogger
import com.priridex.droid.R
import io.reactivex.functions.BiConsumer
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.text.DecimalFormat
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

object FileUtils {
    /**
     * Selects the MIME type in getMimeForType and the Downloads sub-folder in getSubDirectory.
     */
    enum class FileType {
        PDF,
        VOICE,
        OTHER
    }

    @JvmStatic
    fun openFile(context: Context, uri: Uri, type: FileType?) {
        val mime = getMimeForType(type)
        // NEW_TASK lets this start from a non-Activity context, and the read grant lets the chosen
        // app open a content URI it has no permission for.
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, mime)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        val intentChooser = Intent.createChooser(
            intent,
            context.getString(R.string.choose_application_to_open_file)
        )
        // The flags are repeated on the chooser, since that is the Intent actually started.
        intentChooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intentChooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        CrashLogger.logMessage("Opening file: ${uri.path}")
        context.startActivity(intentChooser)
    }

    @JvmStatic
    fun copyUriToFile(context: Context, source: Uri, destination: File): Boolean {
        try {
            // Copies inChannel.size() bytes from position 0 in one transferFrom call. The cast
            // throws when the provider's stream is not a FileInputStream, and that lands in the
            // catch, which returns false.
            FileOutputStream(destination).use { outputStream ->
                context.contentResolver.openInputStream(source).use { opened ->
                    val inputStream = opened.run {
                        this as FileInputStream
                    }
                    val inChannel = inputStream.channel
                    val outChannel = outputStream.channel
                    // Position 0 on the output channel writes from the start of the destination,
                    // which FileOutputStream has just truncated.
                    outChannel.transferFrom(inChannel, 0, inChannel.size())
                    inChannel.close()
                    outChannel.close()
                }
            }
        } catch (e: Throwable) {
            CrashLogger.logThrowable(e)
            return false
        }
        return true
    }

    @JvmStatic
    fun copyUriToTempFile(context: Context, uri: Uri, extension: String): String {
        // The temp file is created empty before the copy, so its path is returned even if the copy
        // reports false.
        val tempFile = createTempFile(context, extension)
        copyUriToFile(context, uri, tempFile)
        return tempFile.absolutePath
    }

    @JvmStatic
    fun copyFileToUri(context: Context, source: File, destination: Uri): Boolean {
        try {
            CrashLogger.logMessage("Copying a file: ${source.absolutePath}")

            // The output stream is cast the same way as in copyUriToFile, so a provider stream
            // that is not a FileOutputStream makes this return false.
            context.contentResolver.openOutputStream(destination).use { opened ->
                val outputStream = opened.run {
                    this as FileOutputStream
                }
                FileInputStream(source).use { inputStream ->
                    val inChannel = inputStream.channel
                    val outChannel = outputStream.channel
                    outChannel.transferFrom(inChannel, 0, inChannel.size())
                    inChannel.close()
                    outChannel.close()
                }
            }
        } catch (e: Throwable) {
            CrashLogger.logThrowable(e)
            return false
        }
        return true
    }

    /**
     * Errors are only logged, so a caller cannot tell a failed copy from a successful one.
     */
    @JvmStatic
    fun copyFile(sourceFilePath: String, destinationFilePath: String) {
        var source: FileChannel? = null
        var destination: FileChannel? = null
        try {
            val inputStream = FileInputStream(File(sourceFilePath))
            source = inputStream.channel
            val outputStream = FileOutputStream(File(destinationFilePath))
            destination = outputStream.channel
            source.transferTo(0, source.size(), destination)
        } catch (e: Exception) {
            CrashLogger.logThrowable(e)
        } finally {
            // Both channels are closed through closeQuietly, so a failure closing the source still
            // lets the destination close. Either may be null if opening failed.
            closeQuietly(source)
            closeQuietly(destination)
        }
    }

    fun closeQuietly(channel: FileChannel?) {
        try {
            channel?.close()
        } catch (e: Exception) {
            CrashLogger.logThrowable(e)
        }
    }

    @JvmStatic
    fun createTempFile(context: Context, extension: String): File {
        // The name carries the current time in milliseconds, so two calls in the same millisecond
        // resolve to the same file. The existing file is deleted and recreated empty.
        val file = File(
            context.getExternalFilesDir(null),
            "temp_${System.currentTimeMillis()}.${extension}"
        )
        if (file.exists()) {
            file.delete()
        }
        file.createNewFile()
        return file
    }

    @JvmStatic
    fun getMimeType(file: File): String? {
        // getExtension keeps the leading dot, which substring(1) strips. For example, "a.tar.gz"
        // yields ".tar.gz" and looks up "tar.gz". A name without a dot gives "" and falls back to
        // octet-stream.
        val extension = getExtension(file.name)
        return if (extension.isNullOrEmpty()) {
            "application/octet-stream"
        } else MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.substring(1))
    }

    @JvmStatic
    fun getFilePath(context: Context, uri: Uri?): String? {
        var uri = uri ?: return null
        if (isExternalStorageDocument(uri)) {
            val docId = DocumentsContract.getDocumentId(uri)
            // A document id such as "primary:Download/a.pdf" becomes "<external storage
            // root>/Download/a.pdf". Ids on any volume other than primary return null.
            val split = docId.split(":".toRegex()).toTypedArray()
            return if ("primary".equals(split[0], ignoreCase = true)) {
                Environment.getExternalStorageDirectory().toString() + "/" + split[1]
            } else null
        } else if (isDownloadsDocument(uri)) {
            val id = DocumentsContract.getDocumentId(uri)
            // A numeric id is appended to the public downloads URI. A non-numeric id keeps the
            // original URI, which is then queried as is.
            uri = try {
                ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"),
                    java.lang.Long.valueOf(id)
                )
            } catch (e: NumberFormatException) {
                uri
            }
            return getDataColumn(context, uri, null, null)
        } else if (isMediaDocument(uri)) {
            val docId = DocumentsContract.getDocumentId(uri)
            // An id like "image:42" picks the Images collection and queries _id=42. Unknown types
            // fall back to the generic external Files collection.
            val split = docId.split(":".toRegex()).toTypedArray()
            val type = split[0]
            var contentUri: Uri? = null
            when (type) {
                "image" -> contentUri =
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                "video" -> contentUri =
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                "audio" -> contentUri =
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                else -> contentUri = MediaStore.Files.getContentUri("external")
            }
            val selectionArgs = arrayOf(
                split[1]
            )
            return getDataColumn(context, contentUri, "_id=?", selectionArgs)
        }
        if ("content".equals(uri.scheme, ignoreCase = true)) {
            // For this authority, the last path segment is returned rather than queried.
            return if (isGooglePhotosUri(uri)) {
                uri.lastPathSegment
            } else getDataColumn(context, uri, null, null)
        } else if ("file".equals(uri.scheme, ignoreCase = true)) {
            return uri.path
        }
        return null
    }

    /**
     * Get the value of the data column for this Uri. This is useful for
     * MediaStore Uris, and other file-based ContentProviders.
     *
     * @param context       The context.
     * @param uri           The Uri to query.
     * @param selection     (Optional) Filter used in the query.
     * @param selectionArgs (Optional) Selection arguments used in the query.
     * @return The value of the _data column, which is typically a file path.
     */
    fun getDataColumn(
        context: Context, uri: Uri?, selection: String?,
        selectionArgs: Array<String>?
    ): String? {
        // Only the first row is read. A null URI throws from the !! before the query.
        var cursor: Cursor? = null
        val column = MediaStore.MediaColumns.DATA
        val projection = arrayOf(
            column
        )
        try {
            cursor = context.contentResolver.query(uri!!, projection, selection, selectionArgs,
                    null)
            if (cursor != null && cursor.moveToFirst()) {
                val index = cursor.getColumnIndex(column)
                // A provider without the _data column is logged with its actual column names and
                // yields null.
                if (index == -1) {
                    val columnNames = cursor.columnNames
                    CrashLogger.logThrowable(Exception("Columns are ${columnNames.contentToString()}"))
                } else {
                    return cursor.getString(index)
                }
            }
        } finally {
            // The cursor is closed on every path, including the early return inside the try.
            if (cursor != null) cursor.close()
        }
        return null
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is ExternalStorageProvider.
     */
    fun isExternalStorageDocument(uri: Uri): Boolean {
        return "com.android.externalstorage.documents" == uri.authority
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is DownloadsProvider.
     */
    fun isDownloadsDocument(uri: Uri): Boolean {
        return "com.android.providers.downloads.documents" == uri.authority
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is MediaProvider.
     */
    fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.authority
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is Google Photos.
     */
    fun isGooglePhotosUri(uri: Uri): Boolean {
        return "com.google.android.apps.photos.content" == uri.authority
    }

    /**
     * The split uses the first dot, not the last, so "report.v2.pdf" gives ".v2.pdf". The result
     * includes the dot, "" when there is none, and null only for a null name.
     */
    fun getExtension(name: String?): String? {
        if (name == null) return null
        val indexOfDot = name.indexOf(".")
        return if (indexOfDot >= 0) {
            name.substring(indexOfDot)
        } else {
            ""
        }
    }

    fun getMimeForType(type: FileType?): String {
        return when (type) {
            null -> {
                "*"
            }
            FileType.PDF -> {
                "application/pdf"
            }
            FileType.VOICE -> {
                "audio/*"
            }
            FileType.OTHER -> {
                "image/*"
            }
        }
    }

    /**
     * Every type currently maps to the same Chat path. createDownloadUri and doesFileExist append
     * it under Downloads.
     */
    private fun getSubDirectory(type: FileType): String {
        return when (type) {
            FileType.PDF -> "/PriridexDownloads/PriridexPro/Chat/"
            FileType.VOICE -> "/PriridexDownloads/PriridexPro/Chat/"
            FileType.OTHER -> "/PriridexDownloads/PriridexPro/Chat/"
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun downloadToFile(
        context: Context,
        body: ResponseBody?,
        fileName: String,
        fileExt: String,
        callback: ((Uri) -> Unit)? = null,
    ) {
        // The invalid-name IOException is thrown before the try, so it reaches the caller. Errors
        // while streaming or copying are only logged.
        if (body == null) return
        val file = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val folder =
                File("${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath}/PriridexDownloads/PriridexPro/Chat/")
            val target = File(folder, fileName)
            // Rejects names that resolve outside the folder, for example "../x", before any
            // directory is created.
            if (!isInsideFolder(folder, target)) {
                throw IOException("Invalid file name: $fileName")
            }
            folder.mkdirs()
            target
        } else {
            // On Q and later, the body is written to an app-specific temp file and published to
            // MediaStore afterwards.
            createTempFile(context, fileExt)
        }
        try {
            body.byteStream().use { inputStream ->
                FileOutputStream(file).use { outputStream ->
                    val data = ByteArray(5 * 1024)
                    while (true) {
                        val count = inputStream.read(data)
                        if (count == -1) {
                            break
                        }
                        outputStream.write(data, 0, count)
                    }
                    outputStream.flush()
                }
                // The callback fires only after the MediaStore copy succeeds. A null insert or a
                // failed copy silently skips it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val uri =
                        createDownloadUri(context, fileName, FileType.PDF)
                    if (uri != null) {
                        if (copyFileToUri(context, file, uri)) {
                            callback?.invoke(uri)
                        }
                    }
                } else {
                    // Below Q, the callback gets a shareable URI for the file just written in
                    // public Downloads.
                    callback?.invoke(getUriForFile(context, file))
                }
            }
        } catch (e: Exception) {
            CrashLogger.logThrowable(e)
        }
    }

    @JvmStatic
    @RequiresApi(api = Build.VERSION_CODES.Q)
    fun createDownloadUri(
        context: Context,
        fileName: String,
        fileType: FileType
    ): Uri? {
        val mime = getMimeForType(fileType)
        val subDirectory = getSubDirectory(fileType)
        val resolver: ContentResolver = context.contentResolver
        // The row is named fileName and placed under "Download" followed by the Chat sub-folder,
        // with the MIME type taken from fileType.
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, mime)
            put(MediaStore.Downloads.IS_PENDING, 0)
            put(
                MediaStore.MediaColumns.RELATIVE_PATH,
                "${Environment.DIRECTORY_DOWNLOADS}$subDirectory"
            )
        }
        val extVolumeUri: Uri = MediaStore.Downloads.EXTERNAL_CONTENT_URI
        // Insert returns null when the provider refuses the row. The update then runs only for a
        // real row.
        val fileUri = resolver.insert(extVolumeUri, contentValues)
        contentValues.clear()
        contentValues.put(MediaStore.Downloads.IS_PENDING, 0)
        if (fileUri != null) {
            resolver.update(fileUri, contentValues, null, null)
        }
        return fileUri
    }

    @JvmStatic
    fun formatFileSize(size: Long): String {
        // Integer division truncates before conversion. For example, 1536 gives "1 KB", 3145728
        // gives 3072, then "3 MB", and any size up to 1024 gives "0 KB".
        val df: DecimalFormat = DecimalFormat("###.#")
        val kb = 1024L
        var value = 0f
        var unit = " KB"
        if (size > kb) {
            value = (size / kb).toFloat()
            if (value > kb) {
                value /= kb
                if (value > kb) {
                    value /= kb
                    unit = " GB"
                } else {
                    unit = " MB"
                }
            }
        }
        return "${df.format(value.toDouble())}$unit"
    }

    @JvmStatic
    fun getUriForFile(context: Context, file: File): Uri {
        // From N on, the URI comes from FileProvider with authority packageName + ".provider".
        // FileProvider throws if the file lies outside that provider's configured paths.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(
                context, context.packageName + ".provider", file
            )
        } else {
            Uri.fromFile(file)
        }
    }

    @JvmStatic
    suspend fun doesFileExist(context: Context, fileName: String, fileType: FileType): Boolean {
        return withContext(Dispatchers.IO) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val subDirectory = getSubDirectory(fileType)
                val folder =
                    File("${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath}${subDirectory}")
                val target = File(folder, fileName)
                if (!isInsideFolder(folder, target)) {
                    // A name escaping the folder is treated as absent rather than throwing.
                    return@withContext false
                }
                return@withContext target.exists()
            }

            val cursor = queryDownloads(context) ?: return@withContext false
            cursor.use {
                val name = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
                // Colons are replaced with underscores before comparing, so "a:b.pdf" matches a
                // stored display name "a_b.pdf".
                val fileNameReplaced = fileName.replace(":", "_")
                while (it.moveToNext() && isActive) { // stop searching if the job is cancelled
                    val disName = it.getString(name)
                    if (disName == fileNameReplaced) {
                        return@use true
                    }
                }
                return@use false
            }
        }
    }

    @JvmStatic
    suspend fun getUri(context: Context, fileName: String): Uri? {
        return withContext(Dispatchers.IO) {
            val cursor = queryDownloads(context) ?: return@withContext null
            cursor.use {
                val id = cursor.getColumnIndex(MediaStore.MediaColumns._ID)
                val name = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
                val fileNameReplaced = fileName.replace(":", "_")
                while (it.moveToNext()) {
                    val disId = it.getString(id)
                    val disName = it.getString(name)
                    if (disName == fileNameReplaced) {
                        return@use ContentUris.withAppendedId(getDownloadsUri(), disId.toLong())
                    }
                }
                return@use null
            }
        }
    }

    /**
     * Returns _id and display name for all rows of the primary-volume Downloads collection this
     * app can see. A null cursor means the query failed.
     */
    private fun queryDownloads(context: Context): Cursor? {
        val projection = arrayOf(
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.DISPLAY_NAME,
        )
        return context.contentResolver.query(
            getDownloadsUri(),
            projection,
            null,
            null,
            null,
            null,
        )
    }

    private fun getDownloadsUri(): Uri {
        return MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
    }

    private fun isInsideFolder(folder: File, file: File): Boolean {
        // The separator is appended so a sibling such as "ChatX" does not pass as inside "Chat".
        // Canonical paths resolve "..", so escapes like "../x" are rejected.
        return file.canonicalPath.startsWith(folder.canonicalPath + File.separator)
    }

    @JvmStatic
    fun <R> asContinuation(onFinished: BiConsumer<R, Throwable>): Continuation<R> {
        return object : Continuation<R> {
            override val context = Dispatchers.Main
            override fun resumeWith(result: Result<R>) {
                // On success the throwable is null. On failure the value is null and the throwable
                // is set.
                onFinished.accept(result.getOrNull(), result.exceptionOrNull())
            }
        }
    }
}
