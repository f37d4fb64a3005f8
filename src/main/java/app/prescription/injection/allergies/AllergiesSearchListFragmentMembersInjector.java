package app.prescription.injection.allergies;

import com.priridex.droid.prescription.view.allergies.AllergiesSearchListFragment;

import app.viewmodel.factory.MapViewModelFactory;

import dagger.MembersInjector;

public final class AllergiesSearchListFragmentMembersInjector implements MembersInjector<AllergiesSearchListFragment> {
    /**
     * Overwrites viewModelFactory with no null check. The fragment keeps whatever instance is
     * passed.
     */
    public static void injectEventBus(AllergiesSearchListFragment instance, MapViewModelFactory factory){
        instance.viewModelFactory=factory;
    }
}
