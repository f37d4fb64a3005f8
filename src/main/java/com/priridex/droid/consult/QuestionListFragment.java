/*
 * Base for the consult question lists. It binds the shared error, progress and swipe views, builds
 * the paged query for the assigned-questions loader and handles each page that loader returns.
 * Subclasses supply the adapter, the loader id, extra query params, the source, and what
 * restartLoader starts once the assigned pages run out. Paging runs on shared flags: firstPage
 * decides whether an offset is sent and whether a load starts over, endReached marks the assigned
 * pages exhausted, showingMoreProgress marks a load-more in flight, and loaded is set by
 * subclasses and cleared here. onCreate must run before any page arrives so pageData exists, and
 * onViewCreated before refresh, which onResume calls.
 */
package com.priridex.droid.consult;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.priridex.droid.common.fragment.BaseFragment;
import com.priridex.droid.consult.provider.entity.Questions;
import com.priridex.droid.consult.provider.entity.consultanswerdraft.ConsultAnswerDraft;

import app.util.AndroidUtils;
import app.util.NetworkUtils;
import app.chat.ColorRes;
import app.chat.LayoutIds;
import app.shared.core.consult.StringIds;
import app.chat.ViewIds;
import app.consult.async.ConsultApi;
import app.consult.async.DoctorQuestionsLoader;
import app.consult.api.AnalyticsEvents;
import app.consult.api.ConsultUtils;
import app.consult.adapter2.QuestionListAdapter;
import paging.ScrollDownLoadListener;
import g.n.a.h.s.extensions.FragmentExtensionsKt;

import java.util.ArrayList;

