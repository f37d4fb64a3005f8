/*
 * Holds the message created for AudioContentType. It reads versions, file UUID and voice call id
 * from items by key, each joined into one string. Only versions and file UUID extend the base
 * equals and hashCode.
 */
package app.chat.message.model

import app.chat.message.type.MessageContentType

class VoiceMessage private constructor() : ChatMessage() {

    init {
        messageType = MessageContentType.AudioContentType
    }

    // Audio metadata
    fun getVersions(): String? {
        return items?.find { it.key == "versions" }?.value?.joinToString()
    }

    fun getFileUuid(): String? {
        return items?.find { it.key == "file_uuid" }?.value?.joinToString()
    }

    /**
     * Not part of equals or hashCode, so two voice messages that differ only in voice_call_id
     * compare equal.
     */
    fun getVoiceCallId(): String? {
        return items?.find { it.key == "voice_call_id" }?.value?.joinToString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VoiceMessage) return false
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

        fun create(): VoiceMessage {
            return VoiceMessage()
        }
    }
}
