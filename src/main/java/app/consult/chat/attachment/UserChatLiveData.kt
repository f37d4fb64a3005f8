package app.consult.chat.attachment

import androidx.lifecycle.LiveData
import com.priridex.droid.consult.data.entity.UserChat
import com.priridex.droid.consult.data.entity.UserChatResponse

/**
 * Observers receive both outcomes on one stream, as UserChat.Success or UserChat.Failure.
 */
class UserChatLiveData : LiveData<UserChat<List<UserChatResponse>>>() {
    fun postSuccess(chatResponse: List<UserChatResponse>) {
        postValue(UserChat.Success(chatResponse))
    }

    fun postFailure(t: Throwable) {
        postValue(UserChat.Failure(t))
    }

    /** Set at once (main thread), so a list observed next doesn't get the previous bucket's chats. */
    fun setLoading() {
        value = UserChat.Loading()
    }
}
