/*
 * Shows one paged bucket of user chats, completed for filter type 2 or cancelled for filter type
 * 3, through a shared BucketViewModel. onCreate builds the view model and reads the filter type,
 * and onCreateView binds the layout to the view model. onViewCreated sets up the adapter and
 * scroll listener, then refreshEmptyState selects the bucket and starts observing chatList and
 * error. Scrolling asks for the next page after the last chat id, and the actionSent flag lets
 * only one such request be outstanding at a time. onDetach removes the bucket again when the
 * fragment leaves its activity.
 */
package com.priridex.droid.consult.view.chat.list.filter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import paging.ScrollDownLoadListener
import app.util.NetworkUtils
import app.chat.ChatIntents
import com.priridex.droid.R
import app.consult.api.AnalyticsEvents
import app.consult.api.ConsultPreferences
import app.consult.databinding.ChatListBaseBinding
import app.consult.chat.attachment.BucketViewModel
import app.chat.list.adapter.ChatListAdapter
import app.consult.storage.VersionGate
import com.priridex.droid.common.databinding.extensions.setDataBindingLayout
import com.priridex.droid.common.fragment.BaseFragment
import com.priridex.droid.consult.data.entity.UserChatResponse
import dagger.android.support.AndroidSupportInjection
import g.n.a.h.s.extensions.getFragmentHelper
import javax.inject.Inject

class ChatListFragment : BaseFragment() {

    /**
     * Null until initAdapter runs in onViewCreated; the observer code reaches it only through safe
     * calls.
     */
    private var adapter: ChatListAdapter? = null
    @Inject
    lateinit var mConsultPreferenceUtils: ConsultPreferences
    private lateinit var bucketViewModel: BucketViewModel
    private lateinit var fragmentChatListBinding: ChatListBaseBinding
    /**
     * Read from the "filter type" argument; only 2 and 3 select a bucket, so any other value makes
     * every when in this class do nothing.
     */
    private var filterType: Int? = null
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Set in onCreate and cleared by whichever observer fires first, so one analytics event is
     * logged per fragment creation.
     */
    private var shouldTrackFilter = false

    private var actionSent = false

    override fun onAttach(context: Context) {
        // Injection runs before super so viewModelFactory is already set when onCreate builds the
        // view model.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        shouldTrackFilter = true
        initViewModel()
        arguments?.let {
            // If the key is missing, getInt returns 0, which matches no branch below.
            filterType = it.getInt("filter type")
        }
    }

