/*
 * Binds a ChatMessage into a row with a caption, time, optional date header and sender picture,
 * and reports the row's position through two callbacks. Each bind first reports the row through
 * onView, then resets the click listener and fills the time and caption. It then linkifies the
 * caption and sets the visibility of the date header and picture. The create factory inflates the
 * layout and builds the holder.
 */
package app.chat.adapter.holder

import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.util.LinkifyCompat
import androidx.recyclerview.widget.RecyclerView
import app.chat.binding.ChatBotPdfMessageBinding
import app.chat.message.model.ChatMessage
import app.chat.util.DateFormatter
import app.chat.util.TimeUtils
import java.util.Date

/**
 * Row holder whose caption goes into binding.titleView. Callbacks receive the adapter position, never
 * NO_POSITION.
 */
class FileMessageViewHolder(
    private val binding: ChatBotPdfMessageBinding,
    private val onClick: (Int) -> Unit,
    private val onView: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(message: ChatMessage, showSender: Boolean) {
        invokeView()

        // The listener reads the position at click time, so a row that has moved since binding
        // still reports where it is now.
        itemView.setOnClickListener {
            invokeClick()
        }

        val time = TimeUtils.formatTime(Date(message.timestamp))
        binding.timeView.text = time

        val contentView = binding.titleView

        message.text.let {
            // An empty text hides the caption and skips the assignment, so a recycled view keeps
            // its earlier text while hidden.
            contentView.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
            if (it.isNotEmpty()) {
                contentView.requestLayout()
                contentView.text = it
            }
        }
        // Linkify.ALL turns web links, email addresses, phone numbers and map addresses into
        // clickable spans. It runs even when the caption is hidden.
        LinkifyCompat.addLinks(contentView, Linkify.ALL)

        // Update day
        binding.dateBinding.dateText.apply {
            visibility = if (showSender) View.VISIBLE else View.GONE
            text = DateFormatter.formatMonthDay(message.timestamp)
        }
        val senderDp = binding.dpBinding.dpImage
        // INVISIBLE keeps the picture's space, so only the first row shows it while later rows
        // reserve the room. For example, position 0 shows the picture and position 3 leaves a
        // blank gap.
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
        ): FileMessageViewHolder {

            // attachToRoot is false because RecyclerView adds the row itself. The parent is still
            // passed so the layout's params resolve against it.
            val binding = ChatBotPdfMessageBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            return FileMessageViewHolder(
                binding,
                onClick,
                onView
            )
        }
    }
}
