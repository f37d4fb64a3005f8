package app.feedback.di;

import com.priridex.droid.feedback.view.FeedbackIssueDetailActivity;

import javax.inject.Inject;
import javax.inject.Provider;

import app.session2.SessionManager;
import app.feedback.api.FeedbackApi;

import dagger.MembersInjector;

/**
 * Sets factory from a FeedbackApi and session from a SessionManager. Both providers must be
 * injected before injectMembers runs, or it throws NullPointerException.
 */
public final class FeedbackIssueDetailActivityInjector implements MembersInjector<FeedbackIssueDetailActivity> {
    @Override
    public void injectMembers(FeedbackIssueDetailActivity instance) {
        injectViewModel(instance, viewModelProvider.get());
        injectPresenter(instance, presenterProvider.get());
    }

    @Inject
    Provider<FeedbackApi> viewModelProvider;

    @Inject
    Provider<SessionManager> presenterProvider;
    public FeedbackIssueDetailActivityInjector() {}

    public static void injectViewModel(FeedbackIssueDetailActivity instance, FeedbackApi viewModel) {
        instance.factory = viewModel;
    }

    public static void injectPresenter(FeedbackIssueDetailActivity instance, SessionManager presenter) {
        instance.session = presenter;
    }
}
