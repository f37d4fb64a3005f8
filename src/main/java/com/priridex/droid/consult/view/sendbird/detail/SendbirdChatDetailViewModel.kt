/*
 * Backs a chat detail screen in which thread metadata, kept in the SavedStateHandle under
 * "meta-data", drives the rest of the state. Writing new metadata through updateMetaData or
 * getMetaData restarts the transformLatest flows that fetch the group channel, load messages and
 * stream channel events, users and chat status. It also starts a parallel lookup of Firebase user
 * info, location and nudge details. Results reach the UI through channels (message lists and
 * sent-message pairs), a shared flow (nudge details) and a state flow (whether the user may chat),
 * and errors go to the shared error channel and the logger.
 */
package com.priridex.droid.consult.view.sendbird.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.priridex.droid.consult.data.entity.NudgeDetailsResponse
import com.priridex.droid.consult.provider.entity.paid.Messages
import com.priridex.droid.consult.provider.entity.paid.firebase.FirebaseUserInfo
import com.priridex.droid.consult.view.sendbird.data.FirebaseDataSource
import com.priridex.droid.consult.view.sendbird.data.MetaDataSource
import com.priridex.droid.consult.view.sendbird.data.NudgeDataSource
import com.priridex.droid.consult.view.sendbird.data.model.MetaData
import com.priridex.feature.chats.sendbird.data.ChannelEvent
import com.priridex.feature.chats.sendbird.data.ChatRepository
import com.priridex.feature.chats.sendbird.data.message.ChatMessage
import com.priridex.feature.chats.sendbird.utils.getErrorChannel
import com.priridex.feature.chats.sendbird.utils.getTempMessageId
import com.sendbird.android.BaseChannel
import com.sendbird.android.GroupChannel
import com.sendbird.android.Member
import inject.ViewModelAssistedFactory
import logging.ErrorLogger
import session.SessionManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Every coroutine here is launched in viewModelScope, so pending sends, loads and lookups are
 * cancelled when the ViewModel is cleared.
 */
