/*
 * Wraps a result with a Status, optional data and a message; the factory methods fix the status,
 * and only failed and noConnection carry a message.
 */
package app.util

import com.priridex.droid.common.utils.Status

data class Resource<out T>(val status: Status, val data: T?, val message: String?) {

    companion object {

        fun <T> running(data: T?): Resource<T> {
            return Resource(Status.RUNNING, data, null)
        }

        fun <T> success(data: T?): Resource<T> {
            return Resource(Status.SUCCESS, data, null)
        }

        fun <T> failed(msg: String, data: T?): Resource<T> {
            return Resource(Status.FAILED, data, msg)
        }

        fun <T> noConnection(msg: String, data: T?): Resource<T> {
            return Resource(Status.NO_CONNECTION, data, msg)
        }

    }
}
