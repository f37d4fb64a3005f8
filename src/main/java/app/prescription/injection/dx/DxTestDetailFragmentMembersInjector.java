/*
 * Assigns a MapViewModelFactory to the viewModelFactory field of a DxTestDetailFragment through a
 * single static method.
 */
package app.prescription.injection.dx;

import com.priridex.droid.prescription.view.dx.DxTestDetailFragment;

import app.viewmodel.factory.MapViewModelFactory;


public final class DxTestDetailFragmentMembersInjector {
    public static void injectViewModelFactory(DxTestDetailFragment instance, MapViewModelFactory viewModelFactory){
        instance.viewModelFactory=viewModelFactory;
    }
}
