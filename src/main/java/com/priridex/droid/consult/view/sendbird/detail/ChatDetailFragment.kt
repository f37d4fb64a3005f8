/*
 * Shows one consult chat conversation: a reverse-ordered message list, a chat bar for text, quick
 * questions and attachments, a typing indicator and an unread-count tool tip. The arguments carry
 * a MetaData under "meta". Its channel URL and allowed message types build the activity-scoped
 * ChatDetailViewModel, whose flows are collected while the view is started and drive the adapter,
 * chat bar and indicator. Outgoing media appears at once as a local message prepended to the
 * adapter while the ViewModel sends it, and its file URI is kept in the adapter for retries. Taps
 * on messages are routed by content type to an audio player child fragment, the gallery, or a PDF
 * open-or-download path, and picker results come back through onActivityResult.
 */
package com.priridex.droid.consult.view.sendbird.detail

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.collection.arrayMapOf
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.priridex.droid.common.gallery.GalleryActivity
import app.concurrent.SchedulerProvider
import app.res2.TextValue
import g.n.a.h.s.extensions.showToast
import g.n.a.h.s.extensions.viewBinding
import app.util.AndroidUtils
import com.priridex.droid.common.utils.FileUtils
import app.util.NetworkUtils
import app.util.PermissionHelper
import com.priridex.droid.R
import app.chat.state.ChatStateImpl as ChatDetailHelper
import app.consult.chat.attachment.QuickQuestionsRepositoryImpl
import app.consult.chat.attachment.QuickQuestionsSheet
import app.consult.analytics.HomeAnalytics
import app.consult.storage.KeyValueStore
import com.priridex.droid.consult.databinding.FragmentChatDetailBinding
import app.consult.api.AnalyticsEvents
import app.consult.api.ConsultPreferences
import app.consult.repository.factory.ConsultDataSource
import app.chat.ChatIntents
import com.priridex.droid.consult.utils.ConsultGalleryActivity
import com.priridex.droid.consult.view.sendbird.adapter.ChatDetailAdapter
import com.priridex.droid.consult.view.sendbird.data.model.MetaData
import com.priridex.droid.prescription.view.DrugActivity
import com.priridex.droid.prescription.view.preview.viewmodel.PrescriptionData
import app.session2.SessionManager
import app.resources.strings.SendbirdHelper
import app.chat.util.DateFormatter
import app.chat.util.currentTimeMillis
import app.chat.util.isConnectionOpen
import app.chat.util.isDelivered
import app.chat.util.isNotPending
import chat.sendbird.prefs.ChatErrorReporter
import app.chat.message.type.MessageContentType
import app.chat.message.model.ChatMessage
import app.chat.message.model.ImageMessage
import app.chat.message.model.PdfMessage
import app.chat.message.model.VoiceMessage
import com.priridex.feature.chats.sendbird.utils.SmoothScrollingLinearLayoutManager
import com.priridex.feature.chats.sendbird.utils.TypingIndicator
import com.priridex.feature.chats.sendbird.utils.textChanges
import app.analytics.prefs.EventProperties
import com.sendbird.android.BaseChannel
import com.sendbird.android.SendBirdException
import com.sendbird.android.User
import dagger.android.support.AndroidSupportInjection
import com.bumptech.glide.load.model.Headers
import kotlinx.coroutines.flow.filterNotNull
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The layout is inflated by the Fragment constructor from R.layout.fragment_chat_detail. Injected
 * fields are only set in onAttach, so the lazy members below that read them must not be touched
 * before then.
 */
class ChatDetailFragment : Fragment(R.layout.fragment_chat_detail) {

