/*
 * Declares the readable and writable state of one consultation chat, on top of the ids from
 * ChatSession: its Firebase thread, messages, pricing, validity window, draft text and follow-up
 * status events. In ChatStateImpl most values sit in memory, while the draft is kept in
 * ChatPreferences keyed by chatId. The thread-derived values (user info, transaction id, problem
 * area, special service) depend on a thread having been set first, through setThread or
 * setThreadDetails.
 */
package app.chat.state

import androidx.lifecycle.LiveData

import app.consult.chat.attachment.ChatSession
import app.consult.chat.attachment.FollowUpState

import com.priridex.droid.consult.provider.entity.paid.firebase.FirebaseChatMessage
import com.priridex.droid.consult.provider.entity.paid.firebase.FirebaseChats
import com.priridex.droid.consult.provider.entity.paid.firebase.FirebaseUserInfo

import java.util.Calendar

/*
    State representation for a chat conversation
 */
interface ChatState : ChatSession {

    fun getThread(): FirebaseChats.FirebaseChat?

    val messages: Set<FirebaseChatMessage>

    val userInfo: FirebaseUserInfo?

    val messagesLeft: Int

    val rayPatientId: Int?

    val statusEvents: LiveData<FollowUpState>

    /**
     * ChatStateImpl returns -1 when no thread is set.
     */
    val transactionId: Long

    val price: Double

    val discount: Double

    val status: String

    val validity: Int

    val createdAt: Long

    val isSpecialService: Boolean

    val problemAreaId: Int

    fun getUnreadCount(): Int

    fun hasValidTime(): Boolean

    val isRayFollowUp: Boolean

    val isChatActive: Boolean

    fun canChat(): Boolean

    fun getTitle(): String

    val isInputEnabled: Boolean

    fun setThread(thread: FirebaseChats.FirebaseChat?)

    fun setPricing(messagesLeft: Int, price: Double, discount: Double)

    fun setUserInfo(userInfo: FirebaseUserInfo?)

    fun setTitle(title: String)

    fun addMessages(messages: List<FirebaseChatMessage>)

    fun addMessage(message: FirebaseChatMessage)

    fun setUnreadCount(count: Int)

    fun clearDraft()

    fun saveDraft(draft: String)

    fun clearMessages()

    fun setRayPatientId(value: Int?)

    /**
     * In ChatStateImpl this assigns every listed field in one call, without resolving patientId or
     * posting status events as setThread does.
     */
    fun setThreadDetails(
        chatId: Int,
        chatCompleted: Boolean,
        chatTitle: String,
        chatCreatedAt: Long,
        chatValidity: Int,
        isRayFollowUp: Boolean,
        chatMessagesLeft: Int,
        chatThread: FirebaseChats.FirebaseChat?
    )

    fun setInputEnabledFlag(inputEnabledFlag: Boolean)

    fun resetThread()

    /**
     * Returns field updates keyed by slash-joined paths under the message id, so they can be
     * applied together in one write.
     */
    fun buildDeliveryUpdate(messageId: String, calendar: Calendar): Map<String, Any>

    override val chatId: Int

    fun setChatId(chatId: Int)

    override val patientId: String

    override val doctorId: String

    val draft: String

    fun isEditable(position: Int): Boolean
}
