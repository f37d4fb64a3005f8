/*
 * Builds the home card from two view models: a stats view model and a FeedbackWidgetViewModel that
 * gets the same stats instance, the api and the session's id. Each onRefresh call asks the widget
 * view model to load the dashboard. refreshView opens the dashboard for a result, and any result
 * coming back under the request code triggers another load. Injection in onAttach must come before
 * onCreateView, which reads the injected api and session.
 */
package com.priridex.droid.feedback.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.priridex.droid.common.fragment.BaseWidgetFragment;
import com.priridex.droid.feedback.viewmodel.FeedbackDashboardStatsViewModel;
import com.priridex.droid.feedback.viewmodel.FeedbackWidgetViewModel;

import javax.inject.Inject;

import app.feedback.FeedbackLayouts;
import app.feedback.api.FeedbackApi;
import app.feedback.listener.FeedbackFragmentView;
import app.session2.SessionManager;
import app.util.AndroidUtils;
import app.util.SummaryCardEventsKt;
import dagger.android.support.AndroidSupportInjection;
import feedback.databinding.FeedbackDashboardStatsBinding;

/**
 * Home screen card of the doctor's feedback: the totals of the feedback dashboard, loaded by
 * FeedbackWidgetViewModel each time the home screen refreshes the card. A tap on the card opens
 * the feedback dashboard; returning from it reloads the card.
 */
public class FeedbackWidgetFragment extends BaseWidgetFragment implements FeedbackFragmentView {
    /**
     * Request code for the dashboard screen; onActivityResult compares against it to decide
     * whether to reload the card.
     */
    public static final int REQUEST_CODE_FEEDBACK_DASHBOARD = 4005;

    @Inject
    public FeedbackApi factory;

    @Inject
    public SessionManager session;

    public FeedbackDashboardStatsBinding binding;
    public FeedbackWidgetViewModel viewModel;

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach so factory and session are set before any later
        // lifecycle callback, such as onCreateView, reads them.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    /**
     * The dashboard is asked for the signed-in doctor (the profile id, as the experience tab asks).
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This one stats instance goes both to the widget view model and to the binding, so both
        // work on the same object.
        FeedbackDashboardStatsViewModel statsViewModel = new FeedbackDashboardStatsViewModel(getContext());
        viewModel = new FeedbackWidgetViewModel(getContext(), this, statsViewModel, factory,
                String.valueOf(session.getLoginCount()));
        binding = DataBindingUtil.inflate(inflater, FeedbackLayouts.layout_widget_feedback, container, false);
        binding.setWidgetViewModel(viewModel);
        binding.setStatsViewModel(statsViewModel);
        return binding.getRoot();
    }

    @Override
    public void onRefresh(boolean isConnected) {
        viewModel.loadDashboard();
    }

    @Override
    public void refreshView() {
        // Opens the dashboard with a null second argument and waits for a result under the request
        // code. It then logs the tap as a "Button" interaction with the total card count, this
        // card's position and type, and the product in title case.
        FeedbackDashboardActivity.startForResult(this, null, REQUEST_CODE_FEEDBACK_DASHBOARD);
        SummaryCardEventsKt.trackCardInteraction(getTotalCardCount(), mPosition, cardType,
                AndroidUtils.toTitleCase(product), "Button");
    }

    @Override
    public boolean isViewReady() {
        // True only while the fragment holds a view, from the return of onCreateView until its
        // view is destroyed.
        return getView() != null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result code reloads, a cancel included; the connection flag passed is the literal
        // true.
        if (requestCode == REQUEST_CODE_FEEDBACK_DASHBOARD) {
            onRefresh(true);
        }
    }

    @Override
    public void setCardTypeAndPosition(int position, String cardType) {
        // mPosition and cardType are the values refreshView passes to the interaction tracking.
        mPosition = position;
        this.cardType = cardType;
    }
}
