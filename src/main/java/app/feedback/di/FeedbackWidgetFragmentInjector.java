/*
 * Assigns a FeedbackApi to factory and a SessionManager to session on a FeedbackWidgetFragment.
 * injectMembers asks both providers for values on each call, in that order, and uses the static
 * setters, which can also be called directly.
 */
package app.feedback.di;

import com.priridex.droid.feedback.view.FeedbackWidgetFragment;

import javax.inject.Inject;
import javax.inject.Provider;

import app.session2.SessionManager;
import app.feedback.api.FeedbackApi;

import dagger.MembersInjector;

public final class FeedbackWidgetFragmentInjector implements MembersInjector<FeedbackWidgetFragment> {
    @Override
    public void injectMembers(FeedbackWidgetFragment instance) {
        injectFactory(instance, factoryProvider.get());
        injectSession(instance, sessionProvider.get());
    }

    /**
     * Both providers must be injected first, or injectMembers throws at get.
     */
    @Inject
    Provider<FeedbackApi> factoryProvider;

    @Inject
    Provider<SessionManager> sessionProvider;
    public FeedbackWidgetFragmentInjector() {}

    public static void injectFactory(FeedbackWidgetFragment instance, FeedbackApi factory) {
        instance.factory = factory;
    }

    public static void injectSession(FeedbackWidgetFragment instance, SessionManager session) {
        instance.session = session;
    }
}
