/*
 * Turns a Sendbird SendingStatus and two counts into a single display state for a sent message.
 */
package app.chat.message.type

import com.sendbird.android.BaseMessage.SendingStatus

sealed class MessageSendState {
    companion object MessageSendStateFactory {
        fun fromSendingStatus(
            status: SendingStatus,
            deliveredCount: Int,
            readCount: Int
        ) = when(status) {
            SendingStatus.CANCELED, SendingStatus.FAILED -> FailedState
            SendingStatus.NONE, SendingStatus.PENDING -> PendingState
            // For SUCCEEDED, the counts are checked in this order: delivered 0 gives ReadState;
            // delivered 2 and read 0 gives DeliveredState; delivered 1 and read 1 gives SentState.
            SendingStatus.SUCCEEDED -> when {
                deliveredCount == 0 -> ReadState
                readCount == 0 -> DeliveredState
                else -> SentState
            }
        }
    }

    object PendingState: MessageSendState()
    object SentState : MessageSendState()
    object DeliveredState : MessageSendState()
    object ReadState : MessageSendState()
    object FailedState : MessageSendState()
}
