/*
 * Holds the message created for PdfContentType. Its versions and file UUID are read from items by
 * key and joined into strings. equals checks the exact runtime class and the base fields before
 * comparing these two values, and hashCode folds the same two values onto the base hash.
 */
package app.chat.message.model

import app.chat.message.type.MessageContentType

class PdfMessage private constructor() : ChatMessage() {

    init {
        messageType = MessageContentType.PdfContentType
    }

    // PDF metadata
    fun getVersions(): String? {
        return items?.find { it.key == "versions" }?.value?.joinToString()
    }

    fun getFileUuid(): String? {
        return items?.find { it.key == "file_uuid" }?.value?.joinToString()
    }

    // Equality and hash code (based on class, versions and file UUID)
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Kotlin classes are final by default, so this class check accepts the same objects as an
        // is check, and the cast below cannot fail.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as PdfMessage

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

        fun create(): PdfMessage {
            return PdfMessage()
        }
    }
}
