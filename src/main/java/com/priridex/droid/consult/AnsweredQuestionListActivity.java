/*
 * Sets up a list screen and fills it from one loader. onCreate builds the toolbar and an empty
 * AnsweredQuestionAdapter, then calls initLoader. onCreateLoader returns a DoctorQuestionsLoader
 * for the current account's answered questions. onLoadFinished shows an error text, an empty text
 * or the questions. The adapter reports a chosen question through onQuestionAssigned, which opens
 * DoctorAnswerFlowActivity for that question. The progress view, empty view and adapter are set in
 * onCreate, before initLoader, so they exist when any loader callback runs.
 */
package com.priridex.droid.consult;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.R;
import com.priridex.droid.common.activity.BaseAppCompatActivity;
import com.priridex.droid.common.ui.ToolbarHelper;
import com.priridex.droid.consult.provider.entity.Questions;

import java.util.ArrayList;

import app.consult.adapter2.AnsweredQuestionAdapter;
import app.consult.adapter2.QuestionListAdapter;
import app.consult.api.ConsultUtils;
import app.consult.async.ConsultApi;
import app.consult.async.DoctorQuestionsLoader;
import app.util.AndroidUtils;

/**
 * The questions the doctor has answered, newest page first; a question opens in the answer flow
 * showing the doctor's answer.
 */
public class AnsweredQuestionListActivity extends BaseAppCompatActivity
        implements LoaderManager.LoaderCallbacks<Questions>,
        QuestionListAdapter.OnQuestionAssignedListener {

    /**
     * initLoader reuses a live loader with this id, so after a rotation the last result comes back
     * without a new request.
     */
    private static final int LOADER_ID = 50155;

    private AnsweredQuestionAdapter adapter;
    private View progressView;
    private TextView emptyView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AnsweredQuestionListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answered_question_list);
        ToolbarHelper.from(this).setToolbarTitleWithBack(getString(R.string.consult_answered_questions_title), true);
        progressView = findViewById(R.id.progress_bar);
        emptyView = findViewById(R.id.empty_message);
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list and is filled only in onLoadFinished; the activity
        // is also its question listener.
        adapter = new AnsweredQuestionAdapter(this, new ArrayList<Questions.DoctorQuestion>(), this,
                "Answered");
        list.setAdapter(adapter);
        LoaderManager.getInstance(this).initLoader(LOADER_ID, null, this);
    }

    @NonNull
    @Override
    public Loader<Questions> onCreateLoader(int id, Bundle args) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("state", "answered");
        params.put("priridex_account_id", ConsultUtils.getPriridexAccountId(this));
        // The map holds only strings, so the page size goes in as a String constant.
        params.put("limit", ConsultApi.DEFAULT_PAGE_SIZE);
        return new DoctorQuestionsLoader(this, params);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Questions> loader, Questions data) {
        progressView.setVisibility(View.GONE);
        // A null result is treated as a failed load and shows the generic error text, not the
        // empty text.
        if (data == null) {
            emptyView.setText(R.string.something_went_wrong);
            emptyView.setVisibility(View.VISIBLE);
        } else if (AndroidUtils.isEmptyList(data.questions)) {
            emptyView.setText(R.string.consult_answered_questions_empty);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            // The response's server time is handed to the adapter along with the questions.
            adapter.updateItems(data.questions, true, data.serverTime);
        }
    }

    /**
     * Nothing to release: the adapter keeps the items it was last given.
     */
    @Override
    public void onLoaderReset(@NonNull Loader<Questions> loader) {
    }

    @Override
    public void onQuestionAssigned(Questions.DoctorQuestion question, String key,
            ArrayList<Integer> assignedQuestionIds) {
        // Only the question's id and the source key are passed on; the list of assigned ids is not
        // read.
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_id", question.id);
        bundle.putString("bundle_source", key);
        bundle.putBoolean("bundle_view_answer", true);
        DoctorAnswerFlowActivity.startForAnswer(this, bundle);
    }
}
