/*
 * Shows one help-text issue picked on the feedback detail screen, using
 * FeedbackIssueDetailViewModel built from the launch extras, with the view model's summary as the
 * toolbar subtitle. On back, it always returns RESULT_OK with an is_contested flag from the view
 * model, and FeedbackDetailActivity uses that flag to mark the feedback contested.
 */
package com.priridex.droid.feedback.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.priridex.droid.common.activity.BaseAppCompatActivity;
import com.priridex.droid.common.network.NetworkImageView;
import com.priridex.droid.feedback.viewmodel.FeedbackIssueDetailViewModel;

import javax.inject.Inject;

import dagger.android.AndroidInjection;

import app.session2.SessionManager;
import app.common.resource.ApiClient;
import app.feedback.FeedbackLayouts;
import app.feedback.api.FeedbackApi;
import app.feedback.listener.FeedbackMessageListener;
import g.n.a.h.s.extensions.ActivityExtensionsKt;
import feedback.databinding.FeedbackIssueDetailBinding;

public class FeedbackIssueDetailActivity extends BaseAppCompatActivity
        implements FeedbackMessageListener {
    private FeedbackIssueDetailViewModel viewModel;

    @Inject
    public SessionManager session;

    @Inject
    public FeedbackApi factory;

    /**
     * A null bundle starts the screen without extras, and onCreate then gives the view model null.
     */
    public static void startForResult(Activity activity, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, FeedbackIssueDetailActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void showFeedbackMessage(String imageUrl, int imageId, int errorDrawableId) {
        new ApiClient(this).loadImage(imageUrl, (NetworkImageView) findViewById(imageId), errorDrawableId);
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller gets
        // RESULT_OK and is_contested even on a plain back press.
        Intent result = new Intent();
        result.putExtra("is_contested", viewModel.isPnaSelected());
        setResult(Activity.RESULT_OK, result);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        // The login count, as a string, is passed as the accountType argument.
        String accountType = String.valueOf(session.getLoginCount());
        if (getIntent() != null && getIntent().getExtras() != null) {
            viewModel = new FeedbackIssueDetailViewModel(this,
                    getIntent().getExtras(), accountType, factory, this);
        } else {
            viewModel = new FeedbackIssueDetailViewModel(this, null, accountType, factory, this);
        }
        FeedbackIssueDetailBinding binding = DataBindingUtil.setContentView(this,
                FeedbackLayouts.activity_feedback_issue_detail);
        binding.setViewModel(viewModel);
        ActivityExtensionsKt.getToolbarHelper(this).setSubtitle(viewModel.getSummary(), null);
    }
}
