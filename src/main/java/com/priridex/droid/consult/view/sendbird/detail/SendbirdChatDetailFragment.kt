/*
 * Shows one chat conversation, with messages listed newest-first in a reversed RecyclerView
 * through SendbirdChatDetailAdapter and driven by flows from SendbirdChatDetailViewModel. The
 * "meta" and "bucket_name" arguments written by newInstance feed the view model factory, the
 * adapter's profile picture, the allowed message types and chat load tracking. onViewCreated sets
 * up the list, then the flow collectors, then the click handlers, then logs a "Viewed" event and
 * registers the back handler. Sends, taps on messages and attachments go to the view model or
 * start other activities. Results from those activities return through onActivityResult, where
 * request code 5001 sends images or a PDF. A tooltip counts incoming messages that arrive while
 * the newest item is not fully visible.
 */
package com.priridex.droid.consult.view.sendbird.detail

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.snackbar.Snackbar
import com.priridex.droid.common.gallery.GalleryActivity
import com.priridex.droid.common.ui.extensions.showMessage
import com.priridex.droid.common.utils.ConnectionUtils
import com.priridex.droid.common.utils.requestPermissionIfNotGranted
import com.priridex.droid.R
import com.priridex.droid.consult.data.ChatRepository
import com.priridex.droid.consult.utils.ConsultGalleryActivity
import com.priridex.droid.consult.view.chat.helpers.ChatLoadTrackingHelper
import com.priridex.droid.consult.view.chat.helpers.QuickQuestionHelper
import com.priridex.droid.consult.view.chat.helpers.QuickQuestionProvider
import com.priridex.droid.consult.view.sendbird.adapter.SendbirdChatDetailAdapter
import com.priridex.droid.consult.view.sendbird.data.model.MetaData
import app.consult.storage.KeyValueStore
import com.priridex.droid.prescription.view.DrugActivity
import com.priridex.feature.chats.sendbird.Chats
import com.priridex.feature.chats.sendbird.R as ChatsR
import com.priridex.feature.chats.sendbird.data.MessageType
import com.priridex.feature.chats.sendbird.data.message.AudioMessage
import com.priridex.feature.chats.sendbird.data.message.ChatMessage
import com.priridex.feature.chats.sendbird.data.message.FileMessage
import com.priridex.feature.chats.sendbird.data.message.ImageMessage
import com.priridex.feature.chats.sendbird.helper.DownloadHelper
import com.priridex.feature.chats.sendbird.utils.DateFormatter
import com.priridex.feature.chats.sendbird.utils.SmoothScrollingLinearLayoutManager
import com.priridex.feature.chats.sendbird.utils.TypingIndicator
import com.priridex.feature.chats.sendbird.utils.currentTime
import com.priridex.feature.chats.sendbird.utils.errorChannel
import com.priridex.feature.chats.sendbird.utils.isFailed
import com.priridex.feature.chats.sendbird.utils.isNetworkError
import com.priridex.feature.chats.sendbird.utils.isOffline
import com.priridex.feature.chats.sendbird.utils.textChanges
import com.priridex.pel.android.helper.EventBuilder
import com.sendbird.android.BaseChannel
import com.sendbird.android.User
import chatdetail.ChatDetailViewModel
import consultutils.ConsultEventLogger
import consultutils.ConsultPreferenceUtils
import dagger.android.support.AndroidSupportInjection
import go.FeatureFlags
import io.LayoutChatBarBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import session.SessionManager
import settings.AppSettings
import tooltip.ToolTipManager
import ui.EventTracker
import viewbinding.FragmentChatDetailBinding
import javax.inject.Inject

/**
 * The layout id is also passed to the Fragment constructor, but onCreateView inflates through
 * FragmentChatDetailBinding and returns that root instead.
 */
class SendbirdChatDetailFragment : Fragment(R.layout.fragment_chat_detail) {

    /**
     * Tracking is started from the numeric chat id in startMessageTracking, paused by the back
     * handler and resumed on every loadedMessages emission.
     */
    @Inject
    lateinit var chatLoadTrackingHelper: ChatLoadTrackingHelper

