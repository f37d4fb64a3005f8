package app.chat.message.type

import android.net.Uri
import app.chat.message.model.ChatMessage
import com.sendbird.android.GroupChannel
import kotlinx.coroutines.flow.Flow
import java.io.File
import java.io.IOException

interface ChatChannelRepository {

    /**
     * Events from all listed channels arrive on one flow.
     */
    fun observeChannelEvents(channelUrls: List<String>) : Flow<ChatEvent?>

    fun observeConnectionState() : Flow<Boolean>

    fun observeTypingStatus(channelUrl: String) : Flow<Boolean>

    suspend fun getGroupChannel(channelUrl: String) : GroupChannel

    suspend fun deleteMessage(channelUrl: String, message: ChatMessage)

    /**
     * Failures surface as IOException; onDownloaded gets a Uri only when the download completes.
     */
    @Throws(IOException::class)
    suspend fun downloadFile(url: String, fileName: String, onDownloaded: (Uri) -> (Unit))

    suspend fun sendTextMessage(channelUrl: String, text: String) : ChatMessage

    suspend fun sendLinkMessage(channelUrl: String, chatLink : String) : ChatMessage

    suspend fun sendFileMessage(fileType: Int, file: File, channelUrl: String): ChatMessage

    /**
     * May return null, so callers must handle a missing message.
     */
    suspend fun fetchMessage(messageId: String) : ChatMessage?

    suspend fun fetchPreviousMessages(timestamp: Long?, channelUrls: List<String>) : List<ChatMessage>

    fun disconnect()

    fun setConnectionActive(flag : Boolean)
}
