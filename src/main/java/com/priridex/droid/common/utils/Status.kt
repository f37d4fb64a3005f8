package com.priridex.droid.common.utils

/**
 * State of a load, as carried by NetworkState and Resource.
 */
enum class Status {
    RUNNING,
    SUCCESS,
    FAILED,
    NO_CONNECTION
}
