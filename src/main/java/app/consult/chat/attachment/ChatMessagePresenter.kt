package app.consult.chat.attachment

import android.app.Activity
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.concurrent.SchedulerProvider
import app.session2.HeaderProvider
import com.priridex.droid.consult.provider.entity.paid.firebase.FirebaseChatMessage
import com.priridex.droid.consult.view.chat.helpers.FirebaseChatHelper
import com.priridex.droid.consult.view.chat.helpers.MessageState
import g.n.a.h.s.extensions.getActivityHelper

/**
 * The messages the doctor sends in one chat (written to the thread's messages in the chat
 * database, from the doctor), their delivery marks, and the chat's notification.
 */
class ChatMessagePresenter(
    private val context: Context,
    private val headerProvider: HeaderProvider,
    private val schedulerProvider: SchedulerProvider,
    private val chatSession: ChatSession
) : ChatMessageHelper {

    private val sessionStatus = MutableLiveData<MessageResult>()

    override fun getChatHelper(): FirebaseChatHelper = FirebaseChatHelper.getInstance()

    override fun getSessionStatus(): LiveData<MessageResult> = sessionStatus

    override fun sendMessage(text: String) {
        if (text.isBlank()) return
        send(newMessage(FirebaseChatMessage.TYPE_TEXT).apply { message = text.trim() })
    }

    /** Sends the prescription file at the url given, named as the url names it. */
    override fun sendPrescription(url: String) {
        send(newMessage(FirebaseChatMessage.TYPE_FILE).apply {
            fileUrl = url
            message = url.substringAfterLast('/')
        })
    }

    /** Sends an uploaded image with its caption. */
    override fun sendFileMessage(url: String, fileName: String) {
        send(newMessage(FirebaseChatMessage.TYPE_IMAGE).apply {
            fileUrl = url
            message = fileName
        })
    }

    /** Sends a message again (one that failed). */
    override fun addMessage(message: FirebaseChatMessage) {
        message.isLoading = false
        send(message)
    }

    /** Marks messages of the thread: each key is "<message id>/<child>". */
    override fun updateChatMessage(position: Int, message: Map<String, Any>) {
        getChatHelper().getMessagesReference(position).updateChildren(message)
    }

    /** Clears the user's status in the thread once the nudge it asked for is shown. */
    override fun updateMessageText(position: Int, text: String) {
        getChatHelper().queryThreadStatus(position, text).setValue(0)
    }

    /** Cancels the notification of the chat. */
    override fun removeMessage(position: Int) {
        NotificationManagerCompat.from(context).cancel(position)
    }

    override fun showStatusMessage(status: String?) {
        if (!status.isNullOrEmpty()) (context as? Activity)?.getActivityHelper()?.showMessage(status)
    }

    override fun showErrorMessage(text: String) {
        (context as? Activity)?.getActivityHelper()?.showError(text)
    }

    override fun clear() {
    }

    private fun newMessage(type: Int) = FirebaseChatMessage().apply {
        this.type = type
        messageType = type
        from = chatSession.doctorId
        createdAt = System.currentTimeMillis()
    }

    private fun send(message: FirebaseChatMessage) {
        val reference = getChatHelper().getMessagesReference(chatSession.chatId).let {
            if (message.messageId == null) it.push() else it.child(message.messageId)
        }
        message.messageId = reference.key
        reference.setValue(message)
            .addOnSuccessListener { sessionStatus.value = MessageResult(MessageState.Sent, message) }
            .addOnFailureListener { sessionStatus.value = MessageResult(MessageState.Failed, message) }
    }
}
