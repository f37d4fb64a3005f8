package com.priridex.feature.chats.sendbird.data.message

import com.priridex.feature.chats.sendbird.data.MessageType
import java.io.Serializable

/**
 * Placeholder for unsupported message types. These will not render.
 */
class UnsupportedMessage private constructor() : ChatMessage(), Serializable {

    /**
     * Set in init so every instance, built only through create(), is tagged UNSUPPORTED.
     */
    init {
        messageType = MessageType.UNSUPPORTED
    }

    /**
     * Always false, so these messages are skipped when rendering.
     */
    override val shouldRender: Boolean
        get() {
            return false
        }

    companion object {

        /**
         * Use this factory method instead of constructor as the constructor is private
         */
        fun create(): UnsupportedMessage {
            return UnsupportedMessage()
        }
    }
}
