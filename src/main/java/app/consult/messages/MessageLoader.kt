package app.consult.messages

interface MessageLoader {
    /**
     * The defaults let callers pass no arguments, meaning no creation time and no allowed message
     * types.
     */
    fun loadMessages(createdAt: Long? = null, allowedMessageTypes: List<String> = emptyList())
}
