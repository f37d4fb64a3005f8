/*
 * Fills an OutVideoMessageBinding row from a ChatMessage in a fixed order: report the view, hook
 * up a click listener, then time, optional text, date header and status. From the message it reads
 * only text and timestamp, plus whatever bindStatus takes. updateStatus redraws text and status
 * alone, leaving time, date header and listener from the last full bind.
 */
package app.chat.message.holder

import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.util.LinkifyCompat
import androidx.recyclerview.widget.RecyclerView
import app.chat.binding.OutVideoMessageBinding
import app.chat.message.model.ChatMessage
import app.chat.util.DateFormatter
import app.chat.util.TimeUtils
import com.google.android.material.textview.MaterialTextView
import com.priridex.droid.consult.view.sendbird.data.model.MetaData
import com.priridex.feature.chats.sendbird.view.MessageStatusView
import java.util.Date

class ReceiptMessageHolder private constructor(
    binding: OutVideoMessageBinding,
    participant: MetaData.Data.Participant?,
    onClick: (position: Int) -> Unit,
    onView: (position: Int) -> Unit
) : RecyclerView.ViewHolder(binding.getRoot()) {
    private val participant: MetaData.Data.Participant? = participant
    private val binding: OutVideoMessageBinding = binding
    private val onClick: (position: Int) -> Unit = onClick
    private val onView: (position: Int) -> Unit = onView
    fun bindMessage(message: ChatMessage, hide: Boolean, bottomLine: Boolean) {
        // Skipped when the holder has no adapter position, so onView only ever gets a real index.
        notifyViewed()
        // Set anew on each bind; the position is looked up when tapped, not captured now.
        binding.getRoot().setOnClickListener({ v -> notifyClicked() })
        val time: String = TimeUtils.formatTime(Date((message.timestamp)))
        binding.timeTv.setText(time)
        val text: TextView = binding.textMessageTv
        // An empty message hides the text view without clearing it, so earlier text from a
        // recycled row stays in the hidden view.
        text.setVisibility(if (message.text.length > 0) View.VISIBLE else View.GONE)
        if (message.text.length > 0) {
            text.requestLayout()
            text.setText(message.text)
        }
        LinkifyCompat.addLinks(text, Linkify.ALL)
        val date: MaterialTextView = binding.date.dateText
        // hide set to true shows the date header; false removes it from layout.
        date.setVisibility(if (hide) View.VISIBLE else View.GONE)
        date.setText(DateFormatter.formatMonthDay(message.timestamp))
        val status: MessageStatusView = binding.messageStatus
        status.bindStatus(
            message,
            if (participant != null) participant.avatarUrl else null
        )
        // Position 1 hides the status even without bottomLine; position 0 or 3 with bottomLine
        // false shows it.
        status.setVisibility(if (bottomLine || getAdapterPosition() == 1) View.GONE else View.VISIBLE)
    }

    /**
     * Sets the text even when it is empty, and sends no onView call.
     */
    fun updateStatus(message: ChatMessage, bottomLine: Boolean) {
        binding.textMessageTv.setVisibility(if (message.text.length > 0) View.VISIBLE else View.GONE)
        binding.textMessageTv.setText(message.text)
        LinkifyCompat.addLinks(binding.textMessageTv, Linkify.ALL)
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
            onClick: (position: Int) -> Unit,
            onView: (position: Int) -> Unit
        ): ReceiptMessageHolder {
            // Inflated with attachToParent false because RecyclerView attaches item views itself.
            return ReceiptMessageHolder(
                OutVideoMessageBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false
                ), participant, onClick, onView
            )
        }
    }
}
