/*
 * Binds a ChatMessage's text, time, date header and sender picture into a row inflated from
 * ChatBotAudioMessageBinding. bind reports the position to onView and installs a click listener
 * that reports to onClick. It then fills and linkifies the text and sets the header and picture
 * visibility from showSender and the adapter position. create inflates the layout and builds the
 * holder.
 */
package app.chat.adapter.holder

import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.util.LinkifyCompat
import androidx.recyclerview.widget.RecyclerView
import app.chat.binding.ChatBotAudioMessageBinding
import app.chat.message.model.ChatMessage
import app.chat.util.DateFormatter
import app.chat.util.TimeUtils
import java.util.Date

class TextMessageViewHolder(
    private val binding: ChatBotAudioMessageBinding,
    private val onClick: (Int) -> Unit,
    private val onView: (Int) -> Unit
)  : RecyclerView.ViewHolder(binding.root) {

    fun bind(message: ChatMessage, showSender: Boolean) {
        invokeView()

        // A new listener replaces the one from the previous bind, so a recycled row always calls
        // back through this holder's current position.
        itemView.setOnClickListener {
            invokeClick()
        }

        val time = TimeUtils.formatTime(Date(message.timestamp))
        binding.timeView.text = time

        val contentView = binding.textMessageView

        message.text.let {
            // When the text is empty, the view is hidden and its old text is left untouched rather
            // than cleared.
            contentView.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
            if (it.isNotEmpty()) {
                contentView.requestLayout()
                contentView.text = it
            }
        }
        // Linkify runs after the text is set, so the spans attach to the current text.
        LinkifyCompat.addLinks(contentView, Linkify.ALL)

        // Update day
        val sentDateView = binding.dateBinding.dateText
        // The date header shows only when showSender is true. Its text is refreshed on every bind
        // regardless.
        sentDateView.visibility = if (showSender) {
            View.VISIBLE
        } else {
            View.GONE
        }
        sentDateView.text = DateFormatter.formatMonthDay(message.timestamp)
        val senderDp = binding.dpBinding.dpImage
        // Visibility here depends on adapterPosition, so a row that moves to or from position 0
        // keeps its old state until it is rebound.
        senderDp.visibility = if (adapterPosition == 0) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }

    fun invokeClick() {
        adapterPosition.also { position ->
            if (position == RecyclerView.NO_POSITION) return
            onClick.invoke(position)
        }
    }

    fun invokeView() {
        adapterPosition.also { position ->
            if (position == RecyclerView.NO_POSITION) return
            onView.invoke(position)
        }
    }

    companion object {
        fun create(
            parent: ViewGroup,
            onClick: (Int) -> Unit,
            onView: (Int) -> Unit
        ): TextMessageViewHolder {

            val binding = ChatBotAudioMessageBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            return TextMessageViewHolder(binding, onClick, onView)
        }
    }
}
