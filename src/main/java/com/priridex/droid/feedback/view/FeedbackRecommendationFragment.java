package com.priridex.droid.feedback.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.fragment.BaseFragment;
import com.priridex.droid.feedback.viewmodel.FeedbackRecommendationViewModel;

import javax.inject.Inject;

import app.feedback.BR2;
import app.feedback.FeedbackLayouts;
import app.feedback.api.FeedbackApi;
import app.feedback.listener.FeedbackViewClickListener;
import app.session2.SessionManager;
import dagger.android.support.AndroidSupportInjection;

/**
 * The dashboard's recommendation tab: how many patients recommend the doctor and how many don't.
 * The likes and the dislikes open their answers; the share icon opens the share screen.
 */
public class FeedbackRecommendationFragment extends BaseFragment implements FeedbackViewClickListener {
    @Inject
    public FeedbackApi factory;
    @Inject
    public SessionManager session;

    public FeedbackRecommendationViewModel viewModel;

    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater,
                FeedbackLayouts.fragment_feedback_recommendation, container, false);
        // The same entity id as the experience tab.
        viewModel = new FeedbackRecommendationViewModel(getContext(), this,
                String.valueOf(session.getLoginCount()), factory);
        binding.setVariable(BR2.recommendationViewModel, viewModel);
        return binding.getRoot();
    }

    // The likes: the answers of the patients who recommend.
    @Override
    public void onViewClicked(View v) {
        FeedbackRecommendationDetailActivity.start(getContext(), viewModel.recommendationId, "yes");
    }

    // The dislikes: the answers of the patients who don't.
    @Override
    public void onItemClicked(View v) {
        FeedbackRecommendationDetailActivity.start(getContext(), viewModel.recommendationId, "no");
    }

    // The share icon.
    @Override
    public void onItemLongClicked(View v) {
        FeedbackShareActivity.start(getContext());
    }
}
