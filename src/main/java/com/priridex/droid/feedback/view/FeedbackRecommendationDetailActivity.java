/*
 * Lists the recommendation answers for one entity as a paged list. start passes the entity id and
 * type as extras. onCreate builds the view model from these, the injected API and this activity as
 * both context and input listener, then binds the layout, sets up the list and asks for the first
 * items. Errors the view model reports through the listener appear as a snackbar.
 */
package com.priridex.droid.feedback.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.priridex.droid.common.activity.BaseAppCompatActivity;
import com.priridex.droid.feedback.viewmodel.FeedbackRecommendationDetailViewModel;

import javax.inject.Inject;

import app.feedback.FeedbackLayouts;
import app.feedback.StringResourceIds;
import app.feedback.adapter.FeedbackRecommendationDetailAdapter;
import app.feedback.api.FeedbackApi;
import app.feedback.listener.FeedbackInputListener;
import app.session2.SessionManager;
import dagger.android.AndroidInjection;
import feedback.databinding.FeedbackRecommendationDetailBinding;
import g.n.a.h.s.extensions.ActivityExtensionsKt;

/**
 * The answers of the patients who recommend the doctor ("yes") or don't ("no"), paged.
 */
public class FeedbackRecommendationDetailActivity extends BaseAppCompatActivity implements FeedbackInputListener {
    /**
     * The API the view model loads through, passed to it in onCreate.
     */
    @Inject
    public FeedbackApi factory;
    @Inject
    public SessionManager session;

    public FeedbackRecommendationDetailViewModel viewModel;

    public static void start(Context context, String entityId, String type) {
        context.startActivity(new Intent(context, FeedbackRecommendationDetailActivity.class)
                .putExtra("entity_id", entityId)
                .putExtra("entity_type", type));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so factory is set by the time it is passed to the
        // view model.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        // A missing extra is passed on as null.
        viewModel = new FeedbackRecommendationDetailViewModel(this,
                getIntent().getStringExtra("entity_id"), getIntent().getStringExtra("entity_type"),
                this, factory);
        FeedbackRecommendationDetailBinding binding =
                DataBindingUtil.setContentView(this, FeedbackLayouts.activity_feedback_recommendation_detail);
        binding.setViewModel(viewModel);
        ActivityExtensionsKt.getToolbarHelper(this).setTitle(getString(StringResourceIds.feedback_reco_tab));
        binding.feedbackRecommendationDetailRv.setLayoutManager(new LinearLayoutManager(this));
        binding.feedbackRecommendationDetailRv.setAdapter(new FeedbackRecommendationDetailAdapter(viewModel));
        // Called last, after the adapter is attached to the list.
        viewModel.loadItems(false);
    }

    @Override
    public void showInputError(String error) {
        ActivityExtensionsKt.getSnackbarHelper(this).showError(error);
    }
}