    @Inject
    lateinit var chatRepository: ChatRepository

    @Inject
    lateinit var connectionUtils: ConnectionUtils

    @Inject
    lateinit var consultPreferenceUtils: ConsultPreferenceUtils

    @Inject
    lateinit var appSettings: AppSettings

    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var featureFlags: FeatureFlags

    @Inject
    lateinit var downloadHelper: DownloadHelper

    /**
     * Used only as an argument to the adapter constructor.
     */
    @Inject
    lateinit var glideHeaders: t2.j_2

    @Inject
    lateinit var factory: SendbirdChatDetailViewModel.ViewModelFactory

    @Inject
    lateinit var fileUriHandler: KeyValueStore

    @Inject
    lateinit var toolTipManager: ToolTipManager

    /**
     * Set in onCreateView and nulled in onDestroyView, so the binding getter throws through !!
     * outside that window; anything that touches binding must run while the view exists.
     */
    private var _binding: FragmentChatDetailBinding? = null

    private val binding: FragmentChatDetailBinding
        get() = _binding!!

    /**
     * Flipped on every quick-message click; it starts false, so the first click applies the dusk
     * blue tint.
     */
    private var isTinted: Boolean = false

    /**
     * Written only by the channelUpdates collector.
     */
    private var currentChannel: BaseChannel? = null

    /**
     * The five jobs are cancelled in onDestroy with safe calls, so any that stay null are skipped.
     */
    private var messagesJob: Job? = null
    private var errorJob: Job? = null
    private var typingJob: Job? = null
    private var scrollJob: Job? = null
    private var stateJob: Job? = null

    /**
     * unreadCount grows by one for each received message while position 0 is not the first
     * completely visible item, and hideToolTip resets it to zero.
     */
    private var toolTipVisible: Boolean = false
    private var unreadCount: Int = 0

    /**
     * Lazy, so the first read calls requireArguments, which throws unless arguments were set, as
     * newInstance does; a missing "meta" entry gives null.
     */
    private val meta: MetaData? by lazy {
        requireArguments().getParcelable("meta")
    }

    private val bucketName: String by lazy {
        requireArguments().getString("bucket_name") ?: ""
    }

    /**
     * The factory gets bucketName, so arguments must be present before the view model is first
     * touched.
     */
    private val viewModel: SendbirdChatDetailViewModel by assistedViewModel {
        factory.create(bucketName)
    }

    /**
     * Created by hand on first use and held only by this fragment instance.
     */
    private val chatDetailViewModel: ChatDetailViewModel by lazy {
        ChatDetailViewModel(consultPreferenceUtils, sessionManager)
    }

    /**
     * The activity cast means the first access needs an attached AppCompatActivity; the trailing
     * lambda sends the chosen quick question as an ordinary text message.
     */
    private val quickQuestionHelper: QuickQuestionHelper by lazy {
        QuickQuestionHelper(
            activity as AppCompatActivity,
            connectionUtils,
            toolTipManager,
            QuickQuestionProvider(chatRepository, consultPreferenceUtils, chatDetailViewModel)
        ) {
            viewModel.sendTextMessage(it)
        }
    }

    /**
     * Lazy and built from binding, so its first use must happen while the view exists; it gets the
     * child views of the dots container, 600 and this fragment's lifecycle.
     */
    private val typingIndicatorDots: TypingIndicator by lazy {
        TypingIndicator(
            binding.layoutTypingIndicator.dots.root.children.toList(),
            600,
            lifecycle
        )
    }

    /**
     * The first lambda sends item clicks to onClick by adapter position, the second is a no-op,
     * and the bundle carries meta's profile URL, or null when there is no meta.
     */
    private val chatAdapter: SendbirdChatDetailAdapter by lazy {
        SendbirdChatDetailAdapter(
            { position -> onClick(position) },
            {},
            fileUriHandler,
            glideHeaders,
            bundleOf(
                "profile-picture" to meta?.profileUrl
            )
        )
    }