class SendbirdChatDetailViewModel(
    private val chatRepository: ChatRepository,
    private val errorLogger: ErrorLogger,
    private val metaDataSource: MetaDataSource,
    private val nudgeDataSource: NudgeDataSource,
    private val sessionManager: SessionManager,
    private val firebaseDataSource: FirebaseDataSource,
    private val savedStateHandle: SavedStateHandle
) : ViewModel(), MessageLoader {

    /**
     * Location and lastUpdated keep these starting values until the presence lookup in doAsyncTask
     * assigns them, and only this class can write them.
     */
    var longitude = Double.MIN_VALUE
        private set
    var latitude = Double.MAX_VALUE
        private set
    var lastUpdated = Long.MAX_VALUE
        private set
    /**
     * Guards userOnlinePresence so that only one presence subscription is started per collection
     * of that flow.
     */
    private var isPresenceFetched: Boolean = false
    var firebaseUserInfo: FirebaseUserInfo? = null
        private set
    /**
     * Kept so that a new getMetaData call can cancel a request that is still running before
     * starting another.
     */
    private var metaDataJob: Job? = null
    private var typingJob: Job? = null

    /**
     * An error from the repository flow becomes a single false instead of ending collection, and
     * the replay of 1 gives late collectors the latest known state.
     */
    private val connectionState: SharedFlow<Boolean> = chatRepository.observeConnectionState()
        .catch { emit(false) }
        .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    /**
     * Reads the same "meta-data" key that updateMetaData writes, so each save pushes a new value
     * into every flow derived from this one.
     */
    val metaDataState: StateFlow<MetaData?> by lazy {
        savedStateHandle.getStateFlow<MetaData?>(
            "meta-data",
            null
        )
    }

    private val refreshSignal by lazy { MutableSharedFlow<Unit>() }
    private val loadSignal = flow {
        emitAll(refreshSignal)
    }

    /**
     * Must stay below the connectionState declaration, because property initializers and init
     * blocks run top to bottom and connectionState would otherwise still be null here.
     */
    init {
        // Signals a refresh whenever the chat connection is (re)established.
        viewModelScope.launch {
            connectionState.collect { isConnected ->
                if (isConnected) {
                    // refreshSignal has no replay or buffer, so an emission made while nothing
                    // collects it is dropped.
                    refreshSignal.emit(Unit)
                }
            }
        }
    }

    /**
     * A rendezvous channel: send suspends until a collector of messages takes the list, and each
     * list goes to only one collector.
     */
    private val messagesChannel by lazy { Channel<List<ChatMessage>>() }
    val messages = messagesChannel.receiveAsFlow()

    /**
     * Pairs hold the message to show and the placeholder it replaces; a text send pairs the
     * returned message with null because it has no placeholder.
     */
    private val tempMessageChannel by lazy { Channel<Pair<ChatMessage, ChatMessage?>>() }
    val messageUpdates = tempMessageChannel.receiveAsFlow()

    fun getPrivateThreadId(): String? {
        return metaDataState.value?.privateThreadId
    }

    fun getTransactionId(): String? {
        return metaDataState.value?.transactionId
    }

    fun getTimestamp(): String? {
        return metaDataState.value?.timeStamp
    }

    fun getProblemAreaId(): Int {
        return 22
    }

    fun getSDKType(): String? {
        return metaDataState.value?.sdk
    }

    /**
     * Sender and receiver are resolved against the current session API token, so the results
     * depend on who is logged in.
     */
    fun getSenderInfo(): MetaData.Data.Participant? {
        return metaDataState.value?.getSenderInfo(sessionManager.getApiToken())
    }

    fun getReceiverInfo(): MetaData.Data.Participant? {
        return metaDataState.value?.getReceiverInfo(sessionManager.getApiToken())
    }

    fun isPresrciptionEnabled(): Boolean {
        return metaDataState.value?.prescription ?: false
    }

    fun isSendPdfEnabled(): Boolean {
        return metaDataState.value?.sendPdf ?: false
    }

    fun getIsActive(): Boolean {
        return metaDataState.value?.isActive ?: false
    }

    fun isFeatureDisabled(): Boolean {
        return false
    }

    /**
     * On failure nothing is sent to messagesChannel, and the exception goes to the error channel
     * before it is logged.
     */
    override fun loadMessages(createdAt: Long?, allowedMessageTypes: List<String>) {
        viewModelScope.launch {
            try {
                val messages = chatRepository.loadMessages(createdAt, allowedMessageTypes)
                messagesChannel.send(messages)
            } catch (ex: Exception) {
                getErrorChannel().send(ex)
                errorLogger.logException(ex)
            }
        }
    }

    /**
     * Passes the current privateThreadId, which is null until metadata has been saved, and a
     * successful result goes through updateMetaData.
     */
    fun getMetaData() {
        metaDataJob?.cancel()
        metaDataJob = viewModelScope.launch {
            if (!isActive) {
                return@launch
            }
            try {
                val metaData = metaDataSource.getMetaData(getPrivateThreadId())
                updateMetaData(metaData)
            } catch (ex: Exception) {
                errorLogger.logExceptionWithData(ex, mapOf("Meta API Failure" to ex.localizedMessage))
            }
        }
    }

    /**
     * A null or empty text returns without launching anything.
     */
    override fun sendTextMessage(messageText: String?) {
        if (messageText.isNullOrEmpty()) {
            return
        }

        viewModelScope.launch {
            val tempMessage = chatRepository.sendTextMessage(messageText)
            if (tempMessage != null) {
                tempMessageChannel.send(Pair(tempMessage, null))
            }
        }
    }

    /**
     * Cancelling the previous job means a quick run of calls leaves only the latest status request
     * in progress.
     */
    override fun setTypingStatus(status: Boolean) {
        typingJob?.cancel()
        typingJob = null
        typingJob = viewModelScope.launch {
            chatRepository.setTypingStatus(status)
        }
    }

    /**
     * A null argument is ignored, and the metadata is saved before doAsyncTask runs, so that flows
     * and getters already see the new values.
     */
    override fun updateMetaData(metaData: MetaData?) {
        if (metaData == null) return

        viewModelScope.launch {
            savedStateHandle["meta-data"] = metaData
            doAsyncTask(metaData)
        }
    }

    fun updateNudgeType(transactionId: String, postponeTime: String?, type: String?) {
        viewModelScope.launch {
            nudgeDataSource.updateNudgeType(transactionId, postponeTime, type)
        }
    }

    /**
     * nudgeTypeState has no replay, so details emitted before nudgeDetails is collected are lost,
     * and emit suspends until current collectors receive them.
     */
    fun checkNudge() {
        viewModelScope.launch {
            try {
                val nudgeDetails = nudgeDataSource.getNudgeDetails(getTransactionId(), getPrivateThreadId())
                nudgeTypeState.emit(nudgeDetails)
            } catch (ex: Exception) {
                errorLogger.logException(ex)
            }
        }
    }

    // Runs the presence lookup and the nudge check in parallel.
    private suspend fun doAsyncTask(metaData: MetaData): List<Any> = coroutineScope {
        // checkNudge only launches its own coroutine and returns, so awaitAll in practice waits
        // only for the user-info and location lookup.
        val deferredList = listOf(
            async {
                val userInfo = firebaseDataSource.getUserInfo(metaData.firebaseDoctorId)
                firebaseUserInfo = userInfo
                // With no user info, lastUpdated falls back to Long.MAX_VALUE.
                lastUpdated = userInfo?.lastUpdated ?: Long.MAX_VALUE
                getLatLong(userInfo?.firebaseId)
            },
            async { checkNudge() }
        )

        deferredList.awaitAll()
    }

    override fun markMessagesAsRead() {
        viewModelScope.launch { chatRepository.markMessagesAsRead() }
    }

    override fun retryFailedMessage(
        url: String,
        message: ChatMessage
    ) {
        viewModelScope.launch {
            try {
                chatRepository.retryFailedMessage(url, message)
            } catch (ex: Exception) {
                errorLogger.logException(ex)
                getErrorChannel().send(ex)
            }
        }
    }

    override fun sendImageMessage(url: String, title: String, tempMessage: ChatMessage) {
        viewModelScope.launch {
            try {
                val message = chatRepository.sendImageMessage(url, title)
                if (message != null) {
                    tempMessageChannel.send(Pair(message, tempMessage))
                }
            } catch (ex: Exception) {
                getErrorChannel().send(ex)
                errorLogger.logException(ex)
                // When the send fails, the UI gets the result of getTempMessageId on the
                // placeholder, paired with the placeholder itself, so it can update that entry.
                tempMessageChannel.send(Pair(tempMessage.getTempMessageId(), tempMessage))
            }
        }
    }

    override fun sendPdfMessage(url: String, title: String, tempMessage: ChatMessage) {
        viewModelScope.launch {
            try {
                val message = chatRepository.sendPdfMessage(url, title)
                if (message != null) {
                    tempMessageChannel.send(Pair(message, tempMessage))
                }
            } catch (ex: Exception) {
                errorLogger.logException(ex)
                getErrorChannel().send(ex)
                tempMessageChannel.send(Pair(tempMessage.getTempMessageId(), tempMessage))
            }
        }
    }

    /**
     * transformLatest cancels the previous block when new metadata arrives, so only the newest
     * channel URL is fetched; missing metadata or a missing URL throws and is reported like any
     * other failure.
     */
    val groupChannel: Flow<GroupChannel> = metaDataState.transformLatest { metaData ->
        try {
            val channelUrl = metaData?.channelUrl
                ?: throw IllegalArgumentException(
                    "Invalid Sendbird Channel Url: ${metaData?.channelUrl}, meta data: $metaData"
                )
            val channel = chatRepository.getGroupChannel(channelUrl)
            emit(channel)
            // The channel is emitted first, and then the chat-active state and the first message
            // page are requested for it.
            updateChatActive(channel)
            loadMessages(allowedMessageTypes = metaData.allowedMessageTypes ?: emptyList())
        } catch (ex: Exception) {
            // Cancellation is rethrown so that transformLatest can stop this block, because the
            // catch-all would otherwise swallow it.
            if (ex is CancellationException) throw ex
            errorLogger.logException(ex)
            getErrorChannel().send(ex)
        }
    }

    /**
     * Metadata without allowedMessageTypes, or null metadata, subscribes with an empty type list,
     * and each new metadata value drops the previous subscription.
     */
    val channelEvents: Flow<ChannelEvent> = metaDataState.transformLatest { metaData ->
        emitAll(chatRepository.observeChannel(metaData?.allowedMessageTypes ?: emptyList()))
    }

    /**
     * A null firebaseId skips the lookup, and a failed lookup is logged while latitude and
     * longitude keep their earlier values.
     */
    private suspend fun getLatLong(firebaseId: String?) {
        if (firebaseId != null) {
            try {
                val messages: Messages.MessageThread = firebaseDataSource.getMessageThread(firebaseId)
                latitude = messages.latitude
                longitude = messages.longitude
            } catch (ex: Exception) {
                errorLogger.logException(ex)
            }
        }
    }

    private val nudgeTypeState by lazy { MutableSharedFlow<NudgeDetailsResponse>() }
    val nudgeDetails: SharedFlow<NudgeDetailsResponse> = nudgeTypeState.asSharedFlow()

    /**
     * Null metadata or null users emit nothing, so collectors keep their previous list.
     */
    val users: Flow<List<String>> = metaDataState.transformLatest { metaData ->
        metaData?.getUsers()?.let { emit(it) }
    }

    val chatStatus: Flow<String> = metaDataState.transformLatest { metaData ->
        metaData?.chatStatus?.let { emit(it) }
    }

    // Starts observing presence only once, after the first successful connection.
    val userOnlinePresence: Flow<Boolean> = combineTransform(users, connectionState) { users, isConnected ->
        if (isConnected && !isPresenceFetched) {
            // The flag is set before emitAll, which suspends while presence is observed, so later
            // combinations with a connection do not open a second subscription; onCompletion
            // resets it so a fresh collection can subscribe again.
            isPresenceFetched = true
            emitAll(chatRepository.observeUserPresence(users))
        }
    }.onCompletion { isPresenceFetched = false }

    /**
     * Starts as false, so the chat reads as inactive until updateChatActive runs for a fetched
     * channel.
     */
    private val chatActiveState by lazy { MutableStateFlow(false) }
    val isChatActive: StateFlow<Boolean> = chatActiveState.asStateFlow()
    /**
     * Active requires A() on the channel not to return true and the user's muted state to be
     * UNMUTED; a null channel gives false, because the cast and the muted state are then null.
     */
    fun updateChatActive(channel: BaseChannel?) {
        viewModelScope.launch {
            chatActiveState.emit(
                channel?.A() != true &&
                    (channel as GroupChannel?)?.myMutedState == Member.MutedState.UNMUTED
            )
        }
    }

    fun getDoctorId(): String? {
        // Keeps only the digits of the user id, so "dr_123" gives "123"; an id without digits
        // gives "", and a missing receiver gives null.
        return getReceiverInfo()?.userId?.filter { it.isDigit() }
    }

    fun getPatientId(): String? {
        return getSenderInfo()?.userId?.filter { it.isDigit() }
    }

    /**
     * Null values turn into the text "null" through toString, so every key is always present in
     * the map.
     */
    fun getAnalyticsProperties(): Map<String, String> {
        return mapOf(
            "SDK Type" to getSDKType().toString(),
            "Chat Id" to getPrivateThreadId().toString(),
            "Transaction Id" to getTransactionId().toString(),
            "Patient Name" to getSenderInfo()?.name.toString(),
            "Patient Id" to getPatientId().toString(),
            "Doctor Name" to getReceiverInfo()?.name.toString(),
            "Doctor Id" to getDoctorId().toString(),
            "Status" to metaDataState.value?.chatStatus.toString(),
            "Platform" to "Android",
            "Problem Area Id" to getProblemAreaId().toString()
        )

    }

    /**
     * Assisted factory through which the dependency injection setup builds this ViewModel with its
     * SavedStateHandle.
     */
    interface Factory : ViewModelAssistedFactory<SendbirdChatDetailViewModel>
}
