/*
 * Binds a ChatMessage into a row inflated from ChatBotTextMessageBinding, showing linkified text,
 * the time, a date header and a sender picture. It formats the time first but writes it only after
 * the text, and it makes the time label visible on each bind. Position reports go to onView on
 * bind and to onClick on tap, and both are skipped when the row has no position.
 */
package app.chat.adapter.holder

import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.util.LinkifyCompat
import androidx.recyclerview.widget.RecyclerView
import app.chat.binding.ChatBotTextMessageBinding
import app.chat.message.model.ChatMessage
import app.chat.util.DateFormatter
import app.chat.util.TimeUtils
import java.util.Date

class VideoMessageViewHolder private constructor(
    private val binding: ChatBotTextMessageBinding,
    private val onClick: (Int) -> Unit,
    private val onView: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(message: ChatMessage, showSender: Boolean) {
        invokeView()

        itemView.setOnClickListener {
            invokeClick()
        }

        val time = TimeUtils.formatTime(Date(message.timestamp))

        val contentView = binding.textMessage

        message.text.let {
            // Empty text collapses the view with GONE. Non-empty text is requested for layout and
            // then assigned.
            contentView.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
            if (it.isNotEmpty()) {
                contentView.requestLayout()
                contentView.text = it
            }
        }
        LinkifyCompat.addLinks(contentView, Linkify.ALL)
        // The time label is made visible on every bind, so any hiding done elsewhere is undone
        // when the row is rebound.
        binding.timeTv.visibility = View.VISIBLE
        binding.timeTv.text = time
        // Update day
        binding.date.dateText.apply {
            // showSender controls only the date header's visibility. The month-and-day text is
            // refreshed regardless.
            visibility = if (showSender) View.VISIBLE else View.GONE
            text = DateFormatter.formatMonthDay(message.timestamp)
        }
        val senderDp = binding.dp.dpImage
        // Only the row at position 0 shows the picture. INVISIBLE on the others keeps its space.
        senderDp.visibility = if (adapterPosition == 0) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }

    fun invokeClick() {
        // Reads adapterPosition when invoked rather than at bind time, so the value reflects the
        // row's place after later inserts or removals.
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
        ): VideoMessageViewHolder {

            // attachToRoot is false because RecyclerView adds the row itself. The parent is passed
            // so the layout's params resolve against it.
            val binding = ChatBotTextMessageBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            return VideoMessageViewHolder(
                binding,
                onClick,
                onView
            )
        }
    }
}
