/*
 * Offers quick reply questions for the chat in a bottom sheet and sends the one tapped through
 * QuickMessageListener. onProgress is the entry point: when online it shows questions already held
 * by the repository, otherwise fetches them with RxJava, saving and showing the result or falling
 * back to built-in string arrays on error. The sheet's add and delete buttons open
 * CustomQuickMessagesActivity, whose results return through handleResult with request codes 190
 * and 192, update the repository and reopen the sheet. The question list survives activity
 * recreation through saveState and restoreState under one bundle key.
 */
package app.consult.chat.attachment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.priridex.droid.consult.data.entity.QuickQuestion;
import com.priridex.droid.consult.data.entity.QuickQuestions;
import com.priridex.droid.consult.quickquestions.view.CustomQuickMessagesActivity;

import app.res2.TextValue;
import app.res2.Tooltip;
import app.util.CrashLogger;
import app.util.KeyboardUtils;
import app.util.NetworkUtils;
import app.client.core.consult.ArrayIds;
import app.chat.ColorRes;
import app.client.core.consult.LayoutIds;
import app.client.core.consult.StringIds;
import app.client.core.consult.ViewIds;
import app.consult.adapter2.SingleLineAdapter;
import app.consult.api.AnalyticsEvents;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

import io.reactivex.disposables.CompositeDisposable;

public class QuickQuestionsSheet  implements ActivityCallbacks {

    public final QuickMessageListener listener;
    public final QuickQuestionsRepository store;
    public final AppCompatActivity activity;
    public final NetworkUtils connectivity;
    public final View quickQuestionImage;
    /**
     * Holds the fetch subscriptions started by onProgress.
     */
    public final CompositeDisposable disposables;
    /**
     * Replaced on each showQuestionsSheet call; the dismiss calls in the button handlers and
     * sendQuestion act on the most recent sheet.
     */
    public BottomSheetDialog quickQuestionsDialog;
    public final TextValue tracker;

