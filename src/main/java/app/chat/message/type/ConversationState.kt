/*
 * Conversation state: none, loading, or a user with a MessageOrigin.
 */
package app.chat.message.type

sealed class ConversationState {
    object NoneState : ConversationState()
    object LoadingState : ConversationState()
    data class User(val type: MessageOrigin) : ConversationState()
}
