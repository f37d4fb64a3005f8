/*
 * Holds the message that the factory creates for VideoContentType. Its metadata is read from the
 * items list by key: getVersions and getFileUuid each take the first entry with their key and join
 * its values into one string. Both values take part in equals and hashCode, on top of the base
 * fields.
 */
package app.chat.message.model

import app.chat.message.type.MessageContentType

class FileMessage private constructor() : ChatMessage() {

    init {
        messageType = MessageContentType.VideoContentType
    }

    fun getVersions(): String? {
        // Returns null when items is null or no entry has the key; values ["a", "b"] join to "a,
        // b" with the default separator.
        return items?.find { it.key == "versions" }?.value?.joinToString()
    }

    fun getFileUuid(): String? {
        return items?.find { it.key == "file_uuid" }?.value?.joinToString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FileMessage) return false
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
        fun create(): FileMessage {
            return FileMessage()
        }
    }
}
