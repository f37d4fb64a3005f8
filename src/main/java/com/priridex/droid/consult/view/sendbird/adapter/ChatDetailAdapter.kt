/*
 * Adapts a newest-first list of ChatMessage items to a RecyclerView, with item 0 the newest
 * message. getItemViewType turns each message's content type and conversation state into a layout
 * id. onCreateViewHolder maps that id to a holder, and both onBindViewHolder overloads fill the
 * holder using the day-header and neighbour flags taken from adjacent items. Every mutating method
 * copies currentList, edits the copy and hands it to submitList, so the diffing in ListAdapter
 * decides what redraws; callbacks passed in run only after the new list is committed. File URIs
 * are kept outside the list, in the KeyValueStore, keyed by each message's requestId.
 */
package com.priridex.droid.consult.view.sendbird.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.priridex.droid.consult.view.sendbird.adapter.inbox.InboxPdfViewHolder
import com.priridex.droid.consult.view.sendbird.adapter.outbox.OutboxPdfViewHolder
import com.priridex.droid.consult.view.sendbird.data.model.MetaData
import com.bumptech.glide.load.model.Headers
import app.chat.adapter.MessageDiffCallback
import chat.message.holder.ReceivedMessageHolder
import chat.message.holder.ImageMessageHolder as ReceivedImageMessageHolder
import chat.message.holder.SystemMessageHolder
import chat.message.holder.SentMessageHolder
import chat.message.holder.BaseMessageHolder
import app.chat.message.holder.PlainMessageHolder
import app.chat.message.holder.ImageMessageHolder
import app.chat.message.holder.ReceiptMessageHolder
import app.chat.message.holder.TextMessageHolder as SentTextMessageHolder
import app.chat.message.holder.StatusMessageHolder
import app.chat.adapter.holder.MessageViewHolder
import app.chat.adapter.holder.TextMessageViewHolder
import app.chat.adapter.holder.ImageMessageViewHolder
import app.chat.adapter.holder.FileMessageViewHolder
import app.chat.adapter.holder.VideoMessageViewHolder
import app.chat.adapter.holder.LinkMessageViewHolder
import app.consult.storage.KeyValueStore
import app.resources.strings.ChatResourceLayouts
import app.chat.message.type.ConversationState
import app.chat.message.type.MessageContentType
import app.chat.message.type.MessageOrigin
import app.chat.message.type.MessageSendState
import app.chat.message.model.ChatMessage
import app.chat.util.TimeUtils
import app.chat.util.currentTimeMillis
import app.chat.util.isOwnChannelMessage

/**
 * onClick and onView go to every holder created below; glideHeaders goes only to the two image
 * holders; participant goes to the incoming and outgoing holders but not to the bot-layout
 * holders.
 */