    @Inject lateinit var toolTipManager: TextValue
    @Inject lateinit var chatRepository: ConsultDataSource
    @Inject lateinit var consultPreferenceUtils: ConsultPreferences
    @Inject lateinit var chatDetailAssistedFactory: ChatDetailViewModel.AssistedFactory
    @Inject lateinit var errorLogger: ChatErrorReporter
    @JvmField @Inject var appPreferences: SchedulerProvider? = null
    @Inject lateinit var sessionManager: SessionManager
    @Inject lateinit var connectionUtils: NetworkUtils
    @Inject lateinit var fileUriHandler: KeyValueStore
    @Inject lateinit var glideHeaders: Headers
    @JvmField @Inject var downloadManager: DownloadManager? = null
    @JvmField var viewModelFactory: ViewModelProvider.Factory? = null
    private var observerJob: Job? = null

    private var groupChannelJob: Job? = null

    private var typingJob: Job? = null

    private var messageJob: Job? = null

    private var connectionJob: Job? = null

    /**
     * Null when the argument is missing or newInstance was given null; requireArguments() throws
     * if the fragment has no arguments bundle at all.
     */
    private val meta: MetaData? by lazy {
        requireArguments().getParcelable<MetaData>("meta")
    }
    /**
     * Scoped to the host activity, so other fragments in the same activity share this instance.
     * The factory runs only when the activity has no such ViewModel yet. It then takes meta's
     * channel URL and allowed types, falling back to an empty URL and an empty list when meta is
     * null.
     */
    internal val viewModel: ChatDetailViewModel by activityViewModels {
        ChatDetailViewModel.provideFactory(
            chatDetailAssistedFactory,
            meta?.channelUrl ?: "",
            meta?.allowedMessageTypes ?: emptyList()
        )
    }

    /**
     * Built on first use from the injected preferences and session; here it is only handed to the
     * quick-questions repository.
     */
    private val chatDetailViewModel by lazy {
        ChatDetailHelper(consultPreferenceUtils, sessionManager)
    }

    internal var toolTipShown: Boolean = false
    /**
     * Counts messagesFlow emissions that arrived while the newest message was not in view;
     * showToolTip displays it and hideToolTip resets it to 0. Example: two emissions while
     * scrolled away show "2".
     */
    internal var toolTipPosition: Int = 0
    /**
     * Last channel emitted by viewModel.groupChannel; null until the first emission.
     */
    internal var currentChannel: BaseChannel? = null
    /**
     * The cached audio player and the URL it was created for; onClick reuses the fragment only
     * when a tapped voice message has this same URL.
     */
    private var audioFragment: AudioPlayerFragment? = null
    private var audioUrl: String? = null

    /**
     * Created on first access and needs the host activity to be an AppCompatActivity; a chosen
     * quick message is sent as plain text through viewModel.sendTextMessage.
     */
    private val quickQuestionHelper by lazy {
        QuickQuestionsSheet(
            activity as AppCompatActivity, connectionUtils, toolTipManager,
            QuickQuestionsRepositoryImpl(chatRepository, consultPreferenceUtils, chatDetailViewModel),
            QuickQuestionsSheet.QuickMessageListener { viewModel.sendTextMessage(it) }
        )
    }
    /**
     * Flipped on every tap of the quick-question icon and only used to pick that icon's tint.
     */
    private var quickMessageSelected = false

    internal val binding: FragmentChatDetailBinding by viewBinding(ChatBindingFunction)

    /**
     * Uses the dot container's child views, in layout order, as the animated dots, tied to this
     * fragment's lifecycle.
     */
    private val typingIndicatorDots: TypingIndicator by lazy {
        val typingIndicatorView = binding.layoutTypingIndicator.dots.root
        TypingIndicator(typingIndicatorView.children.toList(), 600, lifecycle)
    }

    /**
     * viewModel.getSender() is read once, when the adapter is first created.
     */
    internal val chatAdapter by lazy {
        ChatDetailAdapter(
            ChatMessageClickFunction(this),
            { }, fileUriHandler, glideHeaders, viewModel.getSender()
        )
    }

