package app.session

import androidx.collection.ArrayMap

/**
 * The identity that requests to the app's servers carry: the device, the account's session
 * (oneness) token, the device token and the Ray token, and whether the app is in the foreground.
 * RequestHelperInterceptor swaps in copies as the tokens change.
 */
data class RequestHelper(
    val devicesUuid: String,
    val apiAuthToken: String,
    val deviceAuthToken: String,
    val rayAuthToken: String,
    val foreground: Boolean = false
) {

    /** The headers each request gets, under the names the servers read (blank tokens are left out). */
    val defaultHeaders: ArrayMap<String, String>
        get() {
            val headers = ArrayMap<String, String>()
            if (apiAuthToken.isNotEmpty()) headers["oneness-token"] = apiAuthToken
            if (deviceAuthToken.isNotEmpty()) headers["device-token"] = deviceAuthToken
            if (rayAuthToken.isNotEmpty()) headers["X-AUTH-TOKEN"] = rayAuthToken
            return headers
        }

    /** The session (oneness) and device tokens under the header names the profile server reads. */
    val profileHeaders: HashMap<String, String>
        get() = HashMap(defaultHeaders.filterKeys { it == "oneness-token" || it == "device-token" })

    /** The device token: the key a signed-out user's support request is signed with. */
    val sourceParam: String
        get() = deviceAuthToken

    /** The Ray token that requests pass on as a parameter. */
    val versionParam: String
        get() = rayAuthToken

    init {
        currentDeviceAuthToken = deviceAuthToken
    }

    companion object {
        @Volatile
        private var currentDeviceAuthToken: String = ""

        /** The device token of the RequestHelper built last. */
        fun getDeviceAuthToken(): String = currentDeviceAuthToken
    }
}
