/*
 * Three forms of a media location; only File holds a non-null value.
 */
package app.util

sealed class MediaSource {
    data class Uri(val uri: android.net.Uri?) : MediaSource()
    data class Legacy(val absolutePath: String?) : MediaSource()
    data class File(val file: java.io.File) : MediaSource()
}
