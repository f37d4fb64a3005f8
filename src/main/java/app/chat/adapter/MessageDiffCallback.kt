/*
 * Diffs ChatMessage lists for a ListAdapter. Identity comes from requestId, and full equality
 * decides whether a row is rebound. A difference in timestamp, sentAt or items produces a true
 * change payload.
 */
package app.chat.adapter

import androidx.recyclerview.widget.DiffUtil
import app.chat.message.model.ChatMessage

object MessageDiffCallback :
    DiffUtil.ItemCallback<ChatMessage>() {

    override fun areItemsTheSame(
        oldItem: ChatMessage,
        newItem: ChatMessage
    ): Boolean {
        return oldItem.requestId == newItem.requestId
    }

    override fun areContentsTheSame(
        oldItem: ChatMessage,
        newItem: ChatMessage
    ): Boolean {
        return oldItem == newItem
    }

    override fun getChangePayload(
        oldItem: ChatMessage,
        newItem: ChatMessage
    ): Boolean? {
        // DiffUtil only asks for a payload on rows whose requestId matches but whose equals fails.
        // A change that leaves timestamp, sentAt and items equal returns null, so no payload is
        // sent.
        if (oldItem.timestamp !=
            newItem.timestamp ||
            oldItem.sentAt !=
            newItem.sentAt ||
            oldItem.items !=
            newItem.items
        ) {
            return true
        }
        return null
    }
}
