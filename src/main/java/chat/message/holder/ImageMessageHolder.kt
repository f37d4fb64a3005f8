/*
 * Displays an image chat message in a RecyclerView row. bind reports the row as viewed, sets the
 * click handler, then fills in the time, an optional caption, the image, the date header and the
 * participant avatar. The image is fetched through Glide with the given request headers. Clicks
 * and views reach the two callbacks as adapter positions and are skipped when the holder has no
 * position.
 */
package chat.message.holder

import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.util.LinkifyCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.priridex.droid.consult.view.sendbird.data.model.MetaData
import app.chat.DrawableIds
import app.chat.binding.ChatInImageMessageBinding
import app.chat.message.model.ImageMessage
import app.chat.message.model.ChatMessage
import app.chat.util.DateFormatter
import app.chat.util.TimeUtils
import java.util.Date

class ImageMessageHolder private constructor(
    private val binding: ChatInImageMessageBinding,
    private val participant: MetaData.Data.Participant?,
    private val onMessageClick: (position: Int) -> Unit,
    private val onMessageView: (position: Int) -> Unit,
    private val glideHeaders: Headers?
)
    : RecyclerView.ViewHolder(binding.root) {

    /**
     * Precondition: message must be an ImageMessage, because the image step casts it. showDate
     * decides whether the date header is shown.
     */
    fun bind(message: ChatMessage, showDate: Boolean) {
        notifyView()
        binding.root.setOnClickListener {
            notifyClick()
        }

        val dateString = TimeUtils.formatTime(Date(message.timestamp))
        binding.timeTv.setText(dateString)

        // An empty caption is collapsed with GONE so it takes no space. Linkify.ALL below then
        // turns web URLs, email addresses, phone numbers and map addresses in the caption into
        // links.
        binding.textMessage.visibility = if (message.text.isNotEmpty()) View.VISIBLE else View.GONE
        if (message.text.isNotEmpty()) {
            binding.textMessage.requestLayout()
            binding.textMessage.text = message.text
        }
        LinkifyCompat.addLinks(binding.textMessage, Linkify.ALL)

        // image
        val glideUrl = GlideUrl((message as ImageMessage).getImageUrl(), glideHeaders)
        Glide.with(itemView)
                .load(glideUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(DrawableIds.vc_image_placeholder)
                .circleCrop()
                .into(binding.image)

        // Date
        binding.date.root.visibility = if (showDate) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.date.root.text = DateFormatter.formatMonthDay(message.timestamp)

        // Profile Picture
        Glide.with(itemView)
                .load(participant?.avatarUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(DrawableIds.vc_image_placeholder)
                .circleCrop()
                .into(binding.dp.dpImage)

        // Same rule as updateAvatarVisibility: the avatar shows only at position 0 and is
        // INVISIBLE elsewhere, keeping its layout space.
        binding.dp.dpImage.visibility = if (adapterPosition == 0) View.VISIBLE else View.INVISIBLE
    }

    fun updateAvatarVisibility() {
        binding.dp.dpImage.visibility = if (adapterPosition == 0) View.VISIBLE else View.INVISIBLE
    }

    /**
     * The position is read when the click happens rather than captured in bind, so a row that has
     * moved reports its current place. NO_POSITION means the holder has no valid adapter position,
     * so no callback fires.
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
        /**
         * The layout is inflated without attaching it to parent, because RecyclerView adds the row
         * itself.
         */
        fun create(
            parent: ViewGroup,
            participant: MetaData.Data.Participant?,
            glideHeaders: Headers,
            onClick: (position: Int) -> Unit,
            onView: (position: Int) -> Unit
        ): ImageMessageHolder {
            val binding = ChatInImageMessageBinding.inflate(
                LayoutInflater.from(
                    parent
                        .context
                ), parent, false
            )
            return ImageMessageHolder(binding, participant, onClick, onView, glideHeaders)
        }
    }
}
