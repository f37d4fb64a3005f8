/*
 * Exposes the repository's buckets, follow-up chats and bucket chats to the UI as LiveData, and
 * forwards select, delete and refresh calls. Each value from the chat streams passes through
 * switchMap. That step updates the loading flag, the error text and the empty-state visibilities,
 * then wraps the list in a new LiveData.
 */
package app.consult.chat.attachment

import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import com.priridex.droid.consult.data.entity.UserChat
import com.priridex.droid.consult.data.entity.UserChatResponse

class BucketViewModel(
    private val bucketRepository: BucketRepository,
) : ViewModel() {
    val bucketList = bucketRepository.getBuckets()

    private val _title: MutableLiveData<String> = MutableLiveData()
    private val _subTitle: MutableLiveData<String> = MutableLiveData()

    val title: LiveData<String>
        get() = _title


    val subTitle: LiveData<String>
        get() = _subTitle

    private val _loading: MutableLiveData<Boolean> = MutableLiveData(true)
    val loading: LiveData<Boolean>
        get() = _loading


    private val _emptyChats: MutableLiveData<Boolean> = MutableLiveData(true)
    val emptyChats: LiveData<Boolean>
        get() = _emptyChats


    /**
     * postValue runs later on the main thread, so two toggles made before it runs both read the
     * same old value and post the same result.
     */
    fun toggleEmptyChats() {
        if (_emptyChats.value == true) {
            _emptyChats.postValue(false)
        } else {
            _emptyChats.postValue(true)
        }
    }

    private val bucketChatList = bucketRepository.getBucketChats()
    /**
     * Each call makes a new switchMap LiveData. Because this is a function, it may use
     * activeFollowUpChatList, which is declared below.
     */
    fun getActiveFollowUpChats() =
        activeFollowUpChatList.switchMap {
            buildActiveFollowUpList(it)
        }


    fun refresh() {
        bucketRepository.refresh()
    }

    private val activeFollowUpChatList = bucketRepository.getActiveFollowUpChats()

    // Becomes VISIBLE when loading the bucket chats fails
    private val _emptyChatsVisibility: MutableLiveData<Int> = MutableLiveData(GONE)

    private val _emptyFollowUpVisibility: MutableLiveData<Int> = MutableLiveData(GONE)
    val emptyFollowUpVisibility: LiveData<Int>
        get() = _emptyFollowUpVisibility

    fun selectBucket(bucketName: String,  lastChatId: Int? = null) {
        return bucketRepository.setBucket(bucketName,lastChatId)
    }

    fun removeBucket(bucketName: String){
        bucketRepository.deleteBucket(bucketName)
    }

    /**
     * Deletes the bucket, then selects it again, so it is set afresh with a null last chat id.
     */
    fun resetBucket(bucketName: String) {
        removeBucket(bucketName)
        selectBucket(bucketName)
    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun setTitle(title: String,subTitle: String){
        this._title.value = title
        this._subTitle.value = subTitle
    }

    /**
     * A null or empty source list posts VISIBLE, otherwise GONE. The returned LiveData holds the
     * source's current list.
     */
    private fun buildActiveFollowUpList(list: List<UserChatResponse>): LiveData<List<UserChatResponse>> {
        val followUpChats = MutableLiveData<List<UserChatResponse>>()


         if (activeFollowUpChatList.value.isNullOrEmpty()) {
            _emptyFollowUpVisibility.postValue(VISIBLE)
        } else {
            _emptyFollowUpVisibility.postValue(GONE)
        }
        followUpChats.value = activeFollowUpChatList.value

        return followUpChats
    }

    /**
     * Must stay after bucketChatList, because property initializers run top to bottom and
     * switchMap needs a non-null source.
     */
    val chatList =
        bucketChatList.switchMap {
            buildBucketChats(it)
        }

    /**
     * Success ends loading and fills the result. Failure ends loading and records the message,
     * leaving the result without a value. Loading only raises the flag.
     */
    private fun buildBucketChats(chat: UserChat<List<UserChatResponse>>): LiveData<List<UserChatResponse>> {
        val chats = MutableLiveData<List<UserChatResponse>>()
        bucketChatList.value?.let {
            when (it) {
                is UserChat.Success -> {
                    _loading.postValue(false)
                    chats.value = it.data
                }
                is UserChat.Failure -> {
                    _emptyChatsVisibility.postValue(VISIBLE)
                    _error.value = it.throwable.message
                    _loading.postValue(false)

                }
                is UserChat.Loading -> {
                    _loading.postValue(true)
                }
            }
        }

        return chats
    }

    private val _error: MutableLiveData<String?> = MutableLiveData()
    val error: LiveData<String?>
        get() = _error


}
