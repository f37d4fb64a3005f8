/*
 * Sets a FeedbackDetailActivity's factory field to a FeedbackApi and its tooltipHelper field to a
 * TextValue. injectMembers asks each provider for a value in that order and passes the values to
 * the static setters, which can also be called on their own.
 */
package app.feedback.di;

import com.priridex.droid.feedback.view.FeedbackDetailActivity;

import javax.inject.Inject;
import javax.inject.Provider;

import app.res2.TextValue;
import app.feedback.api.FeedbackApi;

import dagger.MembersInjector;

public final class FeedbackDetailActivityInjector implements MembersInjector<FeedbackDetailActivity> {
    @Override
    public void injectMembers(FeedbackDetailActivity instance) {
        injectFactory(instance, factoryProvider.get());
        injectTooltipHelper(instance, tooltipHelperProvider.get());
    }

    /**
     * Both provider fields have to be filled by injection before injectMembers runs. A null one
     * throws a NullPointerException.
     */
    @Inject
    Provider<FeedbackApi> factoryProvider;

    @Inject
    Provider<TextValue> tooltipHelperProvider;
    public FeedbackDetailActivityInjector() {}

    public static void injectFactory(FeedbackDetailActivity instance, FeedbackApi factory) {
        instance.factory = factory;
    }

    public static void injectTooltipHelper(FeedbackDetailActivity instance, TextValue tooltipHelper) {
        instance.tooltipHelper = tooltipHelper;
    }
}
