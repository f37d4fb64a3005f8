/*
 * Backs a RecyclerView chat screen with the message list that ListAdapter holds. New messages go
 * in at index 0, and older pages are appended at the end. Each mutator copies currentList, edits
 * the copy and calls submitList, so the diff callback works out the row changes and an optional
 * lambda runs once the new list is committed. A row's view type is a layout resource id chosen
 * from the message type, chat type and direction, and onCreateViewHolder turns that id back into
 * an inbox, outbox or bot holder. The timestamp, status and profile flags for a row come from its
 * neighbours, so what a row shows depends on the rows beside it.
 */
package com.priridex.droid.consult.view.sendbird.adapter

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.priridex.droid.consult.view.sendbird.adapter.bot.BotAlbumViewHolder
import com.priridex.droid.consult.view.sendbird.adapter.bot.BotAudioViewHolder
import com.priridex.droid.consult.view.sendbird.adapter.bot.BotImageViewHolder
import com.priridex.droid.consult.view.sendbird.adapter.bot.BotPdfViewHolder
import com.priridex.droid.consult.view.sendbird.adapter.bot.BotTextViewHolder
import com.priridex.droid.consult.view.sendbird.adapter.bot.BotVideoViewHolder
import com.priridex.droid.consult.view.sendbird.adapter.inbox.InboxAlbumViewHolder
import com.priridex.droid.consult.view.sendbird.adapter.inbox.InboxAudioViewHolder
import com.priridex.droid.consult.view.sendbird.adapter.inbox.InboxImageViewHolder
import com.priridex.droid.consult.view.sendbird.adapter.inbox.InboxPdfViewHolder
import com.priridex.droid.consult.view.sendbird.adapter.inbox.InboxTextViewHolder
import com.priridex.droid.consult.view.sendbird.adapter.inbox.InboxVideoViewHolder
import com.priridex.droid.consult.view.sendbird.adapter.outbox.OutboxAlbumViewHolder
import com.priridex.droid.consult.view.sendbird.adapter.outbox.OutboxAudioViewHolder
import com.priridex.droid.consult.view.sendbird.adapter.outbox.OutboxImageViewHolder
import com.priridex.droid.consult.view.sendbird.adapter.outbox.OutboxPdfViewHolder
import com.priridex.droid.consult.view.sendbird.adapter.outbox.OutboxTextViewHolder
import com.priridex.droid.consult.view.sendbird.adapter.outbox.OutboxVideoViewHolder
import app.consult.storage.KeyValueStore
import com.priridex.droid.R
import com.priridex.feature.chats.sendbird.data.ChatType
import com.priridex.feature.chats.sendbird.data.Direction
import com.priridex.feature.chats.sendbird.data.MessageType
import com.priridex.feature.chats.sendbird.data.SendingStatus
import com.priridex.feature.chats.sendbird.data.message.ChatMessage
import com.priridex.feature.chats.sendbird.utils.ChatDateUtils
import t2.j_2

/**
 * onClick and onView take an adapter position and go to every holder. bundle goes only to inbox
 * and outbox holders, glideHeaders only to image holders, and fileUriHandler is read only by
 * getMessageKey.
 */
