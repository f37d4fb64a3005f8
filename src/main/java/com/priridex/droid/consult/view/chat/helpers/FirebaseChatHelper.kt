package com.priridex.droid.consult.view.chat.helpers

import app.util.ConsultHelper
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase

/**
 * Where the paid and private chats live in the consult chat database: each doctor's chat list and
 * bucket counts under doctors/<doctor id>, each chat thread (with its users' unread and typing state)
 * under privateThreads/<thread id>, its messages under messages/<thread id>, and each user's details
 * under users/<user id>.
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

    companion object {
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
