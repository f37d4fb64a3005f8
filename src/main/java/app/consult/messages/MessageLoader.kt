package app.consult.messages

interface MessageLoader {
    /**
     * The defaults let callers pass no arguments, meaning no message id and no earlier messages.
     */
    fun loadMessages(messageId: Long? = null, previousMessages: List<String> = emptyList())
}
