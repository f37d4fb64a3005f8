package com.priridex.droid.consult;

import android.animation.Animator;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.activity.BaseAppCompatActivity;
import com.priridex.droid.common.gallery.GalleryActivity;
import app.common.resource.ApiResponse;
import app.common.resource.ResponseListener;
import app.common.ui.FontLoader;
import com.priridex.droid.common.ui.alertdialog.ProgressDialogPlus;
import g.n.a.h.s.extensions.ActivityExtensionsKt;
import app.util.AndroidUtils;
import app.util.AsyncQueryCallback;
import com.priridex.droid.common.utils.AsyncQueryWeakRefHandler;
import app.util.CrashLogger;
import app.util.CursorUtils;
import app.util.DateHelper;
import app.util.KeyboardUtils;
import app.util.NetworkUtils;
import app.util.PhoneUtils;
import app.consult.adapter2.AttachmentPreviewAdapter;
import com.priridex.droid.consult.answer.OtherDoctorsRepliesFragment;
import app.consult.async.ConsultApi;
import app.consult.async.DoctorQuestionLoader;
import app.consult.async.ExploreQuestionLoader;
import com.priridex.droid.consult.provider.entity.BaseConsultEntity;
import com.priridex.droid.consult.provider.entity.Question;
import com.priridex.droid.consult.provider.entity.Questions;
import com.priridex.droid.consult.provider.entity.consultanswerdraft.ConsultAnswerDraft;
import com.priridex.droid.consult.provider.entity.consultanswerdraft.ConsultAnswerDraftContract;
import com.priridex.droid.consult.service.ConsultService;
import app.consult.api.AnalyticsEvents;
import app.consult.api.ConsultPreferences;
import app.consult.api.ConsultUtils;
import app.base.NotificationBuilder;
import app.base.NotificationParser;
import app.analytics.prefs.EventProperties;

