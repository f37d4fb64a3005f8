/*
 * Shows trending posts from other users in a list with nested scrolling off. The view model comes
 * from setViewModel and is bound in onCreateView. The fragment builds the list, and a click opens
 * the post screen marked as not owned.
 */
package com.priridex.droid.dorreza.trendingarticle;

import android.content.Context;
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

import app.dorreza.databinding.FragmentDorrezaTrendingArticleBinding;
import trending.FeedListViewModel;
import trending.TrendingArticleAdapter;
import trending.TrendingArticleViewModel;
import app.dorreza.analytics.DorrezaTracker;

import dagger.android.support.AndroidSupportInjection;

public class DorrezaTrendingArticleFragment extends BaseFragment
        implements TrendingArticleViewModel.ArticleClickListener {

    @Inject
    public DorrezaTracker tracker;

    public FragmentDorrezaTrendingArticleBinding binding;

    /**
     * Must be set before onCreateView, which binds it once; a later assignment is not bound to the
     * layout.
     */
    public FeedListViewModel viewModel;

    public DorrezaTrendingArticleFragment() {
    }

    public static DorrezaTrendingArticleFragment newInstance(Bundle extras) {
        DorrezaTrendingArticleFragment fragment = new DorrezaTrendingArticleFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        // Injecting before super.onAttach sets tracker before any click can use it.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentDorrezaTrendingArticleBinding.inflate(inflater, container, false);
        binding.setModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = binding.recyclerView;
        // Nested scrolling is off, so the list moves with an enclosing scrolling container rather
        // than scrolling by itself.
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        recyclerView.setAdapter(new TrendingArticleAdapter(getContext(), this));
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setViewModel(FeedListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onArticleClicked(DorrezaPost post) {
        // Labels the view "Other", unlike "Me" in the user's own list.
        tracker.trackDetailViewed("Other");

        Bundle extras = new Bundle();
        extras.putParcelable("article", post);
        // Passes false for own_article, whereas the user's own list passes true.
        extras.putBoolean("own_article", false);
        DorrezaPostActivity.start(getActivity(), extras);
    }
}
