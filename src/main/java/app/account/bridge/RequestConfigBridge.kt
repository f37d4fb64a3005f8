/*
 * Adapts RequestHelper to HeaderProvider: every getter returns a property of the held
 * RequestHelper except getAppVersion, which calls the static RequestHelper.getDeviceAuthToken.
 * getApiToken and getRayToken return the source and version parameters as they stand.
 */
package app.account.bridge

import app.session.RequestHelper
import app.session2.HeaderProvider
import androidx.collection.ArrayMap

class RequestConfigBridge(private val requestHelper: RequestHelper) : HeaderProvider {

    override fun getHeaders(): ArrayMap<String, String> {
        return requestHelper.defaultHeaders
    }

    override fun getProfileHeaders(): HashMap<String, String> {
        return requestHelper.profileHeaders
    }

    override fun getApiAuthToken(): String {
        return requestHelper.apiAuthToken
    }

    override fun getApiToken(): String {
        return requestHelper.sourceParam
    }

    override fun getRayToken(): String {
        return requestHelper.versionParam
    }

    override fun getAppVersion(): String {
        return RequestHelper.getDeviceAuthToken()
    }

}
