/*
 * Prints an existing PDF by copying its bytes straight to the print framework's output file,
 * without rendering pages itself. The framework calls onLayout first to get document info and then
 * onWrite to get the content. onWrite opens the MediaSource with the stored context and streams it
 * to the destination descriptor. Any failure is logged through CrashLogger and reported to the
 * callback, and both streams are closed afterwards.
 */
package app.calendar.adapter

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import app.util.CrashLogger
import app.util.MediaSource
import app.util.openInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

@TargetApi(Build.VERSION_CODES.KITKAT)
data class PDFPrintDocumentAdapter(
    private val context: Context,
    val file: MediaSource,
    val displayName: String?
) : PrintDocumentAdapter() {

    override fun onLayout(
        oldAttributes: PrintAttributes?, newAttributes: PrintAttributes?,
        cancellationSignal: CancellationSignal?, layoutResultCallback: LayoutResultCallback?,
        metadata: Bundle?
    ) {
        // A missing cancellation signal is treated as cancelled
        if (cancellationSignal?.isCanceled != false) {
            layoutResultCallback?.onLayoutCancelled()
            return
        }
        // A null display name becomes an empty document name.
        val info = PrintDocumentInfo.Builder(displayName ?: "")
            .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
            .build()
        // Passing true marks the layout as changed on every call, even when the attributes are the
        // same.
        layoutResultCallback?.onLayoutFinished(info, true)
    }

    override fun onWrite(
        pages: Array<PageRange>?,
        destination: ParcelFileDescriptor?,
        cancellationSignal: CancellationSignal?,
        callback: WriteResultCallback?
    ) {

        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null

        try {
            // If the source cannot be opened, the not-null assertion throws, and the catch below
            // reports the write as failed.
            inputStream = file.openInputStream(context)!!
            // A null destination gives the constructor a null descriptor, and the resulting
            // exception also ends in the failure callback.
            outputStream = FileOutputStream(destination?.fileDescriptor)

            val buf = ByteArray(1024)
            var bytesRead = inputStream.read(buf)
            // read returns -1 at end of stream, which ends the loop. A 2500-byte file is copied as
            // chunks of 1024, 1024 and 452 bytes.
            while (bytesRead > 0) {
                outputStream.write(buf, 0, bytesRead)
                bytesRead = inputStream.read(buf)
            }
            // Always reports the whole document as written, whatever page ranges were requested.
            callback?.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
        } catch (ex: Exception) {
            CrashLogger.logThrowable(ex)
            callback?.onWriteFailed(ex.message)
        } finally {
            try {
                inputStream?.close()
                outputStream?.close()
            } catch (ex: IOException) {
                CrashLogger.logThrowable(ex)
            }

        }
    }
}
