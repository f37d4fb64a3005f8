package app.feedback.di;

import com.priridex.droid.feedback.view.FeedbackShareActivity;

import javax.inject.Inject;
import javax.inject.Provider;

import app.session2.SessionManager;
import app.feedback.api.FeedbackApi;

import dagger.MembersInjector;

/**
 * Writes a FeedbackApi into factory and a SessionManager into sessionManager. The activity's
 * fields must be public, because this class is in another package.
 */
public final class FeedbackShareActivityInjector implements MembersInjector<FeedbackShareActivity> {
    @Override
    public void injectMembers(FeedbackShareActivity instance) {
        injectViewModel(instance, viewModelProvider.get());
        injectPresenter(instance, presenterProvider.get());
    }

    @Inject
    Provider<FeedbackApi> viewModelProvider;

    @Inject
    Provider<SessionManager> presenterProvider;
    public FeedbackShareActivityInjector() {}

    public static void injectViewModel(FeedbackShareActivity instance, FeedbackApi viewModel) {
        instance.factory = viewModel;
    }

    public static void injectPresenter(FeedbackShareActivity instance, SessionManager presenter) {
        instance.sessionManager = presenter;
    }
}