    companion object {
        /**
         * Writes the two argument keys that the lazy meta and bucketName properties read back.
         */
        fun newInstance(
            meta: MetaData?,
            bucketName: String
        ): SendbirdChatDetailFragment = SendbirdChatDetailFragment().apply {
            arguments = bundleOf(
                "meta" to meta,
                "bucket_name" to bucketName
            )
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so every injected field is set before onCreate
        // calls startMessageTracking.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, so tracking starts once per fragment instance and not again when the
        // view is recreated.
        startMessageTracking()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChatDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list comes first because the collectors and click handlers read the layout manager
        // and chatAdapter; setUpClickListeners also reads hasPrescription to show or hide the
        // prescription button.
        setUpRecyclerView()
        setUpObservers()
        setUpClickListeners()
        trackViewed("Chat List Viewed")

        setUpBackPressHandler()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        messagesJob?.cancel()
        errorJob?.cancel()
        typingJob?.cancel()
        scrollJob?.cancel()
        stateJob?.cancel()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Reports the user as not active whenever the fragment leaves the foreground, so a
        // half-typed state is not left on.
        setActive(false)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so messages that came in while paused are marked read on return.
        viewModel.markMessagesAsRead()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are handled. For 5001 with a non-empty "result_image_url" list,
        // the camera flag sends every URL as an image and the PDF flag sends only the first URL;
        // with both flags both sends run. For example, a PDF result with URLs [a, b] sends only a.
        // The method then returns, and any other case reaches quickQuestionHelper.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 5001) {
                // A 5001 result with no intent returns here and never reaches quickQuestionHelper.
                data ?: return
                val imageUrls = data.getStringArrayListExtra("result_image_url")
                if (!imageUrls.isNullOrEmpty()) {
                    if (data.getBooleanExtra("is_from_camera", false)) {
                        sendImageMessage(imageUrls)
                    }

                    if (data.getBooleanExtra("is_pdf_file", false)) {
                        sendPdfMessage(imageUrls.firstOrNull())
                    }

                    return
                }
            }

            // A missing chat id or transaction id is passed as 0 or 0L.
            quickQuestionHelper.handleActivityResult(
                requestCode,
                data,
                viewModel.getChatId()?.toInt() ?: 0,
                viewModel.getTransactionId()?.toLong() ?: 0L,
                viewModel.getSdk()
            )
        }
    }

    private fun setUpBackPressHandler() {
        // Tied to viewLifecycleOwner, so the callback goes away with the view. The first back
        // press pauses load tracking, disables the callback and dispatches back again, so that
        // second dispatch goes to the next handler instead of looping into this one.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    pauseLoadTracking()
                    if (isEnabled) {
                        isEnabled = false
                        requireActivity().onBackPressed()
                    }
                }
            }
        )
    }

    private fun hideToolTip() {
        toolTipVisible = false
        // Resetting the count makes the next tooltip start again from 1.
        unreadCount = 0
        binding.toolTip.isVisible = false
    }

    private fun setUpClickListeners() {
        binding.layoutChatBar.run {
            // The chat bar binding is passed along so onSendClick can read the EditText.
            sendButton.setOnClickListener { onSendClick(this, it) }
            attachButton.setOnClickListener { onGalleryClick(it) }
            quickMessageButton.setOnClickListener { onQuickMessageClick(it) }
            prescriptionButton.run {
                isVisible = viewModel.hasPrescription()
                setOnClickListener { onPrescriptionClick(it) }
            }

            // Shows the patient participant's avatar, with a cross-fade and a placeholder, in the
            // typing indicator.
            Glide.with(this@SendbirdChatDetailFragment)
                .load(viewModel.getPatientParticipant()?.avatarUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(ChatsR.drawable.vc_image_placeholder)
                .h()
                .into(binding.layoutTypingIndicator.avatar.imageView)

            binding.scrollDownButton.setOnClickListener {
                onScrollDownClick(it)
            }
        }
    }

    private fun setUpRecyclerView() {
        binding.recyclerView.run {
            setHasFixedSize(true)
            // The third argument reverses the layout, so position 0 is the newest message at the
            // bottom and the highest position is the oldest.
            layoutManager =
                SmoothScrollingLinearLayoutManager(context, RecyclerView.VERTICAL, true)

            adapter = chatAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int
                ) {
                    // In the reversed list, being unable to scroll further down means the newest
                    // end is reached, which hides the unread tooltip.
                    if (!recyclerView.canScrollVertically(1)) {
                        onScrolledToBottom()
                    }
                }

                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int
                ) {
                    // Load older messages once the oldest loaded message is reached
                    if (chatAdapter.hasMessages() && getLastVisiblePosition() == chatAdapter.itemCount - 1) {
                        viewModel.loadMessages(
                            chatAdapter.getLastMessageCreatedAt(),
                            meta?.allowedMessageTypes ?: emptyList()
                        )
                    }
                }
            })
        }
    }

    private fun setUpObservers() {
        // Every block uses the view lifecycle scope, so each collector is bound to the current
        // view and no collector outlives it.
        viewLifecycleOwner.lifecycleScope.run {
            c {
                // receiveAsFlow gives each error to only one collector, and it is shown as a
                // message.
                errorChannel.receiveAsFlow().collect {
                    showMessage(it.toString())
                }
            }

            c {
                viewModel.typingUsers.collect {
                    updateTypingUsers(it)
                }
            }

            c {
                viewModel.channelUpdates.collect {
                    currentChannel = it
                }
            }

            c {
                // Typing status is reset once the input has been idle for a while
                binding.layoutChatBar.messageEditText.textChanges()
                    .onEach { setActive(true) }
                    .distinctUntilChanged()
                    .debounce(500L)
                    .collect {
                        setActive(false)
                    }
            }

            c {
                viewModel.sentMessages.collect {
                    // The input is cleared only after the view model reports the send, not when
                    // the button is pressed.
                    clearInputField()
                }
            }

            c {
                viewModel.receivedMessages.collect {
                    // If the newest message is fully visible the list follows it; otherwise the
                    // tooltip counts up, so two arrivals while scrolled up show 2.
                    if (getFirstCompletelyVisiblePosition() == 0) {
                        scrollDown()
                    } else {
                        unreadCount += 1
                        showToolTip(unreadCount)
                    }
                }
            }

            c {
                viewModel.loadedMessages.collect {
                    // Each loaded batch resumes the tracking that the back handler pauses.
                    resumeLoadTracking()
                }
            }
        }
    }

    private fun onSendClick(
        chatBar: LayoutChatBarBinding,
        view: View
    ) {
        trackInteracted("Text Message Sent")
        // Sends the raw EditText text; clearing waits for the sentMessages emission.
        viewModel.sendTextMessage(chatBar.messageEditText.text.toString())
    }

    private fun onGalleryClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // Push is turned off before the gallery opens. The bundle carries the chat id as an Int,
        // and the activity is started from this fragment so its result comes back to
        // onActivityResult here.
        Chats.setPushEnabled(false)
        val galleryBundle = bundleOf(
            "patient_id" to viewModel.getPatientId(),
            "chat_id" to viewModel.getChatId()?.toInt(),
            "transaction_id" to viewModel.getTransactionId(),
            "allow_prescription" to viewModel.hasPrescription(),
            "show_pdf" to viewModel.isSendPdfEnabled(),
            "is_allow_multiple_images" to viewModel.isMultipleImagesAllowed(),
            "bundle_user_latitude" to viewModel.getLatitude(),
            "bundle_user_longitude" to viewModel.getLongitude(),
            "bundle_transaction_active" to viewModel.isActive(),
            "prescription_trigger_from_sendbird" to true
        )
        ConsultGalleryActivity.start(requireContext(), galleryBundle) { intent, requestCode ->
            startActivityForResult(intent, requestCode)
        }
    }

    private fun onQuickMessageClick(view: View) {
        // The analytics event is sent only when connected, but the quick question panel toggles
        // and the tint flips either way.
        if (ConnectionUtils.isConnected(context)) {
            trackInteracted("Quick Message Interacted")
        }

        quickQuestionHelper.toggle(
            chatDetailViewModel.getAccountId(),
            chatDetailViewModel.getAccountName(),
            chatDetailViewModel.getAccountType(),
        )

        // The tint follows isTinted and nothing else, and the cast requires the quick message
        // button to be an ImageView.
        isTinted = !isTinted
        val tintColor = if (isTinted) {
            ContextCompat.getColor(requireContext(), R.color.dusk_blue)
        } else {
            ContextCompat.getColor(requireContext(), R.color.charcoal_grey)
        }
        (view as ImageView).imageTintList = ColorStateList.valueOf(tintColor)
    }

    /**
     * To send prescription in chat
     */
    private fun onPrescriptionClick(view: View) {
        // The button is already hidden when there is no prescription, and this check repeats that
        // rule in case the click still arrives; otherwise an error string is shown.
        if (viewModel.hasPrescription()) {
            Chats.setPushEnabled(false)
            ConsultEventLogger.logEvent(
                "Attach Initiated",
                "PRESCRIPTION"
            )
            // "bundle_patient" is null when getFirebaseUserInfo returns null.
            val prescriptionBundle = bundleOf(
                "patient_id" to viewModel.getPatientId(),
                "transaction_id" to viewModel.getTransactionId(),
                "bundle_patient" to viewModel.getFirebaseUserInfo()?.toPrescriptionUser(),
                "prescription_trigger_from_sendbird" to true,
                "bundle_user_latitude" to viewModel.getLatitude(),
                "bundle_user_longitude" to viewModel.getLongitude(),
                "bundle_transaction_active" to viewModel.isActive()
            )

            // Started from this fragment, so the result comes back to onActivityResult here.
            DrugActivity.launch(this, 5001, prescriptionBundle)
        } else {
            showMessage(getString(R.string.international_consult_error))
        }
    }

    private fun onScrollDownClick(view: View) {
        this@SendbirdChatDetailFragment.scrollDown()
    }

    private fun onClick(position: Int) {
        val message = chatAdapter.getMessageAt(position)
        // A failed message of any type is retried instead of opened.
        if (message.isFailed()) {
            retryFailedMessage(message)
            return
        }

        when (message.messageType) {
            MessageType.Audio -> {
                // The player is put on the child back stack as "audio" under the tag
                // "AudioPlayerFragment", so back removes it; a null audio URL shows "Audio not
                // found" instead.
                trackInteracted("Audio Message Interacted")
                (message as AudioMessage).audioUrl?.let { url ->
                    val audioFragment = AudioPlayerFragment.newInstance(url)
                    childFragmentManager.commit {
                        if (audioFragment.isAdded) {
                            A(audioFragment)
                        } else {
                            c(
                                R.id.root,
                                audioFragment,
                                "AudioPlayerFragment"
                            )
                        }
                        addToBackStack("audio")
                    }
                } ?: run {
                    showMessage("Audio not found")
                }
            }
            MessageType.Image -> {
                val imageMessage = message as ImageMessage
                // An image with no URL shows a snackbar and returns before any analytics event.
                if (imageMessage.url.isNullOrEmpty()) {
                    Snackbar.make(
                        binding.root,
                        "Something went wrong.",
                        Snackbar.LENGTH_LONG
                    ).show()
                    return
                }

                trackInteracted("Image Message Interacted")

                // The text check ignores case, so a message such as "Prescription attached" logs
                // this event as well as the image event; the gallery opens displayUrl, not url.
                if (imageMessage.message.contains("prescription", ignoreCase = true)) {
                    trackInteracted("Prescription Message Interacted")
                }
                GalleryActivity.start(context, imageMessage.displayUrl)
            }
            MessageType.Pdf -> {
                viewLifecycleOwner.lifecycleScope.b {
                    // The block stops when requestPermissionIfNotGranted returns false or the
                    // fragment is no longer added, which protects the later requireContext and
                    // requireActivity calls.
                    if (!requestPermissionIfNotGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) || !isAdded) {
                        return@b
                    }
                    trackInteracted("PDF Message Interacted")
                    val fileMessage = message as FileMessage
                    if (fileMessage.url.isNullOrEmpty()) {
                        Snackbar.make(
                            binding.root,
                            "Something went wrong.",
                            Snackbar.LENGTH_LONG
                        ).show()
                        return@b
                    }

                    // A file already on the device is opened directly; otherwise the download
                    // starts after a notice.
                    if (downloadHelper.isFileDownloaded(requireContext(), fileMessage.downloadUrl)) {
                        downloadHelper.openFile(requireContext(), fileMessage.downloadUrl)
                    } else {
                        Snackbar.make(
                            binding.root,
                            "Downloading File...",
                            Snackbar.LENGTH_LONG
                        ).show()
                        downloadHelper.downloadFile(
                            requireActivity(),
                            fileMessage.fileName,
                            fileMessage.downloadUrl
                        )
                    }
                }
            }
            MessageType.Text -> trackInteracted("Text Message Interacted")
            MessageType.Other -> Unit
        }
    }

    private fun retryFailedMessage(
        message: ChatMessage
    ) {
        // When offline the tap does nothing, and the failed message stays as it is.
        if (requireContext().isOffline()) {
            return
        }

        // A network-error retry needs the adapter's key for the message and stops without it; the
        // message is marked as sent, and only Image and Pdf messages are passed back to
        // resendFileMessage. Other failures replace the message in the adapter and then send its
        // text again.
        if (message.isNetworkError()) {
            val messageKey = chatAdapter.getMessageKey(message) ?: return
            chatAdapter.markRequestSent(message.requestId)

            when (message.messageType) {
                MessageType.Image,
                MessageType.Pdf -> viewModel.resendFileMessage(messageKey, message)
                else -> Unit
            }
        } else {
            chatAdapter.replaceMessage(message) {
                viewModel.sendTextMessage(message.message)
            }
        }
    }

    private fun sendImageMessage(
        imageUrls: List<String>?
    ) {
        // Each URL is sent in list order, one at a time, from a single coroutine in the view
        // lifecycle scope.
        if (imageUrls.isNullOrEmpty()) {
            return
        }

        viewLifecycleOwner.lifecycleScope.launch {
            imageUrls.forEach { sendImageMessage(it) }
        }
    }

    /**
     * The default caption is built when the call is made, as "Report-" plus the formatted current
     * time plus ".pdf".
     */
    private fun sendPdfMessage(
        imageUrl: String?,
        caption: String = "Report-" + DateFormatter.format(currentTime()) + ".pdf"
    ) {
        imageUrl ?: return
        trackInteracted("PDF Message Sent")

        // The same local message object goes to the view model and the adapter, and the list
        // scrolls to the bottom once the adapter has added it.
        val message = ChatMessage.create(MessageType.Pdf)
        message.message = caption

        viewModel.sendPdf(imageUrl, caption, message)
        chatAdapter.addMessages(message) {
            scrollToBottom()
        }
    }

    /**
     * Same flow as sendPdfMessage with an Image message and an empty caption by default.
     */
    private fun sendImageMessage(
        imageUrl: String?,
        caption: String = ""
    ) {
        imageUrl ?: return
        trackInteracted("Image Message Sent")

        val message = ChatMessage.create(MessageType.Image)
        message.message = caption

        viewModel.sendImage(imageUrl, caption, message)
        chatAdapter.addMessages(message) {
            scrollToBottom()
        }
    }

    private fun updateTypingUsers(
        users: List<User>
    ) {
        // The indicator shows only when someone is typing and the newest item is fully visible,
        // but the dots run whenever the list is non-empty.
        binding.layoutTypingIndicator.root.isVisible =
            !users.isEmpty() && getFirstCompletelyVisiblePosition() == 0

        if (users.isEmpty().not()) {
            typingIndicatorDots.start()
            // One typist is named from the patient participant rather than from users[0], two
            // typists are named from the list, and three or more get a general string.
            val message = when (users.size) {
                1 -> String.format(
                    getString(R.string.user_typing),
                    viewModel.getPatientParticipant()?.name
                )
                2 -> String.format(
                    getString(R.string.two_users_typing),
                    users[0].c(),
                    users[1].c()
                )
                else -> getString(R.string.users_typing)
            }
            binding.layoutTypingIndicator.typingText.text = message
        } else {
            typingIndicatorDots.stop()
        }
    }

    private fun getFirstCompletelyVisiblePosition(): Int {
        // The cast holds only while the layout manager set in setUpRecyclerView is a
        // LinearLayoutManager.
        return (binding.recyclerView.layoutManager as LinearLayoutManager).i2()
    }

    private fun getLastVisiblePosition(): Int {
        return (binding.recyclerView.layoutManager as LinearLayoutManager).k2()
    }

    private fun onScrolledToBottom() {
        hideToolTip()
    }

    private fun scrollDown() {
        // Position 0 is the newest message in the reversed layout.
        binding.recyclerView.m1(0)
    }

    private fun scrollToBottom() {
        binding.recyclerView.u1(0)
    }

    private fun clearInputField() {
        binding.layoutChatBar.messageEditText.text?.clear()
        // Clearing comes before the scroll, so the list lands on the newest item after each
        // confirmed send.
        scrollToBottom()
    }

    private fun setActive(isActive: Boolean) {
        // Called with true on every keystroke and with false after 500 ms of idle input or on
        // pause.
        viewModel.setPresenceFetched(isActive)
    }

    private fun isUnread(
        lastReadTime: Long?,
        messageTime: Long?
    ): Boolean {
        // Returns false if either time is null; otherwise true only when lastReadTime is strictly
        // greater, so 100 and 90 give true and 90 and 90 give false.
        lastReadTime ?: return false
        messageTime ?: return false

        return lastReadTime > messageTime
    }

    private fun showToolTip(
        count: Int
    ) {
        // The count shown is the value passed in; the caller keeps the running total in
        // unreadCount.
        toolTipVisible = true
        binding.toolTip.isVisible = true

        binding.unreadCount.text = count.toString()
    }

    private fun trackInteracted(
        action: String
    ) {
        // Uses viewLifecycleOwner, which throws when there is no view, so this must be called only
        // between onCreateView and onDestroyView; every analytics property is copied before the
        // "Interaction" attribute is added.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.b()) {
            EventBuilder().run {
                viewModel.getAnalyticsProperties().entries.forEach { (key, value) ->
                    addAttribute(key, value)
                }

                addAttribute("Interaction", action)
                EventTracker.track(this)
            }
        }
    }

    fun trackViewed(
        action: String
    ) {
        // Same as trackInteracted but tagged "Viewed"; onViewCreated calls it after the view
        // exists.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.b()) {
            EventBuilder().run {
                viewModel.getAnalyticsProperties().entries.forEach { (key, value) ->
                    addAttribute(key, value)
                }

                addAttribute("Viewed", action)
                EventTracker.track(this)
            }
        }
    }

    private fun pauseLoadTracking() {
        chatLoadTrackingHelper.pauseTracking()
    }

    private fun resumeLoadTracking() {
        chatLoadTrackingHelper.resumeTracking()
    }

    fun startMessageTracking() {
        // Only the digits of privateThreadId are kept, so "chat_123" becomes 123; toIntOrNull
        // gives null when no digits remain or the number is too large for an Int, and then no
        // tracking starts.
        meta?.privateThreadId?.filter { it.isDigit() }?.let { chatId ->
            chatId.toString().toIntOrNull()?.let { chatLoadTrackingHelper.startTracking(it) }
        }
    }
}
