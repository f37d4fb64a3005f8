/*
 * Binds to one thread's users node. bindLink stores that node and this user's id, starts a
 * listener on the patient's typing child, and registers this object as a lifecycle observer.
 * setText, onPause and onDestroy all go through publish, which writes this user's typing child
 * only when the value differs from the last one written. Calls made before bindLink write nothing,
 * because users is still null.
 */
package com.priridex.droid.consult.view.chat.helpers

import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import app.chat.StringIds2
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener

/**
 * Keeps users/<id>/typing of a chat thread: this user's flag follows the text being written (written
 * only when it changes, cleared on pause and destroy, see TypingStatusHelperImpl_LifecycleAdapter);
 * the patient's flag is watched and shown on the subtitle.
 */
class TypingStatusHelperImpl private constructor(private val chatHelper: FirebaseChatHelper) :
    TypingStatusHelper, LifecycleObserver {

    private var users: DatabaseReference? = null
    private var userId: String = ""
    private var patientListener: ValueEventListener? = null
    private var patientTyping: DatabaseReference? = null
    /**
     * This is the last value written; it is null until the first publish, so the first call always
     * writes.
     */
    private var typing: Boolean? = null

    override fun bindLink(
        subtitle: TextView,
        userId: String,
        patientId: String,
        chatId: Int,
        onPatientIdle: () -> Unit,
        lifecycle: Lifecycle
    ) {
        this.userId = userId
        val users = chatHelper.getChatReference(chatId).child("users")
        this.users = users
        val listener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // Any value other than true, including a missing child, counts as idle and calls
                // onPatientIdle.
                if (snapshot.getValue(Boolean::class.java) == true) {
                    // The typing string is formatted with an empty argument and then trimmed.
                    subtitle.text = subtitle.context.getString(StringIds2.user_typing, "").trim()
                } else {
                    onPatientIdle()
                }
            }

            override fun onCancelled(error: DatabaseError) {}
        }
        patientTyping = users.child(patientId).child("typing")
        patientListener = patientTyping?.addValueEventListener(listener)
        lifecycle.addObserver(this)
    }

    override fun setText(text: CharSequence?) = publish(!text.isNullOrEmpty())

    private fun publish(isTyping: Boolean) {
        val users = users ?: return
        // While text keeps being entered, isTyping stays true, so a run of keystrokes writes only
        // once.
        if (typing == isTyping) return
        typing = isTyping
        users.child(userId).child("typing").setValue(isTyping)
    }

    fun onPause() = publish(false)

    fun onDestroy() {
        publish(false)
        // Only the patient listener is detached here; publish(false) above has already cleared
        // this user's flag.
        patientListener?.let { patientTyping?.removeEventListener(it) }
        patientListener = null
    }

    companion object {
        @JvmStatic
        fun create(): TypingStatusHelper = TypingStatusHelperImpl(FirebaseChatHelper.getInstance())
    }
}
