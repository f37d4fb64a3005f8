/*
 * Turns a doctor's chats in a Firebase Realtime Database into LiveData for a bucketed chat list. A
 * stats node fills four summary slots, and setBucket attaches a query listener that converts each
 * child into FirebaseChats through a Gson round trip, sets its subtitle color and passes the list
 * to loadChatDetails. That method attaches one listener per chat node. Each node update is merged
 * by updateChatFromSnapshot, which then looks up the other users' names. publishChats posts the
 * mapped list once the count of returned lookups reaches the list size. loadedCount and the map of
 * listener removers are shared by all buckets, and active follow-up chats go to their own LiveData
 * instead of chatManager.
 */
package com.priridex.droid.consult.view.chat.helpers

import android.annotation.SuppressLint
import android.content.Context
import android.text.format.DateUtils
import android.util.Log
import androidx.collection.ArrayMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import com.priridex.droid.account.utils.AccountUtils
import app.util.CrashLogger
import app.consult.chat.attachment.BucketRepository
import app.consult.chat.attachment.BucketResult
import app.consult.chat.attachment.UserChatLiveData
import com.priridex.droid.R
import com.priridex.droid.consult.data.entity.UserChat
import com.priridex.droid.consult.data.entity.UserChatResponse
import com.priridex.droid.consult.data.entity.firebase.FirebaseChats
import com.priridex.droid.consult.data.entity.firebase.mapper.FirebaseChatsMapper
import com.priridex.droid.consult.view.chat.list.filter.ChatListFragment
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.ceil

/**
 * Implements BucketRepository over Firebase listeners. Calls are expected on the thread that
 * delivers Firebase callbacks, because publishChats uses setValue for one bucket.
 */
