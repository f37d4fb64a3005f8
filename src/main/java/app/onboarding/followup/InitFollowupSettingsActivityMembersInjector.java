/*
 * Dagger MembersInjector that gives InitFollowupSettingsActivity its DispatchingAndroidInjector,
 * the dagger.android dispatcher that routes injection requests to per-class injectors.
 * injectMembers resolves the provider on each call and stores the result through the static
 * setter.
 */
package app.onboarding.followup;

import com.priridex.droid.consult.onboarding.followup.InitFollowupSettingsActivity;

import dagger.MembersInjector;

import javax.inject.Provider;
import dagger.android.DispatchingAndroidInjector;

public final class InitFollowupSettingsActivityMembersInjector implements MembersInjector<InitFollowupSettingsActivity> {
    private final Provider<DispatchingAndroidInjector<Object>> injectorProvider;

    public InitFollowupSettingsActivityMembersInjector(Provider<DispatchingAndroidInjector<Object>> injectorProvider) {
        this.injectorProvider = injectorProvider;
    }

    public static InitFollowupSettingsActivityMembersInjector create(Provider<DispatchingAndroidInjector<Object>> injectorProvider) {
        return new InitFollowupSettingsActivityMembersInjector(injectorProvider);
    }

    @Override
    public void injectMembers(InitFollowupSettingsActivity instance) {
        injectInjector(instance, injectorProvider.get());
    }

    /**
     * Assigns the activity field named injector directly, so that field must be visible from this
     * package.
     */
    public static void injectInjector(InitFollowupSettingsActivity instance,
                                             DispatchingAndroidInjector<Object> androidInjector) {
        instance.injector = androidInjector;
    }
}
