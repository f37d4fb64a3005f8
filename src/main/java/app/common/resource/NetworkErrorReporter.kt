/*
 * Reports failed Volley calls to Sentry. reportError drops calls with no error or no network
 * response. It then builds extras from the URL and the params, which maskPassword masks and
 * encodeParams form-encodes, and a message from methodName, the URL path and the status code. A
 * RuntimeException thrown while building or sending the event is caught and dropped, so the
 * caller's error handling goes on.
 */
package app.common.resource

import android.net.Uri
import com.android.volley.plus.error.VolleyError
import com.joshdholtz.sentry.Sentry
import androidx.collection.ArrayMap
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

/**
 * Reports errors when a Volley network call
 * returns an error response.
 *
 */

object NetworkErrorReporter {

    /**
     * This function takes in a Volley error
     * and reports it to sentry
     *
     * @param error the error that has
     * been returned from the Volley call
     */
    @JvmStatic
    fun reportError(error: VolleyError?, url: String,
                    method: Int, params: MutableMap<String, String>?,
                    forceClearBody: Boolean) {
        try {
            if (error == null) {
                return
            }

            // Only errors that carry an HTTP response are reported; timeouts or connection
            // failures without one are skipped.
            val response = error.networkResponse ?: return

            val extras = ArrayMap<String, String>()
            extras.put("Request_url", url)
            if (params != null) {
                // This overwrites the password in the caller's own map, not in a copy.
                maskPassword(params)
                extras.put("Request_params", encodeParams(params))
            }

            val statusCode = response.statusCode
            var message = "${methodName(method)} "
            val uri = Uri.parse(url)
            val segments = uri?.pathSegments
            segments?.let {
                segments.size.let {
                    for (i in 0 until it) {
                        message += "/${segments[i]}"
                    }
                }
            }

            message += " : $statusCode"
            val builder = Sentry.SentryEventBuilder()
            builder.setMessage(message)
            builder.setExtra(extras)
            builder.setTags(Sentry.getDefaultTags())
            builder.setException(error)

            Sentry.captureEvent(builder)
        } catch (exception: RuntimeException) {
        }
    }

    fun encodeParams(params: Map<String, String>): String {
        return try {
            var result = ""
            for ((key, value) in params) {
                value ?: continue
                // Each pair is followed by "&", so {a=1, b="x y"} yields "a=1&b=x+y&".
                result += URLEncoder.encode(key, "UTF-8") + "=" +
                        URLEncoder.encode(value, "UTF-8") + "&"
            }
            result
        } catch (exception: UnsupportedEncodingException) {
            "Encoding not supported: ${exception.message}"
        }
    }

    fun maskPassword(params: MutableMap<String, String>) {
        if (params.containsKey("password")) {
            params["password"] = "******"
        }
    }

    fun methodName(method: Int): String {
        // Codes outside 0–3 and 7 fall through to an empty name.
        var result = ""
        // Volley request method codes
        when (method) {
            0 -> result = "GET"
            1 -> result = "POST"
            2 -> result = "PUT"
            3 -> result = "DELETE"
            7 -> result = "PATCH"
        }
        return result
    }
}
