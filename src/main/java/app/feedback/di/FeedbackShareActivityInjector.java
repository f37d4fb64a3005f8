/*
 * Fills a FeedbackShareActivity's factory with a FeedbackApi and its sessionManager with a
 * SessionManager. injectMembers asks each provider for a value per call and assigns in that order.
 * If the second provider throws, factory stays set and sessionManager does not change.
 */
package app.feedback.di;

import com.priridex.droid.feedback.view.FeedbackShareActivity;

import javax.inject.Inject;
import javax.inject.Provider;

import app.session2.SessionManager;
import app.feedback.api.FeedbackApi;

import dagger.MembersInjector;

public final class FeedbackShareActivityInjector implements MembersInjector<FeedbackShareActivity> {
    @Override
    public void injectMembers(FeedbackShareActivity instance) {
        injectFactory(instance, factoryProvider.get());
        injectSessionManager(instance, sessionManagerProvider.get());
    }

    @Inject
    Provider<FeedbackApi> factoryProvider;

    @Inject
    Provider<SessionManager> sessionManagerProvider;
    public FeedbackShareActivityInjector() {}

    /**
     * Each static setter writes one field and nothing else.
     */
    public static void injectFactory(FeedbackShareActivity instance, FeedbackApi factory) {
        instance.factory = factory;
    }

    public static void injectSessionManager(FeedbackShareActivity instance, SessionManager sessionManager) {
        instance.sessionManager = sessionManager;
    }
}
