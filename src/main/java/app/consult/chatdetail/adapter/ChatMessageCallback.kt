/*
 * Receives one chat message along with its index.
 */
package app.consult.chatdetail.adapter

import com.priridex.droid.consult.provider.entity.paid.firebase.FirebaseChatMessage

interface ChatMessageCallback {
    fun onMessage(firebaseChatMessage: FirebaseChatMessage, index: Int)
}
