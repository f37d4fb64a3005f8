package app.feedback.di;

import com.priridex.droid.feedback.view.FeedbackWidgetFragment;

import javax.inject.Inject;
import javax.inject.Provider;

import app.session2.SessionManager;
import app.feedback.api.FeedbackApi;

import dagger.MembersInjector;

/**
 * Writes a FeedbackApi into factory and a SessionManager into session. A null from either provider
 * is stored as is; nothing here checks it.
 */
public final class FeedbackWidgetFragmentInjector implements MembersInjector<FeedbackWidgetFragment> {
    @Override
    public void injectMembers(FeedbackWidgetFragment instance) {
        injectViewModel(instance, viewModelProvider.get());
        injectPresenter(instance, presenterProvider.get());
    }

    @Inject
    Provider<FeedbackApi> viewModelProvider;

    @Inject
    Provider<SessionManager> presenterProvider;
    public FeedbackWidgetFragmentInjector() {}

    public static void injectViewModel(FeedbackWidgetFragment instance, FeedbackApi viewModel) {
        instance.factory = viewModel;
    }

    public static void injectPresenter(FeedbackWidgetFragment instance, SessionManager presenter) {
        instance.session = presenter;
    }
}
