package app.feedback.di;

import com.priridex.droid.feedback.view.FeedbackExperienceFragment;

import javax.inject.Inject;
import javax.inject.Provider;

import app.session2.SessionManager;
import app.feedback.api.FeedbackApi;

import dagger.MembersInjector;

/**
 * Puts a FeedbackApi into factory and a SessionManager into userSession. Each provider is asked
 * again on every injection, so the binding's scope decides whether instances are shared.
 */
public final class FeedbackExperienceFragmentInjector implements MembersInjector<FeedbackExperienceFragment> {
    @Override
    public void injectMembers(FeedbackExperienceFragment instance) {
        injectViewModel(instance, viewModelProvider.get());
        injectPresenter(instance, presenterProvider.get());
    }

    @Inject
    Provider<FeedbackApi> viewModelProvider;

    @Inject
    Provider<SessionManager> presenterProvider;
    public FeedbackExperienceFragmentInjector() {}

    public static void injectViewModel(FeedbackExperienceFragment instance, FeedbackApi viewModel) {
        instance.factory = viewModel;
    }

    public static void injectPresenter(FeedbackExperienceFragment instance, SessionManager presenter) {
        instance.userSession = presenter;
    }
}
