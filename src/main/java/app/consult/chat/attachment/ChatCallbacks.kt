/*
 * Callbacks a chat component reports through: messages sent and received, refresh requests, an
 * attached file's url and name, and detaching.
 */
package app.consult.chat.attachment

import com.priridex.droid.consult.provider.entity.paid.firebase.FirebaseChatMessage

interface ChatCallbacks {
    fun onMessageSent(message: FirebaseChatMessage)
    fun onRefresh()
    fun onMessageReceived(message: FirebaseChatMessage)
    fun onFileAttached(url: String, filename: String)
    fun onDetach()
}
