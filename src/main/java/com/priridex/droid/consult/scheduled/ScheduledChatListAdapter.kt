/*
 * Shows chat transactions in a RecyclerView and reports a tap to the owner as the tapped
 * ChatTransaction. The adapter keeps its own list of items, and replaceChatTransactions swaps that
 * list out in one go.
 */
package com.priridex.droid.consult.scheduled

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.consult.presenter.factory.ChatTransactionViewHolder
import com.priridex.droid.consult.data.entity.ChatTransaction

class ScheduledChatListAdapter(private val onItemClickCallback: (ChatTransaction) -> Unit) :
    RecyclerView.Adapter<ChatTransactionViewHolder>() {

    private val chatTransactions = ArrayList<ChatTransaction>()

    override fun getItemCount(): Int {
        return chatTransactions.size
    }

    override fun onBindViewHolder(holder: ChatTransactionViewHolder, position: Int) {
        holder.bind(chatTransactions[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ChatTransactionViewHolder {
        // The lambda looks up the position only when a click happens. After a replace, a recycled
        // holder therefore reports whatever item is now at that index.
        return ChatTransactionViewHolder.create(parent) { position ->
            onItemClickCallback(chatTransactions[position])
        }
    }

    /**
     * A null list returns early and leaves the current items on screen; an empty list clears
     * the adapter.
     */
    fun replaceChatTransactions(chatTransactions: List<ChatTransaction>?) {
        if (chatTransactions == null) {
            return
        }
        this.chatTransactions.clear()
        this.chatTransactions.addAll(chatTransactions)
        notifyDataSetChanged()
    }
}
