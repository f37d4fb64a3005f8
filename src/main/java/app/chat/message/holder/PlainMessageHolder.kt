/*
 * Binds one outgoing text message into an OutTextMessageBinding row. bindMessage reports the view,
 * installs a click listener that reads the position at tap time, and fills text, time, date header
 * and status; updateStatus later rewrites only text and status. The constructor is private, so
 * create is the entry point, and the init block gives the three fields declared without
 * initializers their values.
 */
package app.chat.message.holder

import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.util.LinkifyCompat
import androidx.recyclerview.widget.RecyclerView
import app.chat.binding.OutTextMessageBinding
import app.chat.message.model.ChatMessage
import app.chat.util.DateFormatter
import app.chat.util.TimeUtils
import com.google.android.material.textview.MaterialTextView
import com.priridex.droid.consult.view.sendbird.data.model.MetaData
import com.priridex.feature.chats.sendbird.view.MessageStatusView
import java.util.Date

class PlainMessageHolder private constructor(
    binding: OutTextMessageBinding,
    participant: MetaData.Data.Participant?,
    onClick: (position: Int) -> Unit,
    onView: (position: Int) -> Unit
) : RecyclerView.ViewHolder(binding.getRoot()) {
    private val participant: MetaData.Data.Participant? = participant
    private val binding: OutTextMessageBinding
    private val onClick: (position: Int) -> Unit
    private val onView: (position: Int) -> Unit
    fun bindMessage(message: ChatMessage, hide: Boolean, bottomLine: Boolean) {
        // Reports the bind to onView before anything is drawn, unless the holder has no adapter
        // position.
        notifyViewed()
        binding.getRoot().setOnClickListener({ v -> notifyClicked() })
        val time: String = TimeUtils.formatTime(Date(message.timestamp))
        val text: TextView = binding.textMessageTv
        // With empty text the view is hidden and its old text left in place; Linkify below then
        // runs on whatever text the view still holds.
        text.setVisibility(if (message.text.length > 0) View.VISIBLE else View.GONE)
        if (message.text.length > 0) {
            text.requestLayout()
            text.setText(message.text)
        }
        LinkifyCompat.addLinks(text, Linkify.ALL)
        // Forced visible on every bind, so a recycled row never keeps the time hidden.
        binding.timeTv.setVisibility(View.VISIBLE)
        binding.timeTv.setText(time)
        val date: MaterialTextView = binding.date.dateText
        // Shown only when hide is true; the month-day text is written regardless.
        date.setVisibility(if (hide) View.VISIBLE else View.GONE)
        date.setText(DateFormatter.formatMonthDay(message.timestamp))
        val status: MessageStatusView = binding.messageStatus
        status.bindStatus(
            message,
            if (participant != null) participant.avatarUrl else null
        )
        // Gone when bottomLine is set or the holder sits at adapter position 1; at NO_POSITION
        // only bottomLine decides.
        status.setVisibility(if (bottomLine || getAdapterPosition() == 1) View.GONE else View.VISIBLE)
    }

    /**
     * Unlike bindMessage, writes the text even when empty and leaves time, date header, listener
     * and onView untouched.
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

    /**
     * Runs after participant's initializer and before any method can be called, so binding,
     * onClick and onView are set when bindMessage first reads them.
     */
    init {
        this.binding = binding
        this.onClick = onClick
        this.onView = onView
    }

    companion object {
        fun create(
            parent: ViewGroup,
            participant: MetaData.Data.Participant?,
            onClick: (position: Int) -> Unit,
            onView: (position: Int) -> Unit
        ): PlainMessageHolder {
            return PlainMessageHolder(
                OutTextMessageBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false
                ), participant, onClick, onView
            )
        }
    }
}
