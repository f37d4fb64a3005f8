package app.account.bridge

import chat.sendbird.prefs.ChatErrorReporter
import app.util.CrashLogger
import e.f.a
import javax.inject.Inject

class ExceptionLoggerImpl @Inject constructor() : ChatErrorReporter {

    override fun reportError(e: Throwable?, customData: a<String, String>) {
        // A null throwable is still forwarded to CrashLogger, together with the custom keys.
        CrashLogger.logThrowableWithKeys(e = e, keys = customData)
    }

    override fun logException(e: Throwable) {
        CrashLogger.logThrowable(throwable = e)
    }

}