    override fun onDetach() {
        super.onDetach()

        // Drops the bucket this tab selected; other filter types selected nothing, so there is
        // nothing to remove.
        when (filterType) {
            2 ->
                bucketViewModel.removeBucket("completed")

            3 ->
                bucketViewModel.removeBucket("cancelled")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentChatListBinding = setDataBindingLayout<ChatListBaseBinding>(
            R.layout.fragment_chat_list,
            container
        )

        fragmentChatListBinding.run {
            // Lets LiveData used in the layout's bindings follow the fragment's lifecycle.
            lifecycleOwner = this@ChatListFragment

            viewModel = bucketViewModel
        }

        return fragmentChatListBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before refreshEmptyState attaches observers, because they call
        // hasChats and submitChats on it.
        initAdapter()
        refreshEmptyState()
        initClickListeners()
    }

    private fun initViewModel() {
        bucketViewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(BucketViewModel::class.java)
    }

    private fun initAdapter() {
        // Tapping a chat row calls openChatDetails with that row's chat.
        adapter = ChatListAdapter(null, ::openChatDetails)

        fragmentChatListBinding.chatList.run {
            layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            adapter = this@ChatListFragment.adapter
            // The cast holds because the layout manager was set to a LinearLayoutManager just
            // above.
            addOnScrollListener(createScrollListener(this.layoutManager as LinearLayoutManager))
        }
    }

    /**
     * launch chat detail screen of particular user chat
     */
    private fun openChatDetails(userChatResponse: UserChatResponse) {
        // On supported versions the detail screen is opened by thread id; otherwise it is started
        // for a result with request code 100, given the preferences and the whole chat.
        if (VersionGate.isSupported()) {
            ChatIntents.startChatDetailLauncher(requireContext(), userChatResponse.privateThreadId.toString())
        } else {
            /**
             * Start the activity of chat details
             */
            ChatIntents.startChatDetailForResult(
                this,
                mConsultPreferenceUtils,
                userChatResponse,
                100
            )
        }
    }

    private fun initClickListeners() {
        fragmentChatListBinding.run {
            emptyListLayout.root.setOnClickListener {
                // Tapping the empty-state layout retries: it re-selects the bucket and re-attaches
                // both observers.
                refreshEmptyState()
            }
        }
    }

    private fun createScrollListener(layoutManager: LinearLayoutManager) =
        object : ScrollDownLoadListener(layoutManager, getPageSize()) {
            override fun onLoadMore(page: Int) {
                // actionSent belongs to this fragment instance. It blocks
                // another page request until a chatList emission or a non-empty error clears it.
                if (!actionSent) {
                    loadNextPage()
                }
            }
        }.also { it.reset() }

    /**
     * loads more chats data for the chat tab that user is viewing
     */
    private fun loadNextPage() {
        if (NetworkUtils.isConnected(activity)) {
            adapter?.let {
                if (it.hasChats()) {
                    // With no last chat id there is nothing to page from, so the let block ends
                    // without setting actionSent and a later scroll can try again.
                    val lastChatId = it.getLastChatId() ?: return@let
                    // Set before the request, so further onLoadMore calls are ignored until an
                    // emission clears the flag.
                    actionSent = true
                    when (filterType) {
                        2 ->
                            bucketViewModel.selectBucket(
                                "completed",
                                lastChatId
                            )

                        3 ->
                            bucketViewModel.selectBucket(
                                "cancelled",
                                lastChatId
                            )
                    }
                }
            }
        } else {
            // When offline, no request is made and actionSent keeps its current value.
            getFragmentHelper().showError(getString(R.string.no_internet), null, null, true)
        }
    }

    /**
     * Show empty state and fetch the latest list of chats
     */
    private fun refreshEmptyState() {
        when (filterType) {
            2 -> {
                bucketViewModel.setTitle(
                    getString(R.string.user_no_chat_title),
                    getString(R.string.user_no_completed_chat)
                )
                bucketViewModel.selectBucket("completed")
            }
            3 -> {
                bucketViewModel.setTitle(
                    getString(R.string.user_no_chat_title),
                    getString(R.string.user_no_cancelled_chat)
                )
                bucketViewModel.selectBucket("cancelled")
            }
        }

        // Observers are removed first so that repeated calls from the empty-state click do not
        // stack duplicate observers on the same owner.
        bucketViewModel.chatList.removeObservers(viewLifecycleOwner)
        bucketViewModel.chatList.observe(viewLifecycleOwner, Observer {
            actionSent = false

            if (shouldTrackFilter) {
                shouldTrackFilter = false

                // Counts chats with a positive unread count, treating null as 0: counts of 2, 0
                // and null give 1.
                val unreadCount = it?.filter { (it?.unReadCount ?: 0) > 0 }?.size ?: 0

                when (filterType) {
                    2 ->
                        AnalyticsEvents.trackChatlistViewed(
                            it?.size ?: 0,
                            unreadCount,
                            "completed"
                        )
                    3 ->
                        AnalyticsEvents.trackChatlistViewed(
                            it?.size ?: 0,
                            unreadCount,
                            "cancelled"
                        )
                }
            }

            // The list is hidden only when the emission is empty and the adapter holds no chats; a
            // null emission, or an empty page after earlier pages, keeps it visible.
            if (it?.isEmpty() == true && adapter?.hasChats() == false) {
                fragmentChatListBinding.run {
                    chatList.visibility = View.GONE
                }
            } else {
                fragmentChatListBinding.run {
                    chatList.visibility = View.VISIBLE
                }
            }

            // Null or empty emissions submit nothing, so chats already in the adapter stay.
            if (!it.isNullOrEmpty()) {
                // The second sort is stable and decides the order: newest date first, and because
                // compareValues ranks null lowest, null dates come last. For example, dates 3,
                // null, 5 become 5, 3, null.
                adapter?.submitChats(it
                    .sortedWith(compareBy(nullsFirst()) { it?.date })
                    .sortedWith(compareByDescending { it?.date }))
            }
        })

        bucketViewModel.error.removeObservers(viewLifecycleOwner)
        bucketViewModel.error.observe(viewLifecycleOwner, Observer {
            // Only a non-empty error unblocks paging; a null or empty error leaves actionSent set.
            if (!it.isNullOrEmpty()) {
                actionSent = false
            }

            // If an error arrives before any list, the single analytics event reports zero chats
            // and zero unread.
            if (shouldTrackFilter) {
                shouldTrackFilter = false

                when (filterType) {
                    2 ->
                        AnalyticsEvents.trackChatlistViewed(
                            0,
                            0,
                            "completed"
                        )
                    3 ->
                        AnalyticsEvents.trackChatlistViewed(
                            0,
                            0,
                            "cancelled"
                        )
                }
            }
        })
    }

    companion object {
        private val PAGE_SIZE = 20
        /** The chats a bucket query reads: the last ones by chat id, one page. */
        const val ORDER_DATE_ASC = 20

        /**
         * Stores the filter type under the same "filter type" key that onCreate reads.
         */
        fun newInstance(filterType: Int): ChatListFragment {
            val chatListFragment = ChatListFragment()
            val args = Bundle()
            args.putInt("filter type", filterType)
            chatListFragment.arguments = args
            return chatListFragment
        }

        /**
         * The page size handed to each ScrollDownLoadListener.
         */
        fun getPageSize(): Int {
            return PAGE_SIZE
        }
    }
}
