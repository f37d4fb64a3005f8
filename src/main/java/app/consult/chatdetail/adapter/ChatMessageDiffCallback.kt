package app.consult.chatdetail.adapter

import androidx.recyclerview.widget.DiffUtil
import com.priridex.droid.consult.provider.entity.paid.firebase.FirebaseChatMessage

class ChatMessageDiffCallback : DiffUtil.ItemCallback<FirebaseChatMessage>() {

    /**
     * Rows are matched by messageId, so every message needs a stable, unique id.
     */
    override fun areItemsTheSame(old: FirebaseChatMessage, new: FirebaseChatMessage): Boolean {
        return old.messageId == new.messageId
    }

    override fun areContentsTheSame(
        old: FirebaseChatMessage,
        new: FirebaseChatMessage
    ): Boolean {
        // A message counts as unchanged when its text, type, content URL, file URL, loading flag
        // and delivery status all match.
        return old.message == new.message && old.type == new.type &&
                old.contentUrl == new.contentUrl && old.fileUrl == new.fileUrl &&
                old.isLoading == new.isLoading && old.delivered == new.delivered
    }
}
