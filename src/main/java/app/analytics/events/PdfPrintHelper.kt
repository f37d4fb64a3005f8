package app.analytics.events

import android.annotation.TargetApi
import android.os.Build
import android.print.PrintAttributes
import android.print.PrintManager
import app.calendar.adapter.PdfPrintDocumentAdapter
import app.util.DeviceInfo
import i.a.q_2
import i.a.w.b

class PdfPrintHelper(
    val printManager: PrintManager,
    val fileDownloadHelper: FileDownloadHelper
) {

    fun downloadAndPrint(downloadUrl: String, pdfAdatper: PdfPrintDocumentAdapter,
                           authToken: String): q_2<Boolean> {
        return fileDownloadHelper.downloadFileAsync(downloadUrl, pdfAdatper.file, authToken)
    }

    fun printPdfAsync(downloadUrl: String, pdfAdatper: PdfPrintDocumentAdapter,
                       authToken: String, onSubscribe: () -> Unit, onSuccess: () -> Unit,
                       onFailure: () -> Unit): b {
        // Throws IllegalStateException below KitKat before any download starts.
        check(DeviceInfo.isAtLeastKitKat()) {
            "handlePrinting called from a device less than kitkat"
        }

        return downloadAndPrint(downloadUrl, pdfAdatper, authToken)
            .g {
                onSubscribe()
            }
            .x(
                {
                    // Prints only when the download reported true; a false result and an error
                    // both end in onFailure.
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
    fun print(pdfAdatper: PdfPrintDocumentAdapter, attributes: PrintAttributes? = null) {
        // A null display name becomes an empty job name; null attributes are passed on as they
        // are.
        printManager.print(pdfAdatper.displayName ?: "", pdfAdatper, attributes)
    }
}
