/*
 * Builds a DorrezaWidgetViewModel in onViewCreated and binds both it and its dashboard state store
 * to the card layout. Reloads go through onRefresh, which calls the view model's load. Results
 * from the onboarding or dashboard screens come back with request code 4004 and trigger another
 * refresh, and onDestroy cancels any running load. Injection in onAttach must come first, because
 * the view model is given the injected session manager and feed service.
 */
package com.priridex.droid.dorreza.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priridex.droid.common.fragment.BaseWidgetFragment;
import com.priridex.droid.dorreza.dashboard.DorrezaDashboardActivity;
import com.priridex.droid.dorreza.onboarding.DorrezaOnboardingActivity;
import com.priridex.droid.dorreza.provider.entity.DorrezaDashboard;

import javax.inject.Inject;

import g.n.a.h.s.extensions.FragmentExtensionsKt;
import app.util.AndroidUtils;
import app.util.NetworkUtils;
import app.util.SummaryCardEventsKt;
import app.lib.droid.dorreza.StringResources;
import app.dorreza.data.FeedService;
import app.dorreza.databinding.LayoutWidgetDorrezaBinding;
import app.dorreza.analytics.DorrezaPreferences;
import app.session2.SessionManager;

import dagger.android.support.AndroidSupportInjection;

/**
 * Dashboard widget card. It hosts DorrezaWidgetViewModel and supplies its Callback2 hooks for
 * lifecycle checks, network checks and navigation.
 */
public class DorrezaWidgetFragment extends BaseWidgetFragment implements DorrezaWidgetViewModel.Callback2 {
    public LayoutWidgetDorrezaBinding binding;
    public DorrezaWidgetViewModel viewModel;

    @Inject
    public SessionManager serviceManager;

    @Inject
    public FeedService dataSource;

    public DorrezaWidgetFragment() {
    }

    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LayoutWidgetDorrezaBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // viewModel is null if the view was never created, so there is nothing to cancel.
        if (viewModel != null) {
            viewModel.cancelLoad();
        }
    }

    @Override
    public boolean isActive() {
        // The view model checks this before loading and again on each result, so a fragment that
        // is no longer active ignores late results.
        return AndroidUtils.isFragmentActive(this);
    }

    @Override
    public void onRefresh(boolean initialLoad) {
        // initialLoad is ignored, so every refresh runs the same load.
        viewModel.load();
    }

    @Override
    public boolean checkNetwork(boolean showError) {
        // load passes false, so an offline card shows its error view with no message.
        if (NetworkUtils.isConnected(getActivity())) {
            return true;
        }

        if (showError) {
            FragmentExtensionsKt.getFragmentHelper(this).showMessage(getString(StringResources.no_internet));
        }
        return false;
    }

    @Override
    public void saveDashboard(DorrezaDashboard dashboard) {
        // Called only when the view model received a dashboard with status counts.
        new DorrezaPreferences(getContext()).saveDashboard(dashboard);
    }

    @Override
    public void openOnboarding() {
        // Uses the same request code 4004, so returning from onboarding started by the setup
        // button also reloads the card.
        DorrezaOnboardingActivity.startFromFragment(this, null, 4004);
    }

    /**
     * The setup flag is the Dorreza service check. Both branches use request code 4004, so
     * returning from either screen reloads the card in onActivityResult. The interaction is
     * tracked with the position and type recorded by setCardTypeAndPosition.
     */
    @Override
    public void openDashboard(boolean setup) {
        if (setup) {
            DorrezaDashboardActivity.startForResult(this, null, 4004);
        } else {
            DorrezaOnboardingActivity.startForResult(this, null, 4004);
        }

        // mPosition, cardType and product are used here but not declared in this class; product is
        // title-cased and the interaction is recorded as "Button".
        SummaryCardEventsKt.trackCardInteraction(getTotalCardCount(),
                mPosition,
                cardType,
                AndroidUtils.toTitleCase(product),
                "Button");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code and data are ignored, so any return with request code 4004 reloads the
        // card, including a cancelled one.
        if (requestCode == 4004) {
            onRefresh(false);
        }
    }

    public FeedService getDataSource() {
        return dataSource;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new view model and state store are built each time the view is created, bound to this
        // fragment as the callback.
        viewModel = new DorrezaWidgetViewModel(getContext(), serviceManager, this, getDataSource());
        binding.setViewModel(viewModel);
        binding.setStatsViewModel(viewModel.getStore());
    }

    @Override
    public void setCardTypeAndPosition(int position, String product) {
        // The product argument is stored in cardType; the product field read in openDashboard is
        // not changed here.
        mPosition = position;
        cardType = product;
    }
}
