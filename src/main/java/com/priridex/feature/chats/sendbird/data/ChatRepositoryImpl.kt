/*
 * Serves chat operations by delegating to separate channel, message and user data sources. The
 * first successful getGroupChannel caches a GroupChannel, and every message send, read, typing and
 * history call passes that cached channel. Callers must therefore fetch the channel before using
 * these operations. Download, connection, presence and channel-event observation calls do not use
 * the cache.
 */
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
     * Stays null until getGroupChannel succeeds, and nothing in this class clears or replaces it.
     */
    private var cachedChannel: GroupChannel? = null

    @Throws(IOException::class)
    override suspend fun downloadFile(url: String, fileName: String, onDownloaded: (Uri) -> Unit) {
        messageDataSource.fetchFile(url, fileName, onDownloaded)
    }

    override fun observeChannelEvents(allowedMessageTypes: List<String>) =
        channelDataSource.observeChannels(allowedMessageTypes)

    override suspend fun sendPdfMessage(url: String, title: String) =
        messageDataSource.sendPdfMessage(cachedChannel, url, title)

    override fun markMessagesAsRead() {
        messageDataSource.markAsRead(cachedChannel)
    }

    override fun setTypingStatus(isTyping: Boolean) = messageDataSource.setTypingStatus(cachedChannel, isTyping)

    override suspend fun sendFileMessage(prescriptionId: Int, file: File, title: String) =
        messageDataSource.sendPrescription(cachedChannel, title, prescriptionId, file)

    override suspend fun sendImageMessage(url: String, title: String) =
        messageDataSource.sendImageMessage(cachedChannel, url, title)

    /**
     * After the first success, the cached channel is returned whatever channelUrl is given. If the
     * data source returns null, the !! throws NullPointerException and nothing is cached.
     */
    override suspend fun getGroupChannel(channelUrl: String): GroupChannel =
        cachedChannel ?: channelDataSource.getChannel(channelUrl)!!.also { cachedChannel = it }

    override suspend fun retryFailedMessage(url: String, message: ChatMessage) {
        messageDataSource.uploadFileMessage(url, message)
    }

    override fun observeUserOnlinePresence(userId: String) = userDataSource.observeUserOnlinePresence(userId)

    override suspend fun sendTextMessage(text: String) = messageDataSource.sendTextMessage(cachedChannel, text)

    override fun observeConnectionState() = userDataSource.observeConnection()

    override suspend fun fetchPreviousMessages(
        timestamp: Long?,
        allowedMessageTypes: List<String>
    ) = messageDataSource.getMessages(cachedChannel, timestamp, allowedMessageTypes)
}
