/*
 * Holds one chat's state in memory and derives follow-up status from the Firebase chat thread.
 * setThread is the main entry point. It stores the thread, resolves patientId against the doctorId
 * that the constructor takes from SessionManager, and runs updateStatus, which copies validity,
 * status and completion and may post a FollowUpState to statusEvents. Drafts are stored in
 * ChatPreferences under the current chatId, so setChatId or setThreadDetails should run before any
 * draft call. resetThread drops the thread and re-arms the one-time Completed event.
 */
package app.chat.state

import android.text.format.DateUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.consult.chat.attachment.ChatPreferences
import app.consult.chat.attachment.FollowUpState

import app.session2.SessionManager

import app.util.AndroidUtils

import com.priridex.droid.consult.provider.entity.paid.firebase.FirebaseChatMessage
import com.priridex.droid.consult.provider.entity.paid.firebase.FirebaseChats
import com.priridex.droid.consult.provider.entity.paid.firebase.FirebaseUserInfo

import java.util.Calendar
import java.util.HashMap

class ChatStateImpl(
    private val chatPreferences: ChatPreferences,
    sessionManager: SessionManager
) : ChatState {

    /**
     * True when no thread is set or when the stored retry count equals the current chatId. The
     * constructor stores chatId while it is still 0, so after a switch to a non-zero id the two
     * match only if that preference is written again.
     */
    override fun isEditable(position: Int): Boolean {
        return thread == null || chatPreferences.getRetryCount() == chatId
    }

    private var currentChatId = 0

    override val chatId: Int
        get() = currentChatId

    override var patientId: String = ""
        private set

    override var doctorId: String = ""
        private set

    override val draft: String
        get() {
            // The key is the chatId as text, so the draft follows whichever chat id is current;
            // clearDraft writes an empty string under the same key.
            return chatPreferences.getString(chatId.toString())
        }

    /**
     * The messages getter exposes this live set rather than a copy, and adding a message equal to
     * one already present leaves a single entry.
     */
    private var messageSet: MutableSet<FirebaseChatMessage>? = mutableSetOf()

    override val messages: Set<FirebaseChatMessage>
        get() = messageSet ?: emptySet()

    private var thread: FirebaseChats.FirebaseChat? = null

    private var completed: Boolean = false

    private var title: String = ""

    override var price: Double = 0.0
        private set

    override var discount: Double = 0.0
        private set

    override var messagesLeft: Int = 0
        private set

    override var validity: Int = 0
        private set

    override var rayPatientId: Int? = 0
        private set

    override var status: String = ""
        private set

    override var createdAt: Long = 0
        private set

    override var isRayFollowUp: Boolean = false
        private set

    override var isInputEnabled: Boolean = true
        private set

    override val userInfo: FirebaseUserInfo?
        get() = thread?.userInfo

    private val statusEventsSource: MutableLiveData<FollowUpState>
    /**
     * Set in init and by resetThread, and cleared after the first Completed post, so Completed is
     * posted at most once per arming.
     */
    private var notifyPending: Boolean = false

    override val statusEvents: LiveData<FollowUpState>
        get() = statusEventsSource

    // Falls back to problem area 22 when the thread has none
    override val problemAreaId: Int
        get() {
            if (thread == null) {
                return 22
            }
            // A thread whose area is null or 0 also takes the fallback.
            val changedAreaId: Int = thread?.problemAreaId ?: 0
            return if (changedAreaId != 0) {
                changedAreaId
            } else {
                22
            }
        }

    override val isChatActive: Boolean
        get() = canChat()

    override val isSpecialService: Boolean
        get() {
            if (thread == null) {
                return false
            }
            val serviceId: Int = thread?.serviceId ?: 0
            // Service ids 9 through 11 inclusive count as special.
            return serviceId >= 9 && serviceId <= 11
        }

    override val transactionId: Long
        get() = thread?.transactionId ?: -1L

    private var unreadCount: Int = 0

    /**
     * Runs after the field initializers above it, so chatId is still 0 here, and doctorId replaces
     * its empty default with the session's api token.
     */
    init {
        statusEventsSource = MutableLiveData()
        notifyPending = true
        chatPreferences.setRetryCount(chatId)
        doctorId = sessionManager.apiToken
    }

    override fun getThread(): FirebaseChats.FirebaseChat? {
        return thread
    }

    override fun getTitle(): String {
        return title
    }

    override fun getUnreadCount(): Int {
        return unreadCount
    }

    override fun setChatId(chatId: Int) {
        currentChatId = chatId
    }

    override fun resetThread() {
        notifyPending = true
        thread = null
        patientId = ""
    }

    override fun saveDraft(draft: String) {
        chatPreferences.putString(chatId.toString(), draft)
    }

    override fun buildDeliveryUpdate(messageId: String, calendar: Calendar): Map<String, Any> {
        val timeDelta: Long = chatPreferences.getLastSyncTime()
        val updates: MutableMap<String, Any> = HashMap()
        // The value from getLastSyncTime is added as an offset. For example, a calendar at
        // 1_000_000 ms with an offset of 250 writes 1_000_250.
        updates["$messageId/clientDeliveredAt"] = calendar.timeInMillis + timeDelta
        updates["$messageId/consultDomain"] = "https://consult.example"
        return updates
    }

    override fun setThreadDetails(
        chatId: Int,
        chatCompleted: Boolean,
        chatTitle: String,
        chatCreatedAt: Long,
        chatValidity: Int,
        isRayFollowUp: Boolean,
        chatMessagesLeft: Int,
        chatThread: FirebaseChats.FirebaseChat?
    ) {
        this.currentChatId = chatId
        this.completed = chatCompleted
        this.title = chatTitle
        this.createdAt = chatCreatedAt
        this.validity = chatValidity
        this.isRayFollowUp = isRayFollowUp
        this.messagesLeft = chatMessagesLeft
        // Assigns the thread directly, leaving patientId, status and statusEvents as they were.
        this.thread = chatThread
    }

    override fun setThread(thread: FirebaseChats.FirebaseChat?) {
        this.thread = thread
        // Resolved against the doctorId held at call time, the signed-in account's; resetThread
        // clears patientId to "" until this runs. A null thread gives "".
        this.patientId = thread?.getPatientAccountId(doctorId) ?: ""
        this.isRayFollowUp = thread?.isRayFollowUp ?: false
        updateStatus(thread)
    }

    override fun setPricing(messagesLeft: Int, price: Double, discount: Double) {
        this.messagesLeft = messagesLeft
        this.price = price
        this.discount = discount
    }

    override fun setTitle(title: String) {
        this.title = title
    }

    override fun setUserInfo(userInfo: FirebaseUserInfo?) {
        // Writes onto the current thread object; when there is no thread the call does nothing and
        // userInfo stays null.
        thread?.userInfo = userInfo
    }

    override fun setRayPatientId(value: Int?) {
        this.rayPatientId = value
    }

    override fun clearDraft() {
        chatPreferences.putString(chatId.toString(), "")
    }

    override fun setInputEnabledFlag(inputEnabledFlag: Boolean) {
        this.isInputEnabled = inputEnabledFlag
    }

    override fun setUnreadCount(count: Int) {
        unreadCount = count
    }

    override fun hasValidTime(): Boolean {
        // An Int validity times a Long constant gives a Long: validity 24 adds 86_400_000 ms to
        // createdAt, and validity 0 ends the window at createdAt itself.
        val validHours: Long = validity * DateUtils.HOUR_IN_MILLIS
        val validUntil: Long = createdAt + validHours
        return validUntil - System.currentTimeMillis() > 0
    }

    override fun clearMessages() {
        messageSet?.clear()
    }

    override fun addMessages(messages: List<FirebaseChatMessage>) {
        this.messageSet?.addAll(messages)
    }

    override fun addMessage(message: FirebaseChatMessage) {
        messageSet?.add(message)
    }

    override fun canChat(): Boolean {
        // A completed chat never allows chatting; otherwise either an allowed unread count or a
        // follow-up is enough.
        return !completed && (hasUnread() || isRayFollowUp)
    }

    private fun hasUnread(): Boolean {
        return unreadCount == 1 || unreadCount == 4
    }

    private fun updateStatus(chat: FirebaseChats.FirebaseChat?) {
        // A null chat or null status leaves every field unchanged and posts nothing.
        if (chat == null || chat.status == null) {
            return
        }
        this.createdAt = chat.createdAt
        val prevValidity = validity
        this.validity = chat.validity
        // An empty stored status counts as none, so the first status ever set is not treated as a
        // change.
        var prevStatus: String? = null
        if (status.isNotEmpty()) {
            prevStatus = status
        }
        this.status = chat.status
        this.completed = chat.isCompleted
        if (chat.isFollowUp) {
            this.isRayFollowUp = true
            // Posts when the stored validity or messagesLeft differs from the chat's, or when a
            // non-empty status changed. For example, a stored validity of 24 against a chat
            // validity of 48 posts RayFollowUp with the new status.
            if (prevValidity != chat.validity
                || messagesLeft != chat.messagesLeft
                || (!AndroidUtils.isEmptyString(prevStatus) && status != prevStatus)
            ) {
                this.validity = chat.validity
                this.messagesLeft = chat.messagesLeft
                // postValue delivers on the main thread, and if several posts arrive before
                // delivery only the last one is kept.
                statusEventsSource.postValue(FollowUpState.RayFollowUp(status, chat.cancellationReason))
            }
        } else if (isSpecialService) {
            statusEventsSource.postValue(FollowUpState.Idle)
        } else if (notifyPending && this.validity != 0) {
            statusEventsSource.postValue(FollowUpState.Completed)
            notifyPending = false
        }
    }
}
