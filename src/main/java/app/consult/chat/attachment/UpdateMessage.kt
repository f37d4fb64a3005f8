package app.consult.chat.attachment

/**
 * Told when a transfer for a message has finished, so the message can be shown again.
 */
fun interface UpdateMessage {
    fun update()
}
