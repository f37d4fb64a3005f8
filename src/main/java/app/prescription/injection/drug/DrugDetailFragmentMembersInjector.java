/*
 * Assigns a MapViewModelFactory to a DrugDetailFragment's viewModelFactory field; a later call
 * overwrites the earlier value.
 */
package app.prescription.injection.drug;

import com.priridex.droid.prescription.view.drug.DrugDetailFragment;

import app.viewmodel.factory.MapViewModelFactory;


public final class DrugDetailFragmentMembersInjector {
    public static void injectViewModelFactory(DrugDetailFragment instance, MapViewModelFactory viewModelFactory){
        instance.viewModelFactory=viewModelFactory;
    }
}
