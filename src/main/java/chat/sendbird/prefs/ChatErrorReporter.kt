/*
 * Error reporting: with custom string data, or only logged.
 */
package chat.sendbird.prefs

import androidx.collection.ArrayMap

interface ChatErrorReporter {
    fun reportError(error : Throwable, customData : ArrayMap<String, String>)
    fun logException(error : Throwable)
}
