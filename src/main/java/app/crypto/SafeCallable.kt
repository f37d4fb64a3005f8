package app.crypto

import app.util.CrashLogger
import java.util.concurrent.Callable

/**
 * Wraps this callable so that any exception it throws is logged and null is returned instead.
 */
abstract class SafeCallable<T> : Callable<T> {

    val callable: Callable<T> = object : Callable<T> {
        override fun call(): T? {
            try {
                return this@SafeCallable.call()
            } catch (thr: Exception) {
                CrashLogger.logThrowable(thr)
            }
            return null
        }
    }
}