internal class SendbirdChatDetailAdapter(
    private val onClick: (adapterPosition: Int) -> Unit,
    private val onView: (adapterPosition: Int) -> Unit,
    private val fileUriHandler: KeyValueStore,
    private val glideHeaders: j_2,
    private val bundle: Bundle
) : ListAdapter<ChatMessage, RecyclerView.ViewHolder>(ChatMessageDiffCallback) {

    /**
     * Reads the list the adapter last committed, not any list still being diffed.
     */
    private val messages: List<ChatMessage> get() = currentList

    /**
     * This is the item at the end of the list, where older pages are appended by addMessages.
     * Kotlin's last() throws NoSuchElementException when the list is empty, so callers check
     * hasMessages first.
     */
    val lastMessage get() = messages.last()

    /**
     * Reads index 0, the end where prependMessage inserts, and throws NoSuchElementException on an
     * empty list.
     */
    val lastMessageCreatedAt get() = messages.first().createdAt

    init {
        // getItemId returns messageId, so each messageId must be unique within the list for stable
        // ids to map rows correctly.
        setHasStableIds(true)
    }

    /**
     * Adds the batch after the current end and submits without a completion callback.
     */
    private fun appendMessages(newMessages: List<ChatMessage>) {
        val list = messages.toMutableList()
        list.addAll(newMessages)
        // A fresh list instance is needed because ListAdapter ignores a submitList call that
        // passes the list it already holds.
        submitList(list)
    }
    /**
     * The action runs only after the diff is applied, so any scroll it makes sees the new rows.
     */
    private fun prependMessages(newMessages: List<ChatMessage>, action: (() -> Unit)?) {
        val list = messages.toMutableList()
        list.addAll(0, newMessages)

        submitList(list) {
            action?.invoke()
        }
    }

    /**
     * Adds a single message at index 0 and calls scrollToLatestMessage once that row is committed.
     */
    fun prependMessage(message: ChatMessage, scrollToLatestMessage: () -> Unit) {
        val list = messages.toMutableList()
        list.add(0, message)
        submitList(list) { scrollToLatestMessage() }
    }

    /**
     * The caller must pass an index that is valid in the current list, or the assignment throws
     * IndexOutOfBoundsException.
     */
    private fun replaceAt(item: ChatMessage, i: Int, scrollToLatestMessage: () -> Unit) {
        val list = messages.toMutableList()
        list[i] = item
        submitList(list) { scrollToLatestMessage() }
    }

    fun replaceMessage(message: ChatMessage, messageToReplace: ChatMessage?, scrollToLatestMessage: () -> Unit) {
        val list = messages.toMutableList()
        // Matching is by requestId. If messageToReplace is null, the first item whose requestId is
        // null is replaced. If nothing matches, an unchanged copy is still submitted and the
        // callback still runs.
        val i = list.indexOfFirst { it.requestId == messageToReplace?.requestId }

        if (i >= 0) list[i] = message
        submitList(list) { scrollToLatestMessage() }
    }

    /**
     * Matches by messageId, so a message already shown is replaced where it sits and an unseen one
     * is placed at index 0.
     */
    fun upsertMessage(item: ChatMessage, scrollToLatestMessage: () -> Unit) {
        val i = messages.indexOfFirst { it.messageId == item.messageId }
        if (i >= 0) {
            replaceAt(item, i, scrollToLatestMessage)
        } else {
            prependMessage(item, scrollToLatestMessage)
        }
    }

    fun removeMessage(message: ChatMessage, action: () -> Unit) {
        val list = messages.toMutableList()
        // remove uses equals and drops only the first equal item. If none is equal, the list is
        // resubmitted unchanged and action still runs.
        list.remove(message)

        submitList(list) { action() }
    }

    fun markRequestSent(requestId: String?) {
        val list = messages.toMutableList()

        val i = list.indexOfFirst { it.requestId == requestId }


        // The SENT status is set on the object returned by ChatMessage.copyOf, not on list[i]
        // itself. If no item carries requestId, nothing changes.
        if (i >= 0) list[i] = ChatMessage.copyOf(list[i]).apply { sendingStatus = SendingStatus.SENT }

        submitList(list)
    }

    /**
     * Turns every PENDING message into FAILED and keeps the other items as they are. For example,
     * statuses SENT, PENDING and PENDING become SENT, FAILED and FAILED.
     */
    fun updatePendingStatus() {
        val updatedList = messages.map { item ->
            if (item.sendingStatus == SendingStatus.PENDING) {
                ChatMessage.copyOf(item).apply { sendingStatus = SendingStatus.FAILED }
            } else {
                item
            }
        }

        submitList(updatedList)
    }

    override fun getItemId(position: Int): Long {
        return getItem(position).messageId
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
    }

    /**
     * Merges a loaded batch by comparing the createdAt of its last item with the createdAt of the
     * oldest shown message.
     */
    fun addMessages(messages: List<ChatMessage>, scrollToLatestMessage: ((Int) -> Unit)?) {
        if (!hasMessages()) {
            // On an empty adapter the batch is shown as given, with no filtering and no scroll
            // callback.
            submitList(messages.toMutableList())
        } else {
            val lastSeenMessage = lastMessage

            // If the batch's last item is newer than the oldest shown message, only the batch
            // items newer than the newest shown message are prepended. For example, with 100 to
            // 150 shown and a batch of 300, 200, 120, items 300 and 200 are prepended and 120 is
            // dropped. An empty batch changes nothing.
            if (messages.isEmpty()) return
            if (lastSeenMessage.createdAt < messages.last().createdAt) {
                val newMessages = messages.filter {
                    it.createdAt > lastMessageCreatedAt
                }

                prependMessages(newMessages) {
                    // Receives the number of prepended items. In the example above, that number is
                    // 2.
                    scrollToLatestMessage?.invoke(newMessages.size)
                }
            } else if (lastSeenMessage.createdAt == messages.last().createdAt) {
                // A batch whose last item has the same createdAt as the oldest shown message
                // counts as already loaded, so nothing is submitted.
                return
            } else {
                // A batch that ends older than what is shown is appended whole. For example, with
                // 100 to 150 shown, a batch of 90 and 80 becomes the new tail.
                appendMessages(messages)
            }
        }
    }

    private fun hasMessages() = messages.isNotEmpty()

    /**
     * View types are the layout ids that getItemViewType returns, so any new layout has to be
     * added to both methods or this branch throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.layout_chat_in_text_message -> InboxTextViewHolder.create(parent, bundle, onClick, onView)
            R.layout.layout_chat_in_image_message -> InboxImageViewHolder.create(parent, bundle, glideHeaders, onClick, onView)
            R.layout.layout_chat_in_video_message -> InboxVideoViewHolder.create(parent, bundle, onClick, onView)
            R.layout.layout_chat_in_pdf_message -> InboxPdfViewHolder.create(parent, bundle, onClick, onView)
            R.layout.layout_chat_in_audio_message -> InboxAudioViewHolder.create(parent, bundle, onClick, onView)
            R.layout.layout_chat_in_album_message -> InboxAudioViewHolder.create(parent, bundle, onClick, onView)
            R.layout.layout_chat_out_text_message -> OutboxTextViewHolder.create(parent, bundle, onClick, onView)
            R.layout.layout_chat_out_image_message -> OutboxImageViewHolder.create(parent, bundle, glideHeaders, onClick, onView)
            R.layout.layout_chat_out_video_message -> OutboxVideoViewHolder.create(parent, bundle, onClick, onView)
            R.layout.layout_chat_out_pdf_message -> OutboxPdfViewHolder.create(parent, bundle, onClick, onView)
            R.layout.layout_chat_out_audio_message -> OutboxAudioViewHolder.create(parent, bundle, onClick, onView)
            R.layout.layout_chat_out_album_message -> OutboxAudioViewHolder.create(parent, bundle, onClick, onView)
            R.layout.layout_chat_bot_text_message -> BotTextViewHolder.create(parent, onClick, onView)
            R.layout.layout_chat_bot_image_message -> BotImageViewHolder.create(parent, onClick, onView)
            R.layout.layout_chat_bot_video_message -> BotVideoViewHolder.create(parent, onClick, onView)
            R.layout.layout_chat_bot_pdf_message -> BotPdfViewHolder.create(parent, onClick, onView)
            R.layout.layout_chat_bot_audio_message -> BotAudioViewHolder.create(parent, onClick, onView)
            // An unsupported message is not rendered: its row is an empty view that nothing binds.
            R.layout.layout_chat_unsupported_message -> object : RecyclerView.ViewHolder(View(parent.context)) {}
            else -> throw IllegalArgumentException("unknown view type $viewType")
        }
    }

    /**
     * An empty payload list falls through to the full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            val item = getItem(position)
            // Only a payload whose first element equals true triggers this partial rebind. Any
            // other payload leaves the holder as it is, and holders outside the inbox and outbox
            // types are not rebound here.
            if (payloads[0] == true) {
                val showTimeStamp = position.shouldShowTimeStamp(item)

                var showMessageStatus = false
                var showProfile = false
                // The flags are computed only for positions from 2 up to size minus 2. With 5
                // items, only positions 2 and 3 qualify, and positions 0, 1 and 4 keep both flags
                // false.
                if (position < messages.size - 1 && position - 1 > 0) {
                    showMessageStatus = item.hasSameSendingStatus(getItem(position - 1))
                    showProfile = item.hasSameSender(getItem(position + 1))
                }

                when (holder) {
                    is InboxTextViewHolder -> holder.bind(item, showTimeStamp, showProfile)
                    is InboxImageViewHolder -> holder.bind(item, showTimeStamp)
                    is InboxVideoViewHolder -> holder.bind(item, showTimeStamp)
                    is InboxPdfViewHolder -> holder.bind(item, showTimeStamp)
                    is InboxAudioViewHolder -> holder.bind(item, showTimeStamp)
                    is InboxAlbumViewHolder -> holder.bind(item, showTimeStamp)
                    is OutboxTextViewHolder -> holder.bind(item, showTimeStamp, showMessageStatus)
                    is OutboxImageViewHolder -> holder.bind(item, showTimeStamp, showMessageStatus)
                    is OutboxVideoViewHolder -> holder.bind(item, showTimeStamp, showMessageStatus)
                    is OutboxPdfViewHolder -> holder.bind(item, showTimeStamp, showMessageStatus)
                    is OutboxAudioViewHolder -> holder.bind(item, showTimeStamp, showMessageStatus)
                    is OutboxAlbumViewHolder -> holder.bind(item, showTimeStamp, showMessageStatus)
                }
            }
        }
    }

    /**
     * Performs the same flag computation as the payload path, but it binds every holder type,
     * including the bot holders.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        val showTimeStamp = position.shouldShowTimeStamp(item)

        var showMessageStatus = false
        var showProfile = false
        if (position < messages.size - 1 && position - 1 > 0) {
            // The status is compared with the row at the lower index, and the sender with the row
            // at the higher index.
            showMessageStatus = item.hasSameSendingStatus(getItem(position - 1))
            showProfile = item.hasSameSender(getItem(position + 1))
        }

        when (holder) {
            is InboxTextViewHolder -> holder.bind(item, showTimeStamp, showProfile)
            is InboxImageViewHolder -> holder.bind(item, showTimeStamp)
            is InboxVideoViewHolder -> holder.bind(item, showTimeStamp)
            is InboxPdfViewHolder -> holder.bind(item, showTimeStamp)
            is InboxAudioViewHolder -> holder.bind(item, showTimeStamp)
            is InboxAlbumViewHolder -> holder.bind(item, showTimeStamp)
            is OutboxTextViewHolder -> holder.bind(item, showTimeStamp, showMessageStatus)
            is OutboxImageViewHolder -> holder.bind(item, showTimeStamp, showMessageStatus)
            is OutboxVideoViewHolder -> holder.bind(item, showTimeStamp, showMessageStatus)
            is OutboxPdfViewHolder -> holder.bind(item, showTimeStamp, showMessageStatus)
            is OutboxAudioViewHolder -> holder.bind(item, showTimeStamp, showMessageStatus)
            is OutboxAlbumViewHolder -> holder.bind(item, showTimeStamp, showMessageStatus)
            is BotTextViewHolder -> holder.bind(item, showTimeStamp)
            is BotImageViewHolder -> holder.bind(item, showTimeStamp)
            is BotVideoViewHolder -> holder.bind(item, showTimeStamp)
            is BotPdfViewHolder -> holder.bind(item, showTimeStamp)
            is BotAudioViewHolder -> holder.bind(item, showTimeStamp)
            is BotAlbumViewHolder -> holder.bind(item, showTimeStamp)
        }
    }

    /**
     * Compares a row with the row at the next index. The timestamp shows unless both fall in the
     * same minute. For example, 10:05:40 followed by 10:05:10 hides it, and 10:05:40 followed by
     * 10:04:59 shows it. The row at the last index always shows its timestamp.
     */
    private fun Int.shouldShowTimeStamp(item: ChatMessage): Boolean {

        val showTimeStamp = if (this < messages.size - 1) {
            val curSysMsg = getItem(this + 1)

            !ChatDateUtils.isSameMinute(item.createdAt, curSysMsg.createdAt)
        } else this == messages.size - 1
        return showTimeStamp
    }

    /**
     * Returns false when either message or either sender is null. Otherwise it compares the values
     * returned by e() on both senders.
     */
    private fun ChatMessage?.hasSameSender(other: ChatMessage?): Boolean {
        if (other != null && this != null) {
            val otherSender = other.sender
            val sender = this.sender
            if (otherSender != null && sender != null && otherSender.e() == sender.e()) {
                return true
            }
        }
        return false
    }

    /**
     * Returns true only when both messages are non-null and share the same sendingStatus.
     */
    private fun ChatMessage?.hasSameSendingStatus(other: ChatMessage?): Boolean {
        if (this != null && other != null) {
            return sendingStatus == other.sendingStatus
        }
        return false
    }

    /**
     * Every branch returns a layout id that also acts as the view type. The casts inside each
     * Participant branch are needed to reach direction.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item.messageType) {
            MessageType.Audio -> when (item.chatType) {
                ChatType.Bot -> R.layout.layout_chat_bot_audio_message
                // System messages of every media type here are drawn with the bot text layout.
                ChatType.System -> R.layout.layout_chat_bot_text_message
                is ChatType.Participant -> when ((item.chatType as ChatType.Participant).direction) {
                    Direction.Outgoing -> R.layout.layout_chat_out_audio_message
                    Direction.Incoming -> R.layout.layout_chat_in_audio_message
                }
            }
            MessageType.Image -> when (item.chatType) {
                ChatType.Bot -> R.layout.layout_chat_bot_image_message
                ChatType.System -> R.layout.layout_chat_bot_text_message
                is ChatType.Participant -> when ((item.chatType as ChatType.Participant).direction) {
                    Direction.Outgoing -> R.layout.layout_chat_out_image_message
                    Direction.Incoming -> R.layout.layout_chat_in_image_message
                }
            }
            MessageType.Pdf -> when (item.chatType) {
                ChatType.Bot -> R.layout.layout_chat_bot_pdf_message
                ChatType.System -> R.layout.layout_chat_bot_text_message
                is ChatType.Participant -> when ((item.chatType as ChatType.Participant).direction) {
                    Direction.Outgoing -> R.layout.layout_chat_out_pdf_message
                    Direction.Incoming -> R.layout.layout_chat_in_pdf_message
                }
            }
            MessageType.Text -> when (item.chatType) {
                ChatType.Bot -> R.layout.layout_chat_bot_text_message
                ChatType.System -> R.layout.layout_chat_bot_text_message
                is ChatType.Participant -> when ((item.chatType as ChatType.Participant).direction) {
                    Direction.Outgoing -> R.layout.layout_chat_out_text_message
                    Direction.Incoming -> R.layout.layout_chat_in_text_message
                }
            }
            // Unsupported messages use the unsupported layout for every chat type, and
            // onCreateViewHolder gives that layout an empty view.
            MessageType.Unsupported -> R.layout.layout_chat_unsupported_message
        }
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside the committed list.
     */
    internal fun getMessageAt(index: Int): ChatMessage = getItem(index)

    /**
     * Looks up the value that fileUriHandler stores under the message's requestId.
     */
    internal fun getMessageKey(message: ChatMessage): String {
        return fileUriHandler.getFileUri(message.requestId)
    }

    companion object
}
