/*
 * Holds one RequestHelper that is replaced as a whole, never edited in place: each PrefStore
 * setter swaps in a copy with one or two fields changed, and intercept reads the current copy to
 * add its defaultHeaders to every outgoing OkHttp request. So a setter call changes only requests
 * intercepted after it.
 */
package app.account.bridge

import app.session.RequestHelper
import app.session2.PrefStore
import okhttp3.Interceptor
import okhttp3.Response

class RequestHelperInterceptor constructor(private var requestHelper: RequestHelper) : PrefStore,
    Interceptor {

    override fun setValidated(validated: Boolean) {
        requestHelper = requestHelper.copy(foreground = validated)
    }

    override fun setDeviceToken(rayAuthToken: String?) {
        // A null device token is stored as an empty string, so the copy always holds a non-null
        // value.
        requestHelper = requestHelper.copy(rayAuthToken = rayAuthToken ?: "")
    }

    override fun setApiToken(apiToken: String) {
        requestHelper = requestHelper.copy(apiAuthToken = apiToken)
    }

    override fun clear() {
        // Blanks only the two tokens; foreground and every other field keep their values.
        requestHelper = requestHelper.copy(apiAuthToken = "", rayAuthToken = "")
    }

    override fun intercept(chain: Interceptor.Chain): Response {

        val builder = chain.request().newBuilder()

        for (entry in requestHelper.defaultHeaders) {
            // addHeader appends, so a header of the same name already on the request is kept next
            // to this one.
            builder.addHeader(entry.key, entry.value)
        }
        return chain.proceed(builder.build())
    }
}
