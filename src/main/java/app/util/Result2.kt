/*
 * Carries optional data and a message; only MessageResult sets the message, and only DataResult
 * allows a nullable type argument.
 */
package app.util

sealed class Result2<out T>(val data: T? = null, val message: String? = null) {
    class DataResult<T>(result: T) : Result2<T>(result)
    class ValueResult<T : Any>(result: T? = null) : Result2<T>(result)
    class MessageResult<T : Any>(message: String, data: T? = null) : Result2<T>(data, message)
}
