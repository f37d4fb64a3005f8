/*
 * Turns a failed Retrofit call into display text by reading the JSON error body of an
 * HttpException and joining its string values; any other throwable, or any failure while reading,
 * yields an empty string.
 */
package app.analytics.events

import app.util.CrashLogger
import org.json.JSONObject
import retrofit2.HttpException

class ErrorMessages {


    companion object {

        @JvmStatic
        fun getErrorMessage(throwable: Throwable) : String {
            var message = ""
            try {
                if (throwable is HttpException) {
                    val response = throwable.response()
                    if (response != null) {
                        val responseBody = response.errorBody()
                        if (responseBody != null) {
                            // OkHttp's string() reads and closes the body, so this error body
                            // cannot be read again afterwards.
                            val body = responseBody.string()
                            if (body != null) {
                                val jsonObject = JSONObject(body)
                                val iterator = jsonObject.keys()
                                // Only top-level string values count, and each non-empty one is
                                // followed by " \n": for {"error":"Bad","code":4,"hint":""} the
                                // result is "Bad \n".
                                while (iterator.hasNext()) {
                                    val key = iterator.next()
                                    if (jsonObject.get(key) is String) {
                                        val text = jsonObject.getString(key)
                                        if (text.isNotEmpty()) {
                                            message += text + " \n"
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (exception: Exception) {
                // Invalid JSON is logged rather than rethrown, and whatever text was gathered so
                // far, usually none, is returned.
                CrashLogger.logThrowable(exception)
            }
            return message
        }
    }


}
