package app.feedback.di;

import com.priridex.droid.feedback.view.FeedbackDetailActivity;

import javax.inject.Inject;
import javax.inject.Provider;

import app.res2.TextValue;
import app.feedback.api.FeedbackApi;

import dagger.MembersInjector;

/**
 * Fills two activity fields on every call: a FeedbackApi into factory and a TextValue into
 * tooltipHelper, each fetched fresh from its provider.
 */
public final class FeedbackDetailActivityInjector implements MembersInjector<FeedbackDetailActivity> {
    @Override
    public void injectMembers(FeedbackDetailActivity instance) {
        injectViewModel(instance, viewModelProvider.get());
        injectPresenter(instance, presenterProvider.get());
    }

    @Inject
    Provider<FeedbackApi> viewModelProvider;

    @Inject
    Provider<TextValue> presenterProvider;
    public FeedbackDetailActivityInjector() {}

    public static void injectViewModel(FeedbackDetailActivity instance, FeedbackApi viewModel) {
        instance.factory = viewModel;
    }

    public static void injectPresenter(FeedbackDetailActivity instance, TextValue presenter) {
        instance.tooltipHelper = presenter;
    }
}
