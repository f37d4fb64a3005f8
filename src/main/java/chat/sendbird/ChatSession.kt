package chat.sendbird

import com.sendbird.android.SendBird

/**
 * The signed-in user's chat connection: cleared on sign-out, so the next user's chats start from a
 * new connection.
 */
object ChatSession {

    @JvmStatic
    fun clearSession() {
        SendBird.disconnect(null)
    }
}
