package app.chat.list.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.DateHelper
import com.priridex.droid.R
import com.priridex.droid.consult.data.entity.UserChatResponse
import java.util.Date

/**
 * The chats of a bucket, one row each (patient, last message, time, unread count); a tap opens the
 * chat. Pages add to the chats shown; a chat shown already is replaced. The rows take the
 * background colour given, when there is one.
 */
class ChatListAdapter(
    private val backgroundColor: String?,
    private val onItemClick: (UserChatResponse) -> Unit
) : RecyclerView.Adapter<ChatListAdapter.ChatViewHolder>() {

    private val chats = ArrayList<UserChatResponse>()

    fun hasChats(): Boolean = chats.isNotEmpty()

    /** The thread id of the last chat shown; the next page starts after it. */
    fun getLastChatId(): Int? = chats.lastOrNull()?.privateThreadId

    fun submitChats(page: List<UserChatResponse?>) {
        page.filterNotNull().forEach { chat ->
            val index = chats.indexOfFirst { it.privateThreadId == chat.privateThreadId }
            if (index >= 0) chats[index] = chat else chats.add(chat)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = chats.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_user_chat, parent, false)
        backgroundColor?.let { view.setBackgroundColor(Color.parseColor(it)) }
        return ChatViewHolder(view)
    }

    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
        val chat = chats[position]
        holder.name.text = chat.name
        holder.message.text = chat.pendingText ?: chat.message
        holder.time.text = chat.date?.let { DateHelper.formatShortTime(Date(it)) }
        val unread = chat.unReadCount ?: 0
        holder.unread.visibility = if (unread > 0) View.VISIBLE else View.GONE
        holder.unread.text = unread.toString()
        holder.itemView.setOnClickListener {
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) onItemClick(chats[index])
        }
    }

    class ChatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.chat_user_name)
        val message: TextView = itemView.findViewById(R.id.chat_last_message)
        val time: TextView = itemView.findViewById(R.id.chat_time)
        val unread: TextView = itemView.findViewById(R.id.chat_unread_count)
    }
}
