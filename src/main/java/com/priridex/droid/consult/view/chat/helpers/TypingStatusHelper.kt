package com.priridex.droid.consult.view.chat.helpers

import android.widget.TextView
import androidx.lifecycle.Lifecycle

/**
 * The typing state of a chat: publishes whether this user is typing, and shows on the chat's
 * subtitle when the patient is.
 */
interface TypingStatusHelper {

    /**
     * Links the helper to a chat: subtitle shows "typing" while patientId types, and onPatientIdle
     * puts the subtitle back when the patient stops. The link ends with lifecycle.
     */
    fun bindLink(
        subtitle: TextView,
        userId: String,
        patientId: String,
        chatId: Int,
        onPatientIdle: () -> Unit,
        lifecycle: Lifecycle
    )

    /** The text this user is writing: any text means typing, none means not. */
    fun setText(text: CharSequence?)
}
