/*
 * Holds a binding and a click callback that are set after construction. Both lateinit fields must
 * be assigned before bind or notifyClicked runs, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package app.chat.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import app.chat.binding.EmptyBinding
import app.chat.message.model.ChatMessage

class MessageViewHolder protected constructor() :
    RecyclerView.ViewHolder(null!!) {
    lateinit var binding: EmptyBinding
    lateinit var onClick: (Int) -> Unit

    fun bind(message: ChatMessage, showSender: Boolean) {
        binding.root.setOnClickListener { notifyClicked() }
        binding.root
        throw NullPointerException()
    }

    /**
     * Forwards the current position to onClick and ignores clicks while the row has no position.
     */
    fun notifyClicked() {
        adapterPosition.also {
            if (it == RecyclerView.NO_POSITION) return
            onClick(it)
        }
    }
}
