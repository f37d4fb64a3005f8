/*
 * Stores chat values in the "chat_preference" preference file: the private thread id, the Sendbird
 * user id, the session token and its expiry time. The thread id and user id can be read and
 * written here, but the token and its expiry have setters only.
 */
package chat.sendbird.prefs

import android.content.Context
import app.util.PreferenceStore

class ChatPreferences(context : Context) : PreferenceStore(context, "chat_preference") {

    var privateThreadId: String
        get() = getStringPrefs("private_thread_id")
        set(value) = set("private_thread_id", value)

    var sendbirdUserId: String
        get() = getStringPrefs("sendbird_user_id")
        set(value) = set("sendbird_user_id", value)

    fun setSendbirdSessionToken(value: String) {
        set("sendbird_session_token", value)
    }

    /**
     * The expiry time is stored as a Long.
     */
    fun setSendbirdSessionTokenExpirationTimestamp(timestamp : Long) {
        set("sendbird_session_token_expiration_timestamp", timestamp)
    }

}