import dagger.android.AndroidInjection;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class DoctorAnswerFlowActivity extends BaseAppCompatActivity implements
        LoaderManager.LoaderCallbacks<Question>,
        WriteAnswerFragment.DraftListener,
        FlagResponseDialogFragment.FlagSubmitListener,
        PopupMenu.OnMenuItemClickListener,
        RespondOptionsFragment.Listener,
        WriteAnswerFragment.KeyboardListener,
        AsyncQueryCallback,
        View.OnClickListener {

    /**
     * Keywords that validateAnswer rejects in any answer field. They are compared
     * case-insensitively as substrings, so entries differing only in case would be redundant.
     */
    public static final String[] COMPETITOR_NAMES = {
            "lybrate",
            "meraDoctor",
            "seeDoc",
            "DocsApp",
            "Curefy",
            "Curofy",
            "Konsult",
            "iCliniq",
            "Healthcaremagic"
    };
    /**
     * The tokens tell the three async draft operations apart.
     */
    private static final int ASYNC_TOKEN_DOCTOR_ANSWER_LOAD_DRAFT = 2;
    private static final int ASYNC_TOKEN_DOCTOR_ANSWER_UPDATE_DRAFT = 1;
    private static final int ASYNC_TOKEN_DOCTOR_ANSWER_DELETE_DRAFT = 3;
    public View contentProgressLayout;
    public View errorRetryLayout;
    public View successScreen;

    public Button toolbarButton;
    public TextView toolbarTitle;
    public TextView toolbarSubtitle;

    public TextView genderText;
    public TextView ageText;
    public TextView weightText;
    public TextView heightText;
    public TextView locationText;
    public TextView professionText;
    public TextView medicationText;
    public TextView diagnosedText;
    public TextView allergiesText;
    public View heightWeightLayout;
    public View divider;
    public RecyclerView filesRecyclerView;
    public View collapseView;
    public View expandButtonLayout;
    public TextView medicationLabel;
    public TextView diagnosedLabel;
    public TextView allergiesLabel;
    public TextView questionText;
    public TextView viewCountText;
    public TextView bookmarkCountText;
    public View bookmarksLayout;
    public View viewBookmarkLayout;
    public View flagButton;
    public View opinionCard;
    public Button submitButton;
    public Button editButton;

    public ProgressDialogPlus progressDialog;
    public RespondOptionsFragment respondOptionsFragment;
    // arguments
    public int bundleId; // question id / explore id
    public Bundle extras;
    public ConsultAnswerDraft draft;
    public Question question;

    // decides, what back press should do, in what mode the answer layout should go back
    public enum BackStackMode {
        ADD_OPINION_ONLY, WRITE_ANSWER_ONLY, ADD_OPINION_ANSWER_ONLY,
        ANSWER_PREVIEW_ONLY, ADD_OPINION_ANSWER_PREVIEW_ONLY, ANSWER_FLAG_ONLY
    }

    public enum FragmentTransactionAnimPattern {
        LEFT_TO_RIGHT, RIGHT_TO_LEFT
    }

    public BackStackMode backStackMode;
    public String priridexAccountId;
    public String bundleSource;
    public boolean fromExplore; // local to distribute the behaviour of the activity
    public ArrayList<Integer> questionIdList; // For the next question
    public boolean viewAnswerOnly;
    public int flagTargetId;
    public AsyncQueryWeakRefHandler.WeakRefAsyncQueryHandler queryHandler;

    /**
     * Whether the current doctor has already replied, set in initializeMode
     * and passed on as an argument to the other doctors replies fragment
     */
    public boolean docReplyExists = false;

    public NotificationParser unreadStatusListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection happens before super.onCreate, so injected fields are set before any fragments
        // are restored.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_answer_flow);
        // On a fresh start the extras come from the intent. After recreation they come from the
        // bundle written in onSaveInstanceState, which also carries the current question, mode and
        // draft.
        if (savedInstanceState == null) {
            extras = getIntent().getExtras();
        } else {
            // do things on rotation
            extras = savedInstanceState.getBundle("bundle_extras");
            respondOptionsFragment =
                    (RespondOptionsFragment) getSupportFragmentManager().getFragment(savedInstanceState, "com.priridex.droid.consult.action.question_flags");
        }
        if (extras != null) {
            bundleSource = extras.getString("bundle_source", "");
            fromExplore = extras.getBoolean("is_from_explore", false);
            bundleId = extras.getInt("bundle_id", 0);
            draft = extras.getParcelable("draft_main_reply");
            question = extras.getParcelable("question");
            backStackMode = (BackStackMode) extras.getSerializable("back_stack_mode");
            questionIdList = extras.getIntegerArrayList("bundle_question_id_list");
            viewAnswerOnly = extras.getBoolean("bundle_view_answer", false);
        }
        priridexAccountId = ConsultUtils.getPriridexAccountId(this);

        // This runs after the extras are read, so a bundle_id from a notification intent overrides
        // the one taken from the extras.
        handleIntentAction();

        queryHandler = new AsyncQueryWeakRefHandler.WeakRefAsyncQueryHandler(
                getContentResolver(), this);

        ActivityExtensionsKt.getToolbarHelper(this).setUpToolbar();

        findToolbarViews();
        findProgressView();
        findErrorViews();
        findPatientViews();
        findQuestionViews();
        // findSubmitViews reads viewAnswerOnly, so it must run after the extras are parsed.
        findSubmitViews();
    }

    public final void findErrorViews() {
        errorRetryLayout = findViewById(ViewIds.layout_error_retry);
        TextView errorText = findViewById(ViewIds.error_message);
        findViewById(ViewIds.button_retry).setOnClickListener(this);
    }

    public final void findPatientViews() {
        genderText = findViewById(ViewIds.gender_textview);
        ageText = findViewById(ViewIds.age_textview);
        collapseView = findViewById(ViewIds.collapse_view);
        weightText = findViewById(ViewIds.weight_textview);
        heightText = findViewById(ViewIds.height_textview);
        locationText = findViewById(ViewIds.location_textview);
        professionText = findViewById(ViewIds.profession_textview);
        medicationText = findViewById(ViewIds.medication_textview);
        diagnosedText = findViewById(ViewIds.diagnosed_textview);
        allergiesText = findViewById(ViewIds.allergies_textview);
        divider = findViewById(ViewIds.line2);
        heightWeightLayout = findViewById(ViewIds.height_weight_lay);
        medicationLabel = findViewById(ViewIds.medication_label_textview);
        diagnosedLabel = findViewById(ViewIds.diagnosed_label_textview);
        allergiesLabel = findViewById(ViewIds.allergies_label_textview);
        filesRecyclerView = findViewById(ViewIds.list_item_rv_files);
        findViewById(ViewIds.expand_collapse_button).setOnClickListener(this);
        expandButtonLayout = findViewById(ViewIds.expand_button_lay);
    }

    public final void findQuestionViews() {
        questionText = findViewById(ViewIds.list_item_tv_question_text);
        viewCountText = findViewById(ViewIds.list_item_tv_view);
        bookmarkCountText = findViewById(ViewIds.list_item_tv_bookmarks);
        bookmarksLayout = findViewById(ViewIds.list_item_ll_bookmarks);
        viewBookmarkLayout = findViewById(ViewIds.question_detail_view_bookmark_ll);
        flagButton = findViewById(ViewIds.list_item_tv_flag);
        flagButton.setOnClickListener(this);
    }

    public final void findSubmitViews() {
        opinionCard = findViewById(ViewIds.opinion_card);
        submitButton = findViewById(ViewIds.consult_question_detail_submit_btn);
        submitButton.setOnClickListener(this);
        editButton = findViewById(ViewIds.consult_question_detail_edit_btn);
        editButton.setOnClickListener(this);
        successScreen = findViewById(ViewIds.success_screen);
        successScreen.setVisibility(View.GONE);
        submitButton.setVisibility(viewAnswerOnly ? View.GONE : View.VISIBLE);
    }

    public final void findProgressView() {
        contentProgressLayout = findViewById(ViewIds.consult_rl_content_progress);
    }

    public final void findToolbarViews() {
        Toolbar toolbar = findViewById(ViewIds.toolbar);
        toolbarTitle = toolbar.findViewById(ViewIds.toolbar_title);
        toolbarSubtitle = toolbar.findViewById(ViewIds.toolbar_subtitle);
        toolbarButton = toolbar.findViewById(ViewIds.toolbar_button);
        toolbarButton.setOnClickListener(this);
    }

    // user wishes to cancel the answering flow - reply flow is about to end
    @Override
    public void onCloseRequested() {
        onBackPressed();
    }

    @Override
    public void onBackRequested() {
        if (AndroidUtils.isActivityAlive(this)) {
            onBackPressed();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The draft is reloaded on every start. onQueryComplete then chains to reloadQuestion, so
        // the question is bound only after any stored draft is known.
        loadDraft();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // A new intent is always treated as coming from a notification. The flag is written into
        // extras so that onSaveInstanceState keeps it.
        intent.setAction("com.priridex.droid.consult.action.QUESTION_VIEW_NOTIFICATION");
        setIntent(intent);
        extras = getIntent().getExtras();
        extras.putBoolean("is_from_notification", true);
        question = null;
        // Setting the mode before the question reloads means showReplies takes the
        // updateActionsForMode path. Only the toolbar and buttons are refreshed; initializeMode
        // does not run and the fragment is not replaced.
        backStackMode = BackStackMode.WRITE_ANSWER_ONLY; // only write, as the notification expects
        handleIntentAction();
        loadDraft();
    }

    @Override
    public void onFlowPaused() {
        if (draft != null) {
            // When all three fields are empty the stored row is deleted rather than saved as
            // blank. Otherwise the row for this question is written with a timestamp formatted in
            // the default locale.
            if ((AndroidUtils.isEmptyString(draft.getDraftAnswer())) &&
                    AndroidUtils.isEmptyString(draft.getNextSteps()) &&
                    AndroidUtils.isEmptyString(draft.getCautionSteps())) {
                // everything is empty, delete the stored draft
                queryHandler.startDelete(ASYNC_TOKEN_DOCTOR_ANSWER_DELETE_DRAFT, null, ConsultAnswerDraftContract.CONTENT_URI,
                        "question_id = " + bundleId, null
                );
            } else {
                final String modifiedTime = DateFormat.getDateTimeInstance().format(
                        new Date()
                );
                ContentValues values = new ContentValues();
                values.put("question_id", bundleId);
                values.put("answer", draft.getDraftAnswer());
                values.put("next_steps", draft.getNextSteps());
                values.put("caution", draft.getCautionSteps());
                values.put("modified_at", modifiedTime);
                queryHandler.startInsert(ASYNC_TOKEN_DOCTOR_ANSWER_UPDATE_DRAFT, null, ConsultAnswerDraftContract.CONTENT_URI, values);
            }
        }
        KeyboardUtils.hideKeyboardForActivity(this);
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before the window goes away, so it does not outlive the
        // activity.
        dismissProgressDialog();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // extras is reused, or created when the activity started without any, so everything
        // restored in onCreate lives under the single "bundle_extras" key.
        if (extras == null) {
            extras = new Bundle();
        }
        extras.putParcelable("question", question);
        extras.putSerializable("back_stack_mode", backStackMode);
        extras.putParcelable("draft_main_reply", draft);
        if (questionIdList != null) {
            extras.putIntegerArrayList("bundle_question_id_list", questionIdList);
        }
        // The options fragment is saved only in flag mode and only while added. The key must match
        // the one onCreate uses with getFragment.
        if ((respondOptionsFragment != null) && (backStackMode == BackStackMode.ANSWER_FLAG_ONLY)) {
            if (respondOptionsFragment.isAdded()) {
                getSupportFragmentManager().putFragment(
                        outState, "com.priridex.droid.consult.action.question_flags", respondOptionsFragment
                );
            }
        }
        // store everything into instance state for the next time
        outState.putBundle("bundle_extras", extras);
    }

    public final void handleIntentAction() {
        // if, this is a notification receiver action, check for any arguments and collect them
        if ("com.priridex.droid.consult.action.QUESTION_VIEW_NOTIFICATION"
                .equalsIgnoreCase(getIntent().getAction())
                || "com.priridex.droid.consult.action.QUESTION_VIEW_NOTIFICATION_FROM_ACTION_BTN_CLICK"
                .equalsIgnoreCase(getIntent().getAction())) {
            final Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                final boolean isFromNotification =
                        bundle.getBoolean("from_notification", false);
                final boolean isFromNotificationManager =
                        bundle.getBoolean("from_notification_manager", false);
                // A notification tap also marks the notification's row as read and takes its
                // question id.
                if (isFromNotification) {
                    NotificationBuilder.updateUnreadStatusAsync(this,
                            bundle.getString("row_id", "0"),
                            false, unreadStatusListener);
                    bundleId = bundle.getInt("bundle_id", 0);
                    final NotificationManager notificationManager = (NotificationManager) getSystemService(
                            Context.NOTIFICATION_SERVICE);
                    notificationManager.cancel(12342);
                    // from the notification
                    if ("consult_public_question_assigned".equals(
                            bundle.getString("type", ""))) {
                        final String action = bundle.getString("bundle_action");
                        final int notificationId = bundle.getInt("bundle_notification_id", 0);
                        cancelNotification(notificationId, "action_button_click".equals(action));
                    }
                } else if (isFromNotificationManager) {
                    // redirect_id must be a numeric string, because parseInt throws on anything
                    // else. A missing value yields 0.
                    bundleId = Integer.parseInt(
                            bundle.getString("redirect_id", "0")
                    );
                }
            }
        }
    }

    public final void cancelNotification(int notificationId, boolean isFromActionButton) {
        final NotificationManager notificationManager = (NotificationManager) getSystemService(
                Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(notificationId);
    }

    private ConsultAnswerDraft createAnswerDraft() {
        final ConsultAnswerDraft consultAnswerDraft = new ConsultAnswerDraft();
        consultAnswerDraft.setQuestionId(bundleId);
        return consultAnswerDraft;
    }

    public final void loadDraft() {
        setLoadingVisible(true);
        // bundleId is an int, so it is concatenated into the selection with no quoting.
        queryHandler.startQuery(ASYNC_TOKEN_DOCTOR_ANSWER_LOAD_DRAFT, null,
                ConsultAnswerDraftContract.CONTENT_URI,
                null,
                "question_id = " + bundleId,
                null, null
        );
    }

    public void loadQuestion() {
        // When offline, the error layout with its retry button is shown. Retry goes through
        // reloadQuestion, so a question already held is rebound without a network call.
        if (isNetConnected()) {
            setErrorVisible(false);
            setLoadingVisible(true);
            CursorUtils.startLoader(this, 5013, true, this);
        } else {
            setLoadingVisible(false);
            setErrorVisible(true);
        }
    }

    public final void reloadQuestion() {
        if (question != null) {
            bindQuestion(question);
        } else {
            loadQuestion();
        }
    }

    /**
     * The draft load is the only query issued, so the token is not checked.
     */
    @Override
    public void onQueryComplete(int token, Object cookie, Cursor cursor) {
        // set the draft if, already a draft exists in the database
        if (!CursorUtils.isEmptyCursor(cursor)) {
            String answer, nextSteps, caution;
            // check for the draft objects
            cursor.moveToFirst();
            answer = cursor.getString(cursor.getColumnIndex("answer"));
            nextSteps = cursor.getString(cursor.getColumnIndex("next_steps"));
            caution = cursor.getString(cursor.getColumnIndex("caution"));

            draft = createAnswerDraft();
            if (!AndroidUtils.isEmptyString(answer)) {
                draft.setDraftAnswer(answer);
            }
            if (!AndroidUtils.isEmptyString(nextSteps)) {
                draft.setNextSteps(nextSteps);
            }

            if (!AndroidUtils.isEmptyString(caution)) {
                draft.setCautionSteps(caution);
            }
        }

        if (cursor != null) {
            cursor.close();
        }

        // When a question is already held, for example after recreation, it is rebound with no
        // network call.
        reloadQuestion(); // this one deals with when to load from network or not
    }

    public final boolean isNetConnected() {
        if (NetworkUtils.isNetworkConnected(this)) {
            return true;
        } else {
            ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(StringIds2.no_internet));
            return false;
        }
    }

    /**
     * Draft inserts and deletes need no follow-up.
     */
    @Override
    public void onInsertComplete(int token, Object cookie, Uri uri) {

    }

    @Override
    public void onDeleteComplete(int token, Object cookie, int result) {

    }

    /**
     * Invoked when the typed answer changes
     *
     * @param answerText the typed answer , can be null
     */
    @Override
    public void onAnswerChanged(String answerText) {
        // The UI is touched only while the activity is alive, but the draft is updated either way,
        // so typed text is not lost.
        if (AndroidUtils.isActivityAlive(this)) {
            final boolean isAnswerBlank = AndroidUtils.isEmptyString(answerText);
            setSubmitButton(isAnswerBlank ? "" : getString(StringIds2.button_submit)
                    , View.GONE);
            int title = backStackMode == BackStackMode.ADD_OPINION_ANSWER_ONLY ?
                    StringIds2.add_your_opinion : StringIds2.respond_label;
            // The toolbar preview action appears only while the answer is non-blank.
            setToolbarContent(getString(title), "",
                    isAnswerBlank ? "" : getString(StringIds2.preview));
        }
        getOrCreateDraft().setDraftAnswer(answerText);
    }

    @Override
    public void onKeyboardHidden() {
        if (AndroidUtils.isActivityAlive(this)) {
            if (backStackMode == BackStackMode.WRITE_ANSWER_ONLY ||
                    backStackMode == BackStackMode.ADD_OPINION_ANSWER_ONLY) {
                boolean isAnswerBlank = draft == null ||
                        AndroidUtils.isEmptyString(draft.getDraftAnswer());
                setSubmitButton(isAnswerBlank ? "" : getString(StringIds2.button_submit)
                        , View.GONE);
            }
        }
    }

    @Override
    public void onKeyboardShown() { // hide the buttons, user is typing
        if (AndroidUtils.isActivityAlive(this)) {
            if (backStackMode == BackStackMode.WRITE_ANSWER_ONLY ||
                    backStackMode == BackStackMode.ADD_OPINION_ANSWER_ONLY) {
                setSubmitButton("", View.GONE);
            }
        }
    }

    @Override
    public void onExtraTextChanged(String nextSteps) {
        getOrCreateDraft().setNextSteps(nextSteps);
    }

    @Override
    public void onCautionChanged(String notesText) {
        getOrCreateDraft().setCautionSteps(notesText);
    }

    // start this activity to read the answers for the question, or write the answers for the question
    public static void startForAnswer(Activity context, Bundle extras) {
        final Intent intent = new Intent(context, DoctorAnswerFlowActivity.class);
        final boolean isFromNotification =
                extras.getBoolean("is_from_notification", false);
        intent.setAction(isFromNotification ? "com.priridex.droid.consult.action.QUESTION_VIEW_NOTIFICATION" :
                "com.priridex.droid.consult.action.QUESTION_VIEW");
        intent.putExtras(extras);
        context.startActivityForResult(intent, 50);
    }

    public static void startFromFragment(Fragment context, Bundle extras,
                                         int requestCode) {
        // This always uses the plain view action, and extras may be null.
        final Intent intent = new Intent(context.getContext(), DoctorAnswerFlowActivity.class);
        intent.setAction("com.priridex.droid.consult.action.QUESTION_VIEW");
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivityForResult(intent, requestCode);
    }

    // to load and bind the question to the view
    public final void bindQuestion(Question question) {
        // report to analytics
        AnalyticsEvents.trackQnaViewed(question.question.text.length());
        final EventProperties eventProperties = new EventProperties();
        eventProperties.putString("Queue", fromExplore ? "Explore"
                : "Assigned");
        AnalyticsEvents.trackQnaInteraction(eventProperties);
        bindPatientInfo(question);
        bindQuestionStats(question);
        showAttachments(question);
        showReplies(question);
    }

    public final void showReplies(Question question) {
        final ArrayList<Questions.DoctorReply> replies = question.question.replies;
        // this will basically mean that the screen loaded for the first time,
        if (backStackMode == null) {
            initializeMode(replies);
        } else { // exiting state
            updateActionsForMode();
        }
        setLoadingVisible(false);
    }

    public final void showAttachments(Question question) {
        ArrayList<Questions.File> files = question.question.images;
        if (!AndroidUtils.isEmptyList(files)) {
            filesRecyclerView.setVisibility(View.VISIBLE);
            filesRecyclerView.setHasFixedSize(true);
            filesRecyclerView.setLayoutManager(new LinearLayoutManager(this,
                    LinearLayoutManager.HORIZONTAL,
                    false));
            final ArrayList<String> urls = new ArrayList<>();

            for (final Questions.File file : files) {
                urls.add(file.url);
            }

            final AttachmentPreviewAdapter attachmentPreviewAdapter = new AttachmentPreviewAdapter(
                    this, false);
            filesRecyclerView.setAdapter(attachmentPreviewAdapter);
            attachmentPreviewAdapter.setItems(urls, false);
            attachmentPreviewAdapter.setListener(new AttachmentPreviewAdapter.OnAttachmentClickListener() {
                @Override
                public void onAttachmentClick(int pos) {
                    GalleryActivity.openGalleryWithUrls(DoctorAnswerFlowActivity.this, pos, urls);
                }
            });
        } else {
            filesRecyclerView.setVisibility(View.GONE);
        }
    }

    public final void bindQuestionStats(Question question) {
        final String text = question.question.text;
        // text must be non-null, since it is trimmed before the emptiness check. A blank text
        // leaves the previous question text in place.
        if (!AndroidUtils.isEmptyString(text.trim())) {
            questionText.setText(AndroidUtils.fromHtml(text.trim()));
        }

        final int views = question.question.getViewCount();
        final int bookmarks = question.question.getBookmarkCount();
        // The row is hidden only when both counts are zero. Otherwise each count hides its own
        // part when it is zero.
        if (views == 0 && bookmarks == 0) {
            viewBookmarkLayout.setVisibility(View.GONE);
        } else {
            if (views > 0) {
                String viewsStrings = getResources().getQuantityString(StringIds.views, views, views);
                SpannableString spannableString = new SpannableString(viewsStrings);
                // The coloured span covers only the leading digits, so this relies on the plural
                // string starting with the number. For example, 1234 views colours the first 4
                // characters.
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, ColorRes.colorTextPrimary)), 0,
                        String.valueOf(views).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                viewCountText.setText(spannableString);
                viewCountText.setVisibility(View.VISIBLE);
            } else {
                viewCountText.setVisibility(View.GONE);
            }

            if (bookmarks > 0) {
                String bookmarksStrings = getResources().getQuantityString(StringIds.bookmark, bookmarks, bookmarks);
                SpannableString spannableString1 = new SpannableString(bookmarksStrings);
                spannableString1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, ColorRes.colorTextPrimary)),
                        0, String.valueOf(bookmarks).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                bookmarkCountText.setText(spannableString1);
                bookmarksLayout.setVisibility(View.VISIBLE);
            } else {
                bookmarksLayout.setVisibility(View.GONE);
            }
        }
    }

    public final void bindSubjectAndTime(Question question) {
        if (question == null) {
            return;
        }

        final long serverTime = question.serverTime;
        final long createdAt;
        String createdAtString;
        // A date that cannot be parsed gives 0, which becomes an empty subtitle that
        // setToolbarContent hides. A valid date is shown relative to the server time, not the
        // device clock.
        createdAt = DateHelper.parseGmtDateOrDefault(question.question.createdAt, 0L);
        // show subject and time here
        if (createdAt > 0) {
            createdAtString = DateHelper.relativeTimeSpanContext(createdAt, serverTime, this);
        } else {
            createdAtString = "";
        }
        final String subject = question.question.subject;
        // subject must be non-null. A blank subject leaves the toolbar unchanged.
        if (!AndroidUtils.isEmptyString(subject.trim())) {
            setToolbarContent(subject, createdAtString, "");
        }
    }

    public final void bindPatientInfo(Question question) {
        Questions.Patient patient = question.question.patientInfo;
        if (patient != null) {
            bindGender(patient);
            bindAge(patient);
            bindWeightAndHeight(patient);
            bindLocation(patient);
            bindOccupation(patient);
            bindAllergies(patient);
            bindDiagnosedConditions(patient);
            bindMedications(patient);
            // This must run after bindGender and bindAge, because it reads the visibility they
            // set.
            if (ageText.getVisibility() == View.GONE && genderText.getVisibility() == View.GONE){
                expandButtonLayout.setVisibility(View.GONE);
            }
        }
    }

    public final void bindGender(Questions.Patient patient) {
        final String gender = patient.gender;
        if (!AndroidUtils.isEmptyString(gender)) {
            final String formattedGender = ConsultUtils.formatGender(gender);
            genderText.setVisibility(View.VISIBLE);
            genderText.setText(formattedGender);
        } else {
            genderText.setVisibility(View.GONE);
        }
    }

    public final void bindOccupation(Questions.Patient patient) {
        final String occupation = patient.occupation;
        if (!AndroidUtils.isEmptyString(occupation)) {
            // The label is coloured primary and everything from the end of the label onward,
            // including the two separating spaces, is secondary.
            SpannableString spannableString= new SpannableString
                    (getString(StringIds2.occupation_label)+"  "+occupation);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan
                            (ContextCompat.getColor(this, ColorRes.colorTextPrimary));
            spannableString.setSpan(foregroundColorSpan, 0, getString(StringIds2.occupation_label)
                    .length(), 0);
            ForegroundColorSpan colorGrey = new ForegroundColorSpan
                    (ContextCompat.getColor(this, ColorRes.colorTextSecondary));
            spannableString.setSpan(colorGrey, getString(StringIds2.occupation_label)
                    .length(), spannableString.length(),0);
            professionText.setVisibility(View.VISIBLE);
            professionText.setText(spannableString);
        } else {
            professionText.setVisibility(View.GONE);
        }
   }

    public final void bindLocation(Questions.Patient patient) {
        final String location = patient.location;
        if (!AndroidUtils.isEmptyString(location)) {
            SpannableString spannableString= new SpannableString
                    (getString(StringIds2.consult_location)+"  "+location);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan
                    (ContextCompat.getColor(this, ColorRes.colorTextPrimary));
            spannableString.setSpan(foregroundColorSpan, 0,
                    getString(StringIds2.consult_location).length(), 0);
            ForegroundColorSpan colorGrey = new ForegroundColorSpan
                    (ContextCompat.getColor(this, ColorRes.colorTextSecondary));
            spannableString.setSpan(colorGrey, getString(StringIds2.consult_location).length(),
                    spannableString.length(),0);
            locationText.setVisibility(View.VISIBLE);
            locationText.setText(spannableString);
        } else {
            locationText.setVisibility(View.GONE);
        }
    }

    public final void bindAge(Questions.Patient patient) {
        final int age = patient.getAge();
        if (age > 0) {
            String ageStrings = getResources().getQuantityString(StringIds.age, age, age);
            ageText.setText(ageStrings);
            ageText.setVisibility(View.VISIBLE);
        } else {
            ageText.setVisibility(View.GONE);
        }
    }

    public final void bindMedications(Questions.Patient patient) {
        // Tri-state: null or true-with-empty-text shows "N/A", false shows "No", and true with
        // text shows the text below the label.
        Boolean medicationStatus = patient.medicationStatus;
        if (medicationStatus != null) {
            if (medicationStatus) {
                String medications = patient.medications;
                if (!AndroidUtils.isEmptyString(medications)) {
                    medicationText.setVisibility(View.VISIBLE);
                    medicationText.setText(AndroidUtils.fromHtml(medications.trim()));
                } else {
                    medicationText.setVisibility(View.GONE);
                    setUnknownValue(medicationLabel, StringIds2.medications);
                }
            } else {
                medicationText.setVisibility(View.GONE);
                setNoValue(medicationLabel, StringIds2.medications);
            }
        } else {
            medicationText.setVisibility(View.GONE);
            setUnknownValue(medicationLabel, StringIds2.medications);
        }
    }

    public final void bindDiagnosedConditions(Questions.Patient patient) {
        Boolean prevDiagnosedConditionsStatus = patient.prevDiagnosedConditionsStatus;
        if (prevDiagnosedConditionsStatus != null) {
            if (prevDiagnosedConditionsStatus) {
                String prevDiagnosedConditions = patient.prevDiagnosedConditions;
                if (!AndroidUtils.isEmptyString(prevDiagnosedConditions)) {
                    diagnosedText.setVisibility(View.VISIBLE);
                    diagnosedText.setText(AndroidUtils.fromHtml(prevDiagnosedConditions.trim()));
                } else {
                    diagnosedText.setVisibility(View.GONE);
                    setUnknownValue(diagnosedLabel,StringIds2.diagnosed_condition);
                }
            } else {
                diagnosedText.setVisibility(View.GONE);
                setNoValue(diagnosedLabel,StringIds2.diagnosed_condition);
            }
        } else {
            diagnosedText.setVisibility(View.GONE);
            setUnknownValue(diagnosedLabel,StringIds2.diagnosed_condition);
        }
    }

    public final void bindAllergies(Questions.Patient patient) {
        Boolean allergyStatus = patient.allergyStatus;
        if (allergyStatus != null) {
            if (allergyStatus) {
                String allergies = patient.allergies;
                if (!AndroidUtils.isEmptyString(allergies)) {
                    allergiesText.setVisibility(View.VISIBLE);
                    allergiesText.setText(AndroidUtils.fromHtml(allergies.trim()));
                } else {
                    allergiesText.setVisibility(View.GONE);
                    setUnknownValue(allergiesLabel,StringIds2.allergies);
                }
            } else {
                allergiesText.setVisibility(View.GONE);
                setNoValue(allergiesLabel,StringIds2.allergies);
            }
        } else {
            allergiesText.setVisibility(View.GONE);
            setUnknownValue(allergiesLabel,StringIds2.allergies);
        }
    }

    public final void setUnknownValue(TextView textView , int label) {
            SpannableString spannableString= new SpannableString
                    (getString(label)+" "+ getString(StringIds2.label_na));
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan
                    (ContextCompat.getColor(this, ColorRes.colorTextPrimary));
            spannableString.setSpan(foregroundColorSpan, 0,
                    getString(label).length(), 0);
            ForegroundColorSpan na = new ForegroundColorSpan
                    (ContextCompat.getColor(this, ColorRes.colorTextSecondary));
            spannableString.setSpan(na, getString(label).length(),
                    spannableString.length(),0);
            textView.setTypeface(FontLoader.getTypeface(textView.getContext(), 4));
            textView.setText(spannableString);
                }

    public final void setNoValue(TextView textView , int label) {
        SpannableString spannableString= new SpannableString
                (getString(label)+ "  "+getString(StringIds2.label_no));
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan
                (ContextCompat.getColor(this, ColorRes.colorTextPrimary));
        spannableString.setSpan(foregroundColorSpan, 0,
                getString(label).length(), 0);
        ForegroundColorSpan no = new ForegroundColorSpan
                (ContextCompat.getColor(this, ColorRes.colorTextSecondary));
        spannableString.setSpan(no, getString(label).length(),
                spannableString.length(),0);
        textView.setText(spannableString);
    }

    public final void bindWeightAndHeight(Questions.Patient patient) {
        final double weight = patient.getWeight();
        // The weight is truncated to an int for both the plural choice and the text, so 72.8 shows
        // as 72.
        if (weight > 0) {
            String weightString = getResources().
                    getQuantityString(StringIds.weight_unit, (int) weight, (int) weight);
            weightText.setText(weightString);
            weightText.setVisibility(View.VISIBLE);
        } else {
            weightText.setVisibility(View.GONE);
            // The divider is hidden when either value is missing. The whole row is hidden only
            // when both are.
            divider.setVisibility(View.GONE);
        }
        final double height = patient.getHeight();
        if (height > 0) {
            heightText.setText(AndroidUtils.convertCmToFeet(height));
        } else {
            heightText.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        if (weight <= 0 && height <= 0){
            heightWeightLayout.setVisibility(View.GONE);
        }
    }

    public final void toggleCollapse() {
        collapseView.setVisibility(collapseView.getVisibility() == View.VISIBLE
                ? View.GONE : View.VISIBLE);
    }

    public final void initializeMode(ArrayList<Questions.DoctorReply> doctorReplies) {
        // early on in the flow, this is what should be updated, updated once and used elsewhere
        backStackMode = determineBackStackMode(doctorReplies);
        // This is computed before the switch because showAddOpinionState and the replies fragment
        // arguments both read it.
        docReplyExists = isReplyByCurrentDoctor(doctorReplies);

        // this will basically mean that the screen loaded for the first time,
        // depending on any conditions that may exist whether we answered once or we flagged only
        switch (backStackMode) {
            case ADD_OPINION_ONLY:
                // show the add your opinion text, show other opinions, do not enter any fragment
                showAddOpinionState();
                showOtherRepliesFragment(doctorReplies, FragmentTransactionAnimPattern.RIGHT_TO_LEFT);
                break;
            case WRITE_ANSWER_ONLY:
                showRespondState(getString(StringIds2.respond_label));
                showWriteAnswerFragment(View.GONE, FragmentTransactionAnimPattern.RIGHT_TO_LEFT);
                break;
            case ADD_OPINION_ANSWER_ONLY:
                showRespondState(getString(StringIds2.add_your_opinion));
                showWriteAnswerFragment(View.VISIBLE, FragmentTransactionAnimPattern.RIGHT_TO_LEFT);
                break;
            case ANSWER_PREVIEW_ONLY:
            case ADD_OPINION_ANSWER_PREVIEW_ONLY:
                // show the toolbar, adjust the opinion appropriately, submit buttons , show preview
                showPreviewState();
                showPreviewFragment(FragmentTransactionAnimPattern.RIGHT_TO_LEFT);
                break;
            // in this case the user wishes only to flag this question, enter the flow
            case ANSWER_FLAG_ONLY:
                showQuestionDetail();
                showRespondOptions();
                break;
        }
    }

    public final void showQuestionDetail() {
        if (question != null) bindSubjectAndTime(question);
        setSubmitButton("", View.GONE);
        setFlagVisibility(View.GONE);
    }

    public final void setFlagVisibility(int visibility) {
        // Explore questions can never be flagged, whatever the caller passes.
        visibility = fromExplore ? View.GONE : visibility;
        flagButton.setVisibility(visibility);
    }

    public final void showRespondOptions() {
        respondOptionsFragment = RespondOptionsFragment.newInstance(
                getSupportFragmentManager(), ViewIds.fragment_container, null
        );
    }

    /**
     * Used in initializeMode, and from navigateBackInFlow
     *
     * @param doctorReplies : doctor replies list to be manually set
     * @param anim          : animation involved
     */
    public final void showOtherRepliesFragment(ArrayList<Questions.DoctorReply> doctorReplies,
                                          FragmentTransactionAnimPattern anim) {
        final Bundle args = new Bundle();
        args.putString("bundle_source", bundleSource);
        // question must be non-null here because its server time is read.
        args.putLong("server_time", question.serverTime);
        args.putParcelableArrayList("doctor_replies", doctorReplies);
        args.putBoolean("bundle_doc_reply_exists", docReplyExists);
        OtherDoctorsRepliesFragment.showOtherDocReplies(getSupportFragmentManager(), ViewIds.fragment_container, args, anim);
    }

    /**
     * shows the write answer fragment
     *
     * @param hideCloseButton if the fragment needs to hide the close button showing
     * @param anim            animation type
     */
    public final void showWriteAnswerFragment(int hideCloseButton, FragmentTransactionAnimPattern
            anim) {
        final Bundle args = new Bundle();
        args.putInt("hide_close_btn", hideCloseButton);
        WriteAnswerFragment.newInstance(
                getSupportFragmentManager(), ViewIds.fragment_container, args, anim
        );
    }

    public final void showPreviewFragment(FragmentTransactionAnimPattern anim) {
        final Bundle args = new Bundle();
        args.putString("bundle_source", bundleSource);
        args.putParcelableArrayList("doctor_replies", buildPreviewReplies());
        // The preview reply is always the current doctor's own, so the flag is forced to true.
        args.putBoolean("bundle_doc_reply_exists", true);
        OtherDoctorsRepliesFragment.showPreview(getSupportFragmentManager(), ViewIds.fragment_container, args, anim);
    }

    /**
     * The doctor replies as to be previewed, contains the user's reply object.
     */
    public final ArrayList<Questions.DoctorReply> buildPreviewReplies() {
        final Questions.DoctorReply reply = new Questions.DoctorReply();
        reply.priridexAccountId = Integer.valueOf(priridexAccountId);
        if (draft != null) {
            if (!AndroidUtils.isEmptyString(draft.getDraftAnswer())) {
                reply.text = ConsultUtils.unwrapParagraph(
                        AndroidUtils.toHtml(new SpannableString(draft.getDraftAnswer()))
                );
            }
            if (!AndroidUtils.isEmptyString(draft.getNextSteps())) {
                reply.extraText = ConsultUtils.unwrapParagraph(
                        AndroidUtils.toHtml(new SpannableString(draft.getNextSteps()))
                );
            }
            if (!AndroidUtils.isEmptyString(draft.getCautionSteps())) {
                reply.cautionText = ConsultUtils.unwrapParagraph(
                        AndroidUtils.toHtml(new SpannableString(draft.getCautionSteps()))
                );
            }
        }
        // The question's server time is used instead of the device clock, formatted in the US
        // locale so the ISO string does not depend on the device language.
        reply.createdAt = DateHelper.formatIsoDateTimeLocale(
                new Date(question.serverTime),
                PhoneUtils.getUsLocale()
        );
        final Questions.DoctorDetail doctorDetail = new Questions.DoctorDetail();
        final ConsultPreferences preferences = new ConsultPreferences(this);
        doctorDetail.name = preferences.getProfileName();
        doctorDetail.profilePicture = preferences.getProfilePhotoUrl();
        doctorDetail.speciality = preferences.getProfileSpeciality();
        reply.doctor = doctorDetail;
        ArrayList<Questions.DoctorReply> replies = new ArrayList<>();
        replies.add(reply);
        return replies;
    }

    // determine which back stack mode to choose to initialize the layout for first side and decides where to exit
    public final BackStackMode determineBackStackMode(ArrayList<Questions.DoctorReply> doctorReplies) {
        // With no replies the doctor writes directly. With replies, a draft (stored or passed in)
        // opens the opinion editor instead of the list of other replies.
        if (AndroidUtils.isEmptyList(doctorReplies)) {
            return BackStackMode.WRITE_ANSWER_ONLY;
        } else {
            return (draft != null) ? BackStackMode.ADD_OPINION_ANSWER_ONLY :
                    BackStackMode.ADD_OPINION_ONLY;
        }
    }

    /**
     * Updates the subject, time and actions based on the current mode of
     * back-stack
     */
    public final void updateActionsForMode() {
        switch (backStackMode) {
            case ADD_OPINION_ONLY:
                showAddOpinionState();
                break;

            case WRITE_ANSWER_ONLY:
                showRespondState(getString(StringIds2.respond_label));
                break;
            case ADD_OPINION_ANSWER_ONLY:
                showRespondState(getString(StringIds2.add_your_opinion));
                break;
            case ADD_OPINION_ANSWER_PREVIEW_ONLY:
                showPreviewState();
                break;
            case ANSWER_PREVIEW_ONLY:
                showPreviewState();
                break;
            case ANSWER_FLAG_ONLY:
                showQuestionDetail();
                // is the radio checked, show the correct buttons for the save
                if (respondOptionsFragment != null) {
                    final RespondOptionsFragment.SelectionState selectionState =
                            respondOptionsFragment.getSelectionState();
                    // A position of -1 means no option is chosen. The submit card is restored only
                    // when a choice survived, for example across a rotation.
                    if ((selectionState != null) && selectionState.getPosition() > -1) {
                        setSubmitButton(getString(StringIds2.button_submit), View.GONE);
                    }
                }
                break;
        }
    }

    public final void showPreviewState() {
        bindSubjectAndTime(question);
        setSubmitButton(getString(StringIds2.button_submit), View.VISIBLE);
        setFlagVisibility(View.GONE);
    }

    public final void showAddOpinionState() {
        setFlagVisibility(View.GONE);
        bindSubjectAndTime(question);
        // An empty label hides the whole opinion card, so a doctor who has already replied gets no
        // add-opinion button.
        setSubmitButton(docReplyExists ? "" : getString(StringIds2.add_your_opinion)
                , View.GONE);
    }

    /**
     * A common state sorta method for both, only an issue of using the exact title,
     * different visibilities will be there
     *
     * @param title the title to be chosen for the path
     */
    public final void showRespondState(String title) {
        setToolbarContent(title,
                "",
                (draft != null && !TextUtils.isEmpty(draft.getDraftAnswer())) ?
                        getString(StringIds2.preview) : ""
        );
        setSubmitButton((draft != null && !TextUtils.isEmpty(draft.getDraftAnswer())) ?
                getString(StringIds2.button_submit) : ""
                , View.GONE);
        // The title is compared against the localized string. The flag is offered only in the
        // plain respond state, and setFlagVisibility hides it for explore questions anyway.
        setFlagVisibility((title.equals(getString(StringIds2.respond_label)) ? View.VISIBLE :
                View.GONE));
    }

    public final void setToolbarContent(String title, String subtitle, String action) {
        toolbarTitle.setText(AndroidUtils.fromHtml(title.trim()));
        toolbarSubtitle.setText(subtitle);
        toolbarSubtitle.setVisibility(AndroidUtils.isEmptyString(subtitle) ? View.GONE : View.VISIBLE);
        toolbarButton.setText(action);
        toolbarButton.setVisibility(AndroidUtils.isEmptyString(action) ? View.GONE : View.VISIBLE);
    }

    /**
     * An empty submit text hides the entire opinion card, and edit visibility is set separately.
     * In the shown code the edit button is shown only in the preview states.
     */
    public final void setSubmitButton(String submit, int editVisibility) {
        opinionCard.setVisibility(AndroidUtils.isEmptyString(submit) ? View.GONE : View.VISIBLE);
        submitButton.setText(submit);
        editButton.setVisibility(editVisibility);
    }

    @Override
    public void onBackPressed() {
        // A null mode means initializeMode has not run, for example while loading or after an
        // error. Back then leaves the activity normally.
        if (backStackMode == null) {
            super.onBackPressed();
        } else {
            // gracefully bring back the layout, don't just kill the activity
            navigateBackInFlow();
        }
    }

    // called, based on the current BackstackMode which is telling you where you are
    public final void navigateBackInFlow() {
        // ANSWER_FLAG_ONLY always returns to WRITE_ANSWER_ONLY. That is correct because the flag
        // button is made visible only by showRespondState with the respond label, which is the
        // WRITE_ANSWER_ONLY state. Explore questions never show it.
        switch (backStackMode) {
            case ADD_OPINION_ONLY:
            case WRITE_ANSWER_ONLY:
                // need to exit the entire activity
                super.onBackPressed();
                break;
            // Add an opinion flow , go back to add your opinion only
            case ADD_OPINION_ANSWER_ONLY:
                // Returning to the replies list uses the replies held on the question, so question
                // must already be loaded.
                backStackMode = BackStackMode.ADD_OPINION_ONLY;
                showAddOpinionState();
                showOtherRepliesFragment(question.question.replies,
                        FragmentTransactionAnimPattern.LEFT_TO_RIGHT);
                break;
            // need to go back to write answer screen
            case ANSWER_PREVIEW_ONLY:
            case ANSWER_FLAG_ONLY:
                backStackMode = BackStackMode.WRITE_ANSWER_ONLY;
                showRespondState(getString(StringIds2.respond_label));
                showWriteAnswerFragment(View.GONE, FragmentTransactionAnimPattern.LEFT_TO_RIGHT);
                break;
            case ADD_OPINION_ANSWER_PREVIEW_ONLY:
                backStackMode = BackStackMode.ADD_OPINION_ANSWER_ONLY;
                showRespondState(getString(StringIds2.add_your_opinion));
                showWriteAnswerFragment(View.VISIBLE, FragmentTransactionAnimPattern.LEFT_TO_RIGHT);
                break;
        }
    }

    /**
     * Marks the flagged reply with the flag code and rebinds the replies
     */
    @Override
    public void onFlagSubmitted(int bundleId, final String flagCode) {
        if (AndroidUtils.isActivityAlive(this) && (question != null) && (question.question != null) &&
                (!AndroidUtils.isEmptyList(question.question.replies))) {
            for (final Questions.DoctorReply reply : question.question.replies) {
                if (reply.id == bundleId) {
                    reply.flagCode = flagCode;
                    break;
                }
            }
            // not giving any animation for flagging only
            backStackMode = null;
            showReplies(question);
        }
    }

    public void showFlagMenu(BaseConsultEntity consultEntity, View view) {
        final PopupMenu popup = new PopupMenu(this, view);
        popup.getMenuInflater().inflate(MenuIds.menu_popup_flag,
                popup.getMenu());
        // The target id is kept because the dialog is opened later, from the menu callback.
        flagTargetId = consultEntity.id;
        popup.setOnMenuItemClickListener(this);
        popup.show();
    }

    public final void showFlagDialog() {
        final Bundle args = new Bundle();
        args.putInt("bundle_id", flagTargetId);
        final FlagResponseDialogFragment dialogFragment = FlagResponseDialogFragment.
                newInstance(args);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(AnimIds.slide_in_up, AnimIds.slide_out_down);
        //noinspection ConstantConditions
        ft.add(dialogFragment, "tag_flag_answer_dialog_fragment");
        ft.commit();
    }

    // whether the current doctor has already replied to the question
    public final boolean isReplyByCurrentDoctor(ArrayList<Questions.DoctorReply> doctorReplies) {
        if (!AndroidUtils.isEmptyList(doctorReplies)) {
            // priridexAccountId must be numeric, or valueOf throws. Replies are matched by account
            // id.
            final int priridexAccId = Integer.valueOf(priridexAccountId);
            for (Questions.DoctorReply doctorReply : doctorReplies) {
                if (doctorReply.priridexAccountId == priridexAccId) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The checks run in this order: a blank answer, then contact details, then keywords. Only the
     * first failing check shows its message. A null draft returns false with no message.
     */
    public final boolean validateAnswer() {
        if (draft != null) {
            if (AndroidUtils.isEmptyString(draft.getDraftAnswer())) {
                ActivityExtensionsKt.getActivityHelper(this).showMessage(
                        getString(StringIds2.edit_answer_error_blank)
                );
                return false;
            } else if (ConsultUtils.hasAnyPhoneNumber(
                    draft.getDraftAnswer(), draft.getNextSteps(), draft.getCautionSteps()) ||
                    ConsultUtils.isValidEmail(draft.getDraftAnswer())
                    || ConsultUtils.isValidEmail(draft.getNextSteps())
                    || ConsultUtils.isValidEmail(draft.getCautionSteps())) {
                ActivityExtensionsKt.getActivityHelper(this).showMessage(
                        getString(StringIds2.edit_answer_error_privacy)
                );
                return false;
            } else if (containsCompetitorKeyword(draft.getDraftAnswer()) ||
                    containsCompetitorKeyword(draft.getNextSteps()) ||
                    containsCompetitorKeyword(draft.getCautionSteps())) {
                ActivityExtensionsKt.getActivityHelper(this).showMessage(
                        getString(StringIds2.submit_answer_error_competitor_keyword)
                );
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    public final boolean containsCompetitorKeyword(String text) {
        if (AndroidUtils.isEmptyString(text)) {
            return false;
        }
        // Lowercasing with a fixed US locale keeps the match independent of the device language,
        // where some locales fold letters differently. The check is a plain substring test, so a
        // keyword inside a longer word also matches.
        Locale locale = PhoneUtils.getUsLocale();
        for (String competitorName : COMPETITOR_NAMES) {
            if (text.toLowerCase(locale).contains(competitorName.toLowerCase(locale))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The field names are appended in a fixed order with no separator. For example, next steps
     * plus answer gives "Next StepsAnswer", and all three give "Next StepsTipsAnswer".
     */
    public final String buildAnswerFieldsSummary() {
        StringBuilder answerFields = new StringBuilder();
        if (draft == null) return "";
        if (!AndroidUtils.isEmptyString(draft.getNextSteps())) {
            answerFields.append("Next Steps");
        }
        if (!AndroidUtils.isEmptyString(draft.getCautionSteps())) {
            answerFields.append("Tips");
        }
        if (!AndroidUtils.isEmptyString(draft.getDraftAnswer())) {
            answerFields.append("Answer");
        }
        return answerFields.toString();
    }

    public ConsultAnswerDraft getOrCreateDraft() {
        if (draft == null) {
            draft = createAnswerDraft();
        }
        return draft;
    }

    public void submitAnswer() {
        if (isNetConnected()) {
            if (validateAnswer()) { // if need to be submitted
                showProgressDialog();
                final androidx.collection.ArrayMap<String, String> params = buildSubmitParams();
                final ConsultApi consultApi = new ConsultApi(this);
                consultApi.fetchDoctorReplies(params,
                        new ResponseListener<Questions.DoctorReply>() {
                            @Override
                            public void onResponse(ApiResponse<Questions.DoctorReply> apiResponse) {
                                // If the activity is gone by the time the response arrives, the
                                // result is reported as cancelled and the response is not handled.
                                if (AndroidUtils.isActivityAlive(DoctorAnswerFlowActivity.this)) {
                                    handleSubmitResponse(apiResponse);
                                } else {
                                    setResult(RESULT_CANCELED);
                                    finish();
                                }
                            }
                        }
                );
                // send the submit answer event
                final EventProperties eventProperties = new EventProperties();
                eventProperties.putString("Answer", "Submit");
                eventProperties.putString("Answer Fields",
                        buildAnswerFieldsSummary());
                AnalyticsEvents.trackQnaInteraction(eventProperties);
            }
        } else {
            ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(StringIds2.no_internet));
        }
    }

    public final androidx.collection.ArrayMap<String, String> buildSubmitParams() {
        final androidx.collection.ArrayMap<String, String> params = new androidx.collection.ArrayMap<>();
        // Explore questions are submitted by question_id with the explore flag. Assigned questions
        // use doctor_question_id, and bundleId stands for either one.
        if (fromExplore) {
            params.put("explore", String.valueOf(true));
            params.put("question_id", String.valueOf(bundleId));
        } else { // for assigned
            params.put("doctor_question_id", String.valueOf(bundleId));
        }

        // create the params
        if (!AndroidUtils.isEmptyString(draft.getDraftAnswer())) {
            final String answer = AndroidUtils.toHtml(
                    new SpannableString(draft.getDraftAnswer())
            );
            params.put("text", ConsultUtils.unwrapParagraph(answer));
        }

        if (!AndroidUtils.isEmptyString(draft.getNextSteps())) {
            final String nextSteps = AndroidUtils.toHtml(
                    new SpannableString(draft.getNextSteps())
            );
            params.put("extra_text", ConsultUtils.unwrapParagraph(nextSteps));
        }

        if (!AndroidUtils.isEmptyString(draft.getCautionSteps())) {
            final String caution = AndroidUtils.toHtml(
                    new SpannableString(draft.getCautionSteps())
            );
            params.put("caution_text", ConsultUtils.unwrapParagraph(caution));
        }

        params.put("priridex_account_id", priridexAccountId);
        return params;
    }

    public void handleSubmitResponse(ApiResponse<Questions.DoctorReply> apiResponse) {
        // On success the stored draft row is deleted and public questions are marked as answered.
        // On failure the user can retry, and the retry checks the network again before
        // resubmitting.
        if (apiResponse.success) {
            // delete the draft from the database and clear the flag
            queryHandler.startDelete(ASYNC_TOKEN_DOCTOR_ANSWER_DELETE_DRAFT, null, ConsultAnswerDraftContract.CONTENT_URI,
                    "question_id = " + bundleId, null
            );

            // marks public questions as answered
            new ConsultPreferences(DoctorAnswerFlowActivity.this).setPublicQuestionResponded(true);

            // destroy our reference, it should have been deleted from the database
            draft = null;
            dismissProgressDialog();
            animateSuccessScreen();
        } else {
            dismissProgressDialog();

            // show an error, cannot be submitted. Try again.
            ActivityExtensionsKt.getActivityHelper(DoctorAnswerFlowActivity.this).showMessageWithAction(
                    getString(StringIds2.consult_something_went_wrong),
                    getString(StringIds2.retry),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isNetConnected()) {
                                submitAnswer();
                            } else {
                                ActivityExtensionsKt.getActivityHelper(DoctorAnswerFlowActivity.this).showMessage(
                                        getString(StringIds2.no_internet)
                                );
                            }
                        }
                    }, true);
        }
    }

    /**
     * Alpha is set to 0 before making the view visible, so it fades in over 1500 ms rather than
     * flashing. The end callback then moves on to the next question.
     */
    public final void animateSuccessScreen() {
        successScreen.setAlpha(0);
        successScreen.setVisibility(View.VISIBLE);
        successScreen.animate()
                .alpha(1)
                .setDuration(1500L)
                .setListener(new SuccessAnimationListener());
    }

    public final void showProgressDialog() {
        progressDialog = new ProgressDialogPlus(this);
        progressDialog.setMessage(getString(StringIds2.edit_answer_progress));
        // The dialog cannot be cancelled, so it stays up until the response handler dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
        progressDialog.show();
    }

    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * The pending ids are consumed from the front, and the list is mutated in place. With none
     * left, the activity finishes with result 100 and the answered id.
     */
    public final void returnToNextQuestion() {
        if (AndroidUtils.isEmptyList(questionIdList)) {
            final Intent resultIntent = new Intent();
            resultIntent.putExtra("bundle_id", bundleId);
            setResult(100, resultIntent);
            finish(); // end this page
        } else {
            // e.g, [105, 221]
            final Bundle nextBundle = new Bundle();

            // set params into bundle for NEXT request
            nextBundle.putInt("bundle_id", questionIdList.get(0)); // set 105 as new bundle id
            nextBundle.putString("bundle_source", bundleSource);

            // remove the first question id after the bundle is created
            questionIdList.remove(0); // new questionIdList will be - {221}
            // The key is omitted once the list is empty, so the next instance reads null and
            // finishes instead of chaining further.
            if (!AndroidUtils.isEmptyList(questionIdList)) {
                nextBundle.putIntegerArrayList("bundle_question_id_list", questionIdList);
            }
            // The next question opens as a new activity, and this one reports the answered id and
            // finishes.
            startForAnswer(this, nextBundle); // bundle1 = {bundleid : 105 , {questionIdList : 221}
            final Intent resultIntent = new Intent();
            resultIntent.putExtra("bundle_id", bundleId);
            setResult(100, resultIntent);
            finish(); // end this page
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == ViewIds.action_flag) {
            if (AndroidUtils.isActivityAlive(this) && isNetConnected()) {
                showFlagDialog();
            }
            // The flag item returns false, the same as unmatched items.
            return false;
        }
        return false;
    }

    @Override
    public void onItemChosen(int position) {
        // show submit button
        setSubmitButton(getString(StringIds2.button_submit), View.GONE);
    }

    /**
     * Performs the submit button action for the current back stack mode
     */
    public final void onPrimaryAction() {
        switch (backStackMode) {
            case ADD_OPINION_ONLY:
                backStackMode = BackStackMode.ADD_OPINION_ANSWER_ONLY;
                showRespondState(getString(StringIds2.add_your_opinion));
                showWriteAnswerFragment(View.VISIBLE,
                        FragmentTransactionAnimPattern.RIGHT_TO_LEFT);
                break;
            case WRITE_ANSWER_ONLY:
            case ADD_OPINION_ANSWER_ONLY:
                submitAnswer();
                break;
            case ANSWER_PREVIEW_ONLY:
            case ADD_OPINION_ANSWER_PREVIEW_ONLY:
                submitAnswer();
                break;
            case ANSWER_FLAG_ONLY:
                if (respondOptionsFragment != null) {
                    final RespondOptionsFragment.SelectionState selectionState =
                            respondOptionsFragment.getSelectionState();
                    // Without a connection nothing is submitted. isNetConnected has already shown
                    // the message.
                    if (isNetConnected()) {
                        // selection
                        if (selectionState != null) {
                            submitFlagResponse(selectionState);
                        }
                    }
                }
                break;
        }
    }

    // rejects the question with the chosen reason
    public final void submitFlagResponse(final RespondOptionsFragment.SelectionState selectionState) {
        if (isNetConnected()) {
            List<String> options = new ArrayList<String>(Arrays.asList(getResources().
                    getStringArray(AttrIds.respond_options)));
            // getPosition must be a valid index into respond_options. An unchecked -1 would throw
            // here.
            String rejectionReason = options.get(selectionState.getPosition());
            // The label the user sees for this option is swapped for the value the backend
            // expects. All other options are sent as their displayed text.
            if (getString(StringIds2.dont_have_time_app_reason).equals(rejectionReason)) {
                rejectionReason = getString(StringIds2.dont_have_time_backend_reason);
            }

            final Bundle bundle = new Bundle();
            bundle.putString("rejection_reason", rejectionReason);
            bundle.putString("priridex_account_id", priridexAccountId);
            bundle.putString("id", String.valueOf(bundleId));
            bundle.putString("reject", String.valueOf(true));

            // The suggested speciality is sent only with the incorrect-speciality reason, and only
            // when a name was entered.
            if (getString(StringIds2.incorrect_speciality).equals(rejectionReason)) {
                if (!AndroidUtils.isEmptyString(selectionState.getName())) {
                    bundle.putString("suggested_speciality", selectionState.getName());
                }
            }

            ConsultService.enqueueRejectQuestion(this, bundle);
            // Rejecting a question also counts as responding to a public question.
            new ConsultPreferences(DoctorAnswerFlowActivity.this).setPublicQuestionResponded(true);
            final Intent resultIntent = new Intent();
            resultIntent.putExtra("bundle_id", bundleId);
            setResult(100, resultIntent);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == ViewIds.button_retry) {
            reloadQuestion();
        } else if (id == ViewIds.expand_collapse_button) {
            toggleCollapse();
        } else if (id == ViewIds.consult_question_detail_submit_btn) {
            onPrimaryAction();
        } else if (id == ViewIds.toolbar_button) {
            // Only the two writing modes have a preview step. WRITE_ANSWER_ONLY maps to
            // ANSWER_PREVIEW_ONLY and ADD_OPINION_ANSWER_ONLY maps to
            // ADD_OPINION_ANSWER_PREVIEW_ONLY. navigateBackInFlow reverses exactly this mapping,
            // so a change on either side must be mirrored on the other.
            if (backStackMode == BackStackMode.WRITE_ANSWER_ONLY ||
                    backStackMode == BackStackMode.ADD_OPINION_ANSWER_ONLY) {
                backStackMode = backStackMode == BackStackMode.WRITE_ANSWER_ONLY ?
                        BackStackMode.ANSWER_PREVIEW_ONLY :
                        BackStackMode.ADD_OPINION_ANSWER_PREVIEW_ONLY;
                showPreviewState();
                showPreviewFragment(FragmentTransactionAnimPattern.RIGHT_TO_LEFT);
                // send the preview answer event
                final EventProperties eventProperties = new EventProperties();
                eventProperties.putString("Answer",
                        "Preview");
                eventProperties.putString("Answer Fields",
                        buildAnswerFieldsSummary());
                AnalyticsEvents.trackQnaInteraction(eventProperties);
            }
        } else if (id == ViewIds.consult_question_detail_edit_btn) {
            onBackPressed();
            // send the edit answer event
            EventProperties eventProperties = new EventProperties();
            eventProperties.putString("Answer", "Edit");
            eventProperties.putString("Answer Fields", buildAnswerFieldsSummary());
            AnalyticsEvents.trackQnaInteraction(eventProperties);
        } else if (id == ViewIds.list_item_tv_flag) {
            backStackMode = BackStackMode.ANSWER_FLAG_ONLY;
            showQuestionDetail();
            showRespondOptions();
        }
    }

    @Override
    public Loader<Question> onCreateLoader(int id, Bundle args) {
        Loader<Question> loader = null;
        try {
            // create an internet loader to load the question
            final JSONObject requestParams = new JSONObject();
            requestParams.put("priridex_account_id", priridexAccountId); // required, both

            // These request keys mirror buildSubmitParams: explore sends "question", and assigned
            // sends "id" plus "view". A JSONException leaves the loader null.
            if (fromExplore) {
                requestParams.put("question", String.valueOf(bundleId));
                loader = new ExploreQuestionLoader(this, requestParams);
            } else { // assigned
                requestParams.put("id", String.valueOf(bundleId));
                requestParams.put("view", String.valueOf(true));
                loader = new DoctorQuestionLoader(this, requestParams);
            }

        } catch (JSONException e) {
            CrashLogger.logThrowable(e);
        }
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Question> loader, Question data) {
        if (data != null) {
            // buildup the UI once useful data have been fetched
            question = data;
            bindQuestion(data);
        } // if fetch was not successful from server, do not load anything
        else {
            setLoadingVisible(false);
        }
    }

    @Override
    public void onLoaderReset(Loader<Question> loader) {
        setLoadingVisible(false);
    }

    public final void setLoadingVisible(boolean isActive) {
        contentProgressLayout.setVisibility(isActive ? View.VISIBLE : View.GONE);
    }

    public final void setErrorVisible(boolean isActive) {
        errorRetryLayout.setVisibility(isActive ? View.VISIBLE : View.GONE);
    }

    public class SuccessAnimationListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animation) {
            // Nothing to handle
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Perform the following once the animation ends
            returnToNextQuestion();
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            // Nothing to handle
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            // Nothing to handle
        }
    }
}
