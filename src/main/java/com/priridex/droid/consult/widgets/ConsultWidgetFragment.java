/*
 * Shows a summary card for the consult feature: based on profile, consent and saved preferences,
 * it hides the card, shows a consent card, or loads data through three background tasks run in a
 * chain. triggerLoading starts a SettingsTask. handleSettings stores the settings, and updateState
 * then either shows a fixed empty state or starts a DashboardTask. handleDashboard stores the
 * details and, once doctor details are confirmed, starts a QuestionsTask whose first question is
 * bound into the card. Each onSuccess callback checks that the fragment is still active, and prefs
 * and the views found in onViewCreated must exist before any load runs.
 */
package com.priridex.droid.consult.widgets;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.common.fragment.BaseWidgetFragment;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.consult.ConsultBlockedActivity;
import com.priridex.droid.consult.DoctorAnswerFlowActivity;
import com.priridex.droid.consult.dashboard.ConsultDashboardTabsActivity;
import com.priridex.droid.consult.onboarding.ConsultDoctorDetailsConfirmationActivity;
import com.priridex.droid.consult.onboarding.ConsultOnBoardingSplashActivity;
import com.priridex.droid.consult.provider.entity.ConsultDashboard;
import com.priridex.droid.consult.provider.entity.ConsultSettings;
import com.priridex.droid.consult.provider.entity.Questions;
import com.priridex.droid.consult.provider.entity.Settings;

import app.cards.CardsController;
import g.n.a.h.s.extensions.FragmentExtensionsKt;
import app.util.AndroidUtils;
import app.util.DateHelper;
import app.util.DeepLinks;
import app.util.NetworkUtils;
import app.util.SummaryCardEventsKt;
import com.priridex.droid.R;
import app.consult.api.ConsultPreferences;
import app.consult.api.ConsultUtils;
import app.consult.async.DashboardTask;
import app.consult.async.QuestionsTask;
import app.consult.async.SettingsTask;

import java.util.ArrayList;

/**
 * Implements the click listener itself, so the respond, action, retry and start-answering views
 * set up in onViewCreated all share onClick, which tells them apart by view id.
 */
public class ConsultWidgetFragment extends BaseWidgetFragment implements View.OnClickListener {

    /**
     * Shown by the task onStart callbacks and hidden again when questions arrive, when updateState
     * picks a fixed state, or when the no-internet view is shown.
     */
    public View progressBar;

    // consult
    public SettingsTask settingsTask;
    /**
     * Created on the first resume and reused afterwards; it is registered in onResume and
     * unregistered in onPause, so broadcasts reload the card only while the fragment is resumed.
     */
    public SettingsChangedReceiver settingsReceiver;
    /**
     * Assigned in registerSettingsReceiver together with the receiver, so onPause can unregister
     * through it whenever settingsReceiver is non-null.
     */
    public LocalBroadcastManager broadcastManager;

    // question
    public DashboardTask dashboardTask;
    /**
     * Replaced before each load, because an AsyncTask instance can be executed only once.
     */
    public QuestionsTask questionTask;

    /**
     * Created in onViewCreated; it holds the consult settings, dashboard details and the counters
     * read by showQuestions, so every loading path depends on the view having been created.
     */
    public ConsultPreferences prefs;
    /**
     * Written by the settings task's onStatus callback and read by showIncompleteProfileState to
     * choose between the complete-profile prompt and the awaiting-verification message.
     */
    public String profileState;
    public View noConsentCard;
    public View cardView;

    /**
     * -1 means no question has been bound yet; bindQuestion overwrites it, and the respond click
     * opens the answer flow only when it differs from -1. A later empty load does not reset it,
     * but that path hides the respond button.
     */
    public int questionId = -1;
    public View noQuestionLayout;
    public ImageView emptyIcon;
    public TextViewPlus emptyMessage;
    public ButtonPlus actionButton;
    public TextViewPlus congratulationsText;
    public View questionLayout;
    public View noInternetLayout;
    public View respondButton;

    public ImageView specialityIcon;
    public TextViewPlus questionTitle;
    public TextViewPlus patientDetails;
    public TextViewPlus questionDescription;
    /**
     * Decides what the action button does in onClick: "view_all", "profile_incomplete" or
     * "support". The states that hide the button (deactivated, awaiting verification) leave the
     * previous value in place.
     */
    public String actionType;

