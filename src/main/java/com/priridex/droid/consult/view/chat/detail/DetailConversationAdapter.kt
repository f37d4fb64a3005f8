package com.priridex.droid.consult.view.chat.detail

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.consult.chatdetail.adapter.AttachedImageViewHolder
import app.consult.chatdetail.adapter.ChatMessageCallback
import app.consult.chatdetail.adapter.ChatMessageClickListener
import app.consult.chatdetail.adapter.ImageMessageViewHolder
import com.priridex.droid.R
import com.priridex.droid.account.utils.AccountUtils
import com.priridex.droid.consult.provider.entity.paid.firebase.FirebaseChatMessage

/**
 * The messages of a chat, newest first (the list is laid out from the bottom): the doctor's own
 * messages on the outbox side, the patient's on the inbox side, files (PDFs) and voice messages as
 * attachments.
 */
class DetailConversationAdapter(
    private val userId: String?,
    private val listener: ChatMessageClickListener,
    private val accountUtils: AccountUtils
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val messages = ArrayList<FirebaseChatMessage>()

    override fun getItemCount(): Int = messages.size

    fun getItem(position: Int): FirebaseChatMessage = messages[position]

    override fun getItemViewType(position: Int): Int {
        val message = messages[position]
        return when {
            message.isPdf || message.isAudio -> TYPE_ATTACHMENT
            message.isOutboxType(userId) -> TYPE_OUTBOX
            else -> TYPE_INBOX
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            TYPE_ATTACHMENT -> AttachmentViewHolder.createViewHolder(
                R.layout.chat_message_attachment, parent, listener, userId)
            TYPE_OUTBOX -> ImageMessageViewHolder.create(
                R.layout.chat_message_outbox, parent, listener, accountUtils)
            else -> AttachedImageViewHolder.create(
                R.layout.chat_message_inbox, parent, listener, accountUtils)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ChatMessageCallback).onMessage(messages[position], position)
    }

    /** A new message goes to the bottom of the chat, unless it is shown already. */
    fun addMessage(message: FirebaseChatMessage) {
        if (indexOf(message) >= 0) {
            updateMessage(message)
            return
        }
        messages.add(0, message)
        notifyItemInserted(0)
    }

    /** Replaces the message with the same id. */
    fun updateMessage(message: FirebaseChatMessage) {
        val index = indexOf(message)
        if (index >= 0) {
            messages[index] = message
            notifyItemChanged(index)
        }
    }

    fun removeMessage(message: FirebaseChatMessage) {
        val index = indexOf(message)
        if (index >= 0) {
            messages.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /** Adds a page of older messages (newest first) above the ones shown. */
    fun setData(page: List<FirebaseChatMessage>) {
        val start = messages.size
        val added = page.filter { indexOf(it) < 0 }
        messages.addAll(added)
        notifyItemRangeInserted(start, added.size)
    }

    /** The time of the oldest message shown (the next older page ends before it), or now. */
    fun getLastMessageTime(): Long = messages.lastOrNull()?.createdAt ?: System.currentTimeMillis()

    private fun indexOf(message: FirebaseChatMessage): Int =
        messages.indexOfFirst { it === message || (it.messageId != null && it.messageId == message.messageId) }

    private companion object {
        const val TYPE_OUTBOX = 1
        const val TYPE_INBOX = 2
        const val TYPE_ATTACHMENT = 3
    }
}
