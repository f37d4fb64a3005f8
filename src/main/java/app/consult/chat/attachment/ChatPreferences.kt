/*
 * Key-value preference store exposing the user id, the video call flag, a retry count, the last
 * sync time and code labels.
 */
package app.consult.chat.attachment

interface ChatPreferences {
    fun getUserId(): String
    fun isVideoCallEnabled(): Boolean
    fun putString(key: String, value: String)
    fun getString(key: String): String
    fun getLabelForCode(code: Int): String
    fun putInt(key: String, value: Int)

    fun setIsVideoCallEnabled(isEnabled: Boolean)
    fun getRetryCount(): Int
    fun setRetryCount(retryCount: Int)
    fun getLastSyncTime(): Long
}
