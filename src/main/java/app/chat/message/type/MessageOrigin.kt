/*
 * Marks a message as either outgoing or incoming, with one singleton per case.
 */
package app.chat.message.type

sealed class MessageOrigin {

    object Outgoing : MessageOrigin()

    object Incoming : MessageOrigin()
}
