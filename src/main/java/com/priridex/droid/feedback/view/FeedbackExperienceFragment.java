/*
 * Shows the experience page of the feedback dashboard: a paged list driven by
 * FeedbackExperienceViewModel, with a stats view model bound to the same layout. onCreateView
 * prepares both view models. onViewCreated sets up the list with load-more paging, requests the
 * first page and starts a cursor loader for the doctor's name and photo. bindDashboardViewModel
 * opens FeedbackDetailActivity with an item's summary plus those two values, and results are
 * passed on to the view model.
 */
package com.priridex.droid.feedback.view;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.fragment.BaseFragment;
import com.priridex.droid.feedback.viewmodel.FeedbackDashboardListViewModel;
import com.priridex.droid.feedback.viewmodel.FeedbackDashboardStatsViewModel;
import com.priridex.droid.feedback.viewmodel.FeedbackExperienceViewModel;

import javax.inject.Inject;

import dagger.android.support.AndroidSupportInjection;

import app.session2.SessionManager;
import app.util.CursorUtils;
import app.util.SqlUtils;
import g.n.a.h.s.extensions.FragmentExtensionsKt;
import paging.ScrollDownLoadListener;
import app.feedback.FeedbackLayouts;
import app.feedback.analytics.FeedbackDetailAnalytics;
import app.feedback.listener.FeedbackDashboardListener;
import app.feedback.adapter.FeedbackExperienceAdapter;
import app.feedback.api.FeedbackApi;
import feedback.databinding.FragmentFeedbackExperienceBinding;

public class FeedbackExperienceFragment extends BaseFragment
        implements FeedbackDashboardListener, LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Only the two columns that onLoadFinished reads are requested.
     */
    private static final String[] PROJECTION = new String[] {
            "name",
            "default_photo"
    };

    @Inject
    public SessionManager userSession;

    @Inject
    public FeedbackApi factory;

    private FeedbackExperienceViewModel viewModel;
    private FeedbackDashboardStatsViewModel statsViewModel;
    /**
     * Both start empty and are filled when the loader finishes, so a detail opened before then
     * carries empty strings.
     */
    private String doctorName = "";
    private String doctorImage = "";
    /**
     * Set true on each view creation, unless a saved value is present, in which case the saved
     * value wins.
     */
    private boolean isOnScreen;
    private RecyclerView recyclerView;

    @Override
    public void bindDashboardViewModel(FeedbackDashboardListViewModel viewModel) {
        // The given item's summary bundle is extended with the loaded doctor values. The detail
        // screen is then started through the host activity with request code 60.
        Bundle bundle = viewModel.getSummary();
        bundle.putString("doctor_image", doctorImage);
        bundle.putString("doctor_name", doctorName);
        FeedbackDetailActivity.start(getActivity(), bundle);
        FeedbackDetailAnalytics.trackFeedbackDetailViewed("Experience");
    }

    @Override
    public void showListErrorMessage(String message) {
        FragmentExtensionsKt.getSnackbarHelper(this).showError(message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code and data are passed unchanged to the view model.
        viewModel.handleUpdateResult(resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach so the session and api fields are set before
        // onCreateView uses them.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        // Queries the doctors_fabric path under the provider authority shown, with no selection
        // and no sort order.
        Uri uri = SqlUtils.contentUri("com.priridex.droid.ray.provider.data",
                "doctors_fabric");
        return CursorUtils.createLoader(getContext(), uri,
                PROJECTION, null, null, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentFeedbackExperienceBinding binding;
        isOnScreen = true;
        // With saved state, the flag and both view models are looked up there. A view model that
        // is not found is created new below; one that is found is re-pointed at the current
        // context and, for the experience model, at this listener.
        if (savedInstanceState != null) {
            isOnScreen = savedInstanceState
                    .getBoolean("is_on_screen_view", false);
            viewModel = savedInstanceState
                    .getParcelable("feedback_dashboard_view_model");
            statsViewModel = savedInstanceState
                    .getParcelable("feedback_dashboard_stats_view_model");
        }

        if (statsViewModel == null) {
            statsViewModel = new FeedbackDashboardStatsViewModel(getContext());
        } else {
            statsViewModel.setContext(getContext());
        }

        if (viewModel == null) {
            // The experience view model receives the same stats instance that is bound below, plus
            // the login count as a string.
            viewModel = new FeedbackExperienceViewModel(getContext(),
                    this, statsViewModel, String.valueOf(userSession.getLoginCount()), factory);
        } else {
            viewModel.attach(getContext(), this);
        }

        // Inflated without attaching to a parent, because the fragment manager attaches the
        // returned root itself.
        binding = DataBindingUtil.inflate(inflater, FeedbackLayouts.fragment_feedback_experience, null, false);
        binding.setExperienceViewModel(viewModel);
        binding.setStatsViewModel(statsViewModel);
        recyclerView = binding.statsRecyclerView;
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("is_on_screen_view", isOnScreen);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
        // The first fetch passes false, while later pages from the scroll listener pass true.
        // initLoader with id 2111 then starts the doctor query, or reconnects to an existing
        // loader.
        viewModel.fetchFeedbacks(false);
        getLoaderManager().initLoader(2111,
                null, this);
    }

    private void setupRecyclerView() {
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(llm);
        recyclerView.setHasFixedSize(true);
        FeedbackExperienceAdapter mAdapter =
                new FeedbackExperienceAdapter(getContext(), this, viewModel);
        recyclerView.setAdapter(mAdapter);

        // Built with the layout manager and 15. onLoadMore ignores the page number and just asks
        // the view model for more.
        recyclerView.addOnScrollListener(new ScrollDownLoadListener(llm,
                15) {
            @Override
            public void onLoadMore(int currentPage) {
                viewModel.fetchFeedbacks(true);
            }
        });
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Only the first row is used. An empty cursor leaves the previous name and photo
        // unchanged.
        if (cursor.moveToFirst()) {
            doctorImage = cursor.getString(cursor.getColumnIndex("default_photo"));
            doctorName = cursor.getString(cursor.getColumnIndex("name"));
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }
}
