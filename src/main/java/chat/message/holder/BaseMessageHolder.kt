/*
 * Base RecyclerView holder for a chat row: bind wires the root view's click to notifyClick, which
 * forwards the row's current adapter position to onItemClick.
 */
package chat.message.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat.binding.ChatMessageHolder
import app.chat.message.model.ChatMessage

class BaseMessageHolder protected constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

    protected lateinit var binding: ChatMessageHolder
    protected lateinit var onItemClick: (position: Int) -> Unit

    fun bind(message: ChatMessage, showDate: Boolean) {
        binding.root.setOnClickListener { notifyClick() }
    }

    fun updateAvatarVisibility() {
        // Only the row at adapter position 0 shows its avatar; INVISIBLE rather than GONE keeps
        // the image's layout space.
        val visibility = if (adapterPosition == 0) View.VISIBLE else View.INVISIBLE
        binding.dp.dpImage.visibility = visibility
    }

    protected fun notifyClick(){
        val position = adapterPosition
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        onItemClick(position)
    }
}
