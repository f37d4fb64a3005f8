/*
 * Displays a received text message row. bind reports the row as viewed, wires clicks, then sets
 * the linkified text, the time, an optional date header and the participant's avatar. Unlike the
 * sibling holders, the caller decides avatar visibility through hideAvatar rather than through the
 * adapter position. Both callbacks receive adapter positions and are skipped when the holder has
 * none.
 */
package chat.message.holder

import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.util.LinkifyCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.priridex.droid.consult.view.sendbird.data.model.MetaData
import app.chat.DrawableIds
import app.chat.binding.ChatInTextMessageBinding
import app.chat.message.model.ChatMessage
import app.chat.util.DateFormatter
import app.chat.util.TimeUtils
import java.util.Date

/**
 * ViewHolder for a received text message.
 */
class ReceivedMessageHolder private constructor(
        private val binding: ChatInTextMessageBinding,
        private val participant: MetaData.Data.Participant?,
        private val onMessageClick: (position: Int) -> Unit,
        private val onMessageView: (position: Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * showDate toggles the date header. hideAvatar true makes the avatar INVISIBLE, which keeps
     * its layout space, and false shows it.
     */
    fun bind(message: ChatMessage, showDate: Boolean, hideAvatar: Boolean) {
        notifyView()
        binding.root.setOnClickListener {
            notifyClick()
        }

        val dateString = TimeUtils.formatTime(Date(message.timestamp))

        // Text Message
        binding.textMessage.visibility = if (message.text.isNotEmpty()) View.VISIBLE else View.GONE
        if (message.text.isNotEmpty()) {
            binding.textMessage.requestLayout()
            binding.textMessage.text = message.text
        }

        LinkifyCompat.addLinks(binding.textMessage, Linkify.ALL)

        // Time
        binding.timeTv.visibility = View.VISIBLE
        binding.timeTv.text = dateString

        // Date
        binding.date.root.visibility = if (showDate) View.VISIBLE else View.GONE
        binding.date.root.text = DateFormatter.formatMonthDay(message.timestamp)

        // Profile Picture
        Glide.with(itemView)
                .load(participant?.avatarUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(DrawableIds.vc_image_placeholder)
                .circleCrop()
                .into(binding.dp.dpImage)
        binding.dp.dpImage.visibility = if (hideAvatar) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Changes only the avatar, without re-running bind and its view callback.
     */
    fun updateAvatarVisibility(hideAvatar: Boolean) {
        binding.dp.dpImage.visibility = if (hideAvatar) View.INVISIBLE else View.VISIBLE
    }

    /**
     * The position is read at click time, so later moves in the list are reflected. NO_POSITION is
     * ignored.
     */
    private fun notifyClick(){
        val position = adapterPosition
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        onMessageClick(position)
    }

    private fun notifyView() {
        val position = adapterPosition
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        onMessageView(position)
    }

    companion object {
        fun create(
                parent: ViewGroup,
                participant: MetaData.Data.Participant?,
                onClick: (position: Int) -> Unit,
                onView: (position: Int) -> Unit
        ): ReceivedMessageHolder {
            val binding = ChatInTextMessageBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
            )
            return ReceivedMessageHolder(binding, participant, onClick, onView)
        }
    }
}
