/*
 * Gives a token string through a single, non-suspending call.
 */
package chat.sendbird.prefs

interface ChatTokenProvider {
    fun getToken() : String
}
