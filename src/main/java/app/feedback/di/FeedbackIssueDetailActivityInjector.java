/*
 * Writes a FeedbackApi into factory and a SessionManager into session on a
 * FeedbackIssueDetailActivity. injectMembers asks both providers for values on each call and
 * assigns them in that order through the static setters. Both providers need to be injected
 * beforehand.
 */
package app.feedback.di;

import com.priridex.droid.feedback.view.FeedbackIssueDetailActivity;

import javax.inject.Inject;
import javax.inject.Provider;

import app.session2.SessionManager;
import app.feedback.api.FeedbackApi;

import dagger.MembersInjector;

public final class FeedbackIssueDetailActivityInjector implements MembersInjector<FeedbackIssueDetailActivity> {
    @Override
    public void injectMembers(FeedbackIssueDetailActivity instance) {
        injectFactory(instance, factoryProvider.get());
        injectSession(instance, sessionProvider.get());
    }

    @Inject
    Provider<FeedbackApi> factoryProvider;

    @Inject
    Provider<SessionManager> sessionProvider;
    public FeedbackIssueDetailActivityInjector() {}

    public static void injectFactory(FeedbackIssueDetailActivity instance, FeedbackApi factory) {
        instance.factory = factory;
    }

    public static void injectSession(FeedbackIssueDetailActivity instance, SessionManager session) {
        instance.session = session;
    }
}
