/*
 * Lists consult questions in two stages on one RecyclerView: outside explore mode it first pages
 * through assigned questions with the base class's loader (id 50122). Once those run short, it
 * switches to pages of public questions (id 50144). In explore mode only the public loader runs. A
 * separate cursor loader (50133) keeps a map of saved answer drafts that the adapter shows against
 * questions. Paging state is held in flags shared with the base class (firstPage, endReached,
 * showingMoreProgress) plus reachedEnd for the public pages. A scroll listener drives loadMore and
 * the header label that tells assigned rows from explore rows.
 */
package com.priridex.droid.consult;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.consult.dashboard.ConsultDashboardTabsActivity;
import com.priridex.droid.consult.provider.entity.Questions;
import com.priridex.droid.consult.provider.entity.consultanswerdraft.ConsultAnswerDraft;
import com.priridex.droid.consult.provider.entity.consultanswerdraft.ConsultAnswerDraftContract;

import app.util.AndroidUtils;
import app.util.CrashLogger;
import app.util.CursorUtils;
import app.util.NetworkUtils;
import app.shared.core.consult.StringIds;
import app.chat.ViewIds;
import app.consult.api.ConsultPreferences;
import app.consult.api.ConsultUtils;
import app.consult.async.ConsultApi;
import app.consult.async.PublicQuestionsLoader;
import app.consult.adapter2.ExploreQuestionAdapter;
import app.consult.adapter2.QuestionListAdapter;
import paging.ScrollDownLoadListener;
import g.n.a.h.s.extensions.FragmentExtensionsKt;

import java.util.ArrayList;

public class PublicQuestionListFragment extends QuestionListFragment {
    public TextView headerText;
    public ConsultPreferences prefs;
    /**
     * Set when a public page returns fewer rows than the page size; together with the base
     * endReached flag it stops loadMore from asking for more.
     */
    public boolean reachedEnd;
    /**
     * Read from the explore_question_list argument in onCreate; it makes getLoaderId pick 50144
     * over 50122 and keeps the header hidden.
     */
    public boolean exploreMode;

    /**
     * Implemented by the host activity when explore mode wires it in onViewCreated; it is told
     * each time a non-empty public page arrives.
     */
    public interface QuestionListListener {
        void onListChanged();
    }

    /**
     * Rebuilds the drafts map from every row of the draft table each time the loader delivers,
     * keyed by question id, so a later row for the same id replaces an earlier one.
     */
    public class DraftCursorCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
        public DraftCursorCallbacks() {
        }

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            return CursorUtils.createLoader(getActivity(), ConsultAnswerDraftContract.CONTENT_URI,
                    null, null, null, null);
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            // True when drafts were shown before this load
            boolean isDraftMapEmpty;

            // Captured before the map is cleared, so an empty cursor can still clear the draft
            // markers the adapter showed from the previous load.
            isDraftMapEmpty = !AndroidUtils.isEmptyArrayMap(drafts);
            drafts.clear();

