/*
 * Contract for a queue of FirebaseChatMessage items that can be checked for emptiness and cleared.
 */
package app.consult.chat.attachment

import com.priridex.droid.consult.provider.entity.paid.firebase.FirebaseChatMessage

interface ChatMessageQueue {
    fun enqueue(message: FirebaseChatMessage)
    fun isEmpty(): Boolean
    fun clear()
}
