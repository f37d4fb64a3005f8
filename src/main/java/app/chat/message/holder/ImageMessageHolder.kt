/*
 * Binds one outgoing image message into an inflated OutImageMessageBinding row. bindMessage fills
 * the whole row (time, optional caption, image, date header, status) and reports views and clicks
 * by adapter position through the two callbacks, while updateStatus later refreshes only caption,
 * image and status. The Glide headers given at creation go with every image request this holder
 * makes, and create is the only way to build one because the constructor is private.
 */
package app.chat.message.holder

import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.util.LinkifyCompat
import androidx.recyclerview.widget.RecyclerView
import app.chat.DrawableIds
import app.chat.binding.OutImageMessageBinding
import app.chat.message.model.ChatMessage
import app.chat.message.model.ImageMessage
import app.chat.util.DateFormatter
import app.chat.util.TimeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.textview.MaterialTextView
import com.priridex.droid.consult.view.sendbird.data.model.MetaData
import com.priridex.feature.chats.sendbird.view.MessageStatusView
import java.util.Date

class ImageMessageHolder private constructor(
    binding: OutImageMessageBinding,
    participant: MetaData.Data.Participant?,
    onClick: (position: Int) -> Unit,
    headers: Headers,
    onView: (position: Int) -> Unit
) : RecyclerView.ViewHolder(binding.getRoot()) {
    private val participant: MetaData.Data.Participant? = participant
    private val binding: OutImageMessageBinding = binding
    private val onClick: (position: Int) -> Unit = onClick
    private val glideHeaders: Headers = headers
    private val onView: (position: Int) -> Unit = onView
    fun bindMessage(message: ChatMessage, hide: Boolean, bottomLine: Boolean) {
        // Runs on every bind, so a row scrolled back into view is reported again; a holder with no
        // adapter position reports nothing.
        notifyViewed()
        // The listener is replaced on each bind and reads the position at tap time, so a row that
        // has moved since binding still reports where it is now.
        binding.getRoot().setOnClickListener({ v -> notifyClicked() })
        val time: String = TimeUtils.formatTime(Date((message.timestamp)))
        binding.timeTv.setText(time)
        // Empty text hides the caption and skips setText, so a recycled view keeps its earlier
        // text, only hidden.
        binding.textMessageTv.setVisibility(if (message.text.length > 0) View.VISIBLE else View.GONE)
        if (message.text.length > 0) {
            binding.textMessageTv.requestLayout()
            binding.textMessageTv.setText(message.text)
        }
        LinkifyCompat.addLinks(binding.textMessageTv, Linkify.ALL)
        // The cast throws ClassCastException for any message that is not an ImageMessage, so only
        // image messages may reach this holder.
        val url: GlideUrl = GlideUrl((message as ImageMessage).getImageUrl(), glideHeaders)
        // Loading into the same ImageView lets Glide drop the previous message's request; the
        // placeholder shows until the image arrives, which then fades in cropped to a circle.
        Glide.with(itemView)
            .load(url)
            .transition(DrawableTransitionOptions.withCrossFade())
            .placeholder(DrawableIds.vc_image_placeholder)
            .circleCrop()
            .into(binding.image)
        val date: MaterialTextView = binding.date.dateText
        // The date header is shown when hide is true and gone when it is false; its text is set
        // either way.
        date.setVisibility(if (hide) View.VISIBLE else View.GONE)
        date.setText(DateFormatter.formatMonthDay(message.timestamp))
        val status: MessageStatusView = binding.messageStatus
        status.bindStatus(
            message,
            if (participant != null) participant.avatarUrl else null
        )
        // Hidden at the bottom line or at adapter position exactly 1; position 2 with bottomLine
        // false shows it, and NO_POSITION leaves the choice to bottomLine alone.
        status.setVisibility(if (bottomLine || getAdapterPosition() == 1) View.GONE else View.VISIBLE)
    }

    /**
     * Leaves time, date header and click listener as the last bindMessage set them, fires no
     * onView, and sets the text even when it is empty.
     */
    fun updateStatus(message: ChatMessage, bottomLine: Boolean) {
        binding.textMessageTv.setVisibility(if (message.text.length > 0) View.VISIBLE else View.GONE)
        binding.textMessageTv.setText(message.text)
        LinkifyCompat.addLinks(binding.textMessageTv, Linkify.ALL)
        val url: GlideUrl = GlideUrl((message as ImageMessage).getImageUrl(), glideHeaders)
        Glide.with(itemView)
            .load(url)
            .transition(DrawableTransitionOptions.withCrossFade())
            .placeholder(DrawableIds.vc_image_placeholder)
            .circleCrop()
            .into(binding.image)
        val status: MessageStatusView = binding.messageStatus
        status.bindStatus(
            message,
            if (participant != null) participant.avatarUrl else null
        )
        status.setVisibility(if (bottomLine || getAdapterPosition() == 1) View.GONE else View.VISIBLE)
    }

    private fun notifyClicked() {
        val position: Int = getAdapterPosition()
        if (position == RecyclerView.NO_POSITION) return
        onClick(position)
    }

    private fun notifyViewed() {
        val position: Int = getAdapterPosition()
        if (position == RecyclerView.NO_POSITION) return
        onView(position)
    }

    companion object {
        fun create(
            parent: ViewGroup,
            participant: MetaData.Data.Participant?,
            glideHeaders: Headers,
            onClick: (position: Int) -> Unit,
            onView: (position: Int) -> Unit
        ): ImageMessageHolder {
            // Inflates without attaching, since RecyclerView adds the item view itself; create
            // takes glideHeaders before onClick while the constructor takes it after.
            return ImageMessageHolder(
                OutImageMessageBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false
                ), participant, onClick, glideHeaders, onView
            )
        }
    }
}
