package app.account.bridge

import chat.sendbird.prefs.ChatErrorReporter
import app.util.CrashLogger
import androidx.collection.ArrayMap
import javax.inject.Inject

class ExceptionLoggerImpl @Inject constructor() : ChatErrorReporter {

    override fun reportError(error: Throwable, customData: ArrayMap<String, String>) {
        // The throwable is forwarded to CrashLogger, together with the custom keys.
        CrashLogger.logThrowableWithKeys(error, customData)
    }

    override fun logException(error: Throwable) {
        CrashLogger.logThrowable(error)
    }

}