public abstract class QuestionListFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Questions>,
        QuestionListAdapter.OnQuestionAssignedListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    public String source;
    public QuestionListAdapter adapter;
    /**
     * Created in onCreate; handleQuestionsPage overwrites it with the latest assigned page, and
     * subclasses may add to it.
     */
    public Questions pageData;
    public ScrollDownLoadListener scrollListener;
    /**
     * Draft answers keyed by question id, filled by subclasses and passed into the answer flow
     * when a question is opened.
     */
    public ArrayMap<Integer, ConsultAnswerDraft> drafts;
    public RecyclerView recyclerView;
    public boolean loaded;
    public TextView errorMessage;
    public Button retryButton;
    public ImageView smileyImage;
    public View errorLayout;
    public View notVerifiedScreen;
    public View contentProgress;
    public View moreProgress;
    public View listBase;
    public SwipeRefreshLayout swipeRefresh;
    public boolean viewAnswer;
    /**
     * Starts true so the first load sends no offset; retry, reloadFirstPage and onRefresh set it
     * back.
     */
    public boolean firstPage = true;
    public boolean endReached;
    public boolean showingMoreProgress;
    public ArrayList<Questions.DoctorQuestion> doctorQuestions;

    public abstract void addParams(ArrayMap<String, String> map);

    public abstract QuestionListAdapter createAdapter();

    public abstract int getLoaderId();

    public abstract int getEmptyMessageRes();

    public abstract void restartLoader();

    @Override
    public abstract void onLoadFinished(Loader<Questions> loader, Questions data);

    public abstract String getSource();

    public boolean isEndReached() {
        return endReached;
    }

    public boolean isLoadingMore() {
        return showingMoreProgress;
    }

    public boolean isFirstPage() {
        return firstPage;
    }

    public void handleQuestionsPage(@Nullable final Questions questionsPage) {
        // Cleared for each page and set again below when this page ends the assigned list.
        endReached = false;
        if (questionsPage != null) {
            doctorQuestions = questionsPage.questions;
            if (!AndroidUtils.isEmptyList(doctorQuestions)) {
                for (Questions.DoctorQuestion question : doctorQuestions) {
                    // Every question from this loader is forced to the assigned channel with type
                    // 0, whatever the server sent.
                    question.assignmentChannel = "ASSIGNED";
                    question.setType(0);
                }
                getAdapter().updateItems(doctorQuestions, firstPage, questionsPage.serverTime);
                // A short page ends the assigned list and at once starts the subclass's next
                // source. Example: with a limit of 10, 7 rows end it, while 10 rows keep paging
                // here.
                if (doctorQuestions.size() < Integer.valueOf(ConsultApi.DEFAULT_PAGE_SIZE)) {
                    endReached = true;
                    restartLoader();
                } else {
                    if (showingMoreProgress) {
                        setLoadingMore(false);
                    }
                    setProgressVisible(true);
                }

                // firstPage stays true after a short first page, so the next source still sees it
                // set.
                if (firstPage && !endReached) {
                    firstPage = false;
                }

                // Overwritten with the latest assigned page, not accumulated (a copy: the adapter
                // holds the page's own list, to which the public pages are added).
                pageData.count = questionsPage.count;
                pageData.questions = new ArrayList<>(doctorQuestions);
                pageData.serverTime = questionsPage.serverTime;
            } else {
                // With an empty list, an empty page shows the no-data text with retry hidden;
                // either way it then moves on to restartLoader like a short page.
                if (getAdapter().getItemCount() == 0) {
                    getAdapter().updateItems(null, true, questionsPage.serverTime);
                    errorMessage.setText(getString(StringIds.message_no_data_questions_assigned_explore));
                    retryButton.setVisibility(View.GONE);
                }
                endReached = true;
                restartLoader();
            }
        } else {
            // A null page sets the error text but still hands over to restartLoader; errorLayout
            // is not made visible here.
            errorMessage.setText(getString(StringIds.consult_questions_list_error));
            endReached = true;
            restartLoader();
        }
    }

    /**
     * Only the false case touches the view; callers such as loadMore make moreProgress visible
     * themselves.
     */
    public void setLoadingMore(boolean more) {
        showingMoreProgress = more;
        if (!showingMoreProgress) {
            moreProgress.setVisibility(View.GONE);
        }
    }

    public void setFirstPage(boolean firstPage) {
        this.firstPage = firstPage;
    }

    @Override
    public void onQuestionAssigned(Questions.DoctorQuestion question, String source,
                                   ArrayList<Integer> questionIdList) {
        // Opens the answer flow with request code 50, so the result comes back to
        // onActivityResult; offline it only shows a message.
        if (NetworkUtils.isNetworkConnected(getActivity())) {
            Bundle bundle = new Bundle();
            bundle.putInt("bundle_id", question.id);
            bundle.putString("bundle_source", source);
            bundle.putBoolean("bundle_view_answer", viewAnswer);

            if (!AndroidUtils.isEmptyList(questionIdList)) {
                bundle.putIntegerArrayList("bundle_question_id_list", questionIdList);
            }

            // The saved draft for this question, if any, travels as draft_main_reply.
            if (!AndroidUtils.isEmptyArrayMap(drafts) && drafts.get(question.id) != null) {
                bundle.putParcelable("draft_main_reply", drafts.get(question.id));
            }

            // Unassigned questions are flagged as opened from explore.
            if (!question.isAssigned()) {
                bundle.putBoolean("is_from_explore", true);
            }

            DoctorAnswerFlowActivity.startFromFragment(this, bundle, 50);
        } else {
            FragmentExtensionsKt.getFragmentHelper(this).showMessage(getString(StringIds.no_internet));
        }
    }

    @Override
    public void onRefresh() {
        FragmentActivity activity = getActivity();
        if (activity != null && NetworkUtils.isNetworkConnected(activity)) {
            // Reloads only when past the first page, so a pull while the first page is still
            // pending does nothing. Params are built when the loader is created, so firstPage is
            // set before the restart to drop the offset.
            if (!isFirstPage()) {
                firstPage = true;
                loaded = false;
                getLoaderManager().destroyLoader(getLoaderId());
                getLoaderManager().restartLoader(getLoaderId(), null, this);
            }
        } else {
            FragmentExtensionsKt.getFragmentHelper(this).showMessage(getString(StringIds.no_internet));
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.button_retry) {
            // Retry starts over from the first page, which refresh then loads.
            firstPage = true;
            errorLayout.setVisibility(View.GONE);
            refresh();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            // The screen source is read but not stored
            args.getString("bundle_screen_source");
        }
        pageData = new Questions();
        pageData.questions = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_question_list, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Any menu item finishes the host activity.
        getActivity().finish();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleared so the next refresh past the first page can restart the subclass loader.
        loaded = false;
        contentProgress.setVisibility(View.GONE);
        moreProgress.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        errorLayout = view.findViewById(ViewIds.layout_error_retry);
        errorMessage = view.findViewById(ViewIds.error_message);
        retryButton = view.findViewById(ViewIds.button_retry);
        retryButton.setOnClickListener(this);
        smileyImage = view.findViewById(ViewIds.image_smiley);

        // Fall back to the fragment's own source when none is set
        if (source == null) {
            source = getSource();
        }

        adapter = createAdapter();
        errorMessage.setText(getEmptyMessageRes());
        contentProgress = view.findViewById(ViewIds.consult_rl_content_progress);
        moreProgress = view.findViewById(ViewIds.consult_rl_content_progress_more);
        errorLayout.setVisibility(View.GONE);
        setHasOptionsMenu(true);

        notVerifiedScreen = view.findViewById(ViewIds.layout_not_verified_screen);

        swipeRefresh = view.findViewById(ViewIds.swipe_container);
        swipeRefresh.setColorSchemeResources(ColorRes.colorAccent);
        swipeRefresh.setOnRefreshListener(this);
        // Pull-to-refresh starts disabled; onRefresh can still be called directly.
        swipeRefresh.setEnabled(false);
        listBase = view.findViewById(ViewIds.layout_list_base);
    }

    /**
     * Example: on a later page with 30 rows in the adapter, the offset is 30, while the first page
     * omits it. addParams runs last, so a subclass can add keys or overwrite these.
     */
    public ArrayMap<String, String> buildParams() {
        ArrayMap<String, String> map = new ArrayMap<>();
        if (!firstPage) {
            map.put("offset", String.valueOf(adapter.getItemCount()));
        }
        map.put("reject", String.valueOf(Boolean.FALSE));
        map.put("limit", ConsultApi.DEFAULT_PAGE_SIZE);
        map.put("priridex_account_id", String.valueOf(ConsultUtils.getPriridexAccountId(getActivity())));
        map.put("is_patient_details_required", String.valueOf(Boolean.TRUE));
        addParams(map);
        return map;
    }

    public Loader<Questions> createLoader() {
        return new DoctorQuestionsLoader(getActivity(), buildParams());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible it fills source if unset and logs a feed-view event.
        if (isVisibleToUser) {
            if (source == null) {
                source = getSource();
            }
            AnalyticsEvents.trackQnaFeedViewed();
        }
    }

    @Override
    public void onLoaderReset(Loader<Questions> loader) {
        // No Op
    }

    public QuestionListAdapter getAdapter() {
        return adapter;
    }

    public void setProgressVisible(boolean visible) {
        // new Handler() binds to the calling thread's looper, so this must run on a looper thread;
        // the zero delay defers the change until the current message finishes. true hides the
        // spinner and false shows it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                contentProgress.setVisibility(visible ? View.GONE : View.VISIBLE);
            }
        }, 0);
    }

    /**
     * Forces a full reload; with firstPage false, refresh would only continue paging.
     */
    public void reloadFirstPage() {
        firstPage = true;
        refresh();
    }

    public void refresh() {
        if (NetworkUtils.isNetworkConnected(getActivity())) {
            // On the first page it shows the list and the spinner and starts the loader from
            // scratch. Later, it restarts the subclass loader only when no subclass page has
            // arrived since onStop and the assigned list is exhausted.
            if (firstPage) {
                listBase.setVisibility(View.VISIBLE);
                setProgressVisible(false);
                getLoaderManager().destroyLoader(getLoaderId());
                getLoaderManager().restartLoader(getLoaderId(), null, this);
            } else {
                if (!loaded && endReached) {
                    restartLoader();
                }
            }
        } else {
            // Offline, the error layout with retry and smiley replaces the list.
            setProgressVisible(true);
            errorMessage.setText(getString(StringIds.no_internet));
            smileyImage.setVisibility(View.VISIBLE);
            retryButton.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.VISIBLE);
            listBase.setVisibility(View.GONE);
        }
    }
}
