/*
 * Declares the message operations a chat screen offers: adding, updating, removing and sending
 * messages (text, file links, prescriptions), showing status and error text, and access to the
 * FirebaseChatHelper and the session status LiveData.
 */
package app.consult.chat.attachment

import androidx.lifecycle.LiveData
import com.priridex.droid.consult.provider.entity.paid.firebase.FirebaseChatMessage
import com.priridex.droid.consult.view.chat.helpers.FirebaseChatHelper

interface ChatMessageHelper {
    fun updateChatMessage(position: Int, message: Map<String, Any>)
    fun clear()
    fun showStatusMessage(status: String?)
    fun sendFileMessage(url: String, fileName: String)
    fun addMessage(message: FirebaseChatMessage)
    fun removeMessage(position: Int)
    fun updateMessageText(position: Int, text: String)
    fun getChatHelper(): FirebaseChatHelper
    fun getSessionStatus(): LiveData<MessageResult>
    fun showErrorMessage(text: String)
    fun sendMessage(text: String)
    fun sendPrescription(url: String)
}
