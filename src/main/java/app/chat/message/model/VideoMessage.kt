/*
 * Holds the message that the factory creates for TextContentType. Its only extra value is the
 * versions string, joined from the first "versions" entry in items, and that value extends the
 * base equals and hashCode.
 */
package app.chat.message.model

import app.chat.message.type.MessageContentType

class VideoMessage private constructor() : ChatMessage() {

    init {
        messageType = MessageContentType.TextContentType
    }

    // Message metadata
    fun getVersions(): String? {
        // Null when items is null or lacks the key; values ["1", "2"] become "1, 2".
        return items?.find { it.key == "versions" }?.value?.joinToString()
    }

    // Equality and hash code (based on versions)
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoMessage) return false
        if (!super.equals(other)) return false

        if (getVersions() != other.getVersions()) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (getVersions()?.hashCode() ?: 0)
        return result
    }

    companion object {

        fun create(): VideoMessage {
            return VideoMessage()
        }
    }
}
