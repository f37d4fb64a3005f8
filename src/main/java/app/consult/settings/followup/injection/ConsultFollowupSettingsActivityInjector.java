package app.consult.settings.followup.injection;

import com.priridex.droid.consult.settings.followupsettings.ConsultFollowupSettingsActivity;

import dagger.android.DispatchingAndroidInjector;

import dagger.MembersInjector;

public final class ConsultFollowupSettingsActivityInjector implements MembersInjector<ConsultFollowupSettingsActivity> {
    public static void injectAndroidInjector(ConsultFollowupSettingsActivity activity, DispatchingAndroidInjector<Object> injector) {
        // Writes the field directly, so androidInjector must stay visible to this package and keep
        // its name.
        activity.androidInjector = injector;
    }
}
