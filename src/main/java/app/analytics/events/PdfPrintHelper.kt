/*
 * Downloads a PDF into the file of a PDFPrintDocumentAdapter and, once the download reports
 * success, hands that adapter to the PrintManager. printPdfAsync drives the flow and reports
 * through three callbacks; the returned Disposable is the caller's handle for cancelling it.
 */
package app.analytics.events

import android.annotation.TargetApi
import android.os.Build
import android.print.PrintAttributes
import android.print.PrintManager
import app.calendar.adapter.PDFPrintDocumentAdapter
import app.util.DeviceInfo
import io.reactivex.Single
import io.reactivex.disposables.Disposable

class PdfPrintHelper(
    val printManager: PrintManager,
    val fileDownloadHelper: FileDownloadHelper
) {

    fun downloadAndPrint(downloadUrl: String, pdfAdatper: PDFPrintDocumentAdapter,
                           authToken: String): Single<Boolean> {
        return fileDownloadHelper.downloadFileAsync(downloadUrl, pdfAdatper.file, authToken)
    }

    fun printPdfAsync(downloadUrl: String, pdfAdatper: PDFPrintDocumentAdapter,
                       authToken: String, onSubscribe: () -> Unit, onSuccess: () -> Unit,
                       onFailure: () -> Unit): Disposable {
        // Throws IllegalStateException before anything is subscribed when the device is older than
        // KitKat.
        check(DeviceInfo.isAtLeastKitKat()) {
            "handlePrinting called from a device less than kitkat"
        }

        return downloadAndPrint(downloadUrl, pdfAdatper, authToken)
            .doOnSubscribe {
                onSubscribe()
            }
            .subscribe(
                {
                    // Printing starts only after the download has finished. A false result and an
                    // error both end in onFailure, so onSuccess and onFailure are never both
                    // called.
                    if (it) {
                        print(pdfAdatper)
                        onSuccess()
                    } else {
                        onFailure()
                    }
                },
                {
                    onFailure()
                })
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    fun print(pdfAdatper: PDFPrintDocumentAdapter, attributes: PrintAttributes? = null) {
        printManager.print(pdfAdatper.displayName ?: "", pdfAdatper, attributes)
    }
}
