package app.onboarding.followup;

import com.priridex.droid.consult.onboarding.followup.InitFollowupSettingsActivity;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

public final class InitFollowupSettingsActivityMembersInjector implements MembersInjector<InitFollowupSettingsActivity> {
    /**
     * Assigns the injector field directly, so that field must stay non-private.
     */
    public static void injectAndroidInjector(InitFollowupSettingsActivity instance,
                                             DispatchingAndroidInjector<Object> androidInjector) {
        instance.androidInjector = androidInjector;
    }
}
