/*
 * Checks that ConsultHelper.sendbirdVersionCode does not exceed the constant 347.
 */
package app.consult.storage

import app.util.ConsultHelper

private const val LATEST_ANDROID_VERSION_CODE = 347L

object VersionGate {
    @JvmStatic
    fun isSupported(): Boolean {
        // For example, a code of 347 gives true and 348 gives false.
        return LATEST_ANDROID_VERSION_CODE >= ConsultHelper.sendbirdVersionCode
    }
}
