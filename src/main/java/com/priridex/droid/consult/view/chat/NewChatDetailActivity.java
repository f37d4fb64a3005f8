/*
 * Shows one paid consult chat thread and lets the user send messages, attach files and
 * prescriptions, start voice or video calls, end or cancel the consult, and act on nudges. Thread
 * data arrives two ways: a one-shot REST load (loadThread) and live Firebase listeners on the
 * thread, its status, the patient's user info and the message list. Those listeners are attached
 * when the auth-state LiveData reports availability, and again on retry. Shared state lives in
 * chatData, which the helpers read, and in the adapter, which the listeners fill as messages are
 * added, changed or paged in. onCreate must prepare chatPreferences and chatData before init, and
 * onDestroy detaches the Firebase listeners and disposes pending Rx work.
 */
package com.priridex.droid.consult.view.chat;

import android.content.AsyncQueryHandler;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import app.session2.HeaderProvider;
import app.session2.PrefStore;
import app.session2.ServiceGateway;
import app.session2.SessionManager;
import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.common.activity.BaseAppCompatActivity;
import app.common.resource.ImageRequestFactory;
import app.res2.TextValue;
import app.res2.Tooltip;
import app.concurrent.SchedulerProvider;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import g.n.a.h.s.extensions.ActivityExtensionsKt;
import paging.ScrollUpLoadListener;
import app.util.AndroidUtils;
import app.util.BitmapUtils;
import app.util.CrashLogger;
import app.util.DeepLinks;
import app.util.KeyboardUtils;
import app.util.NetworkUtils;
import app.util.NotificationPermissionUtils;
import app.util.PermissionHelper;
import com.priridex.droid.R;
import com.priridex.droid.consult.bestpractices.BestPracticesActivity;
import com.priridex.droid.consult.data.ConsultRepository;
import com.priridex.droid.consult.data.entity.NudgeDetailsResponse;
import com.priridex.droid.consult.data.entity.NudgeUpdateRequest;
import app.consult.databinding.ActivityChatDetailBinding;
import com.priridex.droid.consult.dialog.PaidConsultCancelFragment;
import com.priridex.droid.consult.exception.FirebasePermissionDeniedException;
import app.notification.model.ConsultNotificationHandler;
import com.priridex.droid.consult.provider.entity.ChatThreads;
import com.priridex.droid.consult.provider.entity.ConsultNotificationContract;
import com.priridex.droid.consult.provider.entity.paid.Messages;
import com.priridex.droid.consult.provider.entity.paid.firebase.FirebaseChatMessage;
import com.priridex.droid.consult.provider.entity.paid.firebase.FirebaseChats;
import com.priridex.droid.consult.provider.entity.paid.firebase.FirebaseUserInfo;
import app.consult.repository.factory.ConsultDataSource;
import app.chat.view.ViewExtensionsKt;
import app.consult.api.AnalyticsEvents;
import com.priridex.droid.consult.utils.ConsultGalleryActivity;
import app.consult.api.ConsultPreferences;
import app.consult.api.ConsultUtils;
import com.priridex.droid.consult.view.chat.detail.DetailConversationAdapter;
import app.consult.chatdetail.adapter.ChatMessageClickListener;
import app.chat.state.AuthStateSource;
import app.chat.state.ChatState;
import app.chat.state.ChatStateImpl;
import app.consult.chat.attachment.ChatPreferences;
import app.consult.chat.attachment.EndConsultController;
import app.consult.chat.attachment.ChatFileRepository;
import app.consult.chat.attachment.FileTransfer;
import app.consult.chat.attachment.FileTransferHandler;
import com.priridex.droid.consult.view.chat.helpers.FirebaseChatHelper;
import app.consult.chat.attachment.FirebaseChatSender;
import app.consult.chat.attachment.VideoCallLauncher;
import app.consult.chat.attachment.VideoCallViewModelImpl;
import app.consult.chat.attachment.FollowUpState;
import app.consult.chat.attachment.ChatCallbacks;
import app.consult.chat.attachment.ChatView;
import app.consult.chat.attachment.ChatAttachmentPresenter;
import app.consult.chat.attachment.ChatMessageHelper;
import app.consult.chat.attachment.ChatMessagePresenter;
import app.consult.chat.attachment.MessageResult;
import app.consult.chat.attachment.ChatMessageQueue;
import app.consult.chat.attachment.AudioPlayerView;
import com.priridex.droid.consult.view.chat.helpers.MessageState;
import app.consult.chat.attachment.ConsultViewModel;
import app.consult.chat.attachment.ActivityCallbacks;
import app.consult.chat.attachment.QuickQuestionsRepositoryImpl;
import app.consult.chat.attachment.QuickQuestionsSheet;
import app.consult.chat.attachment.ChatLoadTracker;
import app.consult.chat.attachment.ChatLoadTrackerImpl;
import com.priridex.droid.consult.view.chat.helpers.TypingStatusHelper;
import com.priridex.droid.consult.view.chat.helpers.TypingStatusHelperImpl;
import app.consult.chat.attachment.FileSender;
import app.consult.chat.attachment.VoiceCallPresenter;
import app.consult.chat.attachment.VoiceRepositoryImpl;
import app.base.NotificationBuilder;
import app.base.NotificationParser;
import com.priridex.droid.notification.banner.view.BannerFragment;
import com.priridex.droid.notification.utils.NotificationUtils;
import com.priridex.droid.prescription.view.DrugActivity;
import com.priridex.feature.consult.video.CallDisconnectedDialog;
import app.consult.video.tracking.VideoConsultAnalytics;

import javax.inject.Inject;

import dagger.Lazy;
import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.Unit;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Activity for one consult chat. It receives adapter clicks through ChatMessageClickListener,
 * watches its own input box as a TextWatcher to drive typing status and the send button, and
 * supplies Dagger's injector through HasAndroidInjector.
 */