    /**
     * Builds a fresh task that loadQuestions executes right away. onStart turns on the progress
     * bar only if it is hidden, and onSuccess drops the result once the fragment is no longer
     * active.
     */
    public final void initQuestionTask() {
        questionTask = new QuestionsTask(buildQuestionParams(),
                new QuestionsTask.QuestionsCallback() {
                    public void onStart() {
                        if (progressBar.getVisibility() == View.GONE) {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                    }

                    public void onSuccess(Questions allQuestions) {
                        if (AndroidUtils.isFragmentActive(ConsultWidgetFragment.this)) {
                            showQuestions(allQuestions);
                        }
                    }
                });
    }

    /**
     * Called from onDestroy so that none of the three tasks keeps running after the fragment is
     * gone; tasks that were never created are null and cancelTask skips them.
     */
    public final void cancelTasks() {
        cancelTask(settingsTask);
        cancelTask(dashboardTask);
        cancelTask(questionTask);
    }

    /**
     * Parameters for the dashboard request, which carry only the account id from ConsultUtils.
     */
    public final ArrayMap<String, String> buildAccountParams() {
        final ArrayMap<String, String> params = new ArrayMap<>();
        params.put("priridex_account_id",
                ConsultUtils.getAccountId(getContext()));
        return params;
    }

    /**
     * Asks for at most one question for the current account that is assigned, unanswered and not
     * rejected, with patient details included; showQuestions binds only the first entry of the
     * list.
     */
    public final ArrayMap<String, String> buildQuestionParams() {
        final ArrayMap<String, String> params = new ArrayMap<>();
        params.put("qstate", "assigned");
        params.put("state", "unanswered");
        params.put("reject", String.valueOf(Boolean.FALSE));
        params.put("limit", String.valueOf(1));
        params.put("priridex_account_id",
                String.valueOf(ConsultUtils.getAccountId(getContext())));
        params.put("is_patient_details_required", String.valueOf(Boolean.TRUE));
        return params;
    }

    /**
     * Swaps the question body for the empty-state layout and hides the respond button, so its
     * click handler, which reads questionId, cannot be reached while no question is shown.
     */
    public final void showNoQuestionLayout() {
        questionLayout.setVisibility(View.GONE);
        noQuestionLayout.setVisibility(View.VISIBLE);
        respondButton.setVisibility(View.GONE);
    }

    /**
     * The consent card and the main card are never visible together; this one is used once the
     * profile is service-enabled and consent has been given.
     */
    public final void showCardView() {
        noConsentCard.setVisibility(View.GONE);
        cardView.setVisibility(View.VISIBLE);
    }

    public final void hideAllCards() {
        noConsentCard.setVisibility(View.GONE);
        cardView.setVisibility(View.GONE);
    }

    /**
     * Runs on every resume: the receiver object is reused, and each registration here is paired
     * with the unregister in onPause.
     */
    public final void registerSettingsReceiver(Context context) {
        broadcastManager = LocalBroadcastManager.getInstance(context);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.priridex.droid.consult.action.CONSULT_SETTINGS_CHANGED");

        if (settingsReceiver == null) {
            settingsReceiver = new SettingsChangedReceiver();
        }
        broadcastManager.registerReceiver(settingsReceiver, intentFilter);
    }

    /**
     * Reloads the whole card when consult settings change; the filter registered above admits only
     * this action, so the single case is the one that fires.
     */
    public class SettingsChangedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String intentAction = intent.getAction();

            switch (intentAction) {
                case "com.priridex.droid.consult.action.CONSULT_SETTINGS_CHANGED":
                    triggerLoading();
                    break;
            }
        }
    }

    /**
     * A null dashboard or missing details is treated like a network failure. Otherwise the details
     * are saved and any running question load is cancelled before a new one starts, so only one
     * question result reaches the views. Questions load only if doctor details are confirmed.
     */
    public final void handleDashboard(ConsultDashboard dashboard) {
        if (dashboard != null && dashboard.details != null) {
            hideNoInternetView();
            prefs.saveDashboardDetails(dashboard.details);
            cancelTask(questionTask);
            if (prefs.isDoctorDetailsConfirmed()) {
                loadQuestions();
            }
        } else {
            showNoInternetView();
        }
    }

    /**
     * A null result shows the no-internet view. Any non-null result resets the action button to
     * "view_all". A non-empty list shows the first question, while an empty list uses counters
     * saved in prefs to pick the empty message.
     */
    public void showQuestions(Questions allQuestions) {
        progressBar.setVisibility(View.GONE);

        if (allQuestions != null) {
            actionButton.setVisibility(View.VISIBLE);
            actionType = "view_all";
            actionButton.setText(
                    getContext().getString(R.string.view_all));
            hideNoInternetView();
            ArrayList<Questions.DoctorQuestion> questionList = allQuestions.questions;

            if (!AndroidUtils.isEmptyList(questionList)) {
                showQuestionContent(getContext());
                Questions.DoctorQuestion question = questionList.get(0);
                bindQuestion(allQuestions, question);
            } else {
                int assignedCount =
                        prefs.getIntegerPrefs(
                                "consult_doctor_assigned_count");
                int assignedUnAnsweredCount =
                        prefs.getIntegerPrefs(
                                "consult_doctor_assigned_unanswered_count");
                int exploreAnsweredCount =
                        prefs.getIntegerPrefs(
                                "consult_doctor_explore_answered_count");
                int answeredCount =
                        prefs.getIntegerPrefs(
                                "consult_doctor_answered_count");

                // Example: answered 5, assigned unanswered 0 and explore answered 2 give 3, so the
                // congratulations state shows. Answered 2, unanswered 0 and explore 2 give 0, the
                // plain empty state. A positive total with unanswered questions left, or a
                // negative total, matches neither branch and keeps the previous message and icon.
                int newAnswered = (answeredCount + assignedUnAnsweredCount) - exploreAnsweredCount;
                showNoQuestionLayout();
                emptyIcon.setVisibility(View.VISIBLE);

                if (newAnswered > 0 && assignedUnAnsweredCount == 0) {
                    emptyMessage.setText(getContext().getResources().
                            getString(R.string.consult_no_unanswered_questions));
                    emptyIcon.setImageResource(R.drawable.vc_success);
                    congratulationsText.setVisibility(View.VISIBLE);
                } else if (newAnswered == 0) {
                    emptyMessage.setText(getContext().getResources().
                            getString(R.string.consult_dashboard_empty_states_message));
                    emptyIcon.setImageResource(R.drawable.vc_onboarding_consult);
                    congratulationsText.setVisibility(View.GONE);
                }
            }
        } else {
            showNoInternetView();
        }
    }

    /**
     * Fills the question body; a null question leaves the views and questionId untouched. Subject
     * and text are rendered as HTML, and the speciality icon is replaced only when a speciality is
     * given, so an empty one keeps the icon already showing.
     */
    public final void bindQuestion(Questions allQuestions, Questions.DoctorQuestion question) {
        if (question != null) {
            questionId = question.id;

            String speciality = question.speciality;
            if (!AndroidUtils.isEmptyString(speciality)) {
                specialityIcon.setImageResource(
                        ConsultUtils.getConsultIconResId(getContext(), speciality));
            }

            String questionTitleStr = question.subject;
            questionTitle.setText(Html.fromHtml(questionTitleStr));

            Questions.Patient patient = question.patientInfo;

            if (patient != null) {
                // Starts from the formatted gender. When the age is positive, the gender and a
                // pluralised, lower-cased age are combined through the patient-details format
                // string; an age of 0 or less leaves only the gender.
                String patientDetailsFormatted
                        = ConsultUtils.formatGender(patient.gender);
                int patientAge = patient.getAge();
                if (patientAge > 0) {
                    String genderAndAge = getContext().getResources().
                            getQuantityString(R.plurals.consult_doctor_experience_widget,
                                    patientAge, patientAge);
                    patientDetailsFormatted
                            = getContext().getString(R.string.consult_widget_patient_details,
                            patientDetailsFormatted, genderAndAge.toLowerCase());
                }

                // An unparseable creation date becomes 0 and gives an empty relative time.
                // Otherwise the serverTime returned with the questions is passed as the reference
                // time.
                long createdAt = DateHelper.parseGmtDateOrDefault(question.createdAt, 0L);
                String createdAtText =
                        createdAt > 0 ? DateHelper.relativeTimeSpanContext(createdAt,
                                allQuestions.serverTime, getContext()) : "";
                // The bullet-formatted time is appended after a space even when the relative time
                // is empty.
                patientDetailsFormatted = patientDetailsFormatted + " "
                        + getContext().getString(R.string.label_bullet_formatted, createdAtText);
                patientDetails.setText(patientDetailsFormatted);
            }

            String questionDescStr =
                    question.text;
            questionDescription.setText(Html.fromHtml(questionDescStr));
        }
    }

    /**
     * Null settings or missing consult settings count as a network failure. Otherwise the init
     * flag and the settings are saved before updateState runs, because updateState reads its
     * decisions from those prefs.
     */
    public final void handleSettings(Settings settings) {
        if (settings == null) {
            showNoInternetView();
        } else {
            ConsultSettings consultSettings = settings.getConsultSettings();
            if (consultSettings != null) {
                hideNoInternetView();
                prefs.set("consult_doctor_settings_init", Boolean.TRUE);
                prefs.saveConsultSettings(consultSettings);
                updateState();
            } else {
                showNoInternetView();
            }
        }
    }

    /**
     * Setting actionType to "support" makes the action button open the blocked-user screen.
     */
    public final void showBlockedState(Context context) {
        emptyMessage.setText(getContext().getResources().
                getString(R.string.consult_blocked_text));
        emptyIcon.setVisibility(View.VISIBLE);
        emptyIcon.setImageResource(R.drawable.vc_blocked_user);
        actionButton.setText(context.getString(R.string.label_support));
        actionButton.setVisibility(View.VISIBLE);
        congratulationsText.setVisibility(View.GONE);
        actionType = "support";
    }

    /**
     * Reached when consult status exists but doctor details are unconfirmed; the "view_all" action
     * then leads to the confirmation screen in onClick.
     */
    public final void showGoToConsultState(Context context) {
        emptyIcon.setVisibility(View.VISIBLE);
        emptyMessage.setText(getContext().getResources().
                getString(R.string.consult_dashboard_empty_states_message));
        emptyIcon.setImageResource(R.drawable.vc_onboarding_consult);
        congratulationsText.setVisibility(View.GONE);
        actionButton.setVisibility(View.VISIBLE);
        actionType = "view_all";
        actionButton.setText(getContext().getString(R.string.go_to_consult));
    }

    /**
     * Hides the icon in both cases. Only the "profile_incomplete" state offers a button, which
     * opens the profile editor; any other profileState shows the awaiting-verification message
     * without a button.
     */
    public final void showIncompleteProfileState(Context context) {
        emptyIcon.setVisibility(View.GONE);
        if (profileState.equals("profile_incomplete")) {
            emptyMessage.setText(getContext().getResources().
                    getString(R.string.consult_incomplete_profile_message));
            actionButton.setText(context.getString(R.string.button_complete_profile));
            actionButton.setVisibility(View.VISIBLE);
            actionType = "profile_incomplete";
        } else {
            emptyMessage.setText(getContext().getResources()
                    .getString(R.string.consult_dashboard_awaiting_verification_description));
            actionButton.setVisibility(View.GONE);
        }
        congratulationsText.setVisibility(View.GONE);
    }

    /**
     * Hides the action button without changing actionType, so no action click can come from this
     * state.
     */
    public final void showDeactivatedState() {
        emptyMessage.setText(getContext().getResources().
                getString(R.string.consult_deactivated_text));
        emptyIcon.setVisibility(View.VISIBLE);
        emptyIcon.setImageResource(R.drawable.vc_onboarding_consult);
        congratulationsText.setVisibility(View.GONE);
        actionButton.setVisibility(View.GONE);
    }

    public final void showQuestionContent(Context context) {
        questionLayout.setVisibility(View.VISIBLE);
        noQuestionLayout.setVisibility(View.GONE);
        respondButton.setVisibility(View.VISIBLE);
    }

    public final void showConsentCard() {
        noConsentCard.setVisibility(View.VISIBLE);
        cardView.setVisibility(View.GONE);
    }

    /**
     * Creates a new task before each execute; with no network, the no-internet view is shown
     * instead.
     */
    public final void loadDashboard() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            hideNoInternetView();
            createDashboardTask();
            dashboardTask.execute(getContext());
        } else {
            showNoInternetView();
        }
    }

    public final void loadQuestions() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            hideNoInternetView();
            initQuestionTask();
            questionTask.execute(getContext());
        } else {
            showNoInternetView();
        }
    }

    /**
     * Checks run in priority order: deactivated, blocked, no consult status, then details
     * unconfirmed. The first match stops the progress bar and shows its fixed empty state. Only
     * when all of them pass is the dashboard reloaded, and any earlier dashboard task is cancelled
     * first.
     */
    public final void updateState() {
        if (!prefs.isConsultActivated()) {
            progressBar.setVisibility(View.GONE);
            showNoQuestionLayout();
            showDeactivatedState();
        } else if (prefs.getBooleanPrefs("is_consult_doctor_blocked")) {
            progressBar.setVisibility(View.GONE);
            showNoQuestionLayout();
            showBlockedState(getContext());
        } else if (!ConsultUtils.hasConsultStatus(getContext())) {
            progressBar.setVisibility(View.GONE);
            showNoQuestionLayout();
            showIncompleteProfileState(getContext());
        } else if (!prefs.isDoctorDetailsConfirmed()) {
            progressBar.setVisibility(View.GONE);
            showNoQuestionLayout();
            showGoToConsultState(getContext());
        } else {
            cancelTask(dashboardTask);
            loadDashboard();
        }
    }

    public final void hideNoInternetView() {
        noInternetLayout.setVisibility(View.GONE);
    }

    /**
     * Also hides both buttons while the retry layout is showing; the retry button there calls
     * triggerLoading.
     */
    public final void showNoInternetView() {
        progressBar.setVisibility(View.GONE);
        noInternetLayout.setVisibility(View.VISIBLE);
        respondButton.setVisibility(View.GONE);
        actionButton.setVisibility(View.GONE);
    }

    /**
     * Ignores isSignificant, so every refresh reruns the full chain starting from settings.
     */
    @Override
    public void onRefresh(boolean isSignificant) {
        triggerLoading();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_widget_consult, container, false);
    }

    /**
     * Entry point of the loading chain. Service status and consent decide which card shows before
     * any network work. Only when both pass does it cancel any running settings task and start a
     * new one, whose result goes to handleSettings.
     */
    public final void triggerLoading() {
        if (AndroidUtils.isFragmentActive(ConsultWidgetFragment.this)) {
            AccountUtils accountUtils = AccountUtils.newInstance(getContext());
            if (!accountUtils.isServiceEnabledProfile()) {
                hideAllCards();
            } else if (!prefs.getBooleanPrefs("is_consult_consent_given")) {
                showConsentCard();
            } else {
                showCardView();
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    hideNoInternetView();
                    //start by fetching settings
                    cancelTask(settingsTask);
                    createSettingsTask();
                    settingsTask.execute(getContext());
                } else {
                    showNoInternetView();
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        prefs = new ConsultPreferences(getContext());
        specialityIcon = view.findViewById(R.id.consult_dashboard_question_speciality_icon);
        questionTitle = view.findViewById(R.id.consult_dashboard_question_title);
        patientDetails = view.findViewById(R.id.consult_dashboard_question_patient_details);
        questionDescription = view.findViewById(R.id.consult_dashboard_question_description);
        congratulationsText = view.findViewById(R.id.consult_dashboard_congratulations_tv);
        emptyMessage = view.findViewById(R.id.consult_dashboard_empty_message_tv);
        noConsentCard = view.findViewById(R.id.card_view_no_consent);
        questionLayout = view.findViewById(R.id.consult_dashboard_question_rl);
        cardView = view.findViewById(R.id.card_view);
        noQuestionLayout = view.findViewById(R.id.consult_no_question_to_ans_layout);
        emptyIcon = view.findViewById(R.id.consult_dashboard_stats_empty_icon);
        respondButton = view.findViewById(R.id.respond_button);
        respondButton.setOnClickListener(this);

        noInternetLayout = view.findViewById(R.id.layout_no_internet);
        progressBar = view.findViewById(R.id.widget_progress_bar);
        actionButton = view.findViewById(R.id.view_assigned_button);
        actionButton.setOnClickListener(this);
        view.findViewById(R.id.button_connection_retry).setOnClickListener(this);
        view.findViewById(R.id.tv_label_start_answering).setOnClickListener(this);
    }

    /**
     * Accepts null for tasks that were never created; cancel(true) also interrupts the worker
     * thread if the task is running.
     */
    public final void cancelTask(AsyncTask asyncTask) {
        if (asyncTask != null) {
            asyncTask.cancel(true);
        }
    }


    /**
     * onStart shows the progress bar and hides both buttons while settings load. onStatus stores
     * the profile state for showIncompleteProfileState, and onSuccess is dropped once the fragment
     * is inactive.
     */
    public final void createSettingsTask() {
        settingsTask = new SettingsTask(new SettingsTask.SettingsCallback() {
            @Override
            public void onStart() {
                progressBar.setVisibility(View.VISIBLE);
                respondButton.setVisibility(View.GONE);
                actionButton.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Settings settings) {
                if (AndroidUtils.isFragmentActive(ConsultWidgetFragment.this)) {
                    handleSettings(settings);
                }
            }

            @Override
            public void onStatus(String profileState) {
                ConsultWidgetFragment.this.profileState = profileState;
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        registerSettingsReceiver(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Skips unregistering when no receiver has been created yet.
        if (settingsReceiver != null) {
            broadcastManager.unregisterReceiver(settingsReceiver);
        }
    }

    /**
     * Built fresh for every load because each instance runs only once; its result goes to
     * handleDashboard only while the fragment is active.
     */
    public final void createDashboardTask() {
        dashboardTask = new DashboardTask(buildAccountParams(),
                new DashboardTask.DashboardCallback() {
                    @Override
                    public void onSuccess(ConsultDashboard dashboard) {
                        if (AndroidUtils.isFragmentActive(ConsultWidgetFragment.this)) {
                            handleDashboard(dashboard);
                        }
                    }
                });
    }

    @Override
    public void setCardTypeAndPosition(int position, String cardType) {
        this.mPosition = position;
        this.cardType = cardType;
    }

    /**
     * Request code 4005 is used by both the answer flow and the profile editor. When either
     * returns, whatever the result code, the parent fragment is cast to CardsController, its cards
     * are disabled, and the card reloads.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 4005) {
            Fragment summaryFragment = getParentFragment();
            if (summaryFragment != null) {
                ((CardsController) summaryFragment).setCardsEnabled(false);
            }

            onRefresh(false);
        } else super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.respond_button) {
            SummaryCardEventsKt.trackCardInteraction(getTotalCardCount(), mPosition,
                    cardType, AndroidUtils.toTitleCase(product), "Button");
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                if (questionId != -1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("bundle_id", questionId);
                    bundle.putString("bundle_source",
                            "consult widget");
                    DoctorAnswerFlowActivity.startFromFragment(this, bundle,
                            4005);
                }
            } else {
                FragmentExtensionsKt.getFragmentHelper(this).showMessage(getString(R.string.no_internet));
            }
        } else if (view.getId() == R.id.view_assigned_button) {
            switch (actionType) {
                case "view_all":
                    SummaryCardEventsKt.trackCardInteraction(getTotalCardCount(), mPosition,
                            cardType, AndroidUtils.toTitleCase(product), "Button");
                    // Routes by onboarding progress: onboarding splash without consult status, the
                    // confirmation screen while details are unconfirmed, and otherwise the
                    // dashboard opened on tab 1.
                    if (!ConsultUtils.hasConsultStatus(getActivity())) {
                        ConsultOnBoardingSplashActivity.start(getActivity(), null);
                    } else if (!prefs.isDoctorDetailsConfirmed()) {
                        ConsultDoctorDetailsConfirmationActivity.start(getActivity());
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("bundle_tab", 1);
                        ConsultDashboardTabsActivity.start(getActivity(), bundle);
                    }
                    break;
                case "profile_incomplete":
                    SummaryCardEventsKt.trackCardInteraction(getTotalCardCount(), mPosition,
                            cardType, AndroidUtils.toTitleCase(product), "Button");
                    Intent intent = DeepLinks.doctorProfileEditIntent(getActivity());
                    // Opens the profile editor with every field required; its return comes back
                    // through onActivityResult and reloads the card.
                    intent.putExtra("is_all_fields_mandatory", true);
                    startActivityForResult(intent,
                            4005);
                    break;
                case "support":
                    SummaryCardEventsKt.trackCardInteraction(getTotalCardCount(), mPosition,
                            cardType, AndroidUtils.toTitleCase(product), "Button");
                    ConsultBlockedActivity.start(getActivity());
                    break;
            }
        } else if (view.getId() == R.id.tv_label_start_answering) {
            SummaryCardEventsKt.trackCardInteraction(getTotalCardCount(), mPosition,
                    cardType, AndroidUtils.toTitleCase(product), "Button");
            if (!ConsultUtils.hasConsultStatus(getActivity())) {
                ConsultOnBoardingSplashActivity.start(getActivity(), null);
            } else if (!prefs.isDoctorDetailsConfirmed()) {
                ConsultDoctorDetailsConfirmationActivity.start(getActivity());
            } else {
                // When onboarding is already complete, its saved state is reset and the splash
                // started anyway, so onboarding runs again.
                prefs.resetOnBoarding();
                ConsultOnBoardingSplashActivity.start(getActivity(), null);
            }
        } else if (view.getId() == R.id.button_connection_retry) {
            SummaryCardEventsKt.trackCardInteraction(getTotalCardCount(), mPosition,
                    cardType, AndroidUtils.toTitleCase(product), "Button");
            triggerLoading();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelTasks();
    }
}
