/*
 * Downloads a file from an endpoint into a MediaSource using the session headers plus an auth
 * header, and reports success as a Boolean. downloadFileAsync wraps the blocking
 * downloadPatientFile in a Single, so nothing runs until subscription and any exception thrown
 * reaches the subscriber as an error; scheduling is left to applySchedulers with the given
 * provider.
 */
package app.analytics.events

import android.content.Context
import android.os.Build
import app.concurrent.SchedulerProvider
import app.common.resource.FileSaveRequest
import app.res3.RequestQueueProvider
import app.session2.HeaderProvider
import app.util.MediaSource
import app.util.getAbsolutePath
import app.util.isEmpty
import app.util.toUri
import com.priridex.droid.ray.utils.RayUtils
import g.n.a.h.s.extensions.applySchedulers
import io.reactivex.Single
import java.net.HttpURLConnection

class FileDownloadHelper(
    val context: Context,
    val baseSchedulerProvider: SchedulerProvider,
    val requestManager: HeaderProvider
) {

    fun downloadFileAsync(printUrl: String, filePath: MediaSource, authToken: String):
            Single<Boolean> {
        return Single.fromCallable {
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
        // An empty target gives false before any request is built.
        if (outputFile.isEmpty()) {
            return false
        }
        val headers = requestManager.getHeaders()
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
        httpClient.add(downloadRequest)

        // Only HTTP 200 or 201 counts as success; a 204 or a 404, for example, returns false.
        val statusCode = httpClient.start().statusCode
        return (HttpURLConnection.HTTP_OK == statusCode || HttpURLConnection.HTTP_CREATED == statusCode)
    }

}
