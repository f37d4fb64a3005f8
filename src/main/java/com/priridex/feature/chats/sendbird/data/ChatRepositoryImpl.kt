package com.priridex.feature.chats.sendbird.data

import android.net.Uri
import app.chat.message.type.ChatChannelRepository
import app.chat.message.model.ChatMessage
import com.sendbird.android.GroupChannel
import java.io.File
import java.io.IOException

class ChatRepositoryImpl(
    private val channelDataSource: SBChannelDataSource,
    private val messageDataSource: SBMessageDataSource,
    private val userDataSource: SBUserDataSource
) : ChatChannelRepository {

    /**
     * This stays null until getGroupChannel succeeds. Every message call before then passes null
     * to the data source.
     */
    private var cachedChannel: GroupChannel? = null

    @Throws(IOException::class)
    override suspend fun downloadFile(url: String, type: String, progress: (Uri) -> Unit) {
        messageDataSource.fetchFile(url, type, progress)
    }

    override fun observeChannelEvents(allowedMessageTypes: List<String>) =
        channelDataSource.observeChannels(allowedMessageTypes)

    override suspend fun sendTextMessage(message: String, type: String) =
        messageDataSource.sendPdfMessage(cachedChannel, message, type)

    override fun disconnect() {
        messageDataSource.markAsRead(cachedChannel)
    }

    override fun setConnectionActive(isActive: Boolean) = messageDataSource.leaveOrFreeze(cachedChannel, isActive)

    override suspend fun sendFileMessage(type: Int, file: File, fileExt: String) =
        messageDataSource.sendPrescription(cachedChannel, fileExt, type, file)

    override suspend fun sendLinkMessage(url: String, text: String) =
        messageDataSource.sendImageMessage(cachedChannel, url, text)

    override suspend fun getGroupChannel(accountId: String): GroupChannel =
        cachedChannel ?: channelDataSource.getChannel(accountId)!!.also { cachedChannel = it }

    override suspend fun deleteMessage(messageId: String, chatMessage: ChatMessage) {
        messageDataSource.cacheMessage(messageId, chatMessage)
    }

    override fun observeTypingStatus(userId: String) = userDataSource.observeUserOnlinePresence(userId)

    override suspend fun fetchMessage(messageId: String) = messageDataSource.sendTextMessage(cachedChannel, messageId)

    override fun observeConnectionState() = userDataSource.observeConnection()

    override suspend fun fetchPreviousMessages(
        timestamp: Long?,
        allowedMessageTypes: List<String>
    ) = messageDataSource.getMessages(cachedChannel, timestamp, allowedMessageTypes)
}
