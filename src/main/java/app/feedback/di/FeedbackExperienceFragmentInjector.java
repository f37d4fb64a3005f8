/*
 * Gives a FeedbackExperienceFragment its FeedbackApi in factory and its SessionManager in
 * userSession. injectMembers asks each provider for a value per call and assigns them in that
 * order. If the second provider throws, factory is already set and userSession stays as it was.
 */
package app.feedback.di;

import com.priridex.droid.feedback.view.FeedbackExperienceFragment;

import javax.inject.Inject;
import javax.inject.Provider;

import app.session2.SessionManager;
import app.feedback.api.FeedbackApi;

import dagger.MembersInjector;

public final class FeedbackExperienceFragmentInjector implements MembersInjector<FeedbackExperienceFragment> {
    @Override
    public void injectMembers(FeedbackExperienceFragment instance) {
        injectFactory(instance, factoryProvider.get());
        injectUserSession(instance, userSessionProvider.get());
    }

    @Inject
    Provider<FeedbackApi> factoryProvider;

    @Inject
    Provider<SessionManager> userSessionProvider;
    public FeedbackExperienceFragmentInjector() {}

    /**
     * Static setters write one field each, so either can be used alone.
     */
    public static void injectFactory(FeedbackExperienceFragment instance, FeedbackApi factory) {
        instance.factory = factory;
    }

    public static void injectUserSession(FeedbackExperienceFragment instance, SessionManager userSession) {
        instance.userSession = userSession;
    }
}
