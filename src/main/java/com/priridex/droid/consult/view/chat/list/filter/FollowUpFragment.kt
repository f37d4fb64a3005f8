/*
 * Shows a user's follow-up chats in two vertical lists backed by a shared BucketViewModel: the
 * "active_followup" chat list fills detailList and the view model's active follow-up chats fill
 * listView. onAttach injects dependencies, onCreate obtains the view model, and onViewCreated
 * binds buttons, builds adapters and starts observers. loadChats resets both buckets and
 * re-registers the list and error observers, so the header retry button can repeat it without
 * stacking observers. A chat-list-viewed analytics event fires at most once per fragment creation,
 * from whichever observer reaches it first. onDetach drops both buckets.
 */
package com.priridex.droid.consult.view.chat.list.filter

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.priridex.droid.common.databinding.extensions.setDataBindingLayout
import com.priridex.droid.common.fragment.BaseFragment
import app.chat.ChatIntents
import com.priridex.droid.R
import app.consult.api.AnalyticsEvents
import app.consult.api.ConsultPreferences
import com.priridex.droid.consult.data.entity.UserChatResponse
import app.consult.databinding.DualListBaseBinding
import app.consult.chat.attachment.BucketViewModel
import app.chat.list.adapter.ChatListAdapter
import app.consult.storage.VersionGate
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class FollowUpFragment : BaseFragment() {

    private lateinit var fragmentFollowUpBinding: DualListBaseBinding

    @Inject
    lateinit var mConsultPreferenceUtils: ConsultPreferences

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var bucketViewModel: BucketViewModel
    /**
     * Nullable adapters are created in setupRecyclerViews and reached only through safe calls, so
     * an emission before that setup submits nothing.
     */
    private var activeAdapter: ChatListAdapter? = null
    private var inactiveAdapter: ChatListAdapter? = null

    // Set on create so the chat list view is tracked only once
    private var awaitingInactiveLog = false


    companion object {
        fun create() = FollowUpFragment()
    }

    /**
     * Clicking a row in either list runs this; VersionGate decides between launching the detail
     * screen with just the thread id as a string or starting it for a result with the preferences
     * and the whole chat item.
     */
    private fun openChatDetails(item: UserChatResponse) {
        if (VersionGate.isSupported()) {
            ChatIntents.startChatDetailLauncher(
                requireContext(),
                item.privateThreadId.toString()
            )
        } else {
            ChatIntents.startChatDetailForResult(
                this,
                mConsultPreferenceUtils,
                item,
                100
            )
        }
    }

    private fun setupRetryButton() {
        fragmentFollowUpBinding.headerBinding?.icon?.setOnClickListener {
            loadChats()
        }
    }

    /**
     * Each click flips emptyChats and swaps the arrow: down when the flag is true, up when false.
     * The same flag gates whether loadChats shows detailList.
     */
    private fun setupArrowButton() {
        fragmentFollowUpBinding.footerBinding.avatarView.setOnClickListener {
            val arrow = it as AppCompatImageView
            bucketViewModel.toggleEmptyChats()

            if (bucketViewModel.emptyChats.value == true) {
                arrow.setImageResource(R.drawable.vc_down_arrow)
            } else {
                arrow.setImageResource(R.drawable.vc_up_arrow)
            }
        }
    }

    private fun showEmptyState() {

        val title = getString(R.string.user_no_chat_title)
        val message = getString(R.string.user_no_follow_up_chat)

        bucketViewModel.setTitle(title, message)
    }

    private fun initViewModel() {
        bucketViewModel = ViewModelProviders.of(this, viewModelFactory)[BucketViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        // Injection runs before super so viewModelFactory is set before onCreate builds the view
        // model.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        // Re-armed on every creation; both observers in loadChats clear it after logging.
        awaitingInactiveLog = true
        initViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        fragmentFollowUpBinding = setDataBindingLayout<DualListBaseBinding>(
                R.layout.fragment_follow_up,
                container
            )

        fragmentFollowUpBinding.lifecycleOwner = this

        fragmentFollowUpBinding.viewModel = bucketViewModel

        return fragmentFollowUpBinding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Clears both bucket keys reset in loadChats after the fragment leaves its host.
        bucketViewModel.removeBucket("active_followup")
        bucketViewModel.removeBucket("inactive_followup")
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Adapters must exist before loadChats and observeActiveChats register observers.
        // loadChats needs viewLifecycleOwner, which is available here and not in onCreate.
        setupArrowButton()
        setupRecyclerViews()
        loadChats()
        observeActiveChats()
        setupFilters()
        showEmptyState()
        setupRetryButton()
    }

    private fun observeActiveChats() {
        bucketViewModel.getActiveFollowUpChats().observe(
            viewLifecycleOwner,
            Observer { chats ->

                if (!chats.isNullOrEmpty()) {
                    // The final descending sort decides the order, since it is stable and puts
                    // null dates last. For dates 5, null, 9 the first sort gives null, 5, 9 and
                    // the second gives 9, 5, null.
                    val sortedChats = chats
                        .sortedWith(compareBy(nullsFirst(naturalOrder<Long>())) { it.date })
                        .sortedByDescending {
                            it.date
                        }
                    fragmentFollowUpBinding.listView.visibility = View.VISIBLE
                    inactiveAdapter?.submitChats(sortedChats)
                } else {
                    fragmentFollowUpBinding.listView.visibility = View.GONE
                }
            }
        )
    }

    @SuppressLint("ResourceType")
    private fun setupRecyclerViews() {
        // The active adapter receives a color resource read as a string; ResourceType lint is
        // suppressed for this. The inactive adapter gets null.
        activeAdapter = ChatListAdapter(
            resources.getString(R.color.chat_list_item_background),
            onItemClick = ::openChatDetails
        )
        fragmentFollowUpBinding.detailList.apply {
            layoutManager =
                LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            adapter = activeAdapter
        }
        inactiveAdapter = ChatListAdapter(
            null,
            onItemClick = ::openChatDetails
        )
        fragmentFollowUpBinding.listView.apply {
            layoutManager =
                LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            adapter = inactiveAdapter
        }
    }

    private fun loadChats() {
        bucketViewModel.resetBucket("active_followup")
        bucketViewModel.resetBucket("inactive_followup")
        // Removing old observers first keeps a retry from adding a second pair that would
        // double-count unread chats.
        bucketViewModel.chatList.removeObservers(viewLifecycleOwner)
        bucketViewModel.error.removeObservers(viewLifecycleOwner)
        // Unread count shared by the list and error observers below
        var unreadSum = 0
        bucketViewModel.chatList.observe(
            viewLifecycleOwner,
            Observer { chats ->
                chats?.forEach {
                    if ((it?.unReadCount ?: 0) > 0) {
                        unreadSum++
                    }
                }
                // Logs only the first emission after creation, with the list size and the unread
                // chat count.
                if (awaitingInactiveLog) {
                    awaitingInactiveLog = false
                    AnalyticsEvents.trackChatlistViewed(
                        chats?.size ?: 0,
                        unreadSum,
                        "inactive_followup"
                    )
                }

                // detailList is shown only when chats are present and emptyChats is true.
                // Otherwise it is hidden, including when the arrow has turned the flag off.
                if (!chats.isNullOrEmpty() && bucketViewModel.emptyChats.value == true) {
                    val sortedChats = chats
                        .sortedWith(compareBy(nullsFirst(naturalOrder<Long>())) { it?.date })
                        .sortedByDescending {
                            it?.date
                        }
                    fragmentFollowUpBinding.detailList.visibility = View.VISIBLE
                    activeAdapter?.submitChats(sortedChats)
                } else {
                    fragmentFollowUpBinding.detailList.visibility = View.GONE
                }
            }
        )
        bucketViewModel.error.observe(
            viewLifecycleOwner,
            Observer {
                // On an error before any list emission, the view is still logged once, with zero
                // chats and zero unread.
                if (unreadSum == 0 && awaitingInactiveLog) {
                    awaitingInactiveLog = false
                    AnalyticsEvents.trackChatlistViewed(0, 0, "inactive_followup")
                }
            }
        )
        // INVISIBLE hides the header group but keeps its layout space.
        fragmentFollowUpBinding.headerBinding?.group?.visibility = View.INVISIBLE
    }

    private fun setupFilters() {
    }
}
