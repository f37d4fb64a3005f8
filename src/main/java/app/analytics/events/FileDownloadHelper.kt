package app.analytics.events

import android.content.Context
import android.os.Build
import app.concurrent.SchedulerProvider
import app.common.resource.FileSaveRequest
import app.res3.RequestQueueProvider
import app.session2.HeaderProvider
import app.util.MediaSource
import app.clinic.mobile.common.utils.getAbsolutePath
import app.clinic.mobile.common.utils.isEmpty
import app.clinic.mobile.common.utils.toUri
import com.priridex.droid.ray.utils.RayUtils
import app.clinic.mobile.common.rx.extensions.applySchedulers
import i.a.q_2
import java.net.HttpURLConnection

class FileDownloadHelper(
    val context: Context,
    val baseSchedulerProvider: SchedulerProvider,
    val requestManager: HeaderProvider
) {

    /**
     * Wraps the blocking download on the provider's schedulers and emits whether it succeeded.
     */
    fun downloadFileAsync(printUrl: String, filePath: MediaSource, authToken: String):
            q_2<Boolean> {
        return q_2.l {
            downloadPatientFile(
                context,
                printUrl, filePath, authToken
            )
        }.applySchedulers(baseSchedulerProvider)
    }

    fun downloadPatientFile(
        context: Context,
        endpoint: String,
        outputFile: MediaSource,
        authToken: String
    ): Boolean {
        // An empty output target fails at once, with no request made.
        if (outputFile.isEmpty()) {
            return false
        }
        val headers = requestManager.getHeaders()
        // The auth header is added to the header map from requestManager before the request is
        // built.
        RayUtils.addAuthHeader(context, headers)
        val downloadRequest: FileSaveRequest?
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            downloadRequest = FileSaveRequest(endpoint, outputFile.getAbsolutePath(), headers, null,
                null, null)
        } else {
            downloadRequest =
                FileSaveRequest(context, endpoint, outputFile.toUri(), headers, null, null, null)

        }
        val httpClient = RequestQueueProvider.getRequestTickle(context)
        httpClient.a(downloadRequest)

        val statusCode = httpClient.d().a
        // Only 200 and 201 count as success; any other status returns false.
        return (HttpURLConnection.HTTP_OK == statusCode || HttpURLConnection.HTTP_CREATED == statusCode)
    }

}
