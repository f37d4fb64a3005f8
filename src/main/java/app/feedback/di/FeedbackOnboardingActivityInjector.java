/*
 * Supplies a FeedbackOnboardingActivity with four collaborators: a NetworkUtils, a ProfileDialogs,
 * a SchedulerProvider and a SessionManager, each from its own injected provider. injectMembers
 * asks every provider for a value on each call and assigns through static setters, which write one
 * field each and can be called separately.
 */
package app.feedback.di;

import com.priridex.droid.feedback.view.FeedbackOnboardingActivity;

import javax.inject.Inject;
import javax.inject.Provider;

import app.session2.ProfileDialogs;
import app.session2.SessionManager;
import app.concurrent.SchedulerProvider;
import app.util.NetworkUtils;

import dagger.MembersInjector;

public final class FeedbackOnboardingActivityInjector implements MembersInjector<FeedbackOnboardingActivity> {
    @Override
    public void injectMembers(FeedbackOnboardingActivity instance) {
        // Assignments follow this order. If a provider throws partway, the fields before it are
        // set and the ones after are left untouched, so the activity can end up partly injected.
        injectConnectionUtils(instance, connectionUtilsProvider.get());
        injectProfileManager(instance, profileManagerProvider.get());
        injectSchedulerProvider(instance, schedulerProviderProvider.get());
        injectSessionManager(instance, sessionManagerProvider.get());
    }

    /**
     * Every provider field here has to be injected before injectMembers. A null one fails with a
     * NullPointerException at its get call.
     */
    @Inject
    Provider<NetworkUtils> connectionUtilsProvider;

    @Inject
    Provider<ProfileDialogs> profileManagerProvider;

    @Inject
    Provider<SchedulerProvider> schedulerProviderProvider;

    @Inject
    Provider<SessionManager> sessionManagerProvider;
    public FeedbackOnboardingActivityInjector() {}

    public static void injectConnectionUtils(FeedbackOnboardingActivity instance, NetworkUtils connectionUtils) {
        instance.connectionUtils = connectionUtils;
    }

    public static void injectProfileManager(FeedbackOnboardingActivity instance, ProfileDialogs profileManager) {
        instance.profileManager = profileManager;
    }

    public static void injectSchedulerProvider(FeedbackOnboardingActivity instance, SchedulerProvider schedulerProvider) {
        instance.schedulerProvider = schedulerProvider;
    }

    public static void injectSessionManager(FeedbackOnboardingActivity instance, SessionManager sessionManager) {
        instance.sessionManager = sessionManager;
    }
}
