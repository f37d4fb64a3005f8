package app.consult.settings.followup.injection;

import com.priridex.droid.consult.settings.followupsettings.ConsultFollowupSettingsActivity;

import dagger.android.DispatchingAndroidInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConsultFollowupSettingsActivityInjector implements MembersInjector<ConsultFollowupSettingsActivity> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    public ConsultFollowupSettingsActivityInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
    }

    public static ConsultFollowupSettingsActivityInjector create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
        return new ConsultFollowupSettingsActivityInjector(androidInjectorProvider);
    }

    @Override
    public void injectMembers(ConsultFollowupSettingsActivity instance) {
        injectAndroidInjector(instance, androidInjectorProvider.get());
    }

    public static void injectAndroidInjector(ConsultFollowupSettingsActivity activity, DispatchingAndroidInjector<Object> injector) {
        // Writes the field directly, so injector must stay visible to this package and keep its
        // name.
        activity.injector = injector;
    }
}
