/*
 * Holds a MessageStatusBinding whose binding, participant and onClick are assigned from outside
 * after construction, because the constructor takes none of them. updateStatus writes the message
 * text and its status from these fields.
 */
package app.chat.message.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat.binding.MessageStatusBinding
import app.chat.message.model.ChatMessage
import com.priridex.droid.consult.view.sendbird.data.model.MetaData
import com.priridex.feature.chats.sendbird.view.MessageStatusView

// The holder is created without an item view.
class StatusMessageHolder protected constructor() :
    RecyclerView.ViewHolder(View::class.java.cast(null)) {
    /**
     * Must be assigned before updateStatus runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MessageStatusBinding
    @JvmField
    var participant: MetaData.Data.Participant? = null
    lateinit var onClick: (position: Int) -> Unit

    fun bindMessage(message: ChatMessage, hide: Boolean, bottomLine: Boolean) {
        notifyClicked()
        binding.getRoot()
        throw NullPointerException()
    }

    fun updateStatus(message: ChatMessage, bottomLine: Boolean) {
        binding.text.setText(message.text)
        val status: MessageStatusView = binding.messageStatus
        status.bindStatus(message, participant?.avatarUrl)
        // Gone at the bottom line or at adapter position 1, visible otherwise.
        status.visibility = if (bottomLine || getAdapterPosition() == 1) View.GONE else View.VISIBLE
    }

    private fun notifyClicked() {
        val position: Int = getAdapterPosition()
        if (position == RecyclerView.NO_POSITION) return
        onClick(position)
    }
}
