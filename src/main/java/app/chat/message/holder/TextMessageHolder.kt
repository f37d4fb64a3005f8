/*
 * Binds an outgoing message into an OutAudioMessageBinding row. bindMessage reports the view
 * through onView, sets a click listener that forwards the current adapter position to onClick, and
 * fills time, optional text, date header and status; updateStatus later rewrites only text and
 * status. The constructor is public, so rows can be built directly as well as through create.
 */
package app.chat.message.holder

import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.util.LinkifyCompat
import androidx.recyclerview.widget.RecyclerView
import app.chat.binding.OutAudioMessageBinding
import app.chat.message.model.ChatMessage
import app.chat.util.DateFormatter
import app.chat.util.TimeUtils
import com.google.android.material.textview.MaterialTextView
import com.priridex.droid.consult.view.sendbird.data.model.MetaData
import com.priridex.feature.chats.sendbird.view.MessageStatusView
import java.util.Date

class TextMessageHolder(
    binding: OutAudioMessageBinding,
    participant: MetaData.Data.Participant?,
    onClick: (position: Int) -> Unit,
    onView: (position: Int) -> Unit
) : RecyclerView.ViewHolder(binding.getRoot()) {
    private val participant: MetaData.Data.Participant? = participant
    private val binding: OutAudioMessageBinding = binding
    private val onClick: (position: Int) -> Unit = onClick
    private val onView: (position: Int) -> Unit = onView
    fun bindMessage(message: ChatMessage, hide: Boolean, bottomLine: Boolean) {
        // Called first on each bind; a holder without an adapter position stays silent.
        notifyViewed()
        // The lambda reads the position at tap time, so it stays right after items above it are
        // inserted or removed.
        binding.getRoot().setOnClickListener({ v -> notifyClicked() })
        val time: String = TimeUtils.formatTime(Date(message.timestamp))
        binding.timeTv.setText(time)
        // Empty text hides the view and skips setText, leaving any earlier text in place but
        // hidden.
        binding.textMessageTv.setVisibility(if (message.text.length > 0) View.VISIBLE else View.GONE)
        if (message.text.length > 0) {
            binding.textMessageTv.requestLayout()
            binding.textMessageTv.setText(message.text)
        }
        // Linkify.ALL makes web, email, phone and map-address patterns in the text clickable.
        LinkifyCompat.addLinks(binding.textMessageTv, Linkify.ALL)
        val date: MaterialTextView = binding.date.dateText
        // The date header is visible only when hide is true.
        date.setVisibility(if (hide) View.VISIBLE else View.GONE)
        date.setText(DateFormatter.formatMonthDay(message.timestamp))
        val status: MessageStatusView = binding.messageStatus
        status.bindStatus(message, if (participant != null) participant.avatarUrl else null)
        // Hidden when bottomLine is true or the adapter position is 1; otherwise shown.
        status.setVisibility(if (bottomLine || getAdapterPosition() == 1) View.GONE else View.VISIBLE)
    }

    /**
     * Partial refresh: time, date header and click listener keep their last values, and empty text
     * is written rather than skipped.
     */
    fun updateStatus(message: ChatMessage, bottomLine: Boolean) {
        binding.textMessageTv.setVisibility(if (message.text.length > 0) View.VISIBLE else View.GONE)
        binding.textMessageTv.setText(message.text)
        LinkifyCompat.addLinks(binding.textMessageTv, Linkify.ALL)
        val status: MessageStatusView = binding.messageStatus
        status.bindStatus(message, if (participant != null) participant.avatarUrl else null)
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
            onClick: (position: Int) -> Unit,
            onView: (position: Int) -> Unit
        ): TextMessageHolder {
            // The view is inflated unattached, as RecyclerView adds item views to the parent
            // itself.
            return TextMessageHolder(
                OutAudioMessageBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false
                ), participant, onClick, onView
            )
        }
    }
}