class FirebaseBucketRepositoryImpl(
        private val context: Context,
        private val chatManager: UserChatLiveData,
        private val firebaseChatsMapper: FirebaseChatsMapper
) : BucketRepository {

    /**
     * Counts name lookups that have returned since the last setBucket. Only setBucket resets it,
     * so once it passes the threshold every later lookup publishes again.
     */
    private var loadedCount: Int = 0
    /**
     * Four slots in fixed order: 0 follow up, 1 upcoming, 2 completed, 3 cancelled. The same list
     * instance is posted each time, so observers hold the list that later writes change.
     */
    private val buckets = ArrayList<BucketResult>()
    private val bucketsLiveData = MutableLiveData<List<BucketResult>>()
    /**
     * Fed only by the active_followup bucket, through publishChats.
     */
    private val userChatsLiveData = MutableLiveData<List<UserChatResponse>>()
    /**
     * Read on first use. It keys the root and stats references and picks out the doctor's own
     * entry under a chat's "users".
     */
    private val doctorID by lazy {
        AccountUtils.newInstance(context).getUserAccountId()
    }
    private val firebaseChatHelper by lazy {
        FirebaseChatHelper.getInstance()
    }
    /**
     * Above this many hours of remaining validity, buildValidityText shows days instead of hours.
     */
    private val followupThresholdHours = 24
    /**
     * Kept so that refresh can detach the previous stats listener before adding a new one.
     */
    private var statsListener: ValueEventListener? = null
    /**
     * Keyed by bucket state string. Each list holds closures that detach the per-chat listeners
     * from the last load of that bucket.
     */
    private val chatListenerRemovers = HashMap<String, ArrayList<() -> Unit>>()

    /**
     * A name outside the five bucket constants falls through the when and detaches nothing.
     */
    override fun deleteBucket(bucketName: String) {
        when (bucketName) {
            BUCKET_NAME_COMPLETED -> firebaseChatHelper.getRootReference(doctorID)
                    .removeEventListener(completedListener)
            BUCKET_NAME_ACTIVE_FOLLOWUP -> firebaseChatHelper.getRootReference(doctorID)
                    .removeEventListener(activeFollowupListener)
            BUCKET_NAME_NEEDS_FOLLOWUP -> firebaseChatHelper.getRootReference(doctorID)
                    .removeEventListener(inactiveFollowupListener)
            BUCKET_NAME_PENDING -> firebaseChatHelper.getRootReference(doctorID)
                    .removeEventListener(inProgressListener)
            BUCKET_NAME_CANCELLED -> firebaseChatHelper.getRootReference(doctorID)
                    .removeEventListener(cancelledListener)
        }
    }

    override fun getBuckets(): LiveData<List<BucketResult>> {
        return bucketsLiveData
    }

    /**
     * Every call attaches another listener, resets loadedCount and sets the shared chat list to
     * loading (it held the chats of the bucket selected before), even for an unknown name. With
     * a last chat id, the completed and cancelled queries are not narrowed by bucketName, so their
     * listeners filter on bucketName themselves.
     */
    override fun setBucket(bucketName: String, lastChatId: Int?) {
        loadedCount = 0
        chatManager.setLoading()
        when (bucketName) {
            BUCKET_NAME_COMPLETED -> if (lastChatId != null) {
                // Paged query: it ends at the given chat id and keeps the last ORDER_DATE_ASC
                // entries. Chats from other buckets are dropped by the listener, so fewer than
                // that limit can show.
                firebaseChatHelper.getRootReference(doctorID).limitToLast(ChatListFragment.ORDER_DATE_ASC)
                        .endAt(lastChatId.toString())
                        .addValueEventListener(completedListener)
            } else {
                firebaseChatHelper.getRootReference(doctorID).orderByChild("bucketName")
                        .equalTo(BUCKET_NAME_COMPLETED).limitToLast(ChatListFragment.ORDER_DATE_ASC)
                        .addValueEventListener(completedListener)
            }
            // The two follow-up buckets and the pending bucket ignore lastChatId and load every
            // matching chat without a limit.
            BUCKET_NAME_ACTIVE_FOLLOWUP -> firebaseChatHelper.getRootReference(doctorID).orderByChild("bucketName")
                    .equalTo(BUCKET_NAME_ACTIVE_FOLLOWUP).addValueEventListener(activeFollowupListener)
            BUCKET_NAME_NEEDS_FOLLOWUP -> firebaseChatHelper.getRootReference(doctorID).orderByChild("bucketName")
                    .equalTo(BUCKET_NAME_NEEDS_FOLLOWUP).addValueEventListener(inactiveFollowupListener)
            BUCKET_NAME_PENDING -> firebaseChatHelper.getRootReference(doctorID).orderByChild("bucketName")
                    .equalTo(BUCKET_NAME_PENDING).addValueEventListener(inProgressListener)
            BUCKET_NAME_CANCELLED -> if (lastChatId != null) {
                firebaseChatHelper.getRootReference(doctorID).limitToLast(ChatListFragment.ORDER_DATE_ASC)
                        .endAt(lastChatId.toString())
                        .addValueEventListener(cancelledListener)
            } else {
                firebaseChatHelper.getRootReference(doctorID).orderByChild("bucketName")
                        .equalTo(BUCKET_NAME_CANCELLED).limitToLast(ChatListFragment.ORDER_DATE_ASC)
                        .addValueEventListener(cancelledListener)
            }
        }
    }

    /**
     * Despite the name, this is the same LiveData that publishChats fills for active_followup
     * only.
     */
    override fun getActiveFollowUpChats(): LiveData<List<UserChatResponse>> {
        return userChatsLiveData
    }

    /**
     * populateBuckets must run first so that indices 0-3 exist before the stats listener writes by
     * index. Each call replaces the previous stats listener with a new one.
     */
    override fun refresh() {
        populateBuckets()
        statsListener?.let { firebaseChatHelper.bucketStatsReference(doctorID).removeEventListener(it) }
        statsListener = firebaseChatHelper.bucketStatsReference(doctorID).addValueEventListener(object : ValueEventListener {
            override fun onCancelled(error: DatabaseError) {
                CrashLogger.logThrowable(Throwable(error.message))
            }

            @SuppressLint("ResourceType")
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                val bucketStats = dataSnapshot.children;
                for (stats in bucketStats) {
                    // Stats children are matched by key, and unknown keys are skipped. A slot
                    // whose key is absent keeps the placeholder from populateBuckets.
                    when (stats.key) {
                        // The template turns a missing "text" child into the literal string
                        // "null". The color is a resource read as a string, which is why
                        // ResourceType is suppressed.
                        BUCKET_TYPE_ACTIVE_FOLLOWUP -> buckets[0] = BucketResult(
                                0,
                                BUCKET_NAME_FOLLOW_UP,
                                "${stats.child(BUCKET_TEXT).value}",
                                context.resources.getString(R.color.chat_bucket_sub_title_color),
                                R.drawable.vc_follow_up
                        )
                        // Upcoming uses a fixed hex subtitle color, while completed and cancelled
                        // pass null.
                        BUCKET_TYPE_UPCOMING -> buckets[1] = BucketResult(
                                1,
                                BUCKET_NAME_UPCOMING,
                                "${stats.child(BUCKET_TEXT).value}",
                                BUCKET_CHAT_SUBTITLE_DEFAULT_COLOR,
                                R.drawable.vc_upcoming
                        )
                        BUCKET_TYPE_COMPLETED -> buckets[2] = BucketResult(
                                2,
                                "Completed",
                                "${stats.child(BUCKET_TEXT).value}",
                                null,
                                R.drawable.vc_completed
                        )
                        BUCKET_TYPE_CANCELLED -> buckets[3] = BucketResult(
                                3,
                                "Cancelled",
                                "${stats.child(BUCKET_TEXT).value}",
                                null,
                                R.drawable.vc_cancelled
                        )
                        else -> {
                        }
                    }
                }

                // Posted once, after all stats children are written into the slots.
                bucketsLiveData.postValue(buckets)
            }
        });
    }

    /**
     * chatManager receives the loading, success and failure states for every bucket except
     * active_followup.
     */
    override fun getBucketChats(): LiveData<UserChat<List<UserChatResponse>>> {
        return chatManager
    }

    /**
     * Listener for the active_followup bucket query. Its result ends in userChatsLiveData, not
     * chatManager.
     */
    private val activeFollowupListener: ValueEventListener = object : ValueEventListener {
        override fun onCancelled(error: DatabaseError) {
            CrashLogger.logThrowable(Throwable(error.message))
            chatManager.postFailure(error.toException())
        }

        @SuppressLint("ResourceType")
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            val bucketChats = ArrayList<FirebaseChats>()
            val iterator = dataSnapshot.children.iterator()
            while (iterator.hasNext()) {
                val dataSnapshot = iterator.next()
                Log.w("key", "${dataSnapshot.key}")
                // The snapshot value is turned into JSON and back so that Gson maps the untyped
                // map onto FirebaseChats fields.
                val chats = Gson()
                        .fromJson(Gson().toJson(dataSnapshot.getValue(Any::class.java)), FirebaseChats::class.java)
                // Child keys are expected to be numeric chat ids. toInt throws on any other key,
                // which ends this callback before loadChatDetails runs.
                chats.id = dataSnapshot.key!!.toInt()
                applyChatSubTitleColor(chats)
                bucketChats.add(chats)
            }
            loadChatDetails(bucketChats, BUCKET_NAME_ACTIVE_FOLLOWUP)
        }
    }

    /**
     * Same shape as activeFollowupListener, but its list is posted through chatManager.
     */
    private val inactiveFollowupListener: ValueEventListener = object : ValueEventListener {
        override fun onCancelled(error: DatabaseError) {
            CrashLogger.logThrowable(Throwable(error.message))
            chatManager.postFailure(error.toException())
        }

        @SuppressLint("ResourceType")
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            val bucketChats = ArrayList<FirebaseChats>()
            val iterator = dataSnapshot.children.iterator()
            while (iterator.hasNext()) {
                val dataSnapshot = iterator.next()
                Log.w("key", "${dataSnapshot.key}")
                val chats = Gson()
                        .fromJson(Gson().toJson(dataSnapshot.getValue(Any::class.java)), FirebaseChats::class.java)
                chats.id = dataSnapshot.key!!.toInt()
                applyChatSubTitleColor(chats)
                bucketChats.add(chats)
            }
            loadChatDetails(bucketChats, BUCKET_NAME_NEEDS_FOLLOWUP)
        }
    }

    /**
     * Same shape again, for the in_progress (pending) bucket.
     */
    private val inProgressListener: ValueEventListener = object : ValueEventListener {
        override fun onCancelled(error: DatabaseError) {
            CrashLogger.logThrowable(Throwable(error.message))
            chatManager.postFailure(error.toException())
        }

        @SuppressLint("ResourceType")
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            val bucketChats = ArrayList<FirebaseChats>()
            val iterator = dataSnapshot.children.iterator()
            while (iterator.hasNext()) {
                val dataSnapshot = iterator.next()
                Log.w("key", "${dataSnapshot.key}")
                val chats = Gson()
                        .fromJson(Gson().toJson(dataSnapshot.getValue(Any::class.java)), FirebaseChats::class.java)
                chats.id = dataSnapshot.key!!.toInt()
                applyChatSubTitleColor(chats)
                bucketChats.add(chats)
            }
            loadChatDetails(bucketChats, BUCKET_NAME_PENDING)
        }
    }

    /**
     * Listens for the completed bucket. It keeps only children whose bucketName is completed,
     * because the paged query returns every bucket.
     */
    private val completedListener: ValueEventListener = object : ValueEventListener {
        override fun onCancelled(error: DatabaseError) {
            CrashLogger.logThrowable(Throwable(error.message))
            chatManager.postFailure(error.toException())
        }

        @SuppressLint("ResourceType")
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            val bucketChats = ArrayList<FirebaseChats>()
            val iterator = dataSnapshot.children.iterator()
            while (iterator.hasNext()) {
                val dataSnapshot = iterator.next()
                Log.w("key", "${dataSnapshot.key}")
                val chats = Gson()
                        .fromJson(Gson().toJson(dataSnapshot.getValue(Any::class.java)), FirebaseChats::class.java)
                if (chats.bucketName.equals(BUCKET_NAME_COMPLETED)) {
                    // A non-empty pendingText makes updateChatFromSnapshot skip the validity text.
                    // It also makes applyChatSubTitleColor rely on the bucket name and red-dot
                    // state.
                    chats.pendingText = "Consultation completed"
                    chats.id = dataSnapshot.key!!.toInt()
                    applyChatSubTitleColor(chats)
                    bucketChats.add(chats)
                }
            }
            loadChatDetails(bucketChats, BUCKET_NAME_COMPLETED)
        }
    }

    /**
     * Mirror of completedListener for cancelled chats.
     */
    private val cancelledListener: ValueEventListener = object : ValueEventListener {
        override fun onCancelled(error: DatabaseError) {
            CrashLogger.logThrowable(Throwable(error.message))
            chatManager.postFailure(error.toException())
        }

        @SuppressLint("ResourceType")
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            val bucketChats = ArrayList<FirebaseChats>()
            val iterator = dataSnapshot.children.iterator()
            while (iterator.hasNext()) {
                val dataSnapshot = iterator.next()
                Log.w("key", "${dataSnapshot.key}")
                val chats = Gson()
                        .fromJson(Gson().toJson(dataSnapshot.getValue(Any::class.java)), FirebaseChats::class.java)
                if (chats.bucketName.equals(BUCKET_NAME_CANCELLED)) {
                    chats.pendingText = "Consultation cancelled"
                    chats.id = dataSnapshot.key!!.toInt()
                    applyChatSubTitleColor(chats)
                    bucketChats.add(chats)
                }
            }
            loadChatDetails(bucketChats, BUCKET_NAME_CANCELLED)
        }
    }

    /**
     * Whole minutes until the start time. Above 60 they are divided down to whole hours. For
     * example, 90 minutes gives "Coming up in 1 hours", 45 gives "45 minutes", and a past start
     * gives negative minutes.
     */
    private fun formatStartTime(milliseconds: Long): String {
        var coming = TimeUnit.MILLISECONDS.toMinutes(milliseconds - Date().time)
        var type = "minutes"
        if (coming > 60) {
            coming /= 60
            type = "hours"
        }
        return "Coming up in $coming $type"
    }

    /**
     * Validity is counted in hours from createdAt. For example, with 72 hours and 10 elapsed, 62
     * remain; that is above 24, so days = ceil(62/24) = 3. The method returns null when fewer than
     * one whole hour remains, because 59 minutes truncates to 0.
     */
    private fun buildValidityText(createdAt: Long,
                                  validity: Int,
                                  subscriptionPlanId: Int,
                                  messagesLeft: Int?): String? {
        // 60L widens the product to Long, so a large validity does not overflow Int.
        val validityTime = createdAt + validity * 60L * 60 * 1000

        val numberOfHours = TimeUnit.MILLISECONDS.toHours(Date(validityTime).time - Date().time).toInt()
        var validityText = String.format(context.resources
                .getQuantityString(R.plurals.consult_plurals_hour, numberOfHours), numberOfHours)
        if (numberOfHours > followupThresholdHours) {
            val numberOfDays = ceil((Date(validityTime).time - Date().time)
                    .toDouble() / DateUtils.DAY_IN_MILLIS).toInt()
            validityText = String.format(context.resources.getQuantityString(R.plurals.consult_list_value_followup_period_days, numberOfDays), numberOfDays)
        }
        // For the follow-up plan, any "ago" from the plural text is stripped.
        if (SUBSCRIPTION_PLAN_ID_FOLLOWUP == subscriptionPlanId) {
            validityText = validityText.replace("ago", "")
        }
        if (numberOfHours > 0) {
            // A follow-up plan with a known messagesLeft gets a string that combines the message
            // count with the period. Every other case wraps the period in R.string.left.
            return if ((SUBSCRIPTION_PLAN_ID_FOLLOWUP == subscriptionPlanId) && messagesLeft != null) {
                validityText = validityText.replace("ago", "")
                String
                        .format(context.resources
                                .getQuantityString(R.plurals.consult_list_value_followup_period, messagesLeft), messagesLeft, validityText)
            } else {
                context.getString(R.string.left, validityText)
            }
        }
        return null
    }


    /**
     * Placeholders with null text and color, posted at once so that four slots show before stats
     * arrive.
     */
    private fun populateBuckets() {
        buckets.clear()
        buckets.add(BucketResult(0, "Follow up", null, null, R.drawable.vc_follow_up))
        buckets.add(BucketResult(1, "Upcoming", null, null, R.drawable.vc_upcoming))
        buckets.add(BucketResult(2, "Completed", null, null, R.drawable.vc_completed))
        buckets.add(BucketResult(3, "Cancelled", null, null, R.drawable.vc_cancelled))
        bucketsLiveData.postValue(buckets)
    }

    /**
     * Merges one chat node into the entry at index. The bucket listener supplies id, bucketName,
     * pendingState and any pendingText, and this node supplies message, date, status and validity.
     * Any exception is logged with the doctor id, and nothing is published for that update.
     */
    @SuppressLint("ResourceType")
    private fun updateChatFromSnapshot(chatList: ArrayList<FirebaseChats>, bucketName: String, dataSnapshot: DataSnapshot, index: Int) {
        try {
            val chats = chatList[index]
            val tempChat = Gson().fromJson(Gson().toJson(dataSnapshot.getValue(Any::class.java)), FirebaseChats::class.java)
            // The chat node's key must be numeric, or toInt throws into the catch below.
            chats.privateThreadId = dataSnapshot.key?.toInt()
            chats.message = tempChat.message
            chats.date = tempChat.date
            chats.status = tempChat.status
            chats.validity = tempChat.validity
            chats.subscriptionPlanId = tempChat.subscriptionPlanId
            val validityText = chats.pendingText
            val createdAt = tempChat.createdAt
            // Validity text is computed only when the bucket left pendingText empty, which rules
            // out completed and cancelled chats. Once a non-empty text is stored, later updates to
            // this node keep it.
            if (validityText.isNullOrEmpty() && createdAt != null) {
                if (createdAt > 0) {
                    val currentTime = System.currentTimeMillis()
                    // For example, with validity 48 and 50 hours elapsed, the current time is past
                    // resolvedValidity, so pendingText stays empty.
                    val resolvedValidity = (createdAt + ((tempChat.validity ?: 0) * 60L * 60 * 1000))
                    if (currentTime > resolvedValidity || tempChat.validity == null || tempChat.subscriptionPlanId == null) {
                        // No need to get validity text, it is already expired / no data to compute
                    } else {
                        val pendingText = buildValidityText(createdAt, tempChat.validity!!,
                                tempChat.subscriptionPlanId!!, tempChat.messagesLeft)
                        chats.pendingText = pendingText ?: ""
                    }
                }
            }

            // A queued chat with a start time replaces the message, the pending text and the color
            // that applyChatSubTitleColor set earlier.
            if (STATUS_QUEUED == chats.status && tempChat.startTime != null) {
                chats.message = ""
                chats.pendingText = formatStartTime(tempChat.startTime!!)
                chats.subTitleColor = context.resources.getString(R.color.chat_queued_tag_color)
            }

            if (chats.message == null) {
                chats.message = ""
            }
            // Names are fetched only for chats with a date and more than one user. Chats that take
            // the else branch add nothing to loadedCount.
            val usersCount = dataSnapshot.child("users").children.count()
            if (usersCount > 1 && chats.date != null) {
                val usersSnapshot = dataSnapshot.child("users").children
                for (userId in usersSnapshot) {
                    if (userId.key == doctorID) {
                        // Unread count comes from the doctor's own entry and may be null if that
                        // child is absent.
                        chats.unReadCount = userId.child("unread").getValue(Int::class.java)
                    }
                    if (userId.key != doctorID) {
                        // One single-value lookup for each other user. A chat with two other users
                        // raises loadedCount by two.
                        firebaseChatHelper.userDetailsApi(userId.key.toString())
                                .addListenerForSingleValueEvent(object : ValueEventListener {
                                    override fun onCancelled(error: DatabaseError) {
                                        CrashLogger.logThrowable(Throwable(error.message))
                                    }

                                    @SuppressLint("ResourceType")
                                    override fun onDataChange(dataSnapshot: DataSnapshot) {
                                        loadedCount = loadedCount + 1
                                        chats.name = "${dataSnapshot.child("name").value}"
                                        // For example, with three chats that each have one other
                                        // user, the third reply makes loadedCount 3 > 2 and
                                        // publishes the list.
                                        if (loadedCount > chatList.size - 1) {
                                            publishChats(chatList, bucketName)
                                        }
                                    }
                                })
                    }
                }

            } else {
                // Records which precondition failed so that the logged exception carries keys for
                // this chat.
                val metaData = ArrayMap<String, String>()
                metaData["privateThreadId"] = "${chats.privateThreadId}"
                metaData["doctorID"] = doctorID
                if (chats.date == null) {
                    metaData["date"] = "date missing"
                }
                if (chats.message == null) {
                    metaData["message"] = "message missing"
                }
                if (dataSnapshot.child("users").children.count() == 1) {
                    metaData["users"] = "${dataSnapshot.child("users").children.count()}"
                }

                // A fresh Exception is logged only as a carrier for the keys, and it is not
                // thrown.
                CrashLogger.logExceptionWithKeys(Exception(), metaData)
            }
        } catch (exception: Exception) {
            val metaData = ArrayMap<String, String>()
            metaData["doctorID"] = doctorID
            CrashLogger.logExceptionWithKeys(exception, metaData)
        }
    }

    /**
     * Gray only when pendingState is neither red-dot value and either pendingText is empty or the
     * chat is completed or cancelled. Otherwise red. For example, a completed chat marked red_dot
     * is red, and an active chat with "5 hours left" is red.
     */
    @SuppressLint("ResourceType")
    private fun applyChatSubTitleColor(chats: FirebaseChats) {
        if (PENDING_STATE_RED_DOT != chats.pendingState &&
                PENDING_STATE_RED_DOT_BAR != chats.pendingState &&
                (chats.pendingText.isNullOrEmpty() ||
                CHAT_BUCKET_CANCELLED == chats.bucketName ||
                CHAT_BUCKET_COMPLETED == chats.bucketName)) {
            chats.subTitleColor = context.resources.getString(R.color.chat_list_gray_color)
        } else {
            chats.subTitleColor = context.resources.getString(R.color.chat_list_red_color)
        }
    }

    private fun loadChatDetails(list: ArrayList<FirebaseChats>, state: String) {
        // Detaches the listeners from this bucket's previous load first, so repeated loads of the
        // same bucket do not stack listeners.
        chatListenerRemovers.remove(state)?.forEach { it() }
        val removers = ArrayList<() -> Unit>()
        chatListenerRemovers[state] = removers
        // An empty list is published at once, because no name lookup would ever trigger
        // publishChats for it.
        if (list.isEmpty()) {
            publishChats(list, state)
            return
        }
        for ((index, chats) in list.withIndex()) {
            // These listeners stay attached until the same bucket loads again; deleteBucket does
            // not remove them. Each change to a chat node reruns updateChatFromSnapshot for the
            // same index.
            val chatId = chats.id
            val listener = firebaseChatHelper.chatsApi(chatId)
                    .addValueEventListener(object : ValueEventListener {
                        override fun onCancelled(error: DatabaseError) {
                            val metaData = ArrayMap<String, String>()
                            metaData["doctorID"] = doctorID
                            CrashLogger.logExceptionWithKeys(Exception(error.message), metaData)
                        }

                        override fun onDataChange(data: DataSnapshot) {
                            updateChatFromSnapshot(list, state, data, index)
                        }
                    })
            // Captures chatId and the returned listener so that the next load of this state can
            // detach exactly this one.
            removers.add { firebaseChatHelper.chatsApi(chatId).removeEventListener(listener) }
        }
    }

    /**
     * active_followup goes to userChatsLiveData with setValue, which delivers immediately on the
     * calling thread. The other four buckets go to chatManager with postSuccess.
     */
    private fun publishChats(list: ArrayList<FirebaseChats>, state: String) {
        when (state) {
            BUCKET_NAME_COMPLETED -> chatManager.postSuccess(firebaseChatsMapper.fromEntityList(list))
            BUCKET_NAME_ACTIVE_FOLLOWUP -> userChatsLiveData.setValue(firebaseChatsMapper.fromEntityList(list))
            BUCKET_NAME_NEEDS_FOLLOWUP -> chatManager.postSuccess(firebaseChatsMapper.fromEntityList(list))
            BUCKET_NAME_PENDING -> chatManager.postSuccess(firebaseChatsMapper.fromEntityList(list))
            BUCKET_NAME_CANCELLED -> chatManager.postSuccess(firebaseChatsMapper.fromEntityList(list))
        }
    }

    /**
     * The lowercase BUCKET_NAME_* values are bucketName values in chat nodes and query keys.
     * BUCKET_TYPE_* are keys under the stats node. "Follow up" and "Upcoming" are display titles.
     */
    companion object {
        const val BUCKET_NAME_FOLLOW_UP = "Follow up"
        const val BUCKET_NAME_UPCOMING = "Upcoming"
        const val BUCKET_NAME_COMPLETED = "completed"
        const val BUCKET_NAME_CANCELLED = "cancelled"
        const val BUCKET_NAME_ACTIVE_FOLLOWUP = "active_followup"
        const val BUCKET_NAME_NEEDS_FOLLOWUP = "inactive_followup"
        const val BUCKET_NAME_PENDING = "in_progress"
        const val PENDING_STATE_RED_DOT = "red_dot"
        const val PENDING_STATE_RED_DOT_BAR = "red_dot_bar"
        const val CHAT_BUCKET_CANCELLED = "cancelled"
        const val CHAT_BUCKET_COMPLETED = "completed"
        const val STATUS_QUEUED = "queued"
        const val BUCKET_CHAT_SUBTITLE_DEFAULT_COLOR = "#C0C0C0"
        const val SUBSCRIPTION_PLAN_ID_FOLLOWUP = 2
        const val BUCKET_TEXT = "text"
        const val BUCKET_TYPE_ACTIVE_FOLLOWUP = "followup"
        const val BUCKET_TYPE_UPCOMING = "upcoming"
        const val BUCKET_TYPE_COMPLETED = "completed"
        const val BUCKET_TYPE_CANCELLED = "cancelled"
    }

}
