/*
 * Single-method interface, so a lambda can serve as an action.
 */
package app.consult.chat.attachment

fun interface ChatAction {
    fun perform()
}
