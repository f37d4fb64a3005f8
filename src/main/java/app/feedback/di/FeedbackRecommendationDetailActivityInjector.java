/*
 * Gives a FeedbackRecommendationDetailActivity a FeedbackApi in factory and a SessionManager in
 * session. injectMembers asks each provider for a value per call and assigns them in that order,
 * so a failing session provider leaves factory already set.
 */
package app.feedback.di;

import com.priridex.droid.feedback.view.FeedbackRecommendationDetailActivity;

import javax.inject.Inject;
import javax.inject.Provider;

import app.session2.SessionManager;
import app.feedback.api.FeedbackApi;

import dagger.MembersInjector;

public final class FeedbackRecommendationDetailActivityInjector implements MembersInjector<FeedbackRecommendationDetailActivity> {
    @Override
    public void injectMembers(FeedbackRecommendationDetailActivity instance) {
        injectFactory(instance, factoryProvider.get());
        injectSession(instance, sessionProvider.get());
    }

    @Inject
    Provider<FeedbackApi> factoryProvider;

    @Inject
    Provider<SessionManager> sessionProvider;
    public FeedbackRecommendationDetailActivityInjector() {}

    /**
     * The two static setters can also be called directly, without an injector instance or its
     * providers.
     */
    public static void injectFactory(FeedbackRecommendationDetailActivity instance,
                                     FeedbackApi factory) {
        instance.factory = factory;
    }

    public static void injectSession(FeedbackRecommendationDetailActivity instance,
                                     SessionManager session) {
        instance.session = session;
    }
}
