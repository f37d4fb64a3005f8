package app.onboarding.followup;

import com.priridex.droid.consult.onboarding.followup.InitFollowupSettingsActivity;

import dagger.MembersInjector;

import javax.inject.Provider;
import dagger.android.DispatchingAndroidInjector;

public final class InitFollowupSettingsActivityMembersInjector implements MembersInjector<InitFollowupSettingsActivity> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    public InitFollowupSettingsActivityMembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
    }

    public static InitFollowupSettingsActivityMembersInjector create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
        return new InitFollowupSettingsActivityMembersInjector(androidInjectorProvider);
    }

    @Override
    public void injectMembers(InitFollowupSettingsActivity instance) {
        injectAndroidInjector(instance, androidInjectorProvider.get());
    }

    /**
     * Assigns the injector field directly, so that field must stay non-private.
     */
    public static void injectAndroidInjector(InitFollowupSettingsActivity instance,
                                             DispatchingAndroidInjector<Object> androidInjector) {
        instance.injector = androidInjector;
    }
}
