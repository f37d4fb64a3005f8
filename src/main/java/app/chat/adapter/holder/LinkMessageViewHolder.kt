/*
 * Binds a ChatMessage into a row built from the ChatBotVideoMessageBinding layout. The row shows
 * the time, optional text with clickable links, a date header and a sender picture. Each bind
 * reports the row through onView before setting up the click listener, which passes the current
 * adapter position to onClick. Construction goes through create, since the constructor is private.
 */
package app.chat.adapter.holder

import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.util.LinkifyCompat
import androidx.recyclerview.widget.RecyclerView
import app.chat.binding.ChatBotVideoMessageBinding
import app.chat.message.model.ChatMessage
import app.chat.util.DateFormatter
import app.chat.util.TimeUtils
import java.util.Date

class LinkMessageViewHolder private constructor(
    private val binding: ChatBotVideoMessageBinding,
    private val onClick: (Int) -> Unit,
    private val onView: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(message: ChatMessage, showSender: Boolean) {
        // Called on every bind, so onView fires again each time the row is rebound or recycled
        // onto new data, not just once per message.
        invokeView()

        itemView.setOnClickListener {
            invokeClick()
        }

        val time = TimeUtils.formatTime(Date(message.timestamp))
        binding.timeTv.text = time

        val contentView = binding.textMessage

        message.text.let {
            // Empty text is hidden with GONE, so it takes no space. Non-empty text is assigned and
            // then linkified below.
            contentView.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
            if (it.isNotEmpty()) {
                contentView.requestLayout()
                contentView.text = it
            }
        }
        LinkifyCompat.addLinks(contentView, Linkify.ALL)
        binding.date.dateText.apply {
            // showSender only toggles the date header's visibility. The month-and-day text is
            // written in both cases.
            visibility = if (showSender) {
                View.VISIBLE
            } else {
                View.GONE
            }
            text = DateFormatter.formatMonthDay(message.timestamp)
        }
        val senderDp = binding.dp.dpImage
        // Position 0 gets the visible picture. Every other row is INVISIBLE rather than GONE, so
        // the space stays reserved.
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
        ): LinkMessageViewHolder {

            // attachToRoot is false because RecyclerView adds the row itself. The parent is still
            // passed so the layout's params resolve against it.
            val binding = ChatBotVideoMessageBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            return LinkMessageViewHolder(
                binding,
                onClick,
                onView
            )
        }
    }
}