    /**
     * Every result, whatever its code, first calls SendbirdHelper.setActive(true), which undoes
     * the setActive(false) made when the attachment picker opened. Only RESULT_OK is acted on
     * after that.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        SendbirdHelper.setActive(true)
        if (resultCode == Activity.RESULT_OK) {
            // For this request code the extras are tried in order: prescription, then image URLs,
            // then a PDF URL. The first non-empty one is sent and the method returns; if none is
            // present, control falls through to the quick-questions handler like any other code.
            if (requestCode == 5001) {
                data ?: return
                val prescription = data.getSerializableExtra("prescription_data") as PrescriptionData?
                AnalyticsEvents.trackChatInteraction("Attach Success", "PRESCRIPTION")
                if (prescription != null) {
                    println(prescription)
                    sendPrescription(prescription)
                    return
                }

                val imagesUrl: ArrayList<String>? =
                    data.getStringArrayListExtra("result_image_url")
                if (imagesUrl?.isNotEmpty() == true) {
                    sendImageMessage(imagesUrl)
                    return
                }

                val pdfUrl: String? = data.getStringExtra("result_pdf_url")

                if (pdfUrl?.isNotEmpty() == true) {
                    sendPdfMessage(pdfUrl)
                    return
                }
            }
            // Missing chat or transaction IDs are passed as 0.
            quickQuestionHelper.handleResult(requestCode, data,
                viewModel.getChatId()?.toInt() ?: 0,
                viewModel.getTransactionId()?.toLong() ?: 0,
                viewModel.getProblemAreaId()
            )
        }
    }

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Touching viewModel here creates it from the meta arguments. A refresh is only requested
        // when the Sendbird connection is already open; otherwise the chatConnectedFlow collector
        // requests it once connected.
        if (isConnectionOpen())
            viewModel.triggerRefresh()
    }

    override fun onDestroy() {
        // Each job field is nullable, so one that was never assigned is simply skipped.
        observerJob?.cancel()
        groupChannelJob?.cancel()
        typingJob?.cancel()
        messageJob?.cancel()
        connectionJob?.cancel()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen clears the typing status through the ViewModel.
        setChatActive(false)
    }

    override fun onResume() {
        super.onResume()
        // Messages are marked read each time the screen becomes visible again.
        viewModel.markMessagesAsRead()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list and adapter are set up before the observers, because the messages collector
        // adds to chatAdapter and reads the list's layout manager.
        setUpRecyclerView()
        setUpObservers()
        setUpClickListeners()
        trackViewed("Chat List Viewed")
    }

    internal fun setChatActive(isActive: Boolean) {
        viewModel.setTypingStatus(isActive)
    }

    private fun setUpObservers() {
        // All collectors run in the view lifecycle scope. Each one is suspended while the view is
        // below STARTED and cancelled when the view is destroyed, so a recreated view starts fresh
        // collectors.
        viewLifecycleOwner.lifecycleScope.run {
            launchWhenStarted {
                viewModel.chatActiveFlow.collect(ChatBarVisibilityCollector(this@ChatDetailFragment))
            }

            launchWhenStarted {
                viewModel.groupChannel.collect { channel ->
                    currentChannel = channel
                    // Runs on every channel emission, so the indicator always reflects that
                    // channel's current typing members.
                    updateTypingIndicator(channel.typingMembers)
                }
            }

            launchWhenStarted {
                binding.layoutChatBar.messageEditText.textChanges().collect(InputTextCollector(this@ChatDetailFragment))
            }

            launchWhenStarted {
                viewModel.messagesFlow.collect { messages ->
                    chatAdapter.add(messages, null)
                    // The list is reverse-laid-out, so position 0 is the newest message at the
                    // bottom. If the user is there, the view follows the new messages; otherwise
                    // it stays put and the tool tip counter rises by one per emission.
                    if (getFirstVisiblePosition() == 0) {
                        scrollToBottom()
                    } else {
                        toolTipPosition++
                        showToolTip(toolTipPosition)
                    }
                }
            }

            launchWhenStarted {
                viewModel.messageTypesFlow.filterNotNull().collect(ChatStateCollector(this@ChatDetailFragment))
            }

            launchWhenStarted {
                // Any failure while connecting or logging in to Sendbird is reported here
                try {
                    viewModel.chatConnectedFlow.collect { connected ->
                        // Connected now: the channel is fetched (onCreate does it only when the
                        // connection was already open).
                        if (connected) viewModel.triggerRefresh()
                        // Read receipts are only sent while the newest message is in view.
                        if (connected && getFirstVisiblePosition() == 0) {
                            viewModel.markMessagesAsRead()
                        }
                    }
                } catch (exception: Exception) {
                    errorLogger.reportError(
                        exception,
                        arrayMapOf(
                            "Sendbird Connection/Login Exception" to exception.localizedMessage
                        )
                    )
                    // An exception ends this collection. Every exception is reported, but only a
                    // SendBirdException reopens the chat for the same chat ID and finishes this
                    // activity; after any other exception the screen simply stops receiving
                    // connection updates.
                    if (exception is SendBirdException) {
                        openChatAndFinish()
                    }
                }
            }

            launchWhenStarted {
                viewModel.tempMessagePairFlow.collect(PairCollector(this@ChatDetailFragment))
            }

            launchWhenStarted {
                viewModel.mediaMessageFlow.collect(ChatDetailResultCollector(this@ChatDetailFragment))
            }
        }
    }

    private fun setUpRecyclerView() {
        binding.channelList.run {
            // Tells RecyclerView that adapter changes never change the list's own size.
            setHasFixedSize(true)
            // reverseLayout is true, so adapter position 0 is drawn at the bottom: the newest
            // message has index 0 and older ones have higher positions.
            layoutManager = SmoothScrollingLinearLayoutManager(context, LinearLayoutManager.VERTICAL, true)
            adapter = chatAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // When the scroll state changes while the oldest loaded message (the last
                    // adapter position) is visible, the next page is requested from the adapter's
                    // last timestamp with the same allowed types. Example: 30 items with last
                    // visible position 29 triggers a load; an empty adapter never does.
                    if (chatAdapter.hasMessages() &&
                        getLastVisiblePosition() == chatAdapter.itemCount - 1
                    ) {
                        val messageTypes: List<String> = meta?.allowedMessageTypes ?: emptyList()
                        viewModel.loadMessages(chatAdapter.lastTimestamp(), messageTypes)
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // canScrollVertically(1) is false only at the bottom edge, where the newest
                    // messages sit, so reaching it hides the tool tip and resets its counter.
                    if (!recyclerView.canScrollVertically(1)) {
                        onToolTipDismissed()
                    }
                }
            })
        }
    }

    private fun setUpClickListeners() {
        binding.layoutChatBar.run {
            sendMessageButton.setOnClickListener {
                trackInteracted("Text Message Sent")
                // The field's current text is sent as it is; this listener neither trims it nor
                // clears the field.
                viewModel.sendTextMessage(messageEditText.text.toString())
            }

            attachmentImageView.setOnClickListener {
                // Marks Sendbird inactive while the picker is open; onActivityResult sets it
                // active again when a result returns.
                SendbirdHelper.setActive(false)
                val bundle = bundleOf(
                    "patient_id" to viewModel.getPatientId(),
                    "chat_id" to viewModel.getChatId()?.toInt(),
                    "transaction_id" to viewModel.getTransactionId(),
                    "allow_prescription" to viewModel.hasPrescription(),
                    "show_pdf" to viewModel.isSendPdf(),
                    "is_allow_multiple_images" to viewModel.isLegacyNudgeEnabled(),
                    "bundle_user_latitude" to viewModel.latitude,
                    "bundle_user_longitude" to viewModel.longitude,
                    "bundle_transaction_active" to viewModel.isChatActive(),
                    "is_allow_multiple_images" to true
                )

                // The picker is started from this fragment, so its result is delivered to this
                // fragment's onActivityResult.
                ConsultGalleryActivity.launch(requireContext(), bundle) { intent, requestCode ->
                    startActivityForResult(intent, requestCode)
                }
            }

            quickQuestionImageView.setOnClickListener {
                // The analytics event is only sent when the device is online, but onProgress is
                // called and the icon tint toggled either way.
                if (NetworkUtils.isConnected(context)) trackInteracted("Quick Message Interacted")
                quickQuestionHelper.onProgress(
                    viewModel.getChatId()?.toInt() ?: 0,
                    viewModel.getTransactionId()?.toLong() ?: 0,
                    viewModel.getProblemAreaId()
                )
                // The tint alternates: dusk blue after odd taps, charcoal grey after even ones.
                quickMessageSelected = !quickMessageSelected
                val color = if (quickMessageSelected)
                    ContextCompat.getColor(requireContext(), R.color.dusk_blue)
                else
                    ContextCompat.getColor(requireContext(), R.color.charcoal_grey)
                (it as ImageView).imageTintList = ColorStateList.valueOf(color)
            }

            // Visibility is decided once, during setup; the click handler checks hasPrescription
            // again and shows an error toast if it is false by then.
            prescriptionView.visibility = if (viewModel.hasPrescription()) View.VISIBLE else View.GONE
            prescriptionView.setOnClickListener {
                if (viewModel.hasPrescription()) {
                    AnalyticsEvents.trackChatInteraction("Attach Initiated", "PRESCRIPTION")
                    val bundle = bundleOf(
                        "patient_id" to viewModel.getPatientId(),
                        "transaction_id" to viewModel.getTransactionId(),
                        "bundle_patient" to viewModel.firebaseUserInfo?.toPrescriptionUser(),
                        "is_allow_multiple_images" to true,
                        "bundle_user_latitude" to viewModel.latitude,
                        "bundle_user_longitude" to viewModel.longitude,
                        "bundle_transaction_active" to viewModel.isChatActive()
                    )
                    // 5001 must match the request code checked in onActivityResult. Started from
                    // this fragment, so the result comes back to onActivityResult here.
                    DrugActivity.launch(this@ChatDetailFragment, 5001, bundle)
                } else {
                    showToast(getString(R.string.international_consult_error))
                }
            }
        }
        val senderImageUrl = viewModel.getSender()?.avatarUrl
        // The sender's avatar is shown in the typing indicator, cropped to a circle; the
        // placeholder is shown while it loads or when the URL is null.
        Glide.with(this).load(senderImageUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .placeholder(R.drawable.vc_image_placeholder)
            .circleCrop()
            .into(binding.layoutTypingIndicator.profilePicture.dpImage)

        // scrollToTop smooth-scrolls to position 0, which in this reversed list is the newest
        // message.
        binding.scrollButton.setOnClickListener { scrollToTop() }
    }

    /**
     * Copies every entry of the ViewModel's analytics properties and adds the action under
     * "Interaction". It runs on the IO dispatcher in the view lifecycle scope, so it must be
     * called while the fragment has a view, and the event is dropped if the view is destroyed
     * first.
     */
    private fun trackInteracted(action: String) {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val eventProperties: EventProperties = EventProperties().apply {
                viewModel.analyticsProperties.forEach {
                    putString(it.key, it.value)
                }
                putString("Interaction", action)
            }
            HomeAnalytics.trackInteraction(eventProperties)
        }
    }

    /**
     * Works like trackInteracted, but stores the action under "Viewed"; both send through
     * HomeAnalytics.trackInteraction.
     */
    private fun trackViewed(action: String) {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val eventProperties: EventProperties = EventProperties().apply {
                viewModel.analyticsProperties.forEach {
                    putString(it.key, it.value)
                }
                putString("Viewed", action)
            }
            HomeAnalytics.trackInteraction(eventProperties)
        }
    }

    /**
     * Returns false when either value is null or the two are equal. Example: (5, 3) gives true,
     * while (3, 3) and (null, 3) give false.
     */
    internal fun isLaterThan(first: Long?, second: Long?): Boolean {
        return first != null && second != null && first > second
    }

    /**
     * Shows the tool tip with the given count
     */
    internal fun showToolTip(pos: Int) {
        toolTipShown = true
        binding.toolTip.visibility = View.VISIBLE
        binding.unreadCountView.text = pos.toString()
    }

    internal fun scrollToBottom() {
        // Jumps without animation to position 0, the newest message at the bottom of the reversed
        // list.
        binding.channelList.scrollToPosition(0)
    }

    internal fun clearInput() {
        // If the Editable is null, nothing is cleared, but the list still scrolls.
        binding.layoutChatBar.messageEditText.text?.clear()
        scrollToBottom()
    }

    internal fun updateTypingIndicator(typingUsers: List<User>) {
        // The row is only shown when someone is typing and the newest message is in view. The dots
        // animate whenever the list of typing users is non-empty, even while the row is hidden.
        binding.layoutTypingIndicator.root.visibility =
            if (typingUsers.isNotEmpty() && getFirstVisiblePosition() == 0)
                View.VISIBLE else View.GONE
        if (typingUsers.isNotEmpty()) {
            typingIndicatorDots.startDotAnimations()
            // The text depends on the count: one typing user, two, or a generic text for three or
            // more.
            val typingStatus: String = when (typingUsers.size) {
                1 -> String.format(
                    getString(R.string.user_typing),
                    viewModel.getSender()?.name
                )
                2 -> String.format(
                    getString(R.string.two_users_typing),
                    typingUsers[0].c(), typingUsers[1].c()
                )
                else -> getString(R.string.users_typing)
            }
            binding.layoutTypingIndicator.typingText.text = typingStatus
        } else {
            // An empty list of typing users stops the dot animation.
            typingIndicatorDots.stop()
        }
    }

    internal fun getFirstVisiblePosition(): Int {
        // The cast relies on the layout manager set in setUpRecyclerView being a
        // LinearLayoutManager. When no item is visible, the result is RecyclerView.NO_POSITION
        // (-1), so the "== 0" checks elsewhere treat an empty list as not showing the newest
        // message.
        return (binding.channelList.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
    }

    private fun getLastVisiblePosition(): Int {
        return (binding.channelList.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
    }

    private fun onToolTipDismissed() {
        hideToolTip()
    }

    private fun hideToolTip() {
        // Resets both the flag and the counter, so the next message that arrives while scrolled
        // away shows 1.
        toolTipShown = false
        toolTipPosition = 0
        binding.toolTip.visibility = View.GONE
    }

    private fun openChatAndFinish() {
        // Starts a fresh chat detail screen for the same chat ID (0 if unknown) and finishes the
        // current activity.
        startActivity(ChatIntents.newChatDetailIntent(requireContext(), viewModel.getChatId()?.toInt() ?: 0))
        requireActivity().finish()
    }

    private suspend fun openPdfFile(fileName: String) {
        // PDF attachments are expected in Downloads/PriridexDownloads/PriridexPro/Chat on shared
        // storage.
        val chatFolder = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .absolutePath + "/PriridexDownloads/PriridexPro/Chat/"
        )
        val file = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .absolutePath + "/PriridexDownloads/PriridexPro/Chat/" + fileName
        )
        // The file name comes from the message, so a name such as "../x.pdf" canonicalises to
        // .../PriridexPro/x.pdf and is rejected here before any URI is built or the file is opened.
        if (!isInsideFolder(chatFolder, file)) return

        // Below Android 10 the URI is built from the file path; from Android 10 on, FileUtils
        // looks the file up by name. A null URI means nothing is opened.
        val uri: Uri? = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            FileUtils.getUriForFile(requireContext(), file)
        } else {
            FileUtils.getUri(requireContext(), fileName)
        }

        uri?.also {
            // The viewer is only launched while the activity is still alive.
            if (AndroidUtils.isActivityAlive(requireActivity())) {
                trackViewed("PDF Message Viewed")
                FileUtils.openFile(requireContext(), it, FileUtils.FileType.PDF)
            }
        }
    }

    private fun isInsideFolder(folder: File, file: File): Boolean {
        val folderPath = folder.canonicalPath
        // The separator is appended so that a sibling such as .../Chat2/a.pdf does not pass as
        // inside .../Chat. Canonical paths resolve "..", so the check compares real locations.
        val prefix = if (folderPath.endsWith(File.separator)) folderPath else folderPath + File.separator
        return file.canonicalPath.startsWith(prefix)
    }

    /**
     * Handles a tap on the message at [position]
     */
    internal fun onClick(position: Int) {
        // Positions are adapter positions, so 0 is the newest message.
        val chatMessage = chatAdapter.messageAt(position)
        if (chatMessage.isDelivered()) {
            retryFailedMessage(chatMessage)
        } else
            when (chatMessage.messageType) {
                MessageContentType.AudioContentType -> {
                    trackInteracted("Audio Message Interacted")
                    val url = (chatMessage as VoiceMessage).getVoiceCallId()
                    if (url == null) {
                        showToast("Audio not found")
                    } else {
                        // The cached field, then the fragment found by tag, is reused only for the
                        // URL it was built with; otherwise it is removed and a new instance is
                        // created and cached. It is attached if already added, otherwise added
                        // under R.id.root. Adding it to the "audio" back stack lets Back undo the
                        // transaction.
                        val cached = audioFragment
                            ?: childFragmentManager.findFragmentByTag(AudioPlayerFragment.TAG)
                        val fragment = cached?.takeIf { url == audioUrl }
                            ?: AudioPlayerFragment.newInstance(url).also { audioFragment = it; audioUrl = url }
                        val transaction = childFragmentManager.beginTransaction()
                        if (cached != null && cached !== fragment) transaction.remove(cached)
                        if (fragment.isAdded)
                            transaction.attach(fragment)
                        else
                            transaction.add(R.id.root, fragment, AudioPlayerFragment.TAG)
                        transaction.addToBackStack("audio").commit()
                    }
                }
                MessageContentType.ImageContentType -> {
                    trackInteracted("Image Message Interacted")
                    // The message text is matched case-insensitively against "prescription", and a
                    // match sends a second event on top of the image one.
                    if ((chatMessage as ImageMessage).text.contains("prescription", true)) {
                        trackInteracted("Prescription Message Interacted")
                    }
                    val imageUrl = chatMessage.getImageUrl()
                    // Opens the image by its URL in the gallery screen.
                    GalleryActivity.openGalleryWithUrl(context, imageUrl)
                }
                MessageContentType.PdfContentType -> {
                    // Only proceeds when PermissionHelper.requestFragmentPermission returns true;
                    // otherwise this tap does nothing further here.
                    if (PermissionHelper.requestFragmentPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        trackInteracted("PDF Message Interacted")
                        // Runs as a coroutine because openPdfFile is a suspend function; it waits
                        // until the view is started.
                        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                            // The message text serves as the file name. An existing local copy is
                            // opened; otherwise the file is downloaded by its UUID, and
                            // PdfUriHandler receives the result.
                            if (FileUtils.doesFileExist(requireContext(), chatMessage.text, FileUtils.FileType.PDF))
                                openPdfFile(chatMessage.text)
                            else {
                                val fileUuid = (chatMessage as PdfMessage).getFileUuid()
                                if (fileUuid == null)
                                    showToast("PDF not found")
                                else
                                    viewModel.downloadFile(fileUuid, chatMessage.text, PdfUriHandler(this@ChatDetailFragment))
                            }
                        }
                    }
                }
                // Video and file messages have no tap action.
                MessageContentType.VideoContentType -> {
                }
                MessageContentType.FileContentType -> {
                }
                MessageContentType.UnknownContentType -> {
                    trackInteracted("Group Image Message Interacted")
                }
                MessageContentType.TextContentType -> {
                    trackInteracted("Text Message Interacted")
                }
            }
    }

    /**
     * Retries sending a failed [chatMessage]
     */
    private fun retryFailedMessage(chatMessage: ChatMessage) {
        // Taps while offline do nothing, and the failed message stays in the list.
        if (!NetworkUtils.isConnected(requireContext())) return
        // When isNotPending() is false, the message is removed from the adapter and its text is
        // sent again from the removal callback.
        if (!chatMessage.isNotPending()) {
            chatAdapter.removeMessage(chatMessage) {
                viewModel.sendTextMessage(chatMessage.text)
            }
        } else {
            // Other messages need the file URI saved by sendImageMessage or sendPdfMessage.
            // Without one, the method returns and the message stays in the list.
            val key = chatAdapter.getFileUri(chatMessage) ?: return
            //removes failed message from chat view
            chatAdapter.removeMessage(chatMessage) {}

            // Only image and PDF messages are sent again, through the ViewModel with the saved
            // URI.
            when (chatMessage.messageType) {
                MessageContentType.ImageContentType,
                MessageContentType.PdfContentType -> {
                    viewModel.retryFailedMessage(key, chatMessage)
                }
                else -> Unit
            }
        }
    }

    /**
     * Builds a local image message, hands it to the ViewModel to send, saves its URI in the
     * adapter for retries, and prepends it so it shows at the bottom at once. The scroll runs in
     * the adapter's callback after the prepend. A null URL does nothing.
     */
    fun sendImageMessage(url: String?, fileName: String = "") {
        url ?: return
        trackInteracted("Image Message Sent")
        val message = ChatMessage.create(MessageContentType.ImageContentType)
        message.text = fileName
        viewModel.sendImageMessage(url, fileName, message)
        chatAdapter.saveFileUri(message, url)
        chatAdapter.prependMessage(message) {
            scrollToBottom()
        }
    }

    fun sendImageMessage(imagesUrl: List<String>?) {
        // A null or empty list does nothing. Otherwise ImageMessageSender sends the URLs in the
        // view lifecycle scope, so sending stops if the view is destroyed.
        if (imagesUrl.isNullOrEmpty()) return
        viewLifecycleOwner.lifecycleScope.launch {
            ImageMessageSender(imagesUrl, this@ChatDetailFragment).sendAll()
        }
    }

    /**
     * Follows the same steps as the single-image send, but for a PDF. The default name is
     * "Report-" plus the current time formatted by DateFormatter, ending in ".pdf".
     */
    fun sendPdfMessage(url: String?, fileName: String = "Report-${DateFormatter.formatTimestamp(currentTimeMillis())}.pdf") {
        url ?: return
        trackInteracted("PDF Message Sent")
        val message = ChatMessage.create(MessageContentType.PdfContentType)
        message.text = fileName
        viewModel.sendPdfMessage(url, fileName, message)
        chatAdapter.saveFileUri(message, url)
        chatAdapter.prependMessage(message) {
            scrollToBottom()
        }
    }

    fun sendPrescription(url: PrescriptionData?) {
        // The parameter holds prescription data, not a URL; its ID and file are sent with the
        // label "Prescription". The message is an image message with no text, and no file URI is
        // saved in the adapter for it.
        url ?: return
        trackInteracted("Prescription Message Sent")
        val message = ChatMessage.create(MessageContentType.ImageContentType)
        viewModel.sendPrescription(url.prescriptionId, url.file, "Prescription", message)
        chatAdapter.prependMessage(message) {
            scrollToBottom()
        }
    }

    internal fun scrollToTop() {
        // Animated scroll to position 0, the same position scrollToBottom jumps to.
        binding.channelList.smoothScrollToPosition(0)
    }

    companion object {
        fun newInstance(patient: MetaData?): ChatDetailFragment {
            // Stores the MetaData under the "meta" key that the meta property reads. A null
            // patient leaves meta null, and the ViewModel factory then uses its empty defaults.
            val pdfListBundle = bundleOf("meta" to patient)
            return ChatDetailFragment().apply {
                arguments = pdfListBundle
            }
        }
    }
}
