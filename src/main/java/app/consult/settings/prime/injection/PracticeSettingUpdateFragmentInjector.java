package app.consult.settings.prime.injection;

import com.priridex.droid.consult.settings.prime.PracticeSettingUpdateFragment;

import app.viewmodel.factory.MapViewModelFactory;

import dagger.MembersInjector;

public final class PracticeSettingUpdateFragmentInjector implements MembersInjector<PracticeSettingUpdateFragment> {
    public static void injectViewModelFactory(PracticeSettingUpdateFragment instance, MapViewModelFactory viewModelFactory) {
        // Direct field write; viewModelFactory on the fragment must stay non-private for this
        // assignment to compile.
        instance.viewModelFactory = viewModelFactory;
    }
}
