/*
 * Tells DiffUtil how to compare two ImageMessage lists. Rows match by requestId and their contents
 * match by equals. A changed sentAt yields a true change payload.
 */
package app.chat.adapter

import androidx.recyclerview.widget.DiffUtil
import app.chat.message.model.ImageMessage

object ImageMessageDiffCallback :
    DiffUtil.ItemCallback<ImageMessage>() {

    override fun areItemsTheSame(
        oldItem: ImageMessage,
        newItem: ImageMessage
    ): Boolean {
        return oldItem.requestId == newItem.requestId
    }

    override fun areContentsTheSame(
        oldItem: ImageMessage,
        newItem: ImageMessage
    ): Boolean {
        return oldItem == newItem
    }

    override fun getChangePayload(
        oldItem: ImageMessage,
        newItem: ImageMessage
    ): Boolean? {
        // Returns true as the payload handed to the bind call when sentAt differs, and null,
        // meaning no payload, otherwise.
        if (oldItem.sentAt !=
            newItem.sentAt
        ) {
            return true
        }
        return null
    }
}
