/*
 * Binds an image message into a row showing the picture, an optional caption, the time, a date
 * header and a sender picture, and reports binds and clicks by position. bind calls onView, wires
 * the click listener, fills the text, loads the image through Glide and sets the visibility of the
 * header and picture. The private constructor leaves create, which inflates the layout, as the
 * only way to build one.
 */
package app.chat.adapter.holder

import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.text.util.LinkifyCompat
import androidx.recyclerview.widget.RecyclerView
import app.chat.DrawableIds
import app.chat.binding.ChatBotImageMessageBinding
import app.chat.message.model.ChatMessage
import app.chat.message.model.ImageMessage
import app.chat.util.DateFormatter
import app.chat.util.TimeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import java.util.Date

class ImageMessageViewHolder private constructor(
    private val binding: ChatBotImageMessageBinding,
    private val onClick: (Int) -> Unit,
    private val onView: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(message: ChatMessage, showSender: Boolean) {
        // Runs on every bind, so onView fires again whenever the row is rebound or recycled onto
        // new data.
        invokeView()

        itemView.setOnClickListener {
            invokeClick()
        }

        val time = TimeUtils.formatTime(Date(message.timestamp))
        binding.timeView.text = time

        val contentView = binding.textMessageView

        message.text.let {
            // Empty text hides the caption entirely. Otherwise its layout is requested before the
            // new text is set.
            contentView.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
            if (it.isNotEmpty()) {
                contentView.requestLayout()
                contentView.text = it
            }
        }
        LinkifyCompat.addLinks(contentView, Linkify.ALL)
        // The image loads after the caption is linkified. The placeholder shows until Glide
        // delivers the picture.
        bindImage(binding.imageView, message)

        // Update day
        val sentDateView = binding.dateBinding.dateText
        // The date header appears only when showSender is true. Its text is filled either way, so
        // it is current when shown.
        sentDateView.visibility = if (showSender) {
            View.VISIBLE
        } else {
            View.GONE
        }
        sentDateView.text = DateFormatter.formatMonthDay(message.timestamp)
        val senderDp = binding.dpBinding.dpImage
        // Only the row at adapter position 0 shows the sender picture. Others use INVISIBLE, which
        // keeps its space.
        senderDp.visibility = if (adapterPosition == 0) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }

    fun invokeClick() {
        // Does nothing when the holder has no adapter position. Otherwise it passes the position
        // read at click time.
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

    private fun bindImage(
        imageView: ImageView,
        message: ChatMessage
    ) {
        // The cast throws ClassCastException for any ChatMessage that is not an ImageMessage, so
        // only such messages may be bound here. into(imageView) also cancels a load left over from
        // the row's previous item.
        Glide.with(itemView)
            .load((message as ImageMessage).getImageUrl())
            .transition(DrawableTransitionOptions.withCrossFade())
            .placeholder(DrawableIds.vc_image_placeholder)
            .centerCrop()
            .into(imageView)
    }

    companion object {
        fun create(
            parent: ViewGroup,
            onClick: (Int) -> Unit,
            onView: (Int) -> Unit
        ): ImageMessageViewHolder {

            val binding = ChatBotImageMessageBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            return ImageMessageViewHolder(
                binding,
                onClick,
                onView
            )
        }
    }
}
