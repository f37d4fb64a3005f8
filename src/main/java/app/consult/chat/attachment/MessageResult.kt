package app.consult.chat.attachment

import com.priridex.droid.consult.provider.entity.paid.firebase.FirebaseChatMessage
import com.priridex.droid.consult.view.chat.helpers.MessageState

/**
 * One step of sending a message: the message and where it stands.
 */
data class MessageResult(
    val messageState: MessageState,
    val message: FirebaseChatMessage
)
