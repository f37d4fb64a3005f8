/*
 * Forwards log messages, custom keys and throwables to Firebase Crashlytics through static
 * methods. The keyed variants first set every map entry as a custom key and then record the
 * message or exception, so those keys are present when that report is captured.
 */
package app.util;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import androidx.collection.ArrayMap;

import java.util.Map;

public final class CrashLogger {

    private static final String LOG_TAG = "com.priridex.droid.common.utils";

    public static void logMessage(String msg) {
        FirebaseCrashlytics.getInstance().log(msg);
    }

    /**
     * Each value is converted with toString, so a null value in the map throws
     * NullPointerException before the message is logged.
     */
    public static void logWithKeys(String msg, Map<String, Object> keys) {
        for (Map.Entry<String, Object> entry : keys.entrySet()) {
            FirebaseCrashlytics.getInstance().setCustomKey(entry.getKey(), entry.getValue().toString());
        }
        logMessage(msg);
    }

    public static void isLoggable(String xploggablePackage, String tag) {
        Log.isLoggable(tag == null ? LOG_TAG.toUpperCase() : tag, Log.DEBUG);
    }

    public static void logError(Error ex) {
        logThrowable(ex);
    }

    /**
     * Passes through unchanged to logThrowableWithKeys.
     */
    public static void logExceptionWithKeys(Exception ex, ArrayMap<String, String> keys) {
        logThrowableWithKeys(ex, keys);
    }

    public static void logThrowable(Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    // Another name callers use for logThrowable.
    public static void logException(Throwable throwable) {
        logThrowable(throwable);
    }

    /**
     * The keys are set before recordException so the recorded exception carries them.
     */
    public static void logThrowableWithKeys(Throwable throwable, ArrayMap<String, String> keys) {
        for (Map.Entry<String, String> entry : keys.entrySet()) {
            FirebaseCrashlytics.getInstance().setCustomKey(entry.getKey(), entry.getValue());
        }
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }
}
