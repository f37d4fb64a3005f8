/*
 * Extension helpers that turn each MediaSource form into a stream, path or Uri, and report whether
 * it holds no location.
 */
package app.util

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

/**
 * Returns null when the path or Uri is null; a missing file makes FileInputStream throw instead of
 * returning null.
 */
fun MediaSource.openInputStream(context: Context): InputStream? = when (this) {
    is MediaSource.Legacy -> absolutePath?.let { FileInputStream(it) }
    is MediaSource.Uri -> uri?.let { context.contentResolver.openInputStream(it) }
    is MediaSource.File -> FileInputStream(file)
}

fun MediaSource.getAbsolutePath(): String? = when (this) {
    is MediaSource.File -> file.absolutePath
    is MediaSource.Legacy -> absolutePath
    is MediaSource.Uri -> uri?.path
}

fun MediaSource.toUri(): Uri? = when (this) {
    is MediaSource.File -> Uri.fromFile(this.file)
    is MediaSource.Legacy -> Uri.fromFile(File(this.absolutePath ?: ""))
    is MediaSource.Uri -> this.uri
}

/**
 * File is never empty because its field is non-null.
 */
fun MediaSource.isEmpty(): Boolean = when (this) {
    is MediaSource.File -> false
    is MediaSource.Legacy -> absolutePath == null
    is MediaSource.Uri -> uri == null
}
