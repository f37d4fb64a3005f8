package app.chat.list

import androidx.recyclerview.widget.DiffUtil
import com.priridex.droid.consult.provider.entity.paid.firebase.FirebaseChats

/**
 * Chats are the same item when they are the same thread; their rows are unchanged while the last
 * change, last message, status and the doctor's unread count are.
 */
class ChatItemDiffCallback(private val doctorAccountId: String) :
    DiffUtil.ItemCallback<FirebaseChats.FirebaseChat>() {

    override fun areItemsTheSame(
        oldItem: FirebaseChats.FirebaseChat,
        newItem: FirebaseChats.FirebaseChat
    ): Boolean = oldItem.privateThreadId == newItem.privateThreadId

    override fun areContentsTheSame(
        oldItem: FirebaseChats.FirebaseChat,
        newItem: FirebaseChats.FirebaseChat
    ): Boolean = oldItem.modifiedAt == newItem.modifiedAt &&
        oldItem.lastMessage == newItem.lastMessage &&
        oldItem.status == newItem.status &&
        oldItem.getUserUnreadCount(doctorAccountId) == newItem.getUserUnreadCount(doctorAccountId)
}
