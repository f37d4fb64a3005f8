package com.priridex.droid.feedback.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.priridex.droid.common.activity.BaseAppCompatActivity;
import com.priridex.droid.feedback.viewmodel.FeedbackShareViewModel;

import javax.inject.Inject;

import app.feedback.FeedbackLayouts;
import app.feedback.StringResourceIds;
import app.feedback.analytics.FeedbackPreferences;
import app.feedback.api.FeedbackApi;
import app.feedback.listener.FeedbackKeywordListener;
import app.session2.SessionManager;
import dagger.android.AndroidInjection;
import feedback.databinding.FeedbackShareBinding;
import g.n.a.h.s.extensions.ActivityExtensionsKt;

/**
 * Shows the doctor's short feedback-form link and shares it, with a message and a footer, through
 * the apps that take text, so that patients can give feedback.
 */
public class FeedbackShareActivity extends BaseAppCompatActivity implements FeedbackKeywordListener {
    @Inject
    public FeedbackApi factory;
    @Inject
    public SessionManager sessionManager;

    public FeedbackShareViewModel viewModel;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FeedbackShareActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        viewModel = new FeedbackShareViewModel(this, factory, new FeedbackPreferences(this),
                String.valueOf(sessionManager.getLoginCount()), getString(StringResourceIds.feedback_share_link_description));
        FeedbackShareBinding binding = DataBindingUtil.setContentView(this, FeedbackLayouts.activity_feedback_share);
        binding.setViewModel(viewModel);
        ActivityExtensionsKt.getToolbarHelper(this).setTitle(getString(StringResourceIds.share_feedback_link));
        viewModel.loadShareLink();
    }

    /**
     * The view model hands over the message to share.
     */
    @Override
    public void setKeyword(String keyword) {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, keyword);
        startActivity(Intent.createChooser(send, getString(StringResourceIds.share_feedback_link)));
    }

    /**
     * A link that arrives after the screen is closed is not shown.
     */
    @Override
    public boolean isKeywordValid() {
        return !isFinishing();
    }
}
