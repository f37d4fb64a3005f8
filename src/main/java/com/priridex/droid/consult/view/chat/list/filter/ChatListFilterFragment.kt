package com.priridex.droid.consult.view.chat.list.filter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.priridex.droid.common.databinding.extensions.setDataBindingLayout
import com.priridex.droid.common.fragment.BaseFragment
import com.priridex.droid.consult.ScheduledChatListActivity
import com.priridex.droid.consult.dashboard.ConsultDashboardTabsActivity
import com.priridex.droid.consult.data.entity.UserChatResponse
import com.priridex.droid.consult.data.entity.alert.banner.BannerEntity
import com.priridex.droid.consult.data.entity.alert.banner.BannerMapper
import com.priridex.droid.consult.data.entity.alert.bottomsheet.BottomSheetEntity
import com.priridex.droid.consult.data.entity.alert.bottomsheet.BottomSheetMapper
import com.priridex.droid.consult.data.entity.alert.placeholder.PlaceholderEntity
import com.priridex.droid.consult.data.entity.alert.placeholder.PlaceholderMapper
import com.priridex.droid.consult.dialog.AlertBottomSheetDialogFragment
import com.priridex.droid.consult.dialog.viewmodel.FolloupAlertViewModel
import app.session2.SessionManager
import app.util.ConsultHelper
import com.priridex.droid.R
import app.consult.api.ConsultPreferences
import app.consult.api.AnalyticsEvents
import app.consult.chat.attachment.BucketViewModel
import app.session2.Refreshable
import app.chat.list.adapter.ChatListAdapter
import app.chat.list.adapter.FilterAdapter
import app.consult.storage.VersionGate
import app.consult.databinding.FragmentChatListFilterBinding
import app.chat.view.loadImage
import app.chat.ChatIntents
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChatListFilterFragment : BaseFragment(), Refreshable {
    private lateinit var bucketViewModel: BucketViewModel
    private lateinit var alertViewModel: FolloupAlertViewModel
    private lateinit var fragmentChatListFilterBinding: FragmentChatListFilterBinding
    private var filterAdapter: FilterAdapter? = null
    private var chatListAdapter: ChatListAdapter? = null
    private var firstLoad = false

    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var mConsultPreferenceUtils: ConsultPreferences

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    companion object {
        @JvmStatic
        fun newInstance() = ChatListFilterFragment()
    }

    private fun initAdapter() {
        filterAdapter = FilterAdapter {
            onFilterClick(it)
        }

        with(fragmentChatListFilterBinding.filterList) {
            layoutManager = LinearLayoutManager(
                activity,
                LinearLayoutManager.HORIZONTAL,
                false
            )

            adapter = filterAdapter
        }

        chatListAdapter = ChatListAdapter(null) { response ->
            openChatDetails(response)
        }

        with(fragmentChatListFilterBinding.inProgressList) {
            layoutManager = LinearLayoutManager(
                activity,
                LinearLayoutManager.VERTICAL,
                false
            )

            adapter = chatListAdapter
        }
    }

    /**
     * Pairs with selectBucket("in_progress") in loadChats, so the bucket is only held while the
     * fragment is attached.
     */
    override fun onDetach() {
        super.onDetach()
        bucketViewModel.removeBucket("in_progress")
    }

    /**
     * The adapters must exist before the observers and the deep-link click below can reach them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAdapter()
        observeBucketList()
        loadChats()
        initBannerListener()
        bucketViewModel.setTitle(
            getString(R.string.user_no_chat_title),
            getString(R.string.user_no_chat)
        )
        val appLinkData =
            activity?.intent?.data
        // A deep link whose last path segment is "followup" opens the filter at position 0, as a
        // tap on the first filter would.
        if (appLinkData != null && appLinkData.lastPathSegment == "followup") {
            onFilterClick(0)
        }
    }

    @SuppressLint("FragmentLiveDataObserve")
    private fun loadChats() {

        // Selecting the bucket decides which chats chatList emits to the observer below.
        bucketViewModel.selectBucket("in_progress")

        with(bucketViewModel.chatList) {
            observe(viewLifecycleOwner, Observer { chats ->

                var chatCount = 0

                chats?.forEach {
                    // Counts chats with any unread message, not messages. For example, unread
                    // counts 2, 0 and 5 give a count of 2.
                    if ((it?.unReadCount ?: 0) > 0) {
                        chatCount += 1
                    }
                }

                (activity as ConsultDashboardTabsActivity?)!!.updateTabTitle(
                    2, getChatCountTitle(chatCount)
                )

                // firstLoad is set in onCreate, so the list-viewed event is sent once per fragment
                // instance. It is sent by whichever of the list or the error observer fires first.
                if (firstLoad) {
                    firstLoad = false
                    AnalyticsEvents.trackChatlistViewed(
                        chats?.size ?: 0,
                        chatCount, "in_progress"
                    )
                }

                // The list is shown only when there is at least one chat and emptyChats is true;
                // otherwise it is hidden.
                if (!chats.isNullOrEmpty() && bucketViewModel.emptyChats.value == true) {

                    val filteredList = ArrayList<UserChatResponse>()

                    chats.forEach {
                        // Drops null entries and chats whose status is "completed" or "cancelled".
                        if (it != null && "completed" != it.status && "cancelled" != it.status) {
                            filteredList.add(it)
                        }
                    }

                    fragmentChatListFilterBinding.inProgressList.visibility = View.VISIBLE
                    // Sorted by date, newest first
                    chatListAdapter?.submitChats(
                        filteredList.sortedWith(compareBy(comparator = nullsFirst(naturalOrder())) {
                            // The final order comes from the descending sort that follows. In that
                            // sort a null date counts as smallest, so chats without a date end up
                            // last.
                            it.date
                        })
                            .sortedWith(
                                compareByDescending { chat -> chat.date }
                            )
                    )
                } else {
                    fragmentChatListFilterBinding.inProgressList.visibility = View.GONE
                }
            })
        }

        bucketViewModel.error.observe(viewLifecycleOwner, Observer {
            // An error before any list arrives is recorded as a view with zero chats and zero
            // unread.
            if (firstLoad) {
                firstLoad = false
                AnalyticsEvents.trackChatlistViewed(0, 0, "in_progress")
            }
        })
    }

    private fun onFilterClick(position: Int) {
        // Position 1 opens the scheduled list. Every other position, including 0 from the deep
        // link, opens FilterChatActivity with that position.
        if (position == 1) {
            activity?.let {
                ScheduledChatListActivity.start(it, null)
            }
        } else {
            context?.let {
                FilterChatActivity.start(position, it)
            }
        }
    }

    private fun openChatDetails(response: UserChatResponse) {
        // Where the version gate allows it, the chat opens by thread id. Otherwise the detail
        // screen is started for a result with request code 100.
        if (VersionGate.isSupported()) {
            ChatIntents.startChatDetailLauncher(this.requireContext(), response.privateThreadId.toString())
        } else {
            ChatIntents.startChatDetailForResult(
                this,
                mConsultPreferenceUtils,
                response, 100
            )
        }
    }

    private fun initBannerListener() {
        fragmentChatListFilterBinding.loadingAndReloadView.icon?.setOnClickListener {
            // Retry selects the bucket again and re-observes the chat list and errors.
            loadChats()
        }
    }

    private fun getChatCountTitle(chatCount: Int) =
        if (chatCount == 0)
            getString(R.string.chats)
        else getString(R.string.tab_title_direct_with_count, chatCount)

    override fun onAttach(context: Context) {
        // Injection must come before super.onAttach, because onCreate builds the view models from
        // the injected viewModelFactory.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arms the one-time list-viewed event sent from loadChats.
        firstLoad = true
        initViewModels()
    }

    private fun initViewModels() {
        bucketViewModel =
            ViewModelProviders.of(this, viewModelFactory)[BucketViewModel::class.java]

        alertViewModel =
            ViewModelProviders.of(this, viewModelFactory)[FolloupAlertViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentChatListFilterBinding = setDataBindingLayout<FragmentChatListFilterBinding>(
            R.layout.fragment_chat_list_filter, container
        )

        fragmentChatListFilterBinding.lifecycleOwner = this
        // bucketViewModel already exists here, because onCreate runs before onCreateView.
        fragmentChatListFilterBinding.viewModel = bucketViewModel

        return fragmentChatListFilterBinding.root
    }

    override fun refresh() {
    }

    private fun observeBucketList() {
        // Requests fresh buckets before observing them.
        bucketViewModel.refresh()
        bucketViewModel.bucketList.observe(viewLifecycleOwner, Observer { buckets ->
            if (buckets.isNotEmpty() && isVisible)
                filterAdapter?.setBuckets(buckets)
        })
    }

    override fun onResume() {
        super.onResume()
        val versionCode = ConsultHelper.followUpNoResponseVersionCode

        // The follow-up alert is checked only when a version code is configured and the app's
        // version is at least that value. For example, "1200" with app version 1250 runs the
        // check.
        if (versionCode.isNotEmpty() && sessionManager.getVersionCode() >= versionCode.toLong()) {
            setNoFollowupResponsePending()
        }
    }

    @SuppressLint("FragmentLiveDataObserve")
    private fun setNoFollowupResponsePending() {
        CoroutineScope(Dispatchers.Main).launch {
            alertViewModel.apply {
                this.getAlertInfo(
                    "follow_up_no_response",
                    mConsultPreferenceUtils.isFollowupNoResponsePopupViewed
                )
            }
        }

        alertViewModel.alertState.observe(viewLifecycleOwner, Observer { state ->
            when (state) {
                is FolloupAlertViewModel.AlertState.Loading -> {

                }

                is FolloupAlertViewModel.AlertState.Data -> {
                    val entity = state.alertRepositoryEntity

                    // The bottom sheet is skipped once the preference marks the popup as viewed.
                    // The banner and placeholder still update.
                    if (entity.bottomSheet != null &&
                        !mConsultPreferenceUtils.isFollowupNoResponsePopupViewed
                    ) {
                        showBottomSheet(BottomSheetMapper().mapFromRepository(entity))
                    }

                    // With no banner type, any banner from an earlier state is hidden.
                    if (entity.bannerType == null) {
                        fragmentChatListFilterBinding.bannerView.root.visibility = View.GONE
                    } else {
                        showBanner(BannerMapper().mapFromRepository(entity))
                    }

                    if (entity.placeholder != null) {
                        showPlaceholder(PlaceholderMapper().mapFromRepository(entity))
                    }
                }

                is FolloupAlertViewModel.AlertState.Error -> {

                }
            }
        })
    }

    private fun showBanner(entity: BannerEntity) {
        // A banner with no description text stays hidden, whatever icon or colours it carries.
        if (entity.descText.isNullOrEmpty()) {
            fragmentChatListFilterBinding.bannerView.root.visibility = View.GONE
        } else {
            fragmentChatListFilterBinding.bannerView.root.visibility = View.VISIBLE
            with(fragmentChatListFilterBinding.bannerView) {
                this.description.text = entity.descText

                entity.descIconUrlString?.let {
                    this.warningIcon.loadImage(it)
                }

                // Colour strings must be in a form Color.parseColor accepts, such as "#RRGGBB";
                // any other string throws IllegalArgumentException.
                if (!entity.backgroundColor.isNullOrEmpty())
                    this.container.setBackgroundColor(Color.parseColor(entity.backgroundColor))

                if (!entity.descTextColor.isNullOrEmpty())
                    this.description.setTextColor(Color.parseColor(entity.descTextColor))
            }
        }
    }

    private fun showBottomSheet(entity: BottomSheetEntity) {
        // The sheet is shown only when at least one of its text fields has content.
        if (!entity.htmlString.isNullOrEmpty() ||
            !entity.descText.isNullOrEmpty() ||
            !entity.highLightedText.isNullOrEmpty()
        ) {
            with(childFragmentManager) {
                AlertBottomSheetDialogFragment.newInstance(entity).show(this,
                    AlertBottomSheetDialogFragment.TAG
                )
            }
        }
    }

    private fun showPlaceholder(entity: PlaceholderEntity) {
        with(fragmentChatListFilterBinding.emptyListView) {
            entity.iconUrlString?.let { this.imageView.loadImage(it) }

            // The titles are assigned even when null, which replaces any text already shown.
            this.primaryTextView.text = entity.titleText

            if (!entity.titleTextColor.isNullOrEmpty())
                this.primaryTextView.setTextColor(Color.parseColor(entity.titleTextColor))

            this.secondaryTextView.text = entity.subTitleText

            if (!entity.subTitleTextColor.isNullOrEmpty())
                this.secondaryTextView.setTextColor(Color.parseColor(entity.subTitleTextColor))
        }
    }
}
