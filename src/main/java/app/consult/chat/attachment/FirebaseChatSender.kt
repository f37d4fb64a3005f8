/*
 * Sends user info, tied to a transaction and a private thread, and single chat messages. Each is
 * addressed by patient id, doctor id and source. clear is a separate call.
 */
package app.consult.chat.attachment

import com.priridex.droid.consult.provider.entity.paid.firebase.FirebaseChats
import com.priridex.droid.consult.provider.entity.paid.firebase.FirebaseUserInfo

interface FirebaseChatSender {
    fun sendUserInfo(
        userInfo: FirebaseUserInfo?,
        transactionId:String,
        privateThreadId:String,
        patientId:String,
        doctorId:String,
        source:String
    )
    fun sendChat(
        chat: FirebaseChats.FirebaseChat,
        patientId:String,
        doctorId:String,
        source:String
    )

    fun clear()

}
