/*
 * Gives a DxTestViewMoreFragment its MapViewModelFactory by writing the field directly,
 * overwriting any earlier value.
 */
package app.prescription.injection.dx;

import com.priridex.droid.prescription.view.dx.DxTestViewMoreFragment;

import app.viewmodel.factory.MapViewModelFactory;


public final class DxTestViewMoreFragmentMembersInjector {
    public static void injectViewModelFactory(DxTestViewMoreFragment instance, MapViewModelFactory viewModelFactory){
        instance.viewModelFactory=viewModelFactory;
    }
}
