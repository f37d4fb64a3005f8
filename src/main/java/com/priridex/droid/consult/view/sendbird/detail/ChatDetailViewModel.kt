/*
 * Backs a chat thread screen: it loads a channel and its messages from the chat repository, holds
 * the thread's metadata and exposes what the screen reads as flows. Metadata enters through
 * updateMetaData or getMetaData into one state flow, and the getters, analytics map, status and
 * participant presence stream all derive from its current value. Sending media or a prescription
 * emits a pending result, then either the sent message paired with its placeholder or an error
 * result. Whether input is active is a separate state flow, set from channel checks or directly by
 * the screen.
 */
package com.priridex.droid.consult.view.sendbird.detail

import android.net.Uri
import androidx.collection.arrayMapOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import chat.sendbird.prefs.ChatErrorReporter
import app.chat.message.type.ChatChannelRepository
import app.chat.message.type.ChatEvent
import app.chat.message.model.ChatMessage
import app.consult.messages.MessageLoader
import app.consult.repository.MetaDataSource
import app.consult.repository.NudgeRepository
import app.session2.SessionManager
import app.util.CrashLogger
import app.util.Result2
import com.priridex.droid.consult.data.entity.NudgeDetailsResponse
import com.priridex.droid.consult.provider.entity.paid.Messages
import com.priridex.droid.consult.provider.entity.paid.firebase.FirebaseUserInfo
import com.priridex.droid.consult.view.sendbird.data.FirebaseDataSource
import com.priridex.droid.consult.view.sendbird.data.model.MetaData
import com.sendbird.android.GroupChannel
import com.sendbird.android.Member
import com.sendbird.android.SendBird
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest

