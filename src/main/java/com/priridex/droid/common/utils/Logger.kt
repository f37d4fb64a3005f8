package com.priridex.droid.common.utils

import android.util.Log
import app.util.CrashLogger

/**
 * Logs messages to logcat and the crash log; errors are also recorded as non-fatal crashes.
 */
object Logger {

    private const val TAG = "Priridex"

    @JvmStatic
    fun info(message: String) {
        Log.i(TAG, message)
        CrashLogger.logMessage(message)
    }

    @JvmStatic
    fun error(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
        CrashLogger.logThrowable(throwable)
    }

    @JvmStatic
    fun log(throwable: Throwable) {
        error(throwable)
    }
}
