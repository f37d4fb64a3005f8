package app.consult.chat.attachment

import com.priridex.droid.consult.provider.entity.paid.firebase.FirebaseChats
import com.priridex.droid.consult.provider.entity.paid.firebase.FirebaseUserInfo

/**
 * Both send calls return nothing, so the caller gets no report of success or failure.
 */
interface FirebaseChatSender {
    fun sendUserInfo(
        userInfo: FirebaseUserInfo?,
        body:String,
        action:String,
        from:String,
        source:String,
        transactionId:String
    )
    fun sendChat(
        chat: FirebaseChats.FirebaseChat,
        chatId:String,
        from:String,
        requestId:String
    )

    fun clear()

}