internal class ChatDetailAdapter(
    private val onClick: (Int) -> Unit,
    private val onView: (Int) -> Unit,
    private val fileUriHandler: KeyValueStore,
    private val glideHeaders: Headers,
    private val participant: MetaData.Data.Participant?
) : ListAdapter<ChatMessage, RecyclerView.ViewHolder>(MessageDiffCallback) {

    /**
     * Stable ids come from getItemId, so each message in the list needs a distinct createdAt; two
     * items sharing one would share an id.
     */
    init {
        setHasStableIds(true)
    }

    /**
     * Uses the message's createdAt as its id.
     */
    override fun getItemId(position: Int) = getItem(position).createdAt

    /**
     * The layout resource id doubles as the view type, and onCreateViewHolder switches on the same
     * ids. LoadingState picks the bot layout for the content type, NoneState always picks the bot
     * text layout, and User picks the out or in layout from its origin. For example, an image
     * message in User(Incoming) yields layout_chat_in_image_message, which becomes a
     * ReceivedImageMessageHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val message = getItem(position)
        return when (message.messageType) {
            MessageContentType.AudioContentType -> {
                return when (message.viewType) {
                    ConversationState.LoadingState -> ChatResourceLayouts.layout_chat_bot_audio_message
                    ConversationState.NoneState -> ChatResourceLayouts.layout_chat_bot_text_message
                    is ConversationState.User -> {
                        when ((message.viewType as ConversationState.User).type) {
                            MessageOrigin.Outgoing -> ChatResourceLayouts.layout_chat_out_audio_message
                            MessageOrigin.Incoming -> ChatResourceLayouts.layout_chat_in_audio_message
                        }
                    }
                }
            }
            MessageContentType.ImageContentType -> {
                return when (message.viewType) {
                    ConversationState.LoadingState -> ChatResourceLayouts.layout_chat_bot_image_message
                    ConversationState.NoneState -> ChatResourceLayouts.layout_chat_bot_text_message
                    is ConversationState.User -> {
                        when ((message.viewType as ConversationState.User).type) {
                            MessageOrigin.Outgoing -> ChatResourceLayouts.layout_chat_out_image_message
                            MessageOrigin.Incoming -> ChatResourceLayouts.layout_chat_in_image_message
                        }
                    }
                }
            }
            MessageContentType.PdfContentType -> {
                return when (message.viewType) {
                    ConversationState.LoadingState -> ChatResourceLayouts.layout_chat_bot_pdf_message
                    ConversationState.NoneState -> ChatResourceLayouts.layout_chat_bot_text_message
                    is ConversationState.User -> {
                        when ((message.viewType as ConversationState.User).type) {
                            MessageOrigin.Outgoing -> ChatResourceLayouts.layout_chat_out_pdf_message
                            MessageOrigin.Incoming -> ChatResourceLayouts.layout_chat_in_pdf_message
                        }
                    }
                }
            }
            // Text has no distinct loading layout: LoadingState and NoneState both give the bot
            // text layout.
            MessageContentType.TextContentType -> {
                return when (message.viewType) {
                    ConversationState.LoadingState -> ChatResourceLayouts.layout_chat_bot_text_message
                    ConversationState.NoneState -> ChatResourceLayouts.layout_chat_bot_text_message
                    is ConversationState.User -> {
                        when ((message.viewType as ConversationState.User).type) {
                            MessageOrigin.Outgoing -> ChatResourceLayouts.layout_chat_out_text_message
                            MessageOrigin.Incoming -> ChatResourceLayouts.layout_chat_in_text_message
                        }
                    }
                }
            }
            // File messages reuse the text layouts in every state, so they are drawn by the text
            // holders.
            MessageContentType.FileContentType -> {
                return when (message.viewType) {
                    ConversationState.LoadingState -> ChatResourceLayouts.layout_chat_bot_text_message
                    ConversationState.NoneState -> ChatResourceLayouts.layout_chat_bot_text_message
                    is ConversationState.User -> {
                        when ((message.viewType as ConversationState.User).type) {
                            MessageOrigin.Outgoing -> ChatResourceLayouts.layout_chat_out_text_message
                            MessageOrigin.Incoming -> ChatResourceLayouts.layout_chat_in_text_message
                        }
                    }
                }
            }
            MessageContentType.VideoContentType -> {
                return when (message.viewType) {
                    ConversationState.LoadingState -> ChatResourceLayouts.layout_chat_bot_video_message
                    ConversationState.NoneState -> ChatResourceLayouts.layout_chat_bot_text_message
                    is ConversationState.User -> {
                        when ((message.viewType as ConversationState.User).type) {
                            MessageOrigin.Outgoing -> ChatResourceLayouts.layout_chat_out_video_message
                            MessageOrigin.Incoming -> ChatResourceLayouts.layout_chat_in_video_message
                        }
                    }
                }
            }
            // Unknown content falls back to the album layouts in the loading and user states.
            MessageContentType.UnknownContentType -> {
                return when (message.viewType) {
                    ConversationState.LoadingState -> ChatResourceLayouts.layout_chat_bot_album_message
                    ConversationState.NoneState -> ChatResourceLayouts.layout_chat_bot_text_message
                    is ConversationState.User -> {
                        when ((message.viewType as ConversationState.User).type) {
                            MessageOrigin.Outgoing -> ChatResourceLayouts.layout_chat_out_album_message
                            MessageOrigin.Incoming -> ChatResourceLayouts.layout_chat_in_album_message
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the two PDF holders get extra work on recycle, a cancelJob() call before the holder is
     * reused; every other holder goes through the default recycling alone.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        when (holder) {
            is InboxPdfViewHolder -> holder.cancelJob()
            is OutboxPdfViewHolder -> holder.cancelJob()
        }
    }

    // The newest message sits at the start of the list
    fun lastMessage(): ChatMessage {
        // first() throws NoSuchElementException on an empty list, so callers must check
        // hasMessages() first.
        return currentList.first()
    }

    fun messageAt(position: Int): ChatMessage {
        // Out-of-range positions throw, as getItem indexes currentList directly.
        return getItem(position)
    }

    // Marks every message up to the first delivered own message as delivered
    fun markDelivered() {
        // Because the list is newest first, indexes 0..k cover the matched message and every newer
        // one. When no own message is delivered, indexOfFirst gives -1, the range 0..-1 is empty,
        // and an unchanged copy is submitted.
        val lastSentMessageIndex = currentMessages().indexOfFirst {
            it.isOwnChannelMessage() && it.scope == MessageSendState.DeliveredState
        }
        // submitList does nothing when handed the list instance it already holds, so edits go into
        // a fresh copy.
        val updatedList = currentMessages().toMutableList()
        // Every message in the range becomes Delivered, whatever its sender, and its sentAt is
        // reset to now. For a list [A, B, C] where C at index 2 is the first delivered own
        // message, A, B and C are all copied with DeliveredState.
        for (index in 0..lastSentMessageIndex) {
            // Copying rather than changing the item in place keeps the old list's object
            // unchanged, so the diff can see the new scope.
            val message = updatedList.get(index).run {
                ChatMessage.copy(this).apply {
                    scope = MessageSendState.DeliveredState
                    sentAt = currentTimeMillis()
                }
            }
            updatedList[index] = message
        }
        submitList(updatedList)
    }

    /**
     * Turns every Read message back to Sent, own or not; other messages keep the same instance, so
     * the diff treats them as unchanged.
     */
    fun resetReadState() {
        val updatedList = currentMessages().map {
            if (it.scope == MessageSendState.ReadState) {
                ChatMessage.copy(it).apply {
                    scope = MessageSendState.SentState
                }
            } else it
        }
        submitList(updatedList)
    }

    /** A member read the chat: own messages sent or delivered so far show read. */
    fun notifyReadReceiptsChanged() = markOwnMessages(MessageSendState.ReadState) {
        it == MessageSendState.SentState || it == MessageSendState.DeliveredState
    }

    /** A member received the chat: own messages only sent so far show delivered. */
    fun notifyDeliveryReceiptsChanged() = markOwnMessages(MessageSendState.DeliveredState) {
        it == MessageSendState.SentState
    }

    /**
     * Copies only own messages whose current scope passes from and gives them state; everything
     * else stays the same instance. With notifyReadReceiptsChanged, an own Sent or Delivered
     * message becomes Read, while an own Pending or Failed one stays as it is.
     */
    private fun markOwnMessages(state: MessageSendState, from: (MessageSendState) -> Boolean) {
        submitList(currentMessages().map {
            if (it.isOwnChannelMessage() && from(it.scope)) ChatMessage.copy(it).apply { scope = state } else it
        })
    }

    fun hasMessages(): Boolean {
        return currentMessages().isNotEmpty()
    }

    /**
     * Since the list is newest first, last() is the oldest message; it throws on an empty list.
     */
    fun lastTimestamp(): Long {
        return currentMessages().last().timestamp
    }

    /**
     * currentList is read-only, which is why every mutator copies it before editing.
     */
    fun currentMessages() = currentList

    fun updateMessage(message: ChatMessage, scrollToLatestMessage: () -> Unit) {
        // Matches on requestId, and only the first match counts; with no match nothing is
        // submitted and the callback never runs.
        currentMessages().firstOrNull { it.requestId == message.requestId }
            ?.let { oldMessage ->
                val updatedList = currentMessages().toMutableList()
                // indexOf relies on equals, so it finds the first element equal to oldMessage.
                val oldMessageIndex = updatedList.indexOf(oldMessage)
                if (oldMessageIndex >= 0) {
                    updatedList.set(oldMessageIndex, message)
                    // The scroll runs after the diff commits, so it sees the updated list.
                    submitList(updatedList) {
                        scrollToLatestMessage.invoke()
                    }
                }
            }
    }

    /**
     * remove drops only the first element equal to message. When none is found, an unchanged copy
     * is still submitted and action runs after that commit.
     */
    fun removeMessage(message: ChatMessage, action: () -> Unit) {
        val updatedList = currentMessages().toMutableList()
        updatedList.remove(message)
        submitList(updatedList) {
            action.invoke()
        }
    }

    /**
     * Appended items land at the end, which in this newest-first list is the older history.
     */
    fun appendMessages(messages: List<ChatMessage>) {
        val mutableList = currentMessages().toMutableList()
        mutableList.addAll(messages)
        submitList(mutableList)
    }

    /**
     * The incoming batch is read newest first, like the list. On an empty list it is submitted as
     * is and no scroll callback runs. On a non-empty list, an empty batch changes nothing.
     */
    fun add(messages: List<ChatMessage>, scrollToLatestMessage: ((Int) -> Unit)?) {
        // An empty list takes the batch as is, with no filtering and no scroll callback.
        if (currentMessages().isEmpty()) {
            submitList(messages.toMutableList())
        } else {
            when {
                messages.isEmpty() -> return
                // The batch's first item is newer than the current newest. Only strictly newer
                // items are prepended, and the callback gets their count. For a current newest of
                // 100 and a batch of [120, 110, 100, 90], the result is [120, 110] and the
                // callback receives 2.
                lastMessage().timestamp < messages.first().timestamp -> {
                    // lastMessage() is read again for each element, but it yields the same item
                    // throughout, as the list does not change before the commit.
                    val newMessages = messages.filter { it.timestamp > lastMessage().timestamp }
                    prependMessages(newMessages) {
                        scrollToLatestMessage?.invoke(newMessages.size)
                    }
                }
                // Equal newest timestamps are taken as already shown, so the batch is dropped.
                // Otherwise the batch's newest is older, and the whole batch is appended as
                // history with no de-duplication; for a newest of 100, a batch of [80, 70] goes to
                // the end.
                lastMessage().timestamp == messages.first().timestamp -> return
                else -> appendMessages(messages)
            }
        }
    }

    /**
     * Index 0 is the newest slot, so the message shows as the latest one.
     */
    fun prependMessage(message: ChatMessage, scrollToLatestMessage: () -> Unit) {
        val mutableList = currentMessages().toMutableList().also {
            it.add(0, message)
        }
        submitList(mutableList) {
            scrollToLatestMessage.invoke()
        }
    }

    /**
     * The batch goes in at the head with its own order kept, so its first item becomes the newest.
     */
    fun prependMessages(messages: List<ChatMessage>, doOnComplete: (() -> Unit)?) {
        val mutableList = currentMessages().toMutableList().also {
            it.addAll(0, messages)
        }
        submitList(mutableList) {
            doOnComplete?.invoke()
        }
    }

    /**
     * Finds message, not originalMessage, and puts originalMessage in its slot. When message is
     * null or not present, indexOf gives -1, nothing is submitted and the callback never runs.
     */
    fun replaceMessage(originalMessage: ChatMessage, message: ChatMessage?, scrollToLatestMessage: () -> Unit) {
        val mutableList = currentMessages().toMutableList()
        val index = mutableList.indexOf(message)
        if (index >= 0) {
            mutableList.set(index, originalMessage)
            submitList(mutableList) {
                scrollToLatestMessage.invoke()
            }
        }
    }

    /**
     * All three file-URI methods pass the requestId straight to the KeyValueStore and hold no
     * state in the adapter.
     */
    fun getFileUri(message: ChatMessage): String? {
        return fileUriHandler.getFileUri(message.requestId)
    }

    fun saveFileUri(message: ChatMessage, linkUri: String?) {
        fileUriHandler.putFileUri(message.requestId, linkUri)
    }

    fun removeFileUri(requestId: String?) {
        fileUriHandler.removeFileUri(requestId)
    }

    /**
     * message must be in the current list: when indexOf returns -1, set(-1, ...) throws
     * IndexOutOfBoundsException.
     */
    fun markPending(message: ChatMessage) {
        val mutableList = currentMessages().toMutableList()
        val originalMessage = ChatMessage.copy(message).apply {
            scope = MessageSendState.PendingState
        }
        val index = mutableList.indexOf(message)
        mutableList.set(index, originalMessage)
        submitList(mutableList)
    }

    /**
     * Looks up by requestId, so a null or unknown id leaves the list alone and submits nothing.
     */
    fun markFailed(requestId: String?) {
        val message = currentMessages().firstOrNull { it.requestId == requestId }
        if (message != null) {
            val mutableList = currentMessages().toMutableList()
            val originalMessage = ChatMessage.copy(message).apply {
                scope = MessageSendState.FailedState
            }
            val index = mutableList.indexOf(message)
            mutableList.set(index, originalMessage)
            submitList(mutableList)
        }
    }

    /**
     * Full bind. The date header shows when the older neighbour at position + 1 falls on another
     * day, and always on the last, oldest item. With a list [Jan 2, Jan 1], position 0 gets a
     * header because the days differ, and position 1 gets one as the last item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val message = getItem(position)
        val dateAsHeader =
            if (position < currentMessages().size - 1) {
                val previousMessage = getItem(position + 1)
                !TimeUtils.isSameDay(message.timestamp, previousMessage.timestamp)
            } else position == currentMessages().size - 1

        var isPreviousMessageEqual = false
        var isNextMessageSame = false
        // The neighbour flags are worked out only when position is at least 2 and is not the last
        // index; positions 0 and 1 and the last item keep both flags false. For 5 items, only
        // positions 2 and 3 compare neighbours.
        if (position < currentMessages().size - 1 && position - 1 > 0) {
            val beforeMessage = getItem(position - 1)
            // isPreviousMessageEqual compares scope with the newer neighbour at position - 1,
            // while isNextMessageSame compares sender with the older neighbour at position + 1.
            isPreviousMessageEqual = isSameScope(message, beforeMessage)
            val afterMessage = getItem(position + 1)
            isNextMessageSame = isSameSender(message, afterMessage)
        }
        // A Kotlin when takes the first branch that matches, so a subtype has to sit above any
        // supertype listed here. A holder whose type matches no branch is left unbound.
        when (holder) {
            is ReceivedMessageHolder -> holder.bind(message, dateAsHeader, isNextMessageSame)
            is ReceivedImageMessageHolder -> holder.bind(message, dateAsHeader)
            is SystemMessageHolder -> holder.bind(message, dateAsHeader)
            is InboxPdfViewHolder -> holder.bind(message, dateAsHeader)
            is SentMessageHolder -> holder.bind(message, dateAsHeader)
            is BaseMessageHolder -> holder.bind(message, dateAsHeader)
            is PlainMessageHolder -> holder.bindMessage(message, dateAsHeader, isPreviousMessageEqual)
            is ImageMessageHolder -> holder.bindMessage(message, dateAsHeader, isPreviousMessageEqual)
            is ReceiptMessageHolder -> holder.bindMessage(message, dateAsHeader, isPreviousMessageEqual)
            is OutboxPdfViewHolder -> holder.bind(message, dateAsHeader, isPreviousMessageEqual)
            is SentTextMessageHolder -> holder.bindMessage(message, dateAsHeader, isPreviousMessageEqual)
            is StatusMessageHolder -> holder.bindMessage(message, dateAsHeader, isPreviousMessageEqual)
            is VideoMessageViewHolder -> holder.bind(message, dateAsHeader)
            is ImageMessageViewHolder -> holder.bind(message, dateAsHeader)
            is LinkMessageViewHolder -> holder.bind(message, dateAsHeader)
            is FileMessageViewHolder -> holder.bind(message, dateAsHeader)
            is TextMessageViewHolder -> holder.bind(message, dateAsHeader)
            is MessageViewHolder -> holder.bind(message, dateAsHeader)
        }
    }

    /**
     * With no payloads, super falls through to the full two-argument bind. With payloads, only the
     * partial updates below run, and no full rebind happens.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            val message = getItem(position)
            // The neighbour flags follow the same position rules as the full bind: they stay false
            // for positions 0, 1 and the last.
            val (previousMessage, nextMessage) =
                if (position < currentMessages().size - 1 && position - 1 > 0) {
                    val beforeMessage = getItem(position - 1)
                    val scope = isSameScope(message, beforeMessage)
                    val afterMessage = getItem(position + 1)
                    val sender = isSameSender(message, afterMessage)
                    scope to sender
                } else false to false
            // Only the first payload is checked, and only a value equal to true triggers an
            // update; any other payload leaves the holder as it is.
            if (payloads[0] == true) {
                when (holder) {
                    is ReceivedMessageHolder -> holder.updateAvatarVisibility(
                        nextMessage
                    )
                    is ReceivedImageMessageHolder -> holder.updateAvatarVisibility()
                    is SystemMessageHolder -> holder.updateAvatarVisibility()
                    is InboxPdfViewHolder -> holder.updateAvatarVisibility()
                    is SentMessageHolder -> holder.updateAvatarVisibility()
                    is BaseMessageHolder -> holder.updateAvatarVisibility()
                    is PlainMessageHolder -> holder.updateStatus(message, previousMessage)
                    is ImageMessageHolder -> holder.updateStatus(message, previousMessage)
                    is ReceiptMessageHolder -> holder.updateStatus(message, previousMessage)
                    is OutboxPdfViewHolder -> holder.update(message, previousMessage)
                    is SentTextMessageHolder -> holder.updateStatus(message, previousMessage)
                    is StatusMessageHolder -> holder.updateStatus(message, previousMessage)
                }
            }
        }
    }

    /**
     * Every layout id that getItemViewType can return has a branch here, and an id added there
     * needs a matching one or this throws. Some holders serve two layouts: in audio and in album
     * both use SentMessageHolder, out audio and out album use SentTextMessageHolder, and bot audio
     * and bot album use TextMessageViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ChatResourceLayouts.layout_chat_in_text_message -> ReceivedMessageHolder.create(parent, participant, onClick, onView)
            ChatResourceLayouts.layout_chat_in_image_message -> ReceivedImageMessageHolder.create(parent, participant, glideHeaders, onClick, onView)
            ChatResourceLayouts.layout_chat_in_video_message -> SystemMessageHolder.create(parent, participant, onClick, onView)
            ChatResourceLayouts.layout_chat_in_pdf_message -> InboxPdfViewHolder.create(parent, participant, onClick, onView)
            ChatResourceLayouts.layout_chat_in_audio_message -> SentMessageHolder.create(parent, participant, onClick, onView)
            ChatResourceLayouts.layout_chat_in_album_message -> SentMessageHolder.create(parent, participant, onClick, onView)

            ChatResourceLayouts.layout_chat_out_text_message -> PlainMessageHolder.create(parent, participant, onClick, onView)
            ChatResourceLayouts.layout_chat_out_image_message -> ImageMessageHolder.create(parent, participant, glideHeaders, onClick, onView)
            ChatResourceLayouts.layout_chat_out_video_message -> ReceiptMessageHolder.create(parent, participant, onClick, onView)
            ChatResourceLayouts.layout_chat_out_pdf_message -> OutboxPdfViewHolder.create(parent, participant, onClick, onView)
            ChatResourceLayouts.layout_chat_out_audio_message -> SentTextMessageHolder.create(parent, participant, onClick, onView)
            ChatResourceLayouts.layout_chat_out_album_message -> SentTextMessageHolder.create(parent, participant, onClick, onView)

            ChatResourceLayouts.layout_chat_bot_text_message -> VideoMessageViewHolder.create(parent, onClick, onView)
            ChatResourceLayouts.layout_chat_bot_image_message -> ImageMessageViewHolder.create(parent, onClick, onView)
            ChatResourceLayouts.layout_chat_bot_video_message -> LinkMessageViewHolder.create(parent, onClick, onView)
            ChatResourceLayouts.layout_chat_bot_pdf_message -> FileMessageViewHolder.create(parent, onClick, onView)
            ChatResourceLayouts.layout_chat_bot_audio_message -> TextMessageViewHolder.create(parent, onClick, onView)
            ChatResourceLayouts.layout_chat_bot_album_message -> TextMessageViewHolder.create(parent, onClick, onView)

            else -> throw IllegalArgumentException("unknown view type $viewType")
        }
    }

    /**
     * Gives true only when both messages and both senders are non-null and their userId values are
     * equal; any null gives false.
     */
    private fun isSameSender(message: ChatMessage?, beforeMessage: ChatMessage?): Boolean {
        if (beforeMessage != null && message != null) {
            val sender = beforeMessage.sender
            val otherSender = message.sender
            return sender != null && otherSender != null && sender.userId == otherSender.userId
        }
        return false
    }

    /**
     * Gives true only when both messages are non-null and share the same scope.
     */
    private fun isSameScope(message: ChatMessage?, belowMessage: ChatMessage?): Boolean {
        return message != null && belowMessage != null && message.scope == belowMessage.scope
    }
}
