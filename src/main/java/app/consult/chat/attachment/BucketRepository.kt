/*
 * Supplies the bucket list, active follow-up chats and bucket chat state as LiveData, and takes
 * calls to set, delete and refresh buckets.
 */
package app.consult.chat.attachment

import androidx.lifecycle.LiveData
import com.priridex.droid.consult.data.entity.UserChat
import com.priridex.droid.consult.data.entity.UserChatResponse

interface BucketRepository {
    fun getBuckets(): LiveData<List<BucketResult>>
    fun deleteBucket(bucketId: String)
    fun setBucket(bucketId: String,  lastChatId: Int?)
    fun getActiveFollowUpChats(): LiveData<List<UserChatResponse>>
    fun refresh()
    fun getBucketChats(): LiveData<UserChat<List<UserChatResponse>>>
}
