/*
 * Streams live Firebase Realtime Database values for one patient node and one chat thread as
 * Kotlin flows, and fetches a private thread from the consult API as a suspend call. Callers set
 * the database references with initPatientRef and initChatRef before collecting. Each flow's block
 * runs on collection and reads the reference at that moment, attaches a value listener, and
 * removes it when the collector stops. The listeners turn snapshots into entity objects and push
 * them into the flow, while cancellations only go to the error reporter.
 */
package com.priridex.droid.consult.view.sendbird.data

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.priridex.droid.consult.provider.entity.paid.Messages
import com.priridex.droid.consult.provider.entity.paid.firebase.FirebaseChats
import com.priridex.droid.consult.provider.entity.paid.firebase.FirebaseUserInfo
import com.priridex.droid.consult.view.chat.helpers.FirebaseChatHelper
import g.n.a.h.s.extensions.applySchedulers
import app.concurrent.SchedulerProvider
import app.consult.repository.factory.api.ConsultApi
import app.session2.SessionManager
import chat.sendbird.prefs.ChatErrorReporter
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.rx2.awaitSingle

class FirebaseDataSource(private val consultApi: ConsultApi,
                         private val scheduler: SchedulerProvider,
                         private val errorLogger: ChatErrorReporter,
                         private val firebaseChatHelper: FirebaseChatHelper,
                         private val sessionManager: SessionManager) {

    /**
     * Set at most once, by initChatRef; while it is null, collecting chatThread attaches no
     * listener and emits nothing.
     */
    private var chatRef: DatabaseReference? = null
    private var patientRef: DatabaseReference? = null

    /**
     * A later call with a different thread id is ignored, so the first id stays in use for this
     * instance.
     */
    fun initChatRef(threadId: Int) {
        if (chatRef == null)
            chatRef = firebaseChatHelper.getChatReference(threadId)
    }

    fun initPatientRef(patientId: String) {
        if (patientRef == null)
            patientRef = firebaseChatHelper.getPatientReference(patientId)
    }

    @ExperimentalCoroutinesApi
    val patientInfo: Flow<FirebaseUserInfo?> = callbackFlow<FirebaseUserInfo?> {
        val listener = PatientInfoListener(this, this@FirebaseDataSource)
        patientRef?.addValueEventListener(listener)
        // Runs when the collector cancels, detaching the listener so Firebase stops delivering
        // changes into a closed channel.
        awaitClose { patientRef?.removeEventListener(listener) }
    }

    @ExperimentalCoroutinesApi
    val chatThread: Flow<FirebaseChats.FirebaseChat> = callbackFlow<FirebaseChats.FirebaseChat> {
        val listener = ChatThreadListener(this, this@FirebaseDataSource)
        chatRef?.addValueEventListener(listener)
        awaitClose { chatRef?.removeEventListener(listener) }
    }

    /**
     * Throws if threadId is null; the Rx single from the API is scheduled via applySchedulers and
     * then awaited, so API errors surface here as exceptions.
     */
    suspend fun getLatLong(threadId: String?): Messages.MessageThread {
        return consultApi.getPrivateThread(threadId!!, sessionManager.getUserAccountId())
            .applySchedulers(scheduler).awaitSingle()
    }

    private class PatientInfoListener(private val producer: ProducerScope<FirebaseUserInfo?>,
                                      private val source: FirebaseDataSource) : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            // A missing node maps to null, which is still emitted.
            val patientInfo = snapshot.getValue(FirebaseUserInfo::class.java)
            // trySend does not suspend, so it can be called from the Firebase callback.
            producer.trySend(patientInfo)
        }

        override fun onCancelled(error: DatabaseError) {
            source.errorLogger.logException(error.toException())
        }
    }

    private class ChatThreadListener(private val producer: ProducerScope<FirebaseChats.FirebaseChat>,
                                     private val source: FirebaseDataSource) : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            // Missing data is dropped rather than emitted, because the flow's element type is
            // non-null.
            val firebaseChat = dataSnapshot.getValue(FirebaseChats.FirebaseChat::class.java) ?: return
            val threadId = dataSnapshot.key!!
            // The snapshot key must be numeric text; for example, key "42" sets privateThreadId to
            // 42.
            firebaseChat.privateThreadId = threadId.toInt()
            producer.trySend(firebaseChat)
        }

        /**
         * Only logs; the flow is not closed, so the collector simply stops receiving updates.
         */
        override fun onCancelled(firebaseError: DatabaseError) {
            source.errorLogger.logException(firebaseError.toException())
        }
    }
}
