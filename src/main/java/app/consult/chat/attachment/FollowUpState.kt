/*
 * Follow-up states: idle, RayFollowUp with a state and cancellation reason, or completed.
 */
package app.consult.chat.attachment

sealed class FollowUpState {
    object Idle : FollowUpState()

    data class RayFollowUp(val state: String, val cancellationReason: Int) : FollowUpState()
    object Completed : FollowUpState()
}
