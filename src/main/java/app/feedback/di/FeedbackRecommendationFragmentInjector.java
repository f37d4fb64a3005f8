package app.feedback.di;

import com.priridex.droid.feedback.view.FeedbackRecommendationFragment;

import javax.inject.Inject;
import javax.inject.Provider;

import app.session2.SessionManager;
import app.feedback.api.FeedbackApi;

import dagger.MembersInjector;

/**
 * Writes a FeedbackApi into factory and a SessionManager into session. It calls each provider's
 * get() on every injection, so sharing depends on the binding's scope.
 */
public final class FeedbackRecommendationFragmentInjector implements MembersInjector<FeedbackRecommendationFragment> {
    @Override
    public void injectMembers(FeedbackRecommendationFragment instance) {
        injectViewModel(instance, viewModelProvider.get());
        injectPresenter(instance, presenterProvider.get());
    }

    @Inject
    Provider<FeedbackApi> viewModelProvider;

    @Inject
    Provider<SessionManager> presenterProvider;
    public FeedbackRecommendationFragmentInjector() {}

    public static void injectViewModel(FeedbackRecommendationFragment instance, FeedbackApi viewModel) {
        instance.factory = viewModel;
    }

    public static void injectPresenter(FeedbackRecommendationFragment instance, SessionManager presenter) {
        instance.session = presenter;
    }
}
