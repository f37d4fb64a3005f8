/*
 * Fills the DispatchingAndroidInjector field of a FeedbackDashboardActivity. injectMembers asks
 * the provider for a value on each call and writes it into the activity. The provider field must
 * be set first, or the call fails with a NullPointerException.
 */
package app.feedback.di;

import com.priridex.droid.feedback.view.FeedbackDashboardActivity;

import javax.inject.Inject;
import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

public final class FeedbackDashboardActivityInjector implements MembersInjector<FeedbackDashboardActivity> {
    @Override
    public void injectMembers(FeedbackDashboardActivity instance) {
        injectInjector(instance, injectorProvider.get());
    }

    @Inject
    Provider<DispatchingAndroidInjector<Object>> injectorProvider;
    public FeedbackDashboardActivityInjector() {}

    /**
     * Static, so the field can be set without a MembersInjector instance.
     */
    public static void injectInjector(FeedbackDashboardActivity instance,
                                                        DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
        instance.injector = dispatchingAndroidInjector;
    }
}
