/*
 * Keeps a live list of the doctor's direct chats from the realtime database. When the auth-state
 * source reports a sign-in, one listener is attached to the account's chat list. Each time that
 * list changes, all thread listeners are dropped, the adapter is emptied, and a new listener is
 * attached for each child whose key is a whole number, so each thread's own snapshot fills or
 * updates its row. Sign-out, a destroyed view or a refresh removes the listeners through
 * stopListening, and a non-null chatsReference marks that the list is being listened to.
 */
package com.priridex.droid.consult.view.chat.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.ChatIntents
import app.chat.list.OnChatSelectedListener
import app.chat.list.StateRestorer
import app.chat.state.AuthStateSource
import app.consult.api.ConsultPreferences
import app.consult.storage.VersionGate
import app.session2.Refreshable
import app.util.CrashLogger
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.priridex.droid.account.utils.AccountUtils
import com.priridex.droid.R
import com.priridex.droid.common.fragment.BaseFragment
import com.priridex.droid.consult.provider.entity.paid.firebase.FirebaseChats
import com.priridex.droid.consult.view.chat.helpers.FirebaseChatHelper
import dagger.Lazy
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * The doctor's private (direct) chats, newest first, like ChatListFragment but for the direct tab
 * of the consult dashboard. The doctor's chats (by account id, as the bucket lists read them) are
 * read from the consult chat database once the chat sign-in holds, each with its thread's state;
 * a tap opens the chat.
 */
class PrivateChatListFragment : BaseFragment(), Refreshable, StateRestorer {

    @Inject
    lateinit var chatsObservable: Lazy<AuthStateSource>

    private lateinit var preferences: ConsultPreferences
    private lateinit var adapter: DirectChatListAdapter
    private lateinit var emptyView: TextView
    /**
     * The account's chat list while it is listened to, else null; listenToChats and refresh both
     * test it.
     */
    private var chatsReference: DatabaseReference? = null
    /**
     * Each thread reference paired with the listener attached to it, kept so stopThreads can
     * remove exactly those listeners.
     */
    private val threadListeners = HashMap<DatabaseReference, ValueEventListener>()

    private val chatsListener = object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            // The old thread listeners are dropped before clearing, so a thread no longer in the
            // list stops writing rows into the emptied adapter.
            stopThreads()
            adapter.clear()
            // The thread id is the child's key; the chat's state, times and users are in its thread.
            snapshot.children.mapNotNull { it.key?.toIntOrNull() }.forEach { threadId ->
                val thread = FirebaseChatHelper.getInstance().chatsApi(threadId)
                // A key such as "1234" becomes thread 1234, and a key that isn't a whole number is
                // skipped by toIntOrNull; addValueEventListener returns the listener it was given,
                // so the map holds the same object removeEventListener needs later.
                threadListeners[thread] = thread.addValueEventListener(threadListener(threadId))
            }
            // Submitted at once, before any thread has answered, so a list with no children shows
            // the empty view right away; rows arrive later through threadListener.
            adapter.submitChats()
            emptyView.visibility = if (adapter.isEmpty()) View.VISIBLE else View.GONE
        }

        override fun onCancelled(error: DatabaseError) {
            CrashLogger.logThrowable(error.toException())
        }
    }

    private fun threadListener(threadId: Int) = object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            // A thread with no data (getValue gives null) adds no row, but the list is still
            // submitted and the empty view rechecked. The thread id from the list's key is copied
            // onto the chat because openChat hands it to the launcher.
            snapshot.getValue(FirebaseChats.FirebaseChat::class.java)?.let { chat ->
                chat.privateThreadId = threadId
                adapter.addOrUpdateChat(chat)
            }
            adapter.submitChats()
            emptyView.visibility = if (adapter.isEmpty()) View.VISIBLE else View.GONE
        }

        override fun onCancelled(error: DatabaseError) {
            CrashLogger.logThrowable(error.toException())
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so chatsObservable is set before any later callback
        // uses it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        preferences = ConsultPreferences(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_private_chat_list, container, false)
        emptyView = view.findViewById(R.id.private_chat_empty)
        adapter = DirectChatListAdapter(OnChatSelectedListener(::openChat), true, accountId())
        view.findViewById<RecyclerView>(R.id.private_chat_list).also {
            it.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            it.adapter = adapter
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The chats are read only while signed in to the chat database.
        chatsObservable.get().authState.observe(viewLifecycleOwner) { signedIn ->
            if (signedIn == true) listenToChats() else stopListening()
        }
    }

    override fun onStart() {
        super.onStart()
        chatsObservable.get().start()
    }

    override fun onStop() {
        chatsObservable.get().stop()
        super.onStop()
    }

    override fun onDestroyView() {
        // Clearing chatsReference here means that when a new view is made and the sign-in is
        // observed again, listenToChats attaches afresh instead of returning early.
        stopListening()
        super.onDestroyView()
    }

    /** Reads the chats again. */
    override fun refresh() {
        // Only while listening: when not signed in this does nothing; otherwise removing and
        // re-adding makes the database deliver the current list to the new listener.
        if (chatsReference != null) {
            stopListening()
            listenToChats()
        }
    }

    private fun listenToChats() {
        // Guards against a second chats listener when the sign-in is reported true more than once.
        if (chatsReference != null) return
        chatsReference = FirebaseChatHelper.getInstance().getRootReference(accountId())
            .also { it.addValueEventListener(chatsListener) }
    }

    private fun stopListening() {
        chatsReference?.removeEventListener(chatsListener)
        chatsReference = null
        stopThreads()
    }

    private fun stopThreads() {
        threadListeners.forEach { (thread, listener) -> thread.removeEventListener(listener) }
        threadListeners.clear()
    }

    private fun accountId(): String = AccountUtils.newInstance(requireContext()).getUserAccountId()

    /** The plain list has no filter or position of its own for the search to open with. */
    override fun restoreState(bundle: Bundle) {
    }

    /** As ChatListFragment: the launcher where the chat screen is supported, else the old detail. */
    private fun openChat(chat: FirebaseChats.FirebaseChat) {
        // The launcher needs only the thread id as text (thread 1234 gives "1234"); the older
        // screen gets the whole chat and the preferences and returns a result under
        // REQUEST_CHAT_DETAIL.
        if (VersionGate.isSupported()) {
            ChatIntents.startChatDetailLauncher(requireContext(), chat.privateThreadId.toString())
        } else {
            ChatIntents.startFirebaseChatDetailForResult(this, preferences, chat, REQUEST_CHAT_DETAIL)
        }
    }

    companion object {
        private const val REQUEST_CHAT_DETAIL = 100

        @JvmStatic
        fun newInstance(args: Bundle): PrivateChatListFragment =
            PrivateChatListFragment().apply { arguments = args }
    }
}
