/*
 * Keeps chats in a set ordered by recency and shows a snapshot of that set in a RecyclerView list.
 * Callers stage changes with addOrUpdateChat and clear, which touch only the sorted set. Nothing
 * on screen changes until submitChats copies the set into the displayed list and redraws every
 * row. Binding reads only that snapshot.
 */
package com.priridex.droid.consult.view.chat.list

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.chat.list.ChatItemDiffCallback
import app.chat.list.ChatListViewHolder
import app.chat.list.OnChatSelectedListener
import app.consult.chats.ChatRecencyComparator
import com.priridex.droid.consult.provider.entity.paid.firebase.FirebaseChats
import java.util.TreeSet

class DirectChatListAdapter(
    private val onViewQuestionThreadListener: OnChatSelectedListener,
    private val isDoctorView: Boolean,
    private val doctorAccountId: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val sortedChats = TreeSet<FirebaseChats.FirebaseChat>(ChatRecencyComparator())
    private val chatIdentity = ChatItemDiffCallback(doctorAccountId)
    /**
     * Unset until the first submitChats call, which is why getItemCount checks initialization and
     * returns 0 before then.
     */
    private lateinit var data: List<FirebaseChats.FirebaseChat>

    fun clear() {
        sortedChats.clear()
    }

    override fun getItemCount(): Int {
        return if (::data.isInitialized) {
            data.size
        } else {
            0
        }
    }

    fun addOrUpdateChat(chat: FirebaseChats.FirebaseChat?) {
        if (chat == null) {
            return
        }
        // add keeps the existing element when one compares equal, and an older instance of the same
        // chat may compare differently, so every instance of it is removed by item identity first,
        // and the new one takes its place.
        sortedChats.removeAll { chatIdentity.areItemsTheSame(it, chat) }
        sortedChats.add(chat)
    }

    fun isEmpty() = sortedChats.isEmpty()

    /**
     * last() throws NoSuchElementException on an empty set, so callers check isEmpty first.
     */
    fun getLastModifiedAt() = sortedChats.last().modifiedAt

    fun submitChats() {
        data = sortedChats.toList()
        notifyDataSetChanged()
    }

    private val differ by lazy {
        AsyncListDiffer(this, ChatItemDiffCallback(doctorAccountId))
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder !is ChatListViewHolder) {
            return
        }
        if (position < 0) {
            return
        }
        val chat = data[position]
        val isLast = position == (data.size - 1)
        // The lambda takes a position and indexes data only when tapped, so it resolves against
        // whichever snapshot is current at that moment.
        viewHolder.bind(chat, isDoctorView, isLast) {
            onViewQuestionThreadListener.onChatSelected(data[it])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ChatListViewHolder.create(parent)
    }
}
