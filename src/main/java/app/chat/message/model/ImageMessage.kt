/*
 * Holds the message created for ImageContentType. Its versions and file UUID come from the first
 * items entry with the matching key, joined into one string. getImageUrl builds an address from
 * the UUID, and both values extend the base equals and hashCode.
 */
package app.chat.message.model

import app.chat.message.type.MessageContentType

class ImageMessage private constructor() : ChatMessage() {

    init {
        messageType = MessageContentType.ImageContentType
    }

    // Image metadata
    fun getVersions(): String? {
        // Returns null when items is null or holds no "versions" entry; otherwise that entry's
        // values are joined with ", ".
        return items?.find { it.key == "versions" }?.value?.joinToString()
    }

    fun getFileUuid(): String? {
        return items?.find { it.key == "file_uuid" }?.value?.joinToString()
    }

    /**
     * Appends the file UUID to a fixed base; when no file_uuid entry exists, string concatenation
     * appends the text null.
     */
    fun getImageUrl(): String {
        return ("https://media.example/consult/conversations/images/"
                + getFileUuid())
    }

    // Equality and hash code (based on versions and file UUID)
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageMessage) return false
        if (!super.equals(other)) return false

        if (getVersions() != other.getVersions()) return false
        if (getFileUuid() != other.getFileUuid()) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (getVersions()?.hashCode() ?: 0)
        result = 31 * result + (getFileUuid()?.hashCode() ?: 0)
        return result
    }

    companion object {

        fun create(): ImageMessage {
            return ImageMessage()
        }
    }
}