    public QuickQuestionsSheet(AppCompatActivity activity,
                               NetworkUtils connectivity,
                               TextValue tracker,
                               QuickQuestionsRepository store,
                               QuickMessageListener listener) {
        this.activity = activity;
        this.connectivity = connectivity;
        this.listener = listener;
        this.quickQuestionImage = activity.findViewById(ViewIds.quick_question_image_view);
        this.tracker = tracker;
        this.store = store;
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void restoreState(Bundle savedInstanceState, int size) {
        // A null bundle, as on first creation, restores nothing.
        if (savedInstanceState != null) {
            store.saveQuickQuestions(
                    savedInstanceState.getParcelable("bundle_quick_questions"),
                    size);
        }
    }

    @Override
    public void saveState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            savedInstanceState.putParcelable("bundle_quick_questions", store.getQuickQuestions());
        }
    }

    @Override
    public boolean handleResult(int requestCode, Intent data, int senderType, long doctorId, int size) {
        // Null data returns false even for the known request codes, so the result counts as
        // unhandled.
        if (data == null) {
            return false;
        }

        // 190 is a question added on the add screen; after storing it the sheet is reopened with
        // the updated list.
        if (requestCode == 190) {
            final QuickQuestion answer = data.getParcelableExtra("extra_quick_question");
            store.addQuickQuestion(answer, size);
            AnalyticsEvents.trackChatInteraction(
                    "Quick Response",
                    "Added");
            onProgress(senderType, doctorId, size);
            return true;
        }

        if (requestCode == 192) {
            final QuickQuestion deletedQuestion = data.getParcelableExtra("extra_quick_question");
            AnalyticsEvents.trackChatInteraction(
                    "Quick Response",
                    "Deleted");
            store.removeQuickQuestion(deletedQuestion, size);
            // After a deletion the sheet reopens only if questions remain; with none left it stays
            // closed instead of fetching again.
            if (store.hasQuickQuestions()) {
                onProgress(senderType, doctorId, size);
            }
            return true;
        }
        return false;
    }

    @Override
    public void setEnabled(boolean enabled) {
        final int visibility = enabled ? View.VISIBLE : View.GONE;
        quickQuestionImage.setVisibility(visibility);
    }

    @Override
    public void setLoading(boolean showBubble) {
        // The tooltip is shown only when the icon is visible and a bubble is requested; tracker's
        // current value and its setter go to the tooltip, which can update it.
        if(quickQuestionImage.getVisibility()==View.VISIBLE && showBubble) {
            String message = activity.getString(StringIds.tooltip_quick_question);
            Tooltip tooltip = new Tooltip(activity, "",
                    message, quickQuestionImage, quickQuestionImage);
            tooltip.setCancelable(true);
            tooltip.setTextColor(ContextCompat.getColor(activity, ColorRes.black));
            tooltip.setBackgroundColor(ContextCompat.getColor(activity, ColorRes.white));
            tooltip.showTooltipCentered(tracker.getValue(), tracker::setValue);
        }
    }

    @Override
    public void onProgress(int senderType, long doctorId, int size) {
        // Offline calls return without any feedback.
        if (!connectivity.isConnected()) {
            return;
        }

        // Questions already in the repository are shown without a network call.
        if (store.hasQuickQuestions()) {
            showQuestionsSheet(store.getQuickQuestions().toStringArray(), size);
            return;
        }
        disposables.add(store
                .fetchQuickQuestions(senderType, doctorId, size)
                .subscribe(this::onQuestionsLoaded, this::onLoadError));
    }

    private void launchAddQuestion(int size, View view) {
        CustomQuickMessagesActivity.Launcher.startAddQuickQuestion(activity, size);
        quickQuestionsDialog.dismiss();
    }

    private void launchDeleteQuestion(View view) {
        CustomQuickMessagesActivity.Launcher.startDeleteQuickQuestion(activity, store.getQuickQuestionList());
        quickQuestionsDialog.dismiss();
    }

    /**
     * The fetch error is logged and the built-in list is shown instead, the follow-up list when
     * isRayFollowUp() is true; here and in onQuestionsLoaded the problem area id is passed where
     * onProgress had a size argument.
     */
    public final void onLoadError(Throwable error) {
        CrashLogger.logThrowable(error);
        final String[] array = activity.getResources().getStringArray(ArrayIds.consult_quick_messages);
        showQuestionsSheet(
                store.getChatDetailViewModel().isRayFollowUp() ? activity.getResources().getStringArray(ArrayIds.consult_ray_quick_messages) : array,
                store.getChatDetailViewModel().getProblemAreaId());
    }

    public final void onQuestionsLoaded(QuickQuestions questions) {
        store.saveQuickQuestions(questions, store.getChatDetailViewModel().getProblemAreaId());
        showQuestionsSheet(questions.toStringArray(), store.getChatDetailViewModel().getProblemAreaId());
    }

    /**
     * The sheet closes on every tap, but the question is sent and counted only when online.
     */
    public final void sendQuestion(String question) {
        quickQuestionsDialog.dismiss();
        if (connectivity.isConnected()) {
            listener.onMessageSelected(question);
            AnalyticsEvents.trackChatInteraction(
                    "Quick Response",
                    "Sent");
        }
    }

    public final void showQuestionsSheet( String[] questions, int size) {
        KeyboardUtils.hideKeyboardForActivity(activity);
        // An empty list opens the add screen directly instead of showing an empty sheet.
        if(questions.length == 0) {
            CustomQuickMessagesActivity.Launcher.startAddQuickQuestion(activity, size);
            return;
        }
        quickQuestionsDialog = new BottomSheetDialog(activity);
        View dialogView = activity.getLayoutInflater()
                .inflate(LayoutIds.layout_consult_quick_questions, null);

        TextView titleTextView = dialogView.findViewById(ViewIds.bottom_sheet_title_tv);
        Button addButton = dialogView.findViewById(ViewIds.btn_add);
        addButton.setOnClickListener(v -> launchAddQuestion(size, v));

        Button deleteButton = dialogView.findViewById(ViewIds.btn_delete);
        deleteButton.setOnClickListener(v -> launchDeleteQuestion(v));

        titleTextView.setText(StringIds.consult_quick_message_title);

        // Tapping a row passes its text to sendQuestion.
        SingleLineAdapter adapter = new SingleLineAdapter(this::sendQuestion, questions);
        RecyclerView recyclerView = dialogView.findViewById(ViewIds.rv_quick_questions);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity,
                LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
        quickQuestionsDialog.setContentView(dialogView);
        quickQuestionsDialog.show();
    }

    /**
     * Receives the text of the chosen quick question.
     */
    @FunctionalInterface
    public interface QuickMessageListener {
        void onMessageSelected(String message);
    }
}
