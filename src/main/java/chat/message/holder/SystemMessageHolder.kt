/*
 * Displays a chat row using the video-message layout binding. bind reports the row as viewed,
 * wires clicks, then sets the time, the linkified text, an optional date header and the
 * participant avatar. The avatar appears only at adapter position 0 and is hidden with INVISIBLE
 * elsewhere, both in bind and in updateAvatarVisibility. Positions reach the two callbacks only
 * when the holder has one.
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
import app.chat.binding.InVideoMessageBinding
import app.chat.message.model.ChatMessage
import app.chat.util.DateFormatter
import app.chat.util.TimeUtils
import java.util.Date

class SystemMessageHolder private constructor(
    private val binding: InVideoMessageBinding,
    private val participant: MetaData.Data.Participant?,
    private val onMessageClick: (position: Int) -> Unit,
    private val onMessageView: (position: Int) -> Unit
)
    : RecyclerView.ViewHolder(binding.root) {

    /**
     * notifyView is called first, so the view callback fires on every bind, including when a
     * recycled holder is rebound.
     */
    fun bind(message: ChatMessage, showDate: Boolean) {
        notifyView()
        binding.root.setOnClickListener {
            notifyClick()
        }
        binding.timeTv.text = TimeUtils.formatTime(Date(message.timestamp))

        // GONE removes the text view from the layout when the message has no text. The Linkify
        // call below still runs on the view either way.
        binding.textMessageTv.visibility = if (message.text.isNotEmpty()) View.VISIBLE else View.GONE
        if (message.text.isNotEmpty()) {
            binding.textMessageTv.requestLayout()
            binding.textMessageTv.text = message.text
        }
        LinkifyCompat.addLinks(binding.textMessageTv, Linkify.ALL)

        binding.date.root.visibility = if (showDate) View.VISIBLE else View.GONE
        binding.date.root.text = DateFormatter.formatMonthDay(message.timestamp)

        Glide.with(itemView)
            .load(participant?.avatarUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .placeholder(DrawableIds.vc_image_placeholder)
            .circleCrop()
            .into(binding.dp.dpImage)
        // This is recomputed on each bind because a recycled holder may now sit at a different
        // position.
        binding.dp.dpImage.visibility = if (adapterPosition == 0) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Re-applies the position-0 rule without re-running bind, so no view callback fires.
     */
    fun updateAvatarVisibility() {
        binding.dp.dpImage.visibility = if (adapterPosition == 0) View.VISIBLE else View.INVISIBLE
    }

    private fun notifyClick(){
        val position = adapterPosition
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        onMessageClick(position)
    }

    /**
     * Reads adapterPosition at call time. NO_POSITION skips the callback.
     */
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
        ): SystemMessageHolder {
            // The layout is inflated with attachToParent false, because RecyclerView adds the row
            // itself.
            val binding = InVideoMessageBinding.inflate(
                LayoutInflater.from(
                    parent
                        .context
                ), parent, false
            )
            return SystemMessageHolder(binding, participant, onClick, onView)
        }
    }
}
