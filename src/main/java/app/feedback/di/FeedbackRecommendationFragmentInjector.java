/*
 * Sets factory to a FeedbackApi and session to a SessionManager on a
 * FeedbackRecommendationFragment. Each injectMembers call asks both providers for a value, in that
 * order, and passes the results to static setters that write one field apiece.
 */
package app.feedback.di;

import com.priridex.droid.feedback.view.FeedbackRecommendationFragment;

import javax.inject.Inject;
import javax.inject.Provider;

import app.session2.SessionManager;
import app.feedback.api.FeedbackApi;

import dagger.MembersInjector;

public final class FeedbackRecommendationFragmentInjector implements MembersInjector<FeedbackRecommendationFragment> {
    @Override
    public void injectMembers(FeedbackRecommendationFragment instance) {
        injectFactory(instance, factoryProvider.get());
        injectSession(instance, sessionProvider.get());
    }

    /**
     * Both providers must be injected before injectMembers, or the get call throws.
     */
    @Inject
    Provider<FeedbackApi> factoryProvider;

    @Inject
    Provider<SessionManager> sessionProvider;
    public FeedbackRecommendationFragmentInjector() {}

    public static void injectFactory(FeedbackRecommendationFragment instance, FeedbackApi factory) {
        instance.factory = factory;
    }

    public static void injectSession(FeedbackRecommendationFragment instance, SessionManager session) {
        instance.session = session;
    }
}
