package app.account.bridge

import chat.sendbird.prefs.ChatErrorReporter
import app.util.CrashLogger
import androidx.collection.ArrayMap
import javax.inject.Inject

class ExceptionLoggerImpl @Inject constructor() : ChatErrorReporter {

    override fun reportError(e: Throwable, customData: ArrayMap<String, String>) {
        // The throwable is forwarded to CrashLogger, together with the custom keys.
        CrashLogger.logThrowableWithKeys(e, customData)
    }

    override fun logException(e: Throwable) {
        CrashLogger.logThrowable(e)
    }

}