public class NewChatDetailActivity extends BaseAppCompatActivity implements
        ChatMessageClickListener, TextWatcher, HasAndroidInjector {

    /**
     * Intent action checked in handleNotificationIntent; only intents carrying it have their
     * notification extras read.
     */
    public static final String ACTION_PAID_THREAD_NOTIFICATION =
            "com.priridex.droid.consult.action.PAID_THREAD_NOTIFICATION";

    /**
     * Nudge types compared with NudgeDetailsResponse.getNudgeType() in handleNudgeDetails; any
     * other value shows no nudge.
     */
    public static final String SELFIE_FOLLOW_UP_CTA_TYPE = "video_screen_nudge";
    public static final String BOTTOM_SHEET_CTA_TYPE = "bottom_sheet_nudge";

    /**
     * Request code for SelfieVideoCallActivity; the action_type extra of its result is compared
     * with NUDGE_VIDEO_RESULT and NUDGE_CHAT_RESULT in onActivityResult.
     */
    public static final int NUDGE_ACTIVITY_RESULT = 300;
    public static final int NUDGE_VIDEO_RESULT = 100;
    public static final int NUDGE_CHAT_RESULT = 200;

    /**
     * Request codes handled in onActivityResult: the first returns a file_url from DrugActivity to
     * send as a prescription, the second may ask for CallDisconnectedDialog after a video call.
     */
    public static final int CONSULT_PRESCRIPTION_REQUEST = 5001;
    public static final int VIDEO_AUTO_DISCONNECT_REQUEST = 395;

    /*
     * Maximum number of retries for the firebase listeners.
     */
    public static final int MAX_RETRY_COUNT = 5;

    /**
     * Set when onMessagesSubscribed takes the banner path, so shouldShowBanner returns false
     * afterwards for this instance.
     */
    public boolean bannerShown = false;

    /*
     * Whether older messages may be requested; false while a request is running.
     */
    public boolean canLoadMessages = true;

    /*
     * Flag to stop querying for more messages to load.
     * This is set to false if number of messages loaded < max to fetch each time.
     */
    public boolean hasMoreMessages = true;

    // Whether the activity is between onResume and onStop.
    public boolean isVisible;

    /**
     * Inflated in onCreate; every view access goes through it, so no method touching views may run
     * before onCreate sets it.
     */
    public ActivityChatDetailBinding binding;

    /**
     * Created in setupRecyclerView; holds the displayed rows and supplies the paging cursor
     * through getLastMessageTime.
     */
    public DetailConversationAdapter conversationAdapter;

    /**
     * Per-thread state shared with the helpers; created once by ensureChatData and reset, not
     * replaced, in onNewIntent.
     */
    public ChatState chatData;

    /**
     * Holds the Rx subscriptions for role access, thread and nudge calls; disposed in onDestroy so
     * their results are no longer delivered.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Last nudge that came with showNudge true; onActivityResult reads it to report the action
     * taken on the selfie screen and skips the report while it is null.
     */
    public NudgeDetailsResponse nudgeDetails;

    /*
     * Keep track of firebase message listener retry.
     */
    public int retryCount;

    /*
     * Keep track of current thread subscription retry.
     */
    public int threadRetryCount;

    /**
     * Main-thread handler created in init; scrollToBottomDelayed does nothing until it exists.
     */
    public Handler uiHandler;

    /*
     * Helper to publish {@link FirebaseChatMessage}s to the server.
     */
    public ChatMessageQueue messageSendHelper;

    /**
     * Each helper is built by its getter on first use (getMessageController and so on). onDestroy
     * clears the follow-up, message, voice and file helpers if they were built.
     */
    public ChatMessageHelper messageController;
    public ChatView messageActionHelper;
    public FileSender voiceCallHelper;
    public ActivityCallbacks attachmentHelper;
    public ChatLoadTracker threadHelper;
    public EndConsultController paidConsultCancelHelper;
    public FirebaseChatSender followUpHelper;
    public TypingStatusHelper typingStatusHelper;

    /**
     * Messages location for the current chat and the ordered query on it; subscribeMessages
     * replaces both after removing the two listeners from the old query.
     */
    public DatabaseReference messagesReference;
    public Query messagesQuery;
    public MessagesListener messagesListener;
    public MessageChangeListener messageChangeListener;

    /**
     * Each Firebase registration is kept with its listener so the listener can be removed from it
     * on resubscribe and in onDestroy.
     */
    public DatabaseReference threadRegistration;
    public ThreadListener threadListener;

    public DatabaseReference statusRegistration;
    public ThreadStatusListener threadStatusListener;

    public DatabaseReference userInfoRegistration;
    public UserInfoListener userInfoListener;

    /**
     * Built by getFileUploader around the message controller; uploads the files attached in this
     * chat.
     */
    public FileTransfer fileUploader;

    /**
     * Created in onCreate before chatData, because ChatStateImpl receives it through
     * getAppSession.
     */
    public ConsultPreferences chatPreferences;

    // Track current network connection change.
    public InternetReceiver internetReceiver;

    /**
     * Filled by AndroidInjection.inject in onCreate and returned from androidInjector.
     */
    @Inject
    public DispatchingAndroidInjector<Object> injector;

    /**
     * Dagger Lazy wrappers: each dependency is created on its first get() and the same instance is
     * returned afterwards.
     */
    @Inject
    public Lazy<NetworkUtils> networkUtilsProvider;

    @Inject
    public Lazy<ImageRequestFactory> imageRequestFactoryProvider;

    @Inject
    public Lazy<AuthStateSource> authStateSourceProvider;

    @Inject
    public Lazy<HeaderProvider> headerProviderProvider;

    @Inject
    public Lazy<TextValue> preferencesProvider;

    @Inject
    public Lazy<SessionManager> accountProvider;

    @Inject
    public Lazy<ServiceGateway> serviceGatewayProvider;

    @Inject
    public Lazy<PrefStore> accountPreferencesProvider;

    /**
     * Supplies the ConsultViewModel used for nudge details, nudge updates and the thread load
     * tracker.
     */
    @Inject
    public Lazy<ConsultViewModel> nudgeApiProvider;

    @Inject
    public Lazy<SchedulerProvider> workerProvider;

    /**
     * Gives the IO scheduler for subscribeOn and the main scheduler for observeOn in the Rx chains
     * here.
     */
    @Inject
    public Lazy<SchedulerProvider> schedulerProvider;

    @Inject
    public Lazy<ConsultRepository> consultRepositoryProvider;

    /**
     * Passed to NotificationBuilder.updateUnreadStatusAsync when a notification intent did not
     * come from the notification manager.
     */
    @Inject
    public Lazy<NotificationParser> unreadStatusProvider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Dagger injection.
        AndroidInjection.inject(this);
        // Injection runs first so the @Inject fields are ready for every setup step that follows.
        super.onCreate(savedInstanceState);
        binding = ActivityChatDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The chat's toolbar holds its menu (end, cancel, calls); its own views show the title.
        setSupportActionBar((Toolbar) binding.toolbar.getRoot());
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Must come before ensureChatData: ChatStateImpl is built with getAppSession(), which
        // returns this field.
        chatPreferences = ConsultPreferences.create(this);
        // chatData has to exist before readIntentExtras writes the thread details into it.
        ensureChatData();
        readIntentExtras(getIntent().getExtras());
        // init wires the views and starts the REST and Firebase loads; thread tracking starts
        // afterwards with the chat id read from the intent.
        init(savedInstanceState);
        startThreadTracking();
        showBannerIfNeeded();
    }

    @Override
    public void onResume() {
        final String notes;
        super.onResume();
        isVisible = true;
        // Input box and attachment button follow connectivity here; while registered,
        // InternetReceiver keeps them in step afterwards.
        if (!NetworkUtils.isConnected(this)) {
            binding.chatDetail.chatBar.attachmentImage.setClickable(false);
            binding.chatDetail.chatBar.messageEditText.setEnabled(false);
        } else {
            binding.chatDetail.chatBar.messageEditText.setEnabled(true);
            binding.chatDetail.chatBar.attachmentImage.setClickable(true);
        }
        // Restore the draft saved in onStop and place the cursor after its last character.
        notes = chatData.getDraft();
        binding.chatDetail.chatBar.messageEditText.setText(notes);
        binding.chatDetail.chatBar.messageEditText.requestFocus();
        binding.chatDetail.chatBar.messageEditText.setSelection(
                binding.chatDetail.chatBar.messageEditText.getText().length());
        // Recomputes send-button visibility from the restored text; while offline this also shows
        // the no-internet error through isNetConnected.
        updateSendButton(binding.chatDetail.chatBar.messageEditText.getText());

        // Registered only when null; onStop unregisters it and sets it back to null, so each
        // resume leaves one receiver registered.
        if (internetReceiver == null) {
            internetReceiver = new InternetReceiver();
            IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(internetReceiver, intentFilter);
        }
        // Dismiss the system notification for this chat while the chat is on screen.
        new ConsultNotificationHandler().cancelNotification(NewChatDetailActivity.this,
                chatData.getChatId());
        showInitialBanner();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the end-consult controller when leaving the foreground; the cached instance
        // itself is kept.
        if (paidConsultCancelHelper != null) {
            paidConsultCancelHelper.release();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isVisible = false;

        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; that case is ignored and the field is cleared either way.
        if (internetReceiver != null) {
            try {
                unregisterReceiver(internetReceiver);
            } catch (IllegalArgumentException e) {
                // Ignore
            }

            internetReceiver = null;
        }
        // Non-blank input is saved as the chat draft for onResume; empty input clears any older
        // draft.
        final String input = getInputText();
        if (!AndroidUtils.isEmptyString(input)) {
            chatData.saveDraft(input);
        } else {
            chatData.clearDraft();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Quick-question sheet state is saved here and restored in init through restoreState.
        getAttachmentHelper().saveState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Remove every Firebase listener from the query or reference it was added to; the null
        // checks cover listeners never attached, for example when the screen closes before coming
        // online.
        if (messagesQuery != null) {
            if (messageChangeListener != null) {
                messagesQuery.removeEventListener(messageChangeListener);
            }
            if (messagesListener != null) {
                messagesQuery.removeEventListener(messagesListener);
            }
        }
        if (userInfoRegistration != null && userInfoListener != null) {
            userInfoRegistration.removeEventListener(userInfoListener);
        }
        if (threadRegistration != null && threadListener != null) {
            threadRegistration.removeEventListener(threadListener);
        }
        // Helpers are read through their fields, not getters, so nothing is built only to be
        // cleared.
        if (followUpHelper != null) {
            followUpHelper.clear();
        }
        if (messageController != null) {
            messageController.clear();
        }
        if (voiceCallHelper != null) {
            voiceCallHelper.clear();
        }
        if (fileUploader != null) {
            fileUploader.clear();
        }
        if (statusRegistration != null && threadStatusListener != null) {
            statusRegistration.removeEventListener(threadStatusListener);
        }

        disposables.dispose();
    }

    @Override
    public void onBackPressed() {
        // Back is consumed, and nothing else happens, while an attachment is pending.
        if (getMessageActionHelper().isAttachmentPending()) {
            return;
        }
        // Back is also consumed while the send queue reports isEmpty() as true.
        if (getMessageSendHelper().isEmpty()) {
            return;
        }
        // An open cancel-consult fragment is removed instead of leaving the screen.
        if (getCancelDialogFragment() != null) {
            FragmentTransaction manager = getSupportFragmentManager().beginTransaction();
            manager.remove(getCancelDialogFragment());
            manager.commit();
            return;
        }
        // Leaving: stop thread load tracking, hand result code 100 to the caller and close.
        getThreadHelper().cancelTracking();
        setResult(100);
        super.onBackPressed();
        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent() in handleNotificationIntent read this new intent.
        setIntent(intent);
        // Drop the old thread's state and queued messages before the new extras load a different
        // chat.
        chatData.resetThread();
        if (messageSendHelper != null) {
            messageSendHelper.clear();
        }
        readIntentExtras(intent.getExtras());
        new ConsultNotificationHandler().cancelNotification(NewChatDetailActivity.this,
                chatData.getChatId());

        // Rerun setup with no saved state; init reloads the thread and observes connection state
        // again for the new chat id.
        init(null);
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return injector;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cancel_paid_consult, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // End is shown while the chat can continue, cancel while it is active; onChatEvent and
        // onThreadLoaded call invalidateOptionsMenu so these are rechecked.
        MenuItem endTransaction = menu.findItem(R.id.end_paid);
        if (endTransaction != null) {
            endTransaction.setVisible(chatData.canChat());
        }

        MenuItem cancel = menu.findItem(R.id.cancel_paid);
        if (cancel != null) {
            cancel.setVisible(chatData.isChatActive());
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Cancel needs a connection; within the valid time it opens the cancel fragment, otherwise
        // a non-cancellable dialog says the chat has expired.
        if (itemId == R.id.cancel_paid) {
            if (isNetConnected()) {
                if (chatData.hasValidTime()) {
                    showCancelDialog();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(getString(R.string.consult_chat_expired_title));
                    builder.setMessage(getString(R.string.consult_chat_expired_desc));
                    builder.setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss());
                    builder.setCancelable(false);
                    builder.create().show();
                }
            }
        } else if (itemId == android.R.id.home) {
            onBackPressed();
        } else if (itemId == R.id.best_practices) {
            AnalyticsEvents.trackChatInteraction("Menu options", "Best Practices");
            BestPracticesActivity.start(this);
        } else if (itemId == R.id.end_paid) {
            onEndConsultClick();
        } else if (itemId == R.id.voice_call) {
            // The voice call gets the patient and doctor ids and the transaction id as text.
            getVoiceCallHelper().uploadFile(chatData.getPatientId(),
                    chatData.getDoctorId(), String.valueOf(chatData.getTransactionId()));
        } else if (itemId == R.id.video_call) {
            // A video call started from the menu carries an empty type; nudge-started calls pass
            // NUDGE instead.
            requestFollowUp("");
        }
        // Every item is reported as handled, including ids not matched above.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; cancelled screens are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == NUDGE_ACTIVITY_RESULT) {
                // action_type defaults to 0, which matches neither branch. Example: 100 starts a
                // NUDGE video follow-up and reports the video action; 200 only reports the chat
                // action.
                int actionType = data.getIntExtra("action_type", 0);
                if (actionType == NUDGE_VIDEO_RESULT) {
                    requestFollowUp("NUDGE");
                    if (nudgeDetails != null) {
                        updateNudgeOnServer(chatData.getTransactionId(),
                                nudgeDetails.getNudgeVideoActionType(),
                                nudgeDetails.getNudgeTypeInteraction());
                    }
                } else if (actionType == NUDGE_CHAT_RESULT && nudgeDetails != null) {
                    updateNudgeOnServer(chatData.getTransactionId(),
                            nudgeDetails.getNudgeChatActionType(),
                            nudgeDetails.getNudgeTypeInteraction());
                }
            } else if (requestCode == VIDEO_AUTO_DISCONNECT_REQUEST) {
                if (data.getBooleanExtra("is_video_call_auto_disconnect", false)) {
                    CallDisconnectedDialog.show(getSupportFragmentManager());
                }
            } else {
                // The attachment presenter gets first pick; when it consumes the result nothing
                // else runs.
                if (getMessageActionHelper().handleAttachmentResult(data)) {
                    return;
                }
                // Upload patient prescription identified by file url into this chat.
                if (requestCode == CONSULT_PRESCRIPTION_REQUEST) {
                    final String url = data.getStringExtra("file_url");
                    AnalyticsEvents.trackChatInteraction("Attach Success", "PRESCRIPTION");
                    if (!TextUtils.isEmpty(url)) {
                        getMessageController().sendPrescription(url);
                    }
                }
                // Every other result, the prescription one included, is also passed to the
                // quick-question helper with the chat, transaction and problem-area ids.
                getAttachmentHelper().handleResult(requestCode, data, chatData.getChatId(),
                        chatData.getTransactionId(), chatData.getProblemAreaId());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The attachment presenter sees the grant results before the superclass handles them.
        getMessageActionHelper().onPermissionsResult(requestCode, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private boolean onInputTouch(View v, MotionEvent event) {
        // On finger up the list scrolls to the newest end after the delay; returning false leaves
        // the touch to the EditText so focus and cursor still work.
        if (MotionEvent.ACTION_UP == event.getAction()) {
            scrollToBottomDelayed();
        }
        return false;
    }

    /*
     * Attach button click. Opens the gallery to pick an attachment.
     */
    private void onAttachClick(View view) {
        AnalyticsEvents.trackChatInteraction("Attach Initiated", "Attach");
        openGallery();
    }

    /*
     * Prescription button click. Opens the prescription screen for this chat.
     */
    private void onPrescriptionClick(View v) {
        // Special-service chats get an error toast and no prescription screen.
        if (chatData.isSpecialService()) {
            Toast.makeText(this,
                    getString(R.string.international_consult_error), Toast.LENGTH_LONG).show();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("patient_id", chatData.getPatientId());
            bundle.putInt("chat_id", chatData.getChatId());
            // The patient is added only after user info has loaded, converted to the prescription
            // model.
            if (chatData.getUserInfo() != null) {
                bundle.putParcelable("bundle_patient", chatData.getUserInfo().toPrescriptionUser());
            }
            bundle.putDouble("bundle_user_latitude", chatData.getDiscount());
            bundle.putDouble("bundle_user_longitude", chatData.getPrice());

            FirebaseChats.FirebaseChat thread = chatData.getThread();
            // Transaction state and id are added only once the Firebase thread has arrived.
            if (thread != null) {
                bundle.putBoolean("bundle_transaction_active", thread.isActive());
                bundle.putString("transaction_id", String.valueOf(chatData.getTransactionId()));
            }

            AnalyticsEvents.trackChatInteraction("Attach Initiated", "PRESCRIPTION");
            // The result comes back to onActivityResult under CONSULT_PRESCRIPTION_REQUEST.
            DrugActivity.launch(this, CONSULT_PRESCRIPTION_REQUEST, bundle);
        }
    }

    private void onSendClick(View view) {
        // Sends the current input; the box is cleared later, when onUploadStateChanged sees the
        // Sent state or an unlisted state.
        getMessageController().sendMessage(getInputText());
    }

    private void onQuickResponseClick(View view) {
        // Offline, isNetConnected shows the error and the quick-question sheet is not opened.
        if (isNetConnected()) {
            AnalyticsEvents.trackChatInteraction("Quick Response", "Interacted");
            getAttachmentHelper().onProgress(chatData.getChatId(),
                    chatData.getTransactionId(), chatData.getProblemAreaId());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The typing helper exists only after ThreadListener has accepted thread data, so typing
        // before then sends no typing status.
        if (typingStatusHelper != null) {
            typingStatusHelper.setText(s);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit, so send-button visibility tracks the text as it is typed.
        updateSendButton(s);
    }

    /**
     * Browse selected images and asks for preview.
     */
    public final void openGallery() {
        // The keyboard is hidden before the gallery screen takes over.
        KeyboardUtils.hideKeyboardForActivity(this);

        Bundle bundle = new Bundle();
        bundle.putString("patient_id", chatData.getPatientId());
        bundle.putInt("chat_id", chatData.getChatId());
        bundle.putParcelable("bundle_patient", chatData.getUserInfo());
        bundle.putDouble("bundle_user_latitude", chatData.getDiscount());
        bundle.putDouble("bundle_user_longitude", chatData.getPrice());
        // allow_prescription starts true and, once the thread is known, becomes false for
        // special-service chats.
        bundle.putBoolean("allow_prescription", true);
        bundle.putBoolean("show_pdf", false);
        bundle.putBoolean("is_allow_multiple_images", false);

        FirebaseChats.FirebaseChat thread = chatData.getThread();
        if (thread != null) {
            bundle.putBoolean("bundle_transaction_active", thread.isActive());
            bundle.putString("transaction_id", String.valueOf(chatData.getTransactionId()));
            bundle.putBoolean("allow_prescription", !chatData.isSpecialService());
        }

        // Passed as a method reference so the gallery launcher starts its screen for a result on
        // this activity.
        ConsultGalleryActivity.launch(this, bundle,
                this::startActivityForResult);

    }

    @Override
    public void onMessageClicked(final int position, final boolean isUploading) {
        // The adapter's message object is changed in place; its row is refreshed only when it is
        // marked uploading, then the attachment presenter shows it.
        final FirebaseChatMessage message =
                conversationAdapter.getItem(position);
        message.isLoading = isUploading;

        if (isUploading) {
            conversationAdapter.updateMessage(message);
        }

        getMessageActionHelper().showMessage(message);
    }

    @Override
    public void onRetryClicked(final int position) {
        FirebaseChatMessage chatMessage = conversationAdapter.getItem(position);
        // A failed message is handed back to the controller to send again; a null item at that
        // position is ignored.
        if (chatMessage != null) {
            getMessageController().addMessage(chatMessage);
        }
    }

    public final void init(Bundle savedInstanceState) {
        // Listeners come first; updateSendButton inside setupListeners needs the attachment
        // helper, which needs the chatData made in onCreate.
        setupListeners();
        uiHandler = new Handler();
        binding.toolbar.title.setText(chatData.getTitle());

        binding.attachment.sendAttachmentButton.setOnClickListener(view -> {
            getMessageActionHelper().clearAttachment();
        });

        // Progress stays visible until onMessagesSubscribed hides it on the first messages data.
        binding.progress.setVisibility(View.VISIBLE);
        binding.chatDetail.chatBar.quickQuestionImage.setOnClickListener(this::onQuickResponseClick);
        // The empty check keeps substring(0, 1) from throwing on an empty title; that first
        // character becomes the avatar letter.
        if (!AndroidUtils.isEmptyString(chatData.getTitle())) {
            binding.toolbar.avatar.setImageDrawable(BitmapUtils.createTextDrawable(this,
                    chatData.getTitle(), chatData.getTitle().substring(0, 1)
            ));
        }

        setupRecyclerView();
        deleteNotifications();
        // Retry hides the error view and resubscribes; subscribeMessages shows the error again and
        // hides progress if still offline.
        binding.errorRetry.buttonRetry.setOnClickListener(v -> {
            binding.errorRetry.getRoot().setVisibility(View.GONE);
            binding.progress.setVisibility(View.VISIBLE);
            subscribeMessages();
        });

        // Clear pending notification.
        getMessageController().removeMessage(chatData.getChatId());
        // Thread details come by REST here, while the Firebase subscriptions start from
        // observeConnectionState.
        loadThread();
        observeConnectionState();
        // savedInstanceState is null on first creation and when called from onNewIntent.
        getAttachmentHelper().restoreState(savedInstanceState, chatData.getProblemAreaId());

        // Status events reach onChatEvent while this activity is at least started.
        chatData.getStatusEvents().observe(this, this::onChatEvent);
        // Default click for the nudge's continue button; showNudge replaces it with one that also
        // reports the choice to the server.
        binding.nudgeVideoView.continueChat.setOnClickListener(this::onNudgeLaterClick);
    }

    /**
     * Returns Unit because it is passed as a Kotlin function to the typing helper.
     */
    private Unit refreshPatientInfo() {
        updatePatientHeader(chatData.getUserInfo());
        return Unit.INSTANCE;
    }

    private void sendTypedMessage(String message) {
        getMessageController().sendMessage(message);
    }

    public final void ensureChatData() {
        // Builds chatData only when absent, so repeated calls keep the existing state.
        if (chatData == null) {
            chatData = new ChatStateImpl(getAppSession(), accountProvider.get());
        }
    }

    public final boolean isNetConnected() {
        // Besides returning connectivity, this shows the no-internet error every time it finds the
        // device offline, so callers show that error as a side effect.
        if (NetworkUtils.isConnected(this)) {
            return true;
        }
        ActivityExtensionsKt.getActivityHelper(this).showError(getString(R.string.no_internet));
        return false;
    }

    public void attachScrollListener(final LinearLayoutManager layoutManager) {
        binding.chatDetail.rvQuestions.addOnScrollListener(createScrollListener(layoutManager));
    }

    public final ChatMessageHelper getMessageController() {
        // Built on first use with the shared chatData; its session status is observed once, at
        // creation, and every result goes to onUploadStateChanged.
        if (messageController == null) {
            messageController = new ChatMessagePresenter(
                    this,
                    headerProviderProvider.get(),
                    schedulerProvider.get(),
                    chatData
            );
            messageController.getSessionStatus().observe(this, this::onUploadStateChanged);
        }

        return messageController;
    }

    public final ScrollUpLoadListener createScrollListener(
            final LinearLayoutManager layoutManager) {
        // Pages in older messages when the user scrolls toward the top. A page is requested only
        // online, with no request running and the last page full; offline, the listener resets its
        // paging state.
        final ScrollUpLoadListener listener = new ScrollUpLoadListener(layoutManager, 20) {
            @Override
            public void onLoadMore(final int page) {
                if (isNetConnected()) {
                    /*
                     * Load more chat messages.
                     */
                    if (canLoadMessages && hasMoreMessages) {
                        loadMessages();
                    }
                } else {
                    reset();
                }
            }
        };
        // Start from a clean paging state before the listener is attached.
        listener.reset();

        return listener;
    }

    public final FileTransfer getFileUploader() {
        if (fileUploader == null) {
            // Uploads go through the repository and report to the message controller, so
            // getMessageController builds it here if needed.
            fileUploader = new FileTransferHandler(this,
                    new ChatFileRepository(getConsultRepository()),
                    getMessageController());
        }
        return fileUploader;
    }

    public final void onChatEvent(FollowUpState followUpState) {
        // RayFollowUp shows the status dialog, Idle shows the international-consult message and
        // Completed shows the status text with zero follow-ups; every event also refreshes the
        // menu.
        if (followUpState instanceof FollowUpState.RayFollowUp) {
            FollowUpState.RayFollowUp rayFollowUp = (FollowUpState.RayFollowUp) followUpState;
            showThreadStatus(this, rayFollowUp.getState(), rayFollowUp.getCancellationReason());
        }
        if (followUpState instanceof FollowUpState.Idle) {
            ActivityExtensionsKt.getActivityHelper(this).showMessage(
                    getString(R.string.international_consult), null, null, true, false);
        }
        if (followUpState instanceof FollowUpState.Completed) {
            ActivityExtensionsKt.getActivityHelper(this).showInfo(formatConsultStatus(this,
                    chatData.getCreatedAt(), chatData.getValidity(),
                    0, chatData.getStatus()));
        }
        /*
         * Force refresh menu items.
         */
        invalidateOptionsMenu();
    }

    public void setLoadingVisibility(final int visibility) {
        binding.chatDetail.emptyView.emptyLayout.setVisibility(visibility);
    }

    public void hideProgress() {
        binding.progress.setVisibility(View.GONE);
    }

    public final String getInputText() {
        return binding.chatDetail.chatBar.messageEditText.getText().toString();
    }

    /*
     * Toggle send button based on text message input is empty or not.
     */
    public void updateSendButton(final Editable s) {
        // Send shows only for non-blank text while online, and the attachment helper is enabled
        // exactly when send is hidden. Example: typing "hi" online shows send and disables the
        // helper; deleting back to empty reverses both.
        if (AndroidUtils.isEmptyString(s.toString()) || !isNetConnected()) {
            binding.chatDetail.chatBar.sendButton.setVisibility(View.GONE);
            getAttachmentHelper().setEnabled(true);
        } else {
            binding.chatDetail.chatBar.sendButton.setVisibility(View.VISIBLE);
            getAttachmentHelper().setEnabled(false);
        }
    }

    /**
     * Creates a {@link FollowUpHelper} when required.
     *
     * @return {@link FollowUpHelper}
     */
    public final FirebaseChatSender getFollowUpHelper() {
        if (followUpHelper == null) {
            // The video-call launcher is built once with the repository and chat preferences and
            // reused for every call.
            followUpHelper = new VideoCallLauncher(this,
                    new VideoCallViewModelImpl(getConsultRepository(), getAppSession()));
        }
        return followUpHelper;
    }

    public final void requestFollowUp(final String type) {
        FirebaseChats.FirebaseChat thread = chatData.getThread();
        // Without thread data there is nothing to call, and no call-initiated analytics is
        // recorded either.
        if (thread == null) {
            return;
        }
        VideoConsultAnalytics.INSTANCE.trackCallInitiated();
        getFollowUpHelper().sendChat(thread, chatData.getPatientId(), chatData.getDoctorId(),
                type
        );
    }

    public final void onThreadDetails(final Messages.MessageThread thread) {
        // Role access is fetched only while input is enabled and the thread has an appointment;
        // the ray patient id is stored first because the request reads it back from chatData.
        if (chatData.isInputEnabled()) {
            ChatThreads.Appointment appointment = thread.mAppointment;
            if (appointment != null) {
                chatData.setRayPatientId(appointment.mRayPatientId);
                disposables.add(serviceGatewayProvider.get().fetchRoleAccess(chatData.getRayPatientId())
                        .subscribeOn(schedulerProvider.get().getIoScheduler())
                        .observeOn(schedulerProvider.get().getMainScheduler())
                        .subscribe(this::onPatientLoaded));
            }
        }

        // Pricing and follow-ups left are updated for every loaded thread.
        chatData.setPricing(thread.mFollowupsLeft, thread.longitude,
                thread.latitude);
    }

    /**
     * Rx result callback: when role access is set, input is turned off, otherwise on. On error
     * isSet is null and the flag is left as it was.
     */
    private void onPatientLoaded(final Boolean isSet, final Throwable error) throws Exception {
        if (error == null) {
            chatData.setInputEnabledFlag(!isSet);
        }
    }

    public void onEndConsultClick() {
        if (isNetConnected()) {
            // Ending needs the Firebase thread because its active state is passed on; without it a
            // toast shows the error.
            if (chatData.getThread() == null) {
                Toast.makeText(this, getString(R.string.error_end_consult),
                        Toast.LENGTH_LONG).show();
                return;
            }

            // The controller reports through this LiveData; true reloads the thread through
            // reloadThreadOnResult.
            MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
            loadingState.observe(this,
                    this::reloadThreadOnResult);
            final boolean isRayUser = !chatData.isSpecialService();
            getPaidConsultCancelHelper(loadingState).begin(chatData.isRayFollowUp(),
                    String.valueOf(chatData.getChatId()),
                    chatData.getThread().isActive(),
                    chatData.getCreatedAt(), chatData.getUserInfo(),
                    String.valueOf(chatData.getTransactionId()),
                    chatData.getPatientId(),
                    chatData.getDoctorId(), isRayUser, chatData.getDiscount(),
                    chatData.getPrice());
        }
    }

    private void reloadThreadOnResult(final Boolean isChanged) {
        // Unboxes the value; true means the thread changed on the server, false leaves the screen
        // as it is.
        if (isChanged) {
            /*
             * Thread details changed, so load them again.
             */
            loadThread();
        }
    }

    public final void showCancelDialog() {
        Bundle bundle = new Bundle();
        bundle.putInt("thread_id", chatData.getChatId());
        bundle.putBoolean("bundle_is_ray_followup", chatData.isRayFollowUp());
        PaidConsultCancelFragment paidConsultCancelFragment = PaidConsultCancelFragment.newInstance(bundle);
        // The tag matches getCancelDialogFragment, which onBackPressed uses to close this
        // fragment.
        paidConsultCancelFragment.showChildFragment(getSupportFragmentManager(), R.id.cancel_fragment, "cancel_dialog_fragment");
    }

    public void onUploadStateChanged(final MessageResult result) {
        // Sent clears the input; Uploading adds a row and scrolls; Uploaded removes that row;
        // Failed swaps it for a failed copy that onRetryClicked can resend. Any other state adds
        // the message and clears the input.
        if (result.getMessageState() == MessageState.Sent) {
            clearInputOnUi();
        } else if (result.getMessageState() == MessageState.Uploading) {
            conversationAdapter.addMessage(result.getMessage());
            scrollToBottomDelayed();
        } else if (result.getMessageState() == MessageState.Uploaded) {
            conversationAdapter.removeMessage(result.getMessage());
        } else if (result.getMessageState() == MessageState.Failed) {
            conversationAdapter.removeMessage(result.getMessage());
            conversationAdapter.addMessage(result.getMessage().toFailedState());
        } else {
            conversationAdapter.addMessage(result.getMessage());
            clearInputOnUi();
        }
    }

    public final void showInitialBanner() {
        // The battery-optimization banner needs the chat channel enabled, notification permission
        // and consult access; setConsultStatus(false) is called before it is shown.
        if (NotificationUtils.isChatChannelEnabled(this) &&
                NotificationPermissionUtils.isNotificationPermitted(this) &&
                ConsultUtils.hasConsultAccess(this)) {
            ConsultUtils.setConsultStatus(this, false);
            BannerFragment.showBanner(getSupportFragmentManager(),
                    ConsultUtils.batteryOptimizationBanner(getResources()));
        }
    }

    /**
     * Display thread status message dialog based on thread state.
     *
     * @param status Thread state.
     */
    public void showThreadStatus(final AppCompatActivity activity, final String status,
                                 final int cancellationReason) {

        // Active means the status is not "cancelled" in any letter case and no positive
        // cancellation reason. Example: "ACTIVE" with reason 2 gives the cancelled text; "active"
        // with reason 0 gives the formatted status.
        boolean isStatusActive = !"cancelled".equalsIgnoreCase(status)
                && cancellationReason <= 0;
        String text_consultation_cancelled = activity.getString(R.string.consultation_cancelled);
        String statusFormatted = isStatusActive ? formatConsultStatus(activity,
                chatData.getCreatedAt(), chatData.getValidity(),
                chatData.getMessagesLeft(), status) : text_consultation_cancelled;

        ActivityExtensionsKt.getActivityHelper(activity).showInfoDialog(
                statusFormatted,
                null,
                null, true);
    }

    public String formatConsultStatus(
            final AppCompatActivity activity,
            final long patientTimeMillis,
            final int validity,
            final int consultFollowups,
            final String threadStatus
    ) {
        final String resultText;
        // An empty status, or any status other than active or queued, reads as complete.
        if (AndroidUtils.isEmptyString(threadStatus)) {
            resultText = activity.getString(R.string.consultation_complete);
        } else {
            // The end time is the created time plus validity hours. Example: validity 48 and
            // created 10 hours ago leaves 38 hours, above 24, so toDays gives 1 day; 23.9 hours
            // left truncates to 23 hours.
            if ("active".equals(threadStatus.toLowerCase())) {
                final long current = System.currentTimeMillis();
                // The long factor makes validity times one hour in milliseconds a long product, so
                // large validities don't overflow int.
                final long patientMillis = (patientTimeMillis + (validity * ((long) 60 * 60 * 1000)));
                if (current < patientMillis) {
                    final TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                    int hours = (int) timeUnit.toHours(new Date(patientMillis).getTime()
                            - new Date().getTime());
                    String expiry = String.format(activity.getResources()
                            .getQuantityString(R.plurals.consult_plurals_hour, hours), hours);
                    // Above 24 hours the text switches to whole days; exactly 24 stays in hours.
                    if (hours > 24) {
                        hours = (int) timeUnit.toDays(new Date(patientMillis).getTime()
                                - new Date().getTime());
                        expiry = String.format(activity.getResources()
                                .getQuantityString(R.plurals.consult_list_value_followup_period_days,
                                        hours), hours);
                    }

                    // With follow-ups left, the count and the expiry text go into the follow-up
                    // plural; otherwise only the time left is shown.
                    if (consultFollowups > 0) {
                        String followupText = String.format(activity.getResources().getQuantityString(
                                R.plurals.consult_list_value_followup_period, consultFollowups),
                                consultFollowups, expiry);

                        resultText = followupText;
                    } else {
                        resultText = activity.getString(R.string.left, expiry);
                    }
                } else {
                    // Past the end time an active status still reads as complete.
                    resultText = activity.getString(R.string.consultation_complete);
                }
            } else if ("queued".equals(threadStatus.toLowerCase())) {
                resultText = activity.getString(R.string.consultation_queued);
            } else {
                resultText = activity.getString(R.string.consultation_complete);
            }
        }
        return resultText;
    }

    /**
     * Subscribe to the messages of the current thread.
     */
    public void subscribeMessages() {
        // Loaded messages are dropped first, even when offline.
        chatData.clearMessages();
        if (!NetworkUtils.isConnected(this)) {
            binding.errorRetry.getRoot().setVisibility(View.VISIBLE);
            binding.progress.setVisibility(View.GONE);
            binding.chatDetail.rvQuestions.setVisibility(View.GONE);
            return;
        }
        // Called again on reconnect, on the offline retry button and on a retry after
        // cancellation. Any earlier listener instances are removed from the earlier query before
        // fresh ones are made.
        if (messagesQuery != null) {
            if (messageChangeListener != null) {
                messagesQuery.removeEventListener(messageChangeListener);
            }
            if (messagesListener != null) {
                messagesQuery.removeEventListener(messagesListener);
            }
        }
        // Reference and query are rebuilt from the current chat id, which onNewIntent can change.
        messagesReference = getMessageController().getChatHelper()
                .getMessagesReference(chatData.getChatId());
        messagesQuery = getMessageController().getChatHelper()
                .queryMessages(messagesReference, FirebaseChatHelper.Order.CREATED_AT);
        // Two listeners share the query: the child listener feeds single additions and changes,
        // and the value listener marks the subscription as loaded.
        messageChangeListener = new MessageChangeListener();
        messagesQuery.addChildEventListener(messageChangeListener);
        messagesListener = new MessagesListener();
        messagesQuery.addValueEventListener(messagesListener);
    }

    /**
     * Load older messages.
     */
    public final void loadMessages() {
        // This blocks overlapping page requests. onMessagesLoaded or a cancelled request sets it
        // back to true.
        canLoadMessages = false;
        // The loading view stays up until the page arrives or the request is cancelled.
        binding.chatDetail.emptyView.emptyLayout.setVisibility(View.VISIBLE);

        // The adapter's last message time is the cursor, and the single-value listener gets
        // exactly one response for the page.
        getMessageController().getChatHelper().queryOlderMessages(messagesReference,
                FirebaseChatHelper.Order.CREATED_AT, conversationAdapter.getLastMessageTime())
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(final DataSnapshot dataSnapshot) {
                        onMessagesLoaded(dataSnapshot);
                    }

                    @Override
                    public void onCancelled(final DatabaseError error) {
                        canLoadMessages = true;
                        setLoadingVisibility(View.GONE);
                    }
                });
    }

    /**
     * Updates thread.
     */
    public final void loadThread() {
        // Errors go only to the crash log; on failure the screen keeps the thread data it already
        // had.
        disposables.add(getConsultRepository().getMessageThread(String.valueOf(chatData.getChatId()),
                accountProvider.get().getUserAccountId())
                .subscribe(this::onThreadLoaded, CrashLogger::logThrowable));
    }

    /**
     * Message thread loading complete.
     *
     * @param thread {@link Messages.MessageThread}
     */
    public void onThreadLoaded(final Messages.MessageThread thread) {
        onThreadDetails(thread);
        // Follow-up threads show their transaction status dialog right after loading.
        if (thread != null && thread.isRayFollowUp()) {
            showThreadStatus(this, thread.getTransactionStatus(), 0);
        }

        if (thread != null) {
            // The count kept through chatData.setUnreadCount is taken from mSubscriptionPlanId;
            // the menu is rebuilt only when it changes, and analytics gets the value every time.
            int subscriptionPlanId = thread.mSubscriptionPlanId;
            if (chatData.getUnreadCount() != subscriptionPlanId) {
                chatData.setUnreadCount(subscriptionPlanId);
                invalidateOptionsMenu();
            }
        }
        AnalyticsEvents.trackChatViewed(chatData.getUnreadCount());
    }

    /**
     * Message loading complete. Update the list with new items.
     *
     * @param dataSnapshot Messages data.
     */
    public void onMessagesLoaded(final DataSnapshot dataSnapshot) {
        int messagesLoaded = 0;
        final ArrayList<FirebaseChatMessage> messages = new ArrayList<>();
        Map updateMessages = new ArrayMap<>();

        // Null values are skipped and not counted; invalid messages are counted but not shown.
        for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
            final FirebaseChatMessage message =
                    snapshot.getValue(FirebaseChatMessage.class);
            if (message == null) {
                continue;
            }
            // The Firebase key becomes the message id used by updateMessage and the delivery
            // updates.
            message.messageId = snapshot.getKey();

            if (message.isValid(chatData.getDoctorId(), chatData.getMessages())) {
                messages.add(message);
                // Delivery updates for all messages on the page are merged into one map and sent
                // in a single call below.
                if (message.isUpdatedNeeded(chatData.getDoctorId())) {
                    updateMessages.putAll(chatData.
                            buildDeliveryUpdate(message.messageId, Calendar.getInstance()));
                }
            }
            messagesLoaded++;
        }

        /*
         * We loaded less. That implies there is no messages whose date < this.
         * So stop any further queries for more messages.
         */
        if (messagesLoaded < FirebaseChatHelper.PAGE_SIZE) {
            // Null children are not counted, so a page holding one also ends paging.
            hasMoreMessages = false;
        }

        /*
         * Update adapter.
         */
        Collections.reverse(messages);
        chatData.addMessages(messages);
        conversationAdapter.setData(messages);

        /*
         * Update message status of fetched messages.
         */
        if (!updateMessages.isEmpty()) {
            getMessageController().updateChatMessage(chatData.getChatId(),
                    updateMessages);
        }

        // Paging may resume; hasMoreMessages still decides whether another page is fetched.
        canLoadMessages = true;
        setLoadingVisibility(View.GONE);
    }

    /**
     * A message changed. Update it in the message list.
     *
     * @param snapshot Changed message.
     */
    public void onMessageChanged(final DataSnapshot snapshot) {
        // Changes are applied by id without the validity check used for additions.
        final FirebaseChatMessage message = snapshot.getValue(FirebaseChatMessage.class);
        if (message == null) {
            return;
        }

        message.messageId = snapshot.getKey();
        conversationAdapter.updateMessage(message);
    }

    /**
     * Message added. Add it to the message list.
     *
     * @param snapshot Added message.
     */
    public void onMessageAdded(final DataSnapshot snapshot) {
        final FirebaseChatMessage message =
                snapshot.getValue(FirebaseChatMessage.class);
        if (message == null) {
            return;
        }

        message.messageId = snapshot.getKey();

        // Only valid messages are shown and stored; each one that needs it gets its own delivery
        // update, and the list then scrolls to it.
        if (message.isValid(chatData.getDoctorId(), chatData.getMessages())) {
            conversationAdapter.addMessage(message);
            chatData.addMessage(message);

            // Update the message status
            if (message.isUpdatedNeeded(chatData.getDoctorId())) {
                getMessageController().updateChatMessage(chatData.getChatId(),
                        chatData.buildDeliveryUpdate(message.messageId, Calendar.getInstance()));
            }

            scrollToBottomDelayed();
        }
    }

    /*
     * Scroll to the last message after a short delay.
     */
    public final void scrollToBottomDelayed() {
        if (binding.chatDetail.rvQuestions != null) {
            Handler handler = uiHandler;
            if (handler != null) {
                // The scroll runs 500 ms later on the main thread through uiHandler.
                handler.postDelayed(() -> scrollToBottom(), 500L);
            }
        }
    }

    private void scrollToBottom() {
        // With the reversed layout, position 0 is drawn at the bottom, so this shows the bottom
        // end of the list.
        binding.chatDetail.rvQuestions.scrollToPosition(0);
    }

    public void onMessagesSubscribed() {
        // Runs on every value event of the messages query, not only the first, so each change
        // repeats these steps.
        hideProgress();
        binding.chatDetail.rvQuestions.setVisibility(View.VISIBLE);

        // With 19 or more messages stored, paging is allowed again even if a short page turned it
        // off.
        if (chatData.getMessages().size() >= 19) {
            hasMoreMessages = true;
        }

        // Notification rows and pending message notifications are cleared only while the chat is
        // on screen.
        if (isVisible) {
            deleteNotifications();
        }

        // Clear latest message notification.
        if (isVisible) {
            getMessageController().removeMessage(chatData.getChatId());
        }

        // The banner path runs once; syncAttachVisibility is posted so it reads the attachment
        // card after the view updates already queued.
        if (shouldShowBanner()) {
            bannerShown = true;
            binding.chatDetail.chatBar.quickQuestionImage.post(this::syncAttachVisibility);
        }
    }

    /**
     * Helper to send message to firebase message queue.
     */
    public final ChatMessageQueue getMessageSendHelper() {
        if (messageSendHelper == null) {
            // Built once with the header provider; onBackPressed and the attachment callbacks
            // share this queue.
            messageSendHelper =
                    new AudioPlayerView(this, headerProviderProvider.get());
        }

        return messageSendHelper;
    }

    /**
     * Clear entered input text on UI thread.
     */
    public void clearInputOnUi() {
        // Posts to the main thread, so callers on other threads can clear the input.
        runOnUiThread(this::clearMessageInput);
    }

    /**
     * Clear text input.
     */
    private void clearMessageInput() {
        final EditText input = binding.chatDetail.chatBar.messageEditText;
        if (input != null) {
            input.setText("");
        }
    }

    /**
     * Delete thread notifications.
     */
    public final void deleteNotifications() {
        // Deletes the stored notification rows for this thread in the background; token 3 and a
        // null cookie are passed, but NotificationUpdateHandler handles no completion callback.
        AsyncQueryHandler mNotificationUpdateHandler =
                new NotificationUpdateHandler(getContentResolver());

        String[] selectionArgs = {String.valueOf(chatData.getChatId())};

        mNotificationUpdateHandler.startDelete(3, null, ConsultNotificationContract.CONTENT_URI,
                "thread_id = ? ", selectionArgs);
    }

    private void syncAttachVisibility() {
        // The quick-question helper is put in its loading state exactly when the attachment card
        // is visible.
        getAttachmentHelper().setLoading(
                binding.chatDetail.chatBar.attachmentCard.getVisibility() == View.VISIBLE);
    }

    /*
     * Reads the notification extras of the intent when it was launched from a paid thread
     * notification.
     */
    public final void handleNotificationIntent() {
        if (!AndroidUtils.isEmptyString(getIntent().getAction()) &&
                ACTION_PAID_THREAD_NOTIFICATION.equals(getIntent().getAction())) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // From the notification manager the chat id comes from redirect_id, parsed as an
                // int (missing gives 0, non-numeric throws NumberFormatException), and the title
                // from notification_subject.
                if (bundle.getBoolean("from_notification_manager", false)) {
                    int threadId = Integer.parseInt(bundle.getString("redirect_id", "0"));
                    chatData.setChatId(threadId);
                    String threadSubject = bundle.getString("notification_subject");
                    chatData.setTitle(threadSubject);
                } else {
                    // Otherwise the notification row named by row_id is marked not unread in the
                    // background.
                    NotificationBuilder.updateUnreadStatusAsync(this,
                            bundle.getString("row_id", "0"), Boolean.FALSE,
                            unreadStatusProvider.get());
                }
            }
        }
    }

    @SuppressWarnings("deprecation")
    public final void readIntentExtras(final Bundle bundle) {
        if (bundle != null) {
            // Missing keys fall back: thread_id 0, consultation_complete true, patient_name empty,
            // time 0, validity 0, not a follow-up, no follow-ups, thread null.
            int threadId = bundle.getInt("thread_id");
            boolean consultationComplete = bundle.getBoolean("consultation_complete", true);
            String patientName = bundle.getString("patient_name", "");
            long patientTime = bundle.getLong("consultation_time");
            int validity = bundle.getInt("consultation_validity", 0);
            boolean isFollowUp = bundle.getBoolean("type_is_followup", false);
            int followUpSession = bundle.getInt("bundle_followups_left", 0);
            FirebaseChats.FirebaseChat thread = bundle.getParcelable("bundle_thread");
            chatData.setThreadDetails(threadId, consultationComplete, patientName, patientTime,
                    validity, isFollowUp, followUpSession, thread);
        }
        // Runs even without extras and can override the chat id and title just set.
        handleNotificationIntent();
    }

    public static void start(Context context, int threadId) {
        // Only the thread id is passed; every other extra takes its default in readIntentExtras.
        Intent intent = new Intent(context, NewChatDetailActivity.class);
        intent.putExtra("thread_id", threadId);
        context.startActivity(intent);
    }

    // Update patient information.
    public final void updatePatientHeader(final FirebaseUserInfo userInfo) {
        // Follow-up chats show a fixed subtitle and skip the patient details.
        if (chatData.isRayFollowUp()) {
            binding.toolbar.subtitle.setText(getString(R.string.consult_followup_detail_title));
            return;
        }

        // Load patient information.
        String userGender = null;
        String userAge = null;

        if (userInfo != null) {
            userGender = ConsultUtils.formatGender(userInfo.gender);
            // An age of 0 or below is treated as unknown.
            if (userInfo.age > 0) {
                userAge = getResources().getQuantityString(R.plurals.age,
                        userInfo.age, userInfo.age);
            }
        }
        // Example: gender empty and age 34 shows only the age; both known are joined by
        // consult_string_concatenate; neither known hides the subtitle.
        binding.toolbar.subtitle.setVisibility(View.VISIBLE);
        if (AndroidUtils.isEmptyString(userGender) && AndroidUtils.isEmptyString(userAge)) {
            binding.toolbar.subtitle.setVisibility(View.GONE);
        } else if (AndroidUtils.isEmptyString(userGender)) {
            binding.toolbar.subtitle.setText(userAge);
        } else if (AndroidUtils.isEmptyString(userAge)) {
            binding.toolbar.subtitle.setText(userGender);
        } else {
            binding.toolbar.subtitle.setText(
                    getString(R.string.consult_string_concatenate, userGender, userAge));
        }

    }

    // Update user name and avatar, then the patient information.
    public final void updateUserHeader(final FirebaseUserInfo userInfo) {
        // A null user info keeps the previous title, from the intent or the notification.
        if (userInfo != null) {
            chatData.setTitle(userInfo.name);
        }

        String title = chatData.getTitle();

        // Check if user name is set.
        if (!AndroidUtils.isEmptyString(title)) {
            binding.toolbar.title.setText(title);
            binding.toolbar.avatar
                    .setImageDrawable(BitmapUtils.createTextDrawable(getBaseContext(),
                            title, title.substring(0, 1)));
        }

        updatePatientHeader(userInfo);
    }

    /**
     * Subscribe to userinfo registration and get the user information.
     */
    public final void subscribeUserInfo() {
        // The reference is rebuilt for the current patient id and any earlier listener removed
        // from it before a new one is added; UserInfoListener detaches itself after its first
        // data.
        userInfoRegistration = getMessageController().getChatHelper()
                .getUserInfo(chatData.getPatientId());
        if (userInfoListener != null) {
            userInfoRegistration.removeEventListener(userInfoListener);
        }
        userInfoListener = new UserInfoListener();
        userInfoRegistration.addValueEventListener(userInfoListener);
    }

    /**
     * Subscribe to current thread data registration.
     */
    public final void subscribeThread() {
        // Called when the connection becomes available and again from ThreadListener.onCancelled
        // for retries; the earlier listener is removed before a fresh one is added.
        threadRegistration = getMessageController().getChatHelper()
                .queryThread(chatData.getChatId());

        if (threadListener != null) {
            threadRegistration.removeEventListener(threadListener);
        }

        threadListener = new ThreadListener();
        threadRegistration.addValueEventListener(threadListener);
    }

    // Get the helper to end the paid consult.
    public final EndConsultController getPaidConsultCancelHelper(
            final MutableLiveData<Boolean> endTransactionListener) {
        // The listener argument is used only when the controller is first built; later calls
        // return the cached controller without it.
        if (paidConsultCancelHelper == null) {
            paidConsultCancelHelper = new EndConsultController(this, endTransactionListener,
                    consultRepositoryProvider.get(), chatPreferences);
        }

        return paidConsultCancelHelper;
    }

    /**
     * Toolbar navigation button click. Opens the ray patient details.
     *
     * @param view Clicked view.
     */
    private void onPatientDetailsClick(View view) {
        // Only follow-up chats respond. While input is enabled the details are reported
        // unavailable; otherwise the ray patient screen opens with the stored ray patient id.
        if (chatData.isRayFollowUp()) {
            if (chatData.isInputEnabled()) {
                ActivityExtensionsKt.getActivityHelper(this).showError(
                        getString(R.string.consult_followup_patient_details_unavailable));
                return;
            }
            Intent rayPatientDetails = DeepLinks.rayPatientIntent(this);
            Bundle extras = new Bundle();
            extras.putInt("bundle_patient_id", chatData.getRayPatientId());
            rayPatientDetails.putExtras(extras);
            startActivity(rayPatientDetails);
        }
    }

    /*
     * Toolbar menu button click.
     */
    private void onMessageMenuClick(View view) {
        getMessageActionHelper().openAttachmentPicker();
    }

    /**
     * Setup input listeners and toolbar click listeners.
     */
    public final void setupListeners() {
        binding.chatDetail.chatBar.attachmentImage.setOnClickListener(this::onAttachClick);
        binding.chatDetail.chatBar.messageEditText.addTextChangedListener(this);
        binding.chatDetail.chatBar.messageEditText.setOnTouchListener(this::onInputTouch);
        binding.chatDetail.chatBar.prescriptionView.setOnClickListener(this::onPrescriptionClick);
        // Sets the initial send-button state for whatever text the input already holds.
        updateSendButton(binding.chatDetail.chatBar.messageEditText.getText());
        binding.chatDetail.chatBar.sendButton.setOnClickListener(this::onSendClick);
        ActivityExtensionsKt.getToolbarHelper(this).setTitle(getString(R.string.consult_question));
        // Tapping the toolbar opens patient details through onPatientDetailsClick.
        ActivityExtensionsKt.getToolbarHelper(this).getToolbar()
                .setOnClickListener(this::onPatientDetailsClick);
        ChatAttachmentPresenter.setupToolbar(this, this::onMessageMenuClick);
    }

    /**
     * Creates a {@link QuickQuestionsHelper} when required.
     *
     * @return {@link QuickQuestionsHelper}
     */
    public final ActivityCallbacks getAttachmentHelper() {
        if (attachmentHelper == null) {
            // Built on first use with chatData; a quick question chosen in the sheet is sent as a
            // typed message through the message controller.
            attachmentHelper =
                    new QuickQuestionsSheet(this, networkUtilsProvider.get(), preferencesProvider.get(),
                            new QuickQuestionsRepositoryImpl(getConsultRepository(),
                                    getAppSession(), chatData), text -> {
                        sendTypedMessage(text);
                    });
        }

        return attachmentHelper;
    }

    /*
     * Fires new query on connection state change events.
     */
    public final void observeConnectionState() {
        // Offline at this point, no observer is added, so Firebase subscriptions can only start
        // through the retry button; isNetConnected has already shown the error.
        if (!isNetConnected()) {
            return;
        }
        // LiveData delivers the current state when observation begins and again on each change.
        authStateSourceProvider.get().getAuthState().observe(this, this::onAvailabilityChanged);
    }

    /*
     * Fires new query when internet (online) is available.
     */
    private void onAvailabilityChanged(final Boolean isAvailable) {
        // Thread first, then messages; both calls remove their earlier listeners, so repeated
        // availability events don't stack them.
        if (isAvailable) {
            subscribeThread();
            subscribeMessages();
        } else {
            binding.errorRetry.getRoot().setVisibility(View.VISIBLE);
        }
    }

    public final void setupRecyclerView() {
        if (binding.chatDetail.rvQuestions != null) {
            // Fixed size tells RecyclerView that adapter changes don't change its own size.
            binding.chatDetail.rvQuestions.setHasFixedSize(true);
        }
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Reverse layout puts adapter position 0 at the bottom, which scrollToBottom relies on.
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(false);
        binding.chatDetail.rvQuestions.setLayoutManager(linearLayoutManager);
        conversationAdapter =
                new DetailConversationAdapter(chatData.getDoctorId(), this, AccountUtils.newInstance(this));
        binding.chatDetail.rvQuestions.setAdapter(conversationAdapter);
        // The paging listener is tied to this layout manager.
        attachScrollListener(linearLayoutManager);
    }

    /*
     * Gets more details about the nudge.
     */
    public final void fetchNudgeDetails(long transactionId, int chatId) {
        // Fetched on the IO scheduler and handled on the main one; the subscription is held in
        // disposables.
        disposables.add(nudgeApiProvider.get().getNudgeDetails(transactionId)
                .subscribeOn(schedulerProvider.get().getIoScheduler())
                .observeOn(schedulerProvider.get().getMainScheduler())
                .subscribe((details, error) -> handleNudgeDetails(chatId, transactionId, details,
                        error)));
    }

    /*
     * Checks if there is active nudge, if yes shows the nudge.
     */
    private void handleNudgeDetails(final int chatId,
                                    final long transactionId,
                                    NudgeDetailsResponse response, Throwable error)
            throws Exception {
        // Acts only when showNudge is true; a null response or null flag means no nudge.
        if (response != null && response.getShowNudge() != null && response.getShowNudge()) {
            // Uses the field directly; init has already created the controller through
            // getMessageController.
            messageController.updateMessageText(chatId, chatData.getDoctorId());
            nudgeDetails = response;
            String nudgeCtaType = response.getNudgeType();
            if (nudgeCtaType != null) {
                // Selfie nudges need both camera and microphone permission for the full-screen
                // page; without either they fall back to the in-chat nudge layout.
                if (SELFIE_FOLLOW_UP_CTA_TYPE.equals(nudgeCtaType)) {
                    if (PermissionHelper.hasCameraPermission(this) &&
                            PermissionHelper.hasRecordAudioPermission(this)) {
                        showSelfieNudge(response);
                    } else {
                        showNudge(response, transactionId);
                    }
                } else if (BOTTOM_SHEET_CTA_TYPE.equals(nudgeCtaType)) {
                    showNudge(response, transactionId);
                }
            }
        }
    }

    /*
     * Opens the selfie video call page.
     */
    public final void showSelfieNudge(final NudgeDetailsResponse response) {
        openSelfieVideoCall(response.getRecommendedNudgePatientName(),
                response.getRecommendedNudgeTitle(),
                response.getRecommendedNudgeCtaText());
    }

    public final void openSelfieVideoCall(String patientName, String title,
                                          String ctaText) {
        Intent intent = new Intent(this, SelfieVideoCallActivity.class);
        intent.putExtra("patient_name", patientName);
        intent.putExtra("selfie_title", title);
        intent.putExtra("cta_name", ctaText);
        // The result comes back as NUDGE_ACTIVITY_RESULT with action_type in its data.
        startActivityForResult(intent, NUDGE_ACTIVITY_RESULT);
    }

    public final void showNudge(final NudgeDetailsResponse response, final long transactionId) {
        binding.nudgeVideoView.videoCallDesc.setText(response.getDescLabelText());
        binding.nudgeVideoView.labelVideoCall.setText(response.getVideoLabelText());
        binding.nudgeVideoView.continueChat.setText(response.getChatLabelText());

        // These listeners replace the earlier ones, including the hide-only click on continueChat
        // set in init.
        binding.nudgeVideoView.startVideoCall.setOnClickListener(v -> onVideoNudgeClick(transactionId, response, v));
        binding.nudgeVideoView.continueChat.setOnClickListener(v -> onChatNudgeClick(transactionId, response, v));

        showNudgeLayout();
    }

    private void onVideoNudgeClick(final long transactionId, final NudgeDetailsResponse response,
                                   View v) {
        // Reports the video action, hides the nudge, then starts a follow-up call tagged NUDGE.
        updateNudgeOnServer(transactionId, response.getNudgeVideoActionType(),
                response.getNudgeTypeInteraction());
        hideNudge();
        requestFollowUp("NUDGE");
    }

    private void onChatNudgeClick(final long transactionId, final NudgeDetailsResponse response,
                                  View v) {
        updateNudgeOnServer(transactionId, response.getNudgeChatActionType(),
                response.getNudgeTypeInteraction());
        /*
         * Hide the nudge on chat click
         */
        hideNudge();
    }

    private void onNudgeLaterClick(View v) {
        // Hides the nudge without telling the server.
        hideNudge();
    }

    public final void showNudgeLayout() {
        ViewExtensionsKt.show(binding.nudgeVideoView.getRoot());
    }

    public final void hideNudge() {
        ViewExtensionsKt.hide(binding.nudgeVideoView.getRoot());
    }

    public final void updateNudgeOnServer(final long transactionId, String actionType,
                                          String interactedBy) {
        // The interaction is recorded as made by DOCTOR.
        NudgeUpdateRequest nudgeUpdateRequest =
                new NudgeUpdateRequest(actionType, interactedBy, "DOCTOR");
        // Completion needs no handling; errors are only logged.
        disposables.add(nudgeApiProvider.get().updateNudge(transactionId, nudgeUpdateRequest)
                .subscribeOn(schedulerProvider.get().getIoScheduler())
                .observeOn(schedulerProvider.get().getMainScheduler())
                .subscribe(() -> {
                }, CrashLogger::logThrowable));
    }

    public final ChatView getMessageActionHelper() {
        if (messageActionHelper == null) {
            // Callbacks link the attachment presenter back to this screen: sent messages update
            // their row, refresh and detach hide and show the list, received messages are queued
            // for sending, and attached files are uploaded for this chat.
            ChatCallbacks callbacks = new ChatCallbacks() {
                @Override
                public void onMessageSent(FirebaseChatMessage itemMessage) {
                    updateMessageInAdapter(itemMessage);
                }

                @Override
                public void onRefresh() {
                    binding.chatDetail.rvQuestions.setVisibility(View.GONE);
                }

                @Override
                public void onMessageReceived(FirebaseChatMessage message) {
                    getMessageSendHelper().enqueue(message);
                }

                @Override
                public void onDetach() {
                    binding.chatDetail.rvQuestions.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFileAttached(String localFileUrl, String fileMime) {
                    getFileUploader().uploadFile(new File(localFileUrl), chatData.getChatId(),
                            fileMime);
                }
            };
            messageActionHelper =
                    new ChatAttachmentPresenter(this, callbacks, binding.attachment, getFileUploader());
        }
        return messageActionHelper;
    }

    public final void updateMessageInAdapter(final FirebaseChatMessage messageAdded) {
        if (conversationAdapter != null) {
            conversationAdapter.updateMessage(messageAdded);
        }
    }

    public final ChatLoadTracker getThreadHelper() {
        if (threadHelper == null) {
            // Tracking starts in onCreate, completes when ThreadListener accepts thread data and
            // is cancelled on back.
            threadHelper =
                    new ChatLoadTrackerImpl(nudgeApiProvider.get(), headerProviderProvider.get());
        }
        return threadHelper;
    }

    public final void startThreadTracking() {
        getThreadHelper().startTracking(chatData.getChatId());
    }

    public final FileSender getVoiceCallHelper() {
        if (voiceCallHelper == null) {
            voiceCallHelper = new VoiceCallPresenter(this,
                    new VoiceRepositoryImpl(getConsultRepository(), getAppSession()));
        }
        return voiceCallHelper;
    }

    public final TypingStatusHelper getTypingHelper() {
        if (typingStatusHelper == null) {
            // Created on the first call, from ThreadListener, and bound to the subtitle and this
            // lifecycle; refreshPatientInfo is its callback to redraw the patient info.
            typingStatusHelper = TypingStatusHelperImpl.create();
            typingStatusHelper.bindLink(binding.toolbar.subtitle,
                    chatData.getDoctorId(), chatData.getPatientId(),
                    chatData.getChatId(),
                    this::refreshPatientInfo,
                    getLifecycle());
        }
        return typingStatusHelper;
    }

    /**
     * Explicitly show/hide the action container of the input bar.
     */
    public final void setCancelButtonVisibility(boolean visible) {
        final int visibility = visible ? View.VISIBLE : View.GONE;
        // ThreadListener hides the card for cancelled threads; syncAttachVisibility later reads
        // this visibility.
        binding.chatDetail.chatBar.attachmentCard.setVisibility(visibility);
    }

    public final Fragment getCancelDialogFragment() {
        return getSupportFragmentManager().findFragmentByTag("cancel_dialog_fragment");
    }

    public final boolean shouldShowBanner() {
        // All must hold: activity alive, banner not yet shown here, the sixth tooltip flag unset
        // in the stored value, no BannerFragment present, and lifecycle at least resumed.
        return AndroidUtils.isActivityAlive(this) &&
                !bannerShown &&
                !Tooltip.isSixthFlagSet(preferencesProvider.get().getValue()) &&
                getSupportFragmentManager().findFragmentByTag(BannerFragment.TAG) == null &&
                getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }

    public final void showBannerIfNeeded() {
        // Unlike showInitialBanner, this banner appears only when the chat notification channel is
        // disabled.
        if (NotificationUtils.isChatChannelEnabled(this)) {
            return;
        }
        BannerFragment.showBanner(getSupportFragmentManager(), ConsultUtils.chatPermissionBanner(getResources()));
    }

    public final ChatPreferences getAppSession() {
        // Returns the preferences created in onCreate; null if called before that.
        return chatPreferences;
    }

    public final ConsultDataSource getConsultRepository() {
        return consultRepositoryProvider.get();
    }

    /**
     * Listens to message changes.
     */
    public class MessageChangeListener implements ChildEventListener {
        /**
         * Additions and changes are forwarded; cancellation, moves and removals are ignored here,
         * and cancellation of the shared query is handled by MessagesListener.
         */
        @Override
        public void onChildChanged(final DataSnapshot snapshot, final String previousChildKey) {
            onMessageChanged(snapshot);
        }

        @Override
        public void onChildAdded(final DataSnapshot snapshot, final String previousChildKey) {
            onMessageAdded(snapshot);
        }

        @Override
        public void onCancelled(final DatabaseError error) {
            // Do nothing.
        }

        @Override
        public void onChildMoved(final DataSnapshot snapshot, final String previousChildKey) {
            // Do nothing.
        }

        @Override
        public void onChildRemoved(final DataSnapshot snapshot) {
            // Do nothing.
        }
    }

    /**
     * Listens to messages list.
     */
    public class MessagesListener implements ValueEventListener {
        @Override
        public void onCancelled(final DatabaseError error) {
            // The count rises before the check, so cancellations 1 to 5 retry after 15 seconds and
            // the sixth closes the screen. Each one is logged with its count.
            retryCount++;
            final FirebasePermissionDeniedException exception =
                    new FirebasePermissionDeniedException(error.getMessage());

            final ArrayMap<String, String> params = new ArrayMap<>();
            params.put("retry_count", String.valueOf(retryCount));
            CrashLogger.logExceptionWithKeys(exception, params);

            if (retryCount <= MAX_RETRY_COUNT) {
                // The delayed retry is skipped if the activity is gone by then.
                new Handler().postDelayed(() -> {
                    if (AndroidUtils.isActivityAlive(NewChatDetailActivity.this)) {
                        subscribeMessages();
                    }
                }, 15000L);
            } else {
                finish();
            }
        }

        @Override
        public void onDataChange(final DataSnapshot dataSnapshot) {
            // Every value event, later ones included, runs onMessagesSubscribed.
            onMessagesSubscribed();
        }
    }

    /**
     * Listens to the user information once.
     */
    public class UserInfoListener implements ValueEventListener {

        @Override
        public void onDataChange(final DataSnapshot dataSnapshot) {
            // A null value is stored as is; updateUserHeader then keeps the old title.
            FirebaseUserInfo userInfo = dataSnapshot.getValue(FirebaseUserInfo.class);

            chatData.setUserInfo(userInfo);
            updateUserHeader(userInfo);

            // Removing itself makes this a one-time read of the user info.
            userInfoRegistration.removeEventListener(this);
        }

        @Override
        public void onCancelled(final DatabaseError databaseError) {
            // Do nothing.
        }
    }

    /**
     * Listen to updates on current thread.
     */
    public class ThreadListener implements ValueEventListener {
        @Override
        public void onCancelled(final DatabaseError error) {
            // Checked before incrementing: the first five cancellations resubscribe at once, with
            // no delay, and later ones only raise the count.
            if (threadRetryCount < MAX_RETRY_COUNT) {
                subscribeThread();
            }
            threadRetryCount++;
        }

        @Override
        public void onDataChange(final DataSnapshot dataSnapshot) {
            final FirebaseChats.FirebaseChat thread =
                    dataSnapshot.getValue(FirebaseChats.FirebaseChat.class);
            if (thread == null) {
                return;
            }
            // The key is the thread id and must be an integer string; parseInt throws
            // NumberFormatException otherwise.
            thread.privateThreadId = Integer.parseInt(dataSnapshot.getKey());

            // Thread data is applied only when chatData accepts this id; then typing status,
            // tracking, the action card and user info are set up.
            if (chatData.isEditable(thread.privateThreadId)) {
                chatData.setThread(thread);
                getTypingHelper();
                getThreadHelper().completeTracking();
                setCancelButtonVisibility(!thread.isCancelled());
                subscribeUserInfo();
            }

            // The status listener is rebuilt on every thread update, whether or not the thread was
            // accepted.
            statusRegistration =
                    getMessageController().getChatHelper()
                            .queryThreadStatus(chatData.getChatId(),
                                    chatData.getDoctorId());

            if (threadStatusListener != null) {
                statusRegistration.removeEventListener(threadStatusListener);
            }

            threadStatusListener = new ThreadStatusListener();
            statusRegistration.addValueEventListener(threadStatusListener);
        }
    }

    /*
     * Thread specific status listener. Fetches the nudge details when the status is 1.
     */
    public class ThreadStatusListener implements ValueEventListener {
        @Override
        public void onDataChange(final DataSnapshot dataSnapshot) {
            // The value is read as text and parsed: exactly 1 fetches nudge details, while null or
            // other numbers do nothing.
            if (dataSnapshot.getValue() != null && Integer.parseInt(dataSnapshot.getValue().toString()) == 1) {
                fetchNudgeDetails(chatData.getTransactionId(), chatData.getChatId());
            }
        }

        @Override
        public void onCancelled(final DatabaseError error) {
            // Do nothing.
        }
    }

    /**
     * Tracks internet (connectivity) change.
     */
    public class InternetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            final String action = intent.getAction();
            // Ignores broadcasts after the activity is gone and any other action; isNetConnected
            // also shows the offline error when disconnected.
            if (AndroidUtils.isActivityAlive(NewChatDetailActivity.this) && ConnectivityManager
                    .CONNECTIVITY_ACTION.equals(action)) {
                if (!isNetConnected()) { // no internet connectivity
                    binding.chatDetail.chatBar.messageEditText.setEnabled(false);
                    binding.chatDetail.chatBar.attachmentImage.setClickable(false);
                } else { // internet connectivity
                    binding.chatDetail.chatBar.messageEditText.setEnabled(true);
                    binding.chatDetail.chatBar.attachmentImage.setClickable(true);
                }
                // Send-button state follows the new connectivity as well.
                updateSendButton(binding.chatDetail.chatBar.messageEditText.getText());
            }
        }
    }

    /**
     * Deletes thread notifications in the background.
     */
    public static final class NotificationUpdateHandler extends AsyncQueryHandler {
        /**
         * Overrides no callbacks, so deletes started through it run without completion handling.
         */
        public NotificationUpdateHandler(final ContentResolver resolver) {
            super(resolver);
        }
    }
}
