/*
 * Result state of a user chat load: loading, success with data, or failure.
 */
package com.priridex.droid.consult.data.entity

sealed class UserChat<out T> {
    class Loading<T> : UserChat<T>()
    data class Success<out T>(val data: T) : UserChat<T>()
    data class Failure<T>(val throwable: Throwable) : UserChat<T>()
}
