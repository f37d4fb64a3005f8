package com.priridex.droid.consult.view.chat.helpers

import app.util.ConsultHelper
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query

/**
 * Where the paid and private chats live in the consult chat database: each doctor's chat list and
 * bucket counts under doctors/<doctor id>, each chat thread (with its users' unread and typing state)
 * under privateThreads/<thread id>, its messages under messages/<thread id>, each user's nudge status
 * in it under threadStatus/<thread id>/<user id>, and each user's details under users/<user id>.
 */
class FirebaseChatHelper private constructor(private val database: FirebaseDatabase) {

    /** The orders the messages are read in: the child they are sorted by. */
    enum class Order(val key: String) {
        CREATED_AT("createdAt")
    }

    /** The doctor's chats, each one carrying its bucketName. */
    fun getRootReference(doctorId: String?): DatabaseReference =
        database.getReference("doctors").child(doctorId.orEmpty()).child("chats")

    /** The doctor's bucket counts and labels, keyed by bucket type. */
    fun bucketStatsReference(doctorId: String?): DatabaseReference =
        database.getReference("doctors").child(doctorId.orEmpty()).child("bucketStats")

    /** One chat thread. */
    fun getChatReference(threadId: Int): DatabaseReference = chatsApi(threadId)

    fun chatsApi(threadId: Int): DatabaseReference =
        database.getReference("privateThreads").child(threadId.toString())

    /** The messages of one chat thread. */
    fun getMessagesReference(threadId: Int): DatabaseReference =
        database.getReference("messages").child(threadId.toString())

    /** A patient's details (FirebaseUserInfo). */
    fun getPatientReference(patientId: String): DatabaseReference = userDetailsApi(patientId)

    fun userDetailsApi(userId: String): DatabaseReference = database.getReference("users").child(userId)

    /** The newest page of a thread's messages, in the order given. */
    fun queryMessages(messages: DatabaseReference, order: Order): Query =
        messages.orderByChild(order.key).limitToLast(PAGE_SIZE)

    /** The page of messages before the given time (the oldest one shown), in the order given. */
    fun queryOlderMessages(messages: DatabaseReference, order: Order, before: Long): Query =
        messages.orderByChild(order.key).endAt((before - 1).toDouble()).limitToLast(PAGE_SIZE)

    /** A user's details (FirebaseUserInfo). */
    fun getUserInfo(userId: String): DatabaseReference = userDetailsApi(userId)

    /** One chat thread (FirebaseChats.FirebaseChat). */
    fun queryThread(threadId: Int): DatabaseReference = chatsApi(threadId)

    /**
     * A user's status in a thread: 1 while a nudge waits to be shown to that user. Kept apart from
     * the thread, whose own status is its state string.
     */
    fun queryThreadStatus(threadId: Int, userId: String): DatabaseReference =
        database.getReference("threadStatus").child(threadId.toString()).child(userId)

    companion object {
        /** Messages read per page. */
        const val PAGE_SIZE = 20

        @Volatile
        private var instance: FirebaseChatHelper? = null

        /** The helper over the consult chat database (ConsultHelper's app). */
        @JvmStatic
        fun getInstance(): FirebaseChatHelper =
            instance ?: synchronized(this) {
                instance ?: FirebaseChatHelper(ConsultHelper.getConsultFirebaseDb()).also { instance = it }
            }
    }
}
