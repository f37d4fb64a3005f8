package app.feedback.di;

import com.priridex.droid.feedback.view.FeedbackOnboardingActivity;

import javax.inject.Inject;
import javax.inject.Provider;

import app.session2.ProfileDialogs;
import app.session2.SessionManager;
import app.concurrent.SchedulerProvider;
import app.util.NetworkUtils;

import dagger.MembersInjector;

/**
 * Sets four activity fields: NetworkUtils into connectionUtils, ProfileDialogs into
 * profileManager, SchedulerProvider into schedulerProvider and SessionManager into sessionManager.
 */
public final class FeedbackOnboardingActivityInjector implements MembersInjector<FeedbackOnboardingActivity> {
    @Override
    public void injectMembers(FeedbackOnboardingActivity instance) {
        // Fields are set in this order, one get() each. If a provider throws, the fields after it
        // stay unset.
        injectViewModel(instance, viewModelProvider.get());
        injectPresenter(instance, presenterProvider.get());
        injectNavigator(instance, navigatorProvider.get());
        injectTracker(instance, trackerProvider.get());
    }

    @Inject
    Provider<NetworkUtils> viewModelProvider;

    @Inject
    Provider<ProfileDialogs> presenterProvider;

    @Inject
    Provider<SchedulerProvider> navigatorProvider;

    @Inject
    Provider<SessionManager> trackerProvider;
    public FeedbackOnboardingActivityInjector() {}

    public static void injectViewModel(FeedbackOnboardingActivity instance, NetworkUtils viewModel) {
        instance.connectionUtils = viewModel;
    }

    public static void injectPresenter(FeedbackOnboardingActivity instance, ProfileDialogs presenter) {
        instance.profileManager = presenter;
    }

    public static void injectNavigator(FeedbackOnboardingActivity instance, SchedulerProvider navigator) {
        instance.schedulerProvider = navigator;
    }

    public static void injectTracker(FeedbackOnboardingActivity instance, SessionManager tracker) {
        instance.sessionManager = tracker;
    }
}
