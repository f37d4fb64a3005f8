/*
 * Sets the MapViewModelFactory field of an AllergiesSearchListFragment by plain assignment,
 * replacing any value the field already held.
 */
package app.prescription.injection.allergies;

import com.priridex.droid.prescription.view.allergies.AllergiesSearchListFragment;

import app.viewmodel.factory.MapViewModelFactory;


public final class AllergiesSearchListFragmentMembersInjector {
    public static void injectViewModelFactory(AllergiesSearchListFragment instance, MapViewModelFactory viewModelFactory){
        instance.viewModelFactory=viewModelFactory;
    }
}
