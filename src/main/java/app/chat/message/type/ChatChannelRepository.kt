/*
 * Defines the chat operations over Sendbird group channels: flows for channel events, connection
 * state and user presence, plus sending text, PDF, image and file messages, retrying failed ones,
 * paging older messages and setting read and typing status.
 */
package app.chat.message.type

import android.net.Uri
import app.chat.message.model.ChatMessage
import com.sendbird.android.GroupChannel
import kotlinx.coroutines.flow.Flow
import java.io.File
import java.io.IOException

interface ChatChannelRepository {

    /**
     * Events from all channels arrive on one flow; added and updated messages only when their
     * type is listed.
     */
    fun observeChannelEvents(allowedMessageTypes: List<String>) : Flow<ChatEvent?>

    fun observeConnectionState() : Flow<Boolean>

    fun observeUserOnlinePresence(userId: String) : Flow<Boolean>

    suspend fun getGroupChannel(channelUrl: String) : GroupChannel

    suspend fun retryFailedMessage(url: String, message: ChatMessage)

    /**
     * The Uri of the saved file comes back through onDownloaded, not as a return value; I/O
     * failures are thrown as IOException.
     */
    @Throws(IOException::class)
    suspend fun downloadFile(url: String, fileName: String, onDownloaded: (Uri) -> (Unit))

    suspend fun sendPdfMessage(url: String, title: String) : ChatMessage

    suspend fun sendImageMessage(url: String, title : String) : ChatMessage

    suspend fun sendFileMessage(prescriptionId: Int, file: File, title: String): ChatMessage

    /**
     * This is the only send method whose result may be null.
     */
    suspend fun sendTextMessage(text: String) : ChatMessage?

    suspend fun fetchPreviousMessages(timestamp: Long?, allowedMessageTypes: List<String>) : List<ChatMessage>

    /**
     * Unlike most methods here, this one and setTypingStatus are not suspend functions.
     */
    fun markMessagesAsRead()

    fun setTypingStatus(isTyping : Boolean)
}
