/*
 * Shows the user's own posts in a RecyclerView, in one of two modes chosen by the
 * "param_is_pagination" argument. In paged mode it creates or restores a DorrezaBrivoRioViewModel
 * and acts as its callback. It also remembers which post was opened, so that results from the post
 * screen can delete or replace that entry. In non-paged mode it creates no view model; the layout
 * binds whatever setViewModel supplied, and clicks open the post screen through the activity. The
 * callback methods let the adapter and view model check connectivity, ask whether the host is
 * alive, and open the full list screen.
 */
package com.priridex.droid.dorreza.brivorio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.fragment.BaseFragment;
import com.priridex.droid.dorreza.detailarticle.DorrezaPostActivity;
import com.priridex.droid.dorreza.provider.entity.DorrezaPost;

import javax.inject.Inject;

import g.n.a.h.s.extensions.FragmentExtensionsKt;
import app.util.AndroidUtils;
import app.util.NetworkUtils;
import app.lib.droid.dorreza.StringResources;
import app.lib.droid.dorreza.ThemeAttrs;
import app.lib.droid.dorreza.ViewIds;
import app.dorreza.data.FeedService;
import app.dorreza.databinding.FragmentDorrezaYourArticleBinding;
import app.dorreza.analytics.DorrezaTracker;
import brivorio.BrivoRioAdapter;
import brivorio.BrivoRioCallback;

import dagger.android.support.AndroidSupportInjection;

public class DorrezaYourArticleFragment extends BaseFragment implements BrivoRioCallback {
    @Inject
    public DorrezaTracker tracker;

    @Inject
    public FeedService dataSource;
    public FragmentDorrezaYourArticleBinding binding;
    public DorrezaBrivoRioViewModel viewModel;

    /**
     * -1 means no post is open. A click records the position, which a later result uses as the
     * index to remove or replace.
     */
    public int selectedPosition = -1;

    /**
     * Read from the arguments in onCreate; after recreation onViewCreated reads it again from the
     * saved state.
     */
    public boolean isPagination;
    public RecyclerView recyclerView;

    public DorrezaYourArticleFragment() {
    }

    public static DorrezaYourArticleFragment newInstance(Bundle extras) {
        DorrezaYourArticleFragment fragment = new DorrezaYourArticleFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        // Injecting before super.onAttach sets tracker and dataSource before any later lifecycle
        // callback runs.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    public final void readArguments() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }

        // A missing key gives false, and so does a fragment without arguments, which returns
        // early.
        isPagination = args.getBoolean("param_is_pagination");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentDorrezaYourArticleBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = binding.recyclerView;

        BrivoRioAdapter adapter = new BrivoRioAdapter(getContext(), isPagination, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // On a fresh start in paged mode the view model is built, initialised and refreshed at
        // once; on recreation it is restored from the bundle instead.
        if (savedInstanceState == null) {
            if (isPagination) {
                viewModel = new DorrezaBrivoRioViewModel();
                viewModel.init(getContext(), getDataSource(), this);
                viewModel.refresh();
            }
        } else {
            // These keys are written only in paged mode, so a non-paged restore reads false and
            // skips this block.
            isPagination = savedInstanceState.getBoolean("is_pagination");
            if (isPagination) {
                viewModel = savedInstanceState.getParcelable("article_view_model");
                // init has to run again because the parcelled view model does not carry the
                // context, service or callback.
                viewModel.init(getContext(), getDataSource(), this);
                selectedPosition = savedInstanceState.getInt("selected_position");

                // "recycler_y" holds the first visible adapter position, not a pixel offset, which
                // is why it goes to scrollToPosition.
                int scrollPositionY = savedInstanceState.getInt("recycler_y");
                layoutManager.scrollToPosition(scrollPositionY);
            }
        }

        // In non-paged mode this binds whatever setViewModel supplied, which may be null.
        binding.setViewModel(viewModel);

        if (!isPagination) {
            recyclerView.setNestedScrollingEnabled(false);
        } else {
            view.findViewById(ViewIds.your_article_rl)
                    .setBackgroundResource(ThemeAttrs.colorWindowBackground);
        }
    }

    public FeedService getDataSource() {
        return dataSource;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // State is saved only in paged mode with a view model present, and this matches the keys
        // read in onViewCreated.
        if (isPagination && viewModel != null) {
            outState.putParcelable("article_view_model", viewModel);
            outState.putInt("recycler_y",
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition());
            outState.putBoolean("is_pagination", isPagination);
            outState.putInt("selected_position", selectedPosition);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onArticleClicked(DorrezaPost post, int position) {
        // Labels the view "Me", unlike "Other" in the trending list.
        tracker.trackDetailViewed("Me");
        selectedPosition = position;
        Bundle params = new Bundle();
        params.putParcelable("article", post);
        params.putBoolean("own_article", true);
        if (isPagination) {
            // Paged mode uses startFromFragment, and the returned data is handled in
            // onActivityResult.
            DorrezaPostActivity.startFromFragment(this, params);
        } else {
            DorrezaPostActivity.start(getActivity(), params);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request and result codes are not checked; only the data decides what happens.
        if (data == null) {
            return;
        }

        if (isPagination) {
            // The delete flag removes the opened post and clears the selection. Any other result
            // with data is taken as an edited post and put back at the same index.
            if (data.getBooleanExtra("com.priridex.droid.dorreza.dorreza.action.DELETE", false)) {
                viewModel.removeArticle(selectedPosition);
                selectedPosition = -1;

                // Once the total count reaches zero, for example 1 before removal and 0 after, the
                // activity finishes with RESULT_OK and COUNT 0.
                if (viewModel.getTotalCount() == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("COUNT", 0);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            } else {
                DorrezaPost article = data.getParcelableExtra("article");
                // If the result has no "article" extra, null is stored at that position.
                viewModel.replaceArticle(selectedPosition, article);
            }
        }
    }

    @Override
    public void loadMore() {
        // Opens the full list screen only when online; offline, handleLoadingChange shows the
        // no-internet message instead.
        if (handleLoadingChange(true)) {
            Intent intent = new Intent(getActivity(), DorrezaYourArticleAllActivity.class);
            getActivity().startActivityForResult(intent, 102);
        }
    }

    @Override
    public boolean canLoadMore() {
        // The view model drops any response that arrives while this returns false.
        return AndroidUtils.isActivityAlive(getActivity());
    }

    @Override
    public void showMoreFooter() {
        // The next page is fetched through refresh, which checks connectivity again before
        // fetching.
        viewModel.refresh();
    }

    @Override
    public boolean handleLoadingChange(boolean showError) {
        // Returns true whenever connected. When offline, a message appears only if showError is
        // true, so refresh passes false and shows its own error view.
        if (NetworkUtils.isConnected(getActivity())) {
            return true;
        }

        if (showError) {
            FragmentExtensionsKt.getFragmentHelper(this).showMessage(getString(StringResources.no_internet));
        }
        return false;
    }

    public void setViewModel(DorrezaBrivoRioViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
