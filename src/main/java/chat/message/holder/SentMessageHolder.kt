/*
 * Displays a chat row built from the audio-message layout binding. bind reports the row as viewed,
 * wires clicks, and fills in the time, the linkified message text, an optional date header and the
 * participant's avatar. Avatar visibility follows the adapter position: it is shown only at
 * position 0, both in bind and in updateAvatarVisibility. The click and view callbacks get adapter
 * positions and are skipped when none exists.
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
import app.chat.binding.ChatInAudioMessageBinding
import app.chat.message.model.ChatMessage
import app.chat.util.DateFormatter
import app.chat.util.TimeUtils
import java.util.Date

/**
 * The constructor is public, unlike the sibling holders, so this holder can be built directly from
 * an inflated binding as well as through create.
 */
class SentMessageHolder(
    private val binding: ChatInAudioMessageBinding,
    private val participant: MetaData.Data.Participant?,
    private val onClick: (position: Int) -> Unit,
    private val onView: (position: Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(message: ChatMessage, showDate: Boolean) {
        notifyView()
        binding.root.setOnClickListener {
            notifyClick()
        }
        binding.timeTv.text = TimeUtils.formatTime(Date(message.timestamp))

        // Empty text hides the view with GONE and leaves its text untouched. Links are then added
        // to whatever text the view holds.
        binding.textMessage.visibility = if (message.text.isNotEmpty()) View.VISIBLE else View.GONE
        if (message.text.isNotEmpty()) {
            binding.textMessage.requestLayout()
            binding.textMessage.text = message.text
        }
        LinkifyCompat.addLinks(binding.textMessage, Linkify.ALL)

        binding.date.root.visibility = if (showDate) View.VISIBLE else View.GONE
        binding.date.root.text = DateFormatter.formatMonthDay(message.timestamp)

        // A null participant passes a null URL to Glide, so only the placeholder is shown.
        Glide.with(itemView)
            .load(participant?.avatarUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .placeholder(DrawableIds.vc_image_placeholder)
            .circleCrop()
            .into(binding.dp.dpImage)
        binding.dp.dpImage.visibility = if (adapterPosition == 0) View.VISIBLE else View.INVISIBLE
    }

    fun updateAvatarVisibility() {
        binding.dp.dpImage.visibility = if (adapterPosition == 0) View.VISIBLE else View.INVISIBLE
    }

    /**
     * NO_POSITION means the holder is not tied to an adapter slot, so no callback fires.
     */
    private fun notifyClick() {
        val position = adapterPosition
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        onClick(position)
    }

    private fun notifyView() {
        val position = adapterPosition
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        onView(position)
    }

    companion object {
        fun create(
            parent: ViewGroup,
            participant: MetaData.Data.Participant?,
            onClick: (position: Int) -> Unit,
            onView: (position: Int) -> Unit
        ): SentMessageHolder {
            // attachToParent is false because RecyclerView adds the row to the parent itself.
            val binding = ChatInAudioMessageBinding.inflate(
                LayoutInflater.from(
                    parent
                        .context
                ),
                parent,
                false
            )
            return SentMessageHolder(binding, participant, onClick, onView)
        }
    }

}
