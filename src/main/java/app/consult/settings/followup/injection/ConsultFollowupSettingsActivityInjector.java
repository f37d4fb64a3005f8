/*
 * Fills ConsultFollowupSettingsActivity's injector field under Dagger's MembersInjector contract.
 * injectMembers asks the provider for a DispatchingAndroidInjector on every call and hands it to
 * injectInjector, which assigns it.
 */
package app.consult.settings.followup.injection;

import com.priridex.droid.consult.settings.followupsettings.ConsultFollowupSettingsActivity;

import dagger.android.DispatchingAndroidInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConsultFollowupSettingsActivityInjector implements MembersInjector<ConsultFollowupSettingsActivity> {
    private final Provider<DispatchingAndroidInjector<Object>> injectorProvider;

    public ConsultFollowupSettingsActivityInjector(Provider<DispatchingAndroidInjector<Object>> injectorProvider) {
        this.injectorProvider = injectorProvider;
    }

    public static ConsultFollowupSettingsActivityInjector create(Provider<DispatchingAndroidInjector<Object>> injectorProvider) {
        return new ConsultFollowupSettingsActivityInjector(injectorProvider);
    }

    @Override
    public void injectMembers(ConsultFollowupSettingsActivity instance) {
        // get() runs on each injection, so whether two activities receive the same injector
        // depends on the provider's scope, not on this class.
        injectInjector(instance, injectorProvider.get());
    }

    public static void injectInjector(ConsultFollowupSettingsActivity activity, DispatchingAndroidInjector<Object> injector) {
        // Writes the field directly, so injector must stay visible to this package and keep its
        // name.
        activity.injector = injector;
    }
}
