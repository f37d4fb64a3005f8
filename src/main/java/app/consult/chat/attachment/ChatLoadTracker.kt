/*
 * Contract for reporting a chat load's start, completion or cancellation.
 */
package app.consult.chat.attachment

interface ChatLoadTracker {
    fun startTracking(privateThreadId: Int)
    fun completeTracking()
    fun cancelTracking()
}
