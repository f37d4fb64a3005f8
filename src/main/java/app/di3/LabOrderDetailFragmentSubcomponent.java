/*
 * Dagger-Android injector for LabOrderDetailFragment; the nested Builder is the factory that
 * creates it.
 */
package app.di3;

import com.priridex.droid.ray.prescription.LabOrderDetailFragment;

import dagger.android.AndroidInjector;

public interface LabOrderDetailFragmentSubcomponent extends AndroidInjector<LabOrderDetailFragment> {

    interface Builder extends AndroidInjector.Factory<LabOrderDetailFragment> {
    }
}
