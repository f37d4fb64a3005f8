/*
 * Pairs a request status with an optional message; the companion holds shared message-less
 * success, running and failure values.
 */
package app.util

import com.priridex.droid.common.utils.Status

data class NetworkState(
    val status: Status,
    val msg: String? = null
) {
    companion object {
        val SUCCESS = NetworkState(Status.SUCCESS)
        val RUNNING = NetworkState(Status.RUNNING)
        val FAILED = NetworkState(Status.FAILED)
    }
}