class ChatDetailViewModel @AssistedInject constructor(
    private val chatRepository: ChatChannelRepository,
    internal val errorLogger: ChatErrorReporter,
    private val metaDataSource: MetaDataSource,
    internal val nudgeDataSource: NudgeRepository,
    private val sessionManager: SessionManager,
    internal val firebaseDataSource: FirebaseDataSource,
    @Assisted private val channelUrl: String,
    @Assisted private val allowedMessageTypes: List<String>
) : ViewModel(), MessageLoader {

    var firebaseUserInfo: FirebaseUserInfo? = null
    /**
     * Holds only the latest typing-status coroutine so setTypingStatus can cancel one still in
     * flight.
     */
    private var typingJob: Job? = null

    /**
     * Both coordinates keep these initial values until getLatLong reads a thread successfully;
     * outside code cannot set them.
     */
    var latitude = Double.MAX_VALUE
        private set
    var longitude = Double.MIN_VALUE
        private set

    /**
     * Single source of the thread's metadata; it starts as null, so every derived flow and getter
     * sees null until updateMetaData emits.
     */
    private val _metaData by lazy { MutableStateFlow<MetaData?>(null) }
    val metaDataFlow: SharedFlow<MetaData?> = _metaData.asSharedFlow()

    /**
     * As a state flow it re-emits only on a change: the first triggerRefresh flips false to true,
     * and later calls set the same value, which groupChannel's collectors do not receive again.
     */
    private val refreshTrigger = MutableStateFlow(false)

    fun triggerRefresh() {
        refreshTrigger.value = true
    }

    /**
     * Cold flow, so each collector runs its own transform. The initial false is skipped; on true
     * the channel is fetched, emitted, then used to set the active state and load the first page
     * of messages with createdAt left to MessageLoader's default. A failed fetch is logged and
     * nothing is emitted.
     */
    val groupChannel: Flow<GroupChannel> = refreshTrigger.transformLatest { explicitRefresh ->
        if (explicitRefresh.not()) return@transformLatest
        try {
            val channel = chatRepository.getGroupChannel(channelUrl)
            emit(channel)

            isChatActive(isChannelActive(channel))
            loadMessages(allowedMessageTypes = allowedMessageTypes)
        } catch (e: Exception) {
            errorLogger.logException(e)
        }
    }

    /**
     * All three must hold for the chat to count as active: the channel not frozen ("frozen", as
     * ChatStateCollector reads it), the member UNMUTED, and the current user active.
     */
    private fun isChannelActive(channel: GroupChannel) = !channel.isFrozen &&
            channel.myMutedState == Member.MutedState.UNMUTED &&
            SendBird.getCurrentUser().isActive

    /** The channel changed (frozen, muted, banned): whether the chat is active is read again. */
    fun reloadChannelState() {
        // Fetches a fresh channel instead of reusing one from groupChannel, so freeze or mute
        // changes since the last fetch are seen.
        viewModelScope.launch {
            try {
                isChatActive(isChannelActive(chatRepository.getGroupChannel(channelUrl)))
            } catch (e: Exception) {
                errorLogger.logException(e)
            }
        }
    }

    /**
     * Writes the same flow as the channel checks, so a later reloadChannelState or refresh can
     * replace what the screen set here.
     */
    fun setInputEnabled(enabled: Boolean) = isChatActive(enabled)

    /** A message arrived while the thread is open: it is read. */
    fun refreshUnread() = markMessagesAsRead()

    /** The chat's last sync time, as its metadata gives it. */
    val lastSyncTimestamp: String?
        get() = getTimestamp()

    /**
     * These shared flows have no replay or buffer: an emit with no subscriber is dropped, and with
     * subscribers it waits until each has taken the value, so the screen must be collecting before
     * loads or sends run.
     */
    private val _messages by lazy { MutableSharedFlow<List<ChatMessage>>() }
    val messagesFlow: SharedFlow<List<ChatMessage>> = _messages.asSharedFlow()

    private val _tempMessage by lazy { MutableSharedFlow<Pair<ChatMessage, ChatMessage?>>() }
    val tempMessagePairFlow: SharedFlow<Pair<ChatMessage, ChatMessage?>> =
        _tempMessage.asSharedFlow()

    private val _mediaMessage by lazy { MutableSharedFlow<Result2<ChatMessage>>() }
    val mediaMessageFlow: SharedFlow<Result2<ChatMessage>> = _mediaMessage.asSharedFlow()

    /**
     * Starts at Long.MAX_VALUE and is replaced with the wall-clock time in milliseconds each time
     * the participant's presence stream reports offline.
     */
    var lastMessageTimestamp = Long.MAX_VALUE
        internal set

    /**
     * Emits one fetched page on messagesFlow with createdAt passed through as the paging point; a
     * failure emits nothing and is logged.
     */
    override fun loadMessages(
        createdAt: Long?,
        allowedMessageTypes: List<String>
    ) {
        viewModelScope.launch {
            try {
                val orderedMessages = chatRepository.fetchPreviousMessages(
                    createdAt,
                    allowedMessageTypes
                )
                _messages.emit(orderedMessages)
            } catch (e: Exception) {
                errorLogger.logException(e)
            }
        }
    }

    /**
     * Both repository streams run on the default dispatcher instead of the collector's.
     */
    val chatConnectedFlow: Flow<Boolean> =
        chatRepository.observeConnectionState().flowOn(Dispatchers.Default)

    val messageTypesFlow: Flow<ChatEvent?> =
        chatRepository
            .observeChannelEvents(allowedMessageTypes)
            .flowOn(Dispatchers.Default)

    // Reads the receiver from the current metadata each time new metadata arrives
    val participantUserId: Flow<String> = _metaData.transformLatest {
        // With no metadata or no receiver the id is the empty string, which still goes on to the
        // presence stream.
        val otherParticipantId = getReceiver()?.userId ?: ""
        emit(otherParticipantId)
    }

    /**
     * transformLatest drops the previous user's presence stream as soon as a new id arrives, so
     * one participant is watched at a time.
     */
    val userOnlinePresence: Flow<Boolean> =
        participantUserId.transformLatest { userId ->
            emitAll(
                chatRepository
                    .observeUserOnlinePresence(userId)
                    .onEach { isOnline ->
                        if (!isOnline) lastMessageTimestamp = System.currentTimeMillis()
                    }
            )
        }
            .flowOn(Dispatchers.Default)

    private val _nudgeType by lazy { MutableSharedFlow<NudgeDetailsResponse>() }
    val nudgeDetailsFlow: SharedFlow<NudgeDetailsResponse> = _nudgeType.asSharedFlow()

    /**
     * Starts false, so the chat counts as inactive until a channel check or setInputEnabled says
     * otherwise.
     */
    private val _isChatActive by lazy { MutableStateFlow(false) }
    val chatActiveFlow: StateFlow<Boolean> = _isChatActive.asStateFlow()

    /**
     * Null metadata and a null status both come out as the empty string.
     */
    val chatStatus: Flow<String> = _metaData.transformLatest { conversation ->
        emit(conversation?.status.orEmpty())
    }

    fun getChatId() = _metaData.value?.privateThreadId
    /**
     * Sender and receiver are picked from the metadata relative to the session's apiToken; both
     * are null while no metadata is held.
     */
    fun getSender(): MetaData.Data.Participant? =
        _metaData.value?.getSenderInfo(sessionManager.apiToken)
    fun getReceiver(): MetaData.Data.Participant? =
        _metaData.value?.getReceiverInfo(sessionManager.apiToken)
    fun getTransactionId() = _metaData.value?.transactionId
    fun getSdkType() = _metaData.value?.sdk
    fun getTimestamp() = _metaData.value?.timeStamp

    /**
     * Reads the metadata's own flag, unlike isChatActive(Boolean), which writes chatActiveFlow;
     * missing metadata counts as inactive.
     */
    fun isChatActive() = _metaData.value?.isActive ?: false
    fun isSendPdf() = _metaData.value?.sendPdf ?: false

    fun hasPrescription() = _metaData.value?.prescription ?: false

    /**
     * Built anew on each read from the current metadata; nulls pass through the templates as the
     * text "null", so before any metadata arrives "Chat Id" maps to "null".
     */
    val analyticsProperties: Map<String, String>
        get() = mapOf(
            "SDK Type" to "${getSdkType()}",
            "Chat Id" to "${getChatId()}",
            "Transaction Id" to "${getTransactionId()}",
            "Patient Name" to "${getSender()?.name}",
            "Patient Id" to "${getPatientId()}",
            "Doctor Name" to "${getReceiver()?.name}",
            "Doctor Id" to "${getDoctorId()}",
            "Status" to "${_metaData.value?.status}",
            "Platform" to "Android",
            "Problem Area Id" to "${getProblemAreaId()}"
        )

    /**
     * Keeps only digit characters, so a user id "doc_0457" gives "0457" and an id without digits
     * gives the empty string; null when there is no participant.
     */
    fun getPatientId(): String? = getSender()?.userId?.filter { it.isDigit() }
    fun getDoctorId(): String? = getReceiver()?.userId?.filter { it.isDigit() }

    fun getProblemAreaId() = 22
    fun isLegacyNudgeEnabled() = false

    /**
     * A null chatId returns at once; on success both coordinates come from the Firebase thread,
     * and on failure the previous values stay.
     */
    internal suspend fun getLatLong(chatId: String?) {
        if (chatId == null) return
        try {
            val messageThread: Messages.MessageThread = firebaseDataSource.getLatLong(chatId)
            latitude = messageThread.latitude
            longitude = messageThread.longitude
        } catch (e: Exception) {
            errorLogger.logException(e)
        }
    }

    /**
     * Null metadata is ignored. The value is emitted before the two children start, so getChatId()
     * there already reads the new thread id; the patient sync and coordinate read then run
     * concurrently, and one failing does not stop the other.
     */
    fun updateMetaData(meta: MetaData?) {
        if (meta == null) return
        viewModelScope.launch {
            _metaData.emit(meta)
            launch {
                try {
                    syncPatientInfo(firebaseDataSource)
                } catch (e: Exception) {
                    errorLogger.logException(e)
                }
            }
            launch { getLatLong(getChatId()) }
        }
    }

    /**
     * Null type or banner text become empty strings; the helper takes the banner message first,
     * then the type, then the transaction id.
     */
    fun updateNudgeType(transactionId: String, nudgeType: String?, nudgeBannerMessage: String?) {
        viewModelScope.launch {
            runNudgeUpdate(nudgeBannerMessage.orEmpty(), nudgeType.orEmpty(), transactionId)
        }
    }

    /**
     * Looks up metadata by the chat id currently held, which is null before any metadata is set; a
     * null result is dropped by updateMetaData, and failures go to CrashLogger with the error text
     * under a key.
     */
    fun getMetaData() {
        viewModelScope.launch {
            try {
                val data = metaDataSource.fetchMetaData(getChatId())
                updateMetaData(data)
            } catch (e: Exception) {
                CrashLogger.logExceptionWithKeys(e, arrayMapOf("Meta API Failure" to e.localizedMessage))
            }
        }
    }

    fun markMessagesAsRead() {
        viewModelScope.launch {
            chatRepository.markMessagesAsRead()
        }
    }

    /**
     * On success the ValueResult carries the message passed in, not anything the repository
     * returns; on failure the exception text and that same message are emitted.
     */
    fun retryFailedMessage(url: String, message: ChatMessage) {
        viewModelScope.launch {
            try {
                chatRepository.retryFailedMessage(url, message)
                _mediaMessage.emit(Result2.ValueResult(message))
            } catch (e: Exception) {
                errorLogger.logException(e)
                _mediaMessage.emit(Result2.MessageResult(e.message.orEmpty(), message))
            }
        }
    }

    /**
     * DataResult with the placeholder comes first so the screen can show it as pending. On success
     * the sent message is paired with the placeholder on tempMessagePairFlow, then emitted as
     * ValueResult; on failure MessageResult carries the error text and the placeholder.
     */
    fun sendImageMessage(url: String, title: String, tempMessage: ChatMessage) {
        viewModelScope.launch {
            _mediaMessage.emit(Result2.DataResult(tempMessage))

            try {
                val chatMessage = chatRepository.sendImageMessage(url, title)
                _tempMessage.emit(chatMessage to tempMessage)
                _mediaMessage.emit(Result2.ValueResult(chatMessage))
            } catch (e: Exception) {
                errorLogger.logException(e)
                _mediaMessage.emit(Result2.MessageResult(e.message.orEmpty(), tempMessage))
            }
        }
    }

    /**
     * Same pending, paired-replacement and error sequence as sendImageMessage, through the
     * repository's PDF send.
     */
    fun sendPdfMessage(url: String, title: String, tempMessage: ChatMessage) {
        viewModelScope.launch {
            _mediaMessage.emit(Result2.DataResult(tempMessage))

            try {
                val chatMessage = chatRepository.sendPdfMessage(url, title)
                _tempMessage.emit(chatMessage to tempMessage)
                _mediaMessage.emit(Result2.ValueResult(chatMessage))
            } catch (e: Exception) {
                errorLogger.logException(e)
                _mediaMessage.emit(Result2.MessageResult(e.message.orEmpty(), tempMessage))
            }
        }
    }

    /**
     * Both ids come from the current metadata and are null if none is held yet.
     */
    fun checkNudge() {
        viewModelScope.launch {
            try {
                val nudgeResponse = nudgeDataSource.getNudgeDetails(getTransactionId(), getChatId())
                _nudgeType.emit(nudgeResponse)
            } catch (e: Exception) {
                errorLogger.logException(e)
            }
        }
    }

    /**
     * Follows the sendImageMessage sequence, sending the prescription id and signature file
     * through the repository's file send.
     */
    fun sendPrescription(
        prescriptionId: Int,
        doctorSignature: File,
        title: String,
        tempMessage: ChatMessage
    ) {
        viewModelScope.launch {
            _mediaMessage.emit(Result2.DataResult(tempMessage))
            try {
                val chatMessage =
                    chatRepository.sendFileMessage(prescriptionId, doctorSignature, title)
                _tempMessage.emit(chatMessage to tempMessage)
                _mediaMessage.emit(Result2.ValueResult(chatMessage))
            } catch (e: Exception) {
                errorLogger.logException(e)
                _mediaMessage.emit(Result2.MessageResult(e.message.orEmpty(), tempMessage))
            }
        }
    }

    /**
     * Null or empty text sends nothing. A null repository result ends the coroutine without
     * emitting; otherwise the pair's second slot is null because text has no placeholder.
     */
    fun sendTextMessage(message: String?) {
        if (message.isNullOrEmpty()) return
        viewModelScope.launch {
            val chatMessage = chatRepository.sendTextMessage(message)
            _tempMessage.emit((chatMessage ?: return@launch) to null)
        }
    }

    /**
     * The listener is handed to the repository, which decides when it receives the file's Uri;
     * failures are only logged.
     */
    fun downloadFile(
        fileUUID: String,
        fileName: String,
        downloadCompletionListener: ((Uri) -> Unit)
    ) {
        viewModelScope.launch {
            try {
                chatRepository.downloadFile(fileUUID, fileName, downloadCompletionListener)
            } catch (e: Exception) {
                errorLogger.logException(e)
            }
        }
    }

    /**
     * Cancelling the previous job first keeps a quick run of calls from leaving several status
     * updates running at once.
     */
    fun setTypingStatus(isTyping: Boolean) {
        typingJob?.cancel()
        typingJob = null

        typingJob = viewModelScope.launch {
            chatRepository.setTypingStatus(isTyping)
        }
    }

    /**
     * Shares its name with the no-argument getter but writes chatActiveFlow, which keeps only the
     * latest value and skips one equal to the current.
     */
    fun isChatActive(isActive: Boolean) {
        viewModelScope.launch {
            _isChatActive.emit(isActive)
        }
    }

    companion object {

        /**
         * The returned factory ignores modelClass and always builds a ChatDetailViewModel through
         * the assisted factory, so the unchecked cast holds only when that class is requested.
         */
        fun provideFactory(
            assistedFactory: AssistedFactory,
            channelUrl: String,
            allowedMessageTypes: List<String>
        ): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    assistedFactory.create(channelUrl, allowedMessageTypes) as T
            }
        }
    }

    /**
     * Dagger generates the implementation, supplying the injected dependencies and taking only the
     * channel URL and allowed message types at call time.
     */
    @dagger.assisted.AssistedFactory
    interface AssistedFactory {

        fun create(
            channelUrl: String,
            allowedMessageTypes: List<String>
        ): ChatDetailViewModel
    }
}