            // Rows are read only while the activity is alive; otherwise the map stays cleared and
            // the adapter is left untouched.
            if (AndroidUtils.isActivityAlive(getActivity())) {
                try {
                    if (CursorUtils.isEmptyCursor(data)) {
                        // With no rows, the adapter is told only when it had drafts to drop; an
                        // already empty map needs no redraw.
                        if (isDraftMapEmpty) {
                            ((ExploreQuestionAdapter) adapter).setAnswerDrafts(drafts);
                            adapter.notifyDataSetChanged();
                        }
                        return;
                    }

                    // Needed because the do/while reads the current row before it advances.
                    data.moveToFirst();

                    do {
                        int questionId = data.getInt(data.getColumnIndex("question_id"));
                        String content = data.getString(data.getColumnIndex("answer"));
                        String date = data.getString(data.getColumnIndex("modified_at"));
                        String nextSteps = data.getString(data.getColumnIndex("next_steps"));
                        String cautions = data.getString(data.getColumnIndex("caution"));
                        ConsultAnswerDraft draft = new ConsultAnswerDraft(questionId, content, nextSteps, cautions, date);

                        drafts.put(questionId, draft);
                    } while (data.moveToNext());

                    if (adapter instanceof ExploreQuestionAdapter) {
                        ((ExploreQuestionAdapter) adapter).setAnswerDrafts(drafts);
                        adapter.notifyDataSetChanged();
                    }

                } catch (RuntimeException ex) {
                    // A read failure is logged; rows put before it stay in the map, but the
                    // adapter is not handed that partial map.
                    CrashLogger.logThrowable(ex);
                }
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
            //no op
        }
    }

    /**
     * The arguments carry explore_question_list and fragment_source, which onCreate and getSource
     * read.
     */
    public static PublicQuestionListFragment newInstance(Bundle args) {
        PublicQuestionListFragment fragment = new PublicQuestionListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public QuestionListAdapter createAdapter() {
        ExploreQuestionAdapter exploreQuestionAdapter = new ExploreQuestionAdapter(getActivity(),
                null, this, source);
        // The observer re-evaluates the header after full data changes and removals; other
        // notifications, such as inserts, leave the header as it is.
        exploreQuestionAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                refreshHeader();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                refreshHeader();
            }
        });
        return exploreQuestionAdapter;
    }

    @Override
    public void restartLoader() {
        // Both calls lead to a fresh onCreateLoader, which builds the public query from the
        // adapter's current unassigned count.
        getLoaderManager().destroyLoader(50144);
        getLoaderManager().restartLoader(50144, null, this);
    }

    @Override
    public void onLoadFinished(Loader<Questions> loader, Questions data) {
        // A page from the assigned loader goes through the base handleQuestionsPage, which may
        // itself call restartLoader to start the public pages; any other id is a public page.
        if (50122 == loader.getId()) {
            reachedEnd = false;
            handleQuestionsPage(data);
        } else {
            onQuestionsLoaded(data);
        }

        // serverTime is compared with the device clock in milliseconds. A gap over one minute asks
        // the dashboard to check the device time.
        if (null != data && Math.abs(data.serverTime - System.currentTimeMillis()) > DateUtils.MINUTE_IN_MILLIS && getActivity()
                instanceof ConsultDashboardTabsActivity) {
            ((ConsultDashboardTabsActivity) getActivity()).checkDeviceTime();
        }
    }

    public final LoaderManager.LoaderCallbacks<Cursor> createDraftCallbacks() {
        return new DraftCursorCallbacks();
    }

    /**
     * Kept in the base scrollListener field so that onStop can reach it.
     */
    public final ScrollDownLoadListener createScrollListener(LinearLayoutManager layoutManager) {
        scrollListener = new PagingScrollListener(layoutManager);
        return scrollListener;
    }

    @Override
    public void addParams(ArrayMap<String, String> map) {
        map.put("qstate", "assigned");
        map.put("state", "unanswered");
    }

    /**
     * Built fresh for every public loader. Example: with 5 assigned rows and 20 public rows in the
     * adapter, a later page sends offset 20, because only unassigned rows count; the first page
     * sends no offset.
     */
    public ArrayMap<String, String> buildQuestionParams() {
        ArrayMap<String, String> map = new ArrayMap<>();
        // The sub-speciality comes from the saved consult_speciality preference.
        map.put("sub_speciality", new ConsultPreferences(getActivity()).
                getStringPrefs("consult_speciality"));
        if (!isFirstPage()) {
            map.put("offset", String.valueOf(((ExploreQuestionAdapter) getAdapter()).countUnassigned()));
        }
        map.put("limit", ConsultApi.DEFAULT_PAGE_SIZE);
        map.put("state", "answered");
        map.put("priridex_account_id", String.valueOf(ConsultUtils.getPriridexAccountId(getActivity())));
        map.put("exclude_self_assigned", String.valueOf(true));
        map.put("is_patient_details_required", String.valueOf(Boolean.TRUE));
        return map;
    }

    public Loader<Questions> createPublicQuestionsLoader() {
        ArrayMap<String, String> params = buildQuestionParams();
        return new PublicQuestionsLoader(getActivity(), params);
    }

    @Override
    public int getLoaderId() {
        // The base refresh and onRefresh restart this id, so explore mode never runs the assigned
        // loader.
        return exploreMode ? 50144 : 50122;
    }

    /**
     * Both toggles act only when the screen is in the opposite state, and do nothing before the
     * view is bound.
     */
    public void showNotVerified() {
        if (notVerifiedScreen != null && notVerifiedScreen.getVisibility() == View.GONE) {
            notVerifiedScreen.setVisibility(View.VISIBLE);
        }
    }

    public void hideNotVerified() {
        if (notVerifiedScreen != null && notVerifiedScreen.getVisibility() == View.VISIBLE) {
            notVerifiedScreen.setVisibility(View.GONE);
        }
    }

    @Override
    public void setProgressVisible(boolean visible) {
        super.setProgressVisible(visible);
        // The header shows only when loading has finished (visible is true), the list has rows and
        // explore mode is off; the base call handles the spinner.
        boolean hasItems = getAdapter() != null && getAdapter().getItemCount() > 0;
        headerText.setVisibility(visible && hasItems && !exploreMode ? View.VISIBLE : View.GONE);
    }

    /**
     * Handles one public page. Unlike an assigned page, its count is added to pageData and its
     * questions are appended, so pageData grows across pages.
     */
    public void onQuestionsLoaded(Questions data) {
        reachedEnd = false;
        loaded = true;
        if (data != null) {
            pageData.count += data.count;
            ArrayList<Questions.DoctorQuestion> questions = data.questions;
            if (!AndroidUtils.isEmptyList(questions)) {
                // Notified before the adapter update, and only for a non-empty page.
                if (listener != null) {
                    listener.onListChanged();
                }
                for (Questions.DoctorQuestion question : questions) {
                    String channel = question.assignmentChannel;
                    // A channel without the text ASSIGNED gets type 1; a null channel, or any
                    // channel containing ASSIGNED, gets type -1.
                    if (channel != null && !channel.contains("ASSIGNED")) {
                        question.setType(1);
                    } else {
                        question.setType(-1);
                    }
                }
                getAdapter().updateItems(questions, false, data.serverTime);
                setProgressVisible(true);
                // A short page marks the public list exhausted. Example: with a page size of 10, a
                // page of 7 sets reachedEnd, while 10 rows keep paging.
                if (questions.size() < Integer.valueOf(ConsultApi.DEFAULT_PAGE_SIZE)) {
                    reachedEnd = true;
                }
                pageData.questions.addAll(questions);
            } else {
                // An empty page shows the no-data message only when nothing else, assigned rows
                // included, is listed; retry is hidden because empty is not an error.
                if (getAdapter().getItemCount() == 0) {
                    getAdapter().updateItems(null, true, data.serverTime);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorMessage.setText(getString(StringIds.message_no_data_questions_assigned_explore));
                    retryButton.setVisibility(View.GONE);
                    listBase.setVisibility(View.GONE);
                }
            }
        } else {
            // A null result is taken as a failed load: offline gets the no-internet message,
            // otherwise the generic error shows only on an empty list, leaving existing rows on
            // screen.
            if (!NetworkUtils.isNetworkConnected(getActivity())) {
                showError(getString(StringIds.no_internet));
            } else if (getAdapter() == null || getAdapter() != null && getAdapter().getItemCount() == 0) {
                showError(getString(StringIds.consult_questions_list_error));
            }
        }

        setProgressVisible(true);

        // Clearing these flags lets the scroll listener call loadMore again, since onLoadMore
        // skips while a load runs or on the first page.
        if (isLoadingMore()) {
            setLoadingMore(false);
        }
        if (isFirstPage()) {
            setFirstPage(false);
        }
    }

    /**
     * Chooses the header label from the last visible row: a divider there means the view has
     * scrolled into explore rows.
     */
    public final void refreshHeader() {
        final LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
        final int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

        boolean isAssigned = true;

        // -1 means no row is visible, so the label stays assigned.
        if (lastVisibleItem != -1) {
            // Checking for assigned questions in list
            int itemCount = getAdapter().getItemCount();
            if (lastVisibleItem < itemCount) {
                isAssigned = !((ExploreQuestionAdapter) getAdapter()).isDivider(lastVisibleItem);
            } else {
                // A position past the end falls back to the counts: the label is explore only when
                // every row is unassigned.
                isAssigned = !(itemCount > 0
                        && ((ExploreQuestionAdapter) getAdapter()).countUnassigned() == itemCount);
            }
        }

        final boolean assigned = isAssigned;

        // The label change is posted to the main looper, so it runs after the current scroll or
        // adapter callback has returned.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (exploreMode) {
                    headerText.setVisibility(View.GONE);
                } else if (assigned) {
                    headerText.setText(StringIds.consult_label_assigned);
                } else {
                    headerText.setText(StringIds.consult_label_explore);
                }
            }
        });
    }

    /**
     * Resumes a load-more that was in progress when the fragment left; showingMoreProgress
     * survives onStop, which only hides its spinner.
     */
    public final void loadMoreIfNeeded() {
        if (isLoadingMore()) {
            loadMore();
        }
    }

    public final void showError(String message) {
        errorLayout.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.VISIBLE);
        errorMessage.setText(message);
    }

    /**
     * Picks the next source. While assigned pages remain (endReached false), it restarts
     * getLoaderId's loader. After that, it restarts the public loader until reachedEnd is set,
     * then only clears the loading flag.
     */
    public void loadMore() {
        if (NetworkUtils.isNetworkConnected(getActivity())) {
            setLoadingMore(true);
            moreProgress.setVisibility(View.VISIBLE);
            if (isEndReached()) {
                if (reachedEnd) {
                    setLoadingMore(false);
                } else {
                    restartLoader();
                }
            } else {
                getLoaderManager().restartLoader(getLoaderId(), null, this);
            }
        } else {
            FragmentExtensionsKt.getFragmentHelper(this).showMessage(getString(StringIds.no_internet));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The returned bundle_id names a question to drop from the list.
        if (resultCode == 100) {
            final int bundleId = data.getIntExtra("bundle_id", 0);
            // Remove the question with the returned id from the list
            final ExploreQuestionAdapter adapter = (ExploreQuestionAdapter) getAdapter();
            if (adapter != null) {
                adapter.removeQuestion(bundleId);
            }
        } else {
            // Any other result reloads the list only when preferences record that a public
            // question was responded to.
            if (getActivity() != null) {
                ConsultPreferences prefs = new ConsultPreferences(getActivity());
                if (prefs.isPublicQuestionResponded()) {
                    onRefresh();
                }
            }
        }

        // The dashboard is asked in every case, after the local update.
        if (getActivity() instanceof ConsultDashboardTabsActivity) {
            ((ConsultDashboardTabsActivity) getActivity()).refreshPublicListIfNeeded();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onResume starts the draft loader that fills it.
        drafts = new ArrayMap<>();

        Bundle bundle = getArguments();
        if (bundle != null) {
            exploreMode = bundle.getBoolean("explore_question_list");
        }

        // Needed by onViewCreated to check whether the explore animation was shown.
        prefs = new ConsultPreferences(getContext());
    }

    @Override
    public Loader<Questions> onCreateLoader(int id, Bundle args) {
        // Any id other than 50122, including 50144, gets the public loader; the draft loader has
        // its own callbacks.
        return 50122 == id ? createLoader() : createPublicQuestionsLoader();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarted on each resume so drafts saved in the answer flow show on return;
        // super.onResume has already called refresh.
        LoaderManager.LoaderCallbacks<Cursor> draftCallbacks = createDraftCallbacks();
        getLoaderManager().restartLoader(50133, null, draftCallbacks);
        loadMoreIfNeeded();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (scrollListener != null) {
            scrollListener.reset();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        headerText = view.findViewById(ViewIds.tv_header);

        // The listener is wired only in explore mode while the explore animation has not been
        // shown, and then the host activity must implement QuestionListListener or the cast
        // throws.
        boolean exploreItemAnimationEnabled = !prefs.isExploreAnimationShown();

        if (exploreMode) {
            headerText.setVisibility(View.GONE);
            if (exploreItemAnimationEnabled) {
                listener = (QuestionListListener) getActivity();
            }
        } else {
            headerText.setText(StringIds.consult_label_assigned);
        }
        recyclerView = view.findViewById(ViewIds.consult_rv_question);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        if (recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addOnScrollListener(createScrollListener(layoutManager));
        }

        // Replaces the adapter that super.onViewCreated created; this one is attached to the list
        // and drives the header observer.
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);

        listBase = view.findViewById(ViewIds.layout_list_base);
    }

    @Override
    public int getEmptyMessageRes() {
        return StringIds.message_no_data_questions_assigned_explore;
    }

    @Override
    public String getSource() {
        // Gives an empty string when there are no arguments, and null when fragment_source is
        // absent.
        return getArguments() != null ? getArguments().getString("fragment_source") : "";
    }

    /**
     * Asks for more pages as the list scrolls down, and refreshes the header on every scroll.
     */
    public class PagingScrollListener extends ScrollDownLoadListener {
        public PagingScrollListener(LinearLayoutManager layoutManager) {
            super(layoutManager, 20);
        }

        @Override
        public void onLoadMore(int page) {
            // Skipped while a page is loading and before the first page has arrived, since refresh
            // loads that one.
            if (!isLoadingMore() && !isFirstPage()) {
                loadMore();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            refreshHeader();
        }
    }

    /**
     * Null unless onViewCreated sets it in explore mode.
     */
    public QuestionListListener listener;
}
