/*
 * Dagger-Android injector for PrescriptionDetailsFragment; the nested Builder is the factory that
 * creates that injector.
 */
package app.di3;

import com.priridex.droid.ray.prescription.PrescriptionDetailsFragment;

import dagger.android.AndroidInjector;

public interface PrescriptionDetailsFragmentSubcomponent extends AndroidInjector<PrescriptionDetailsFragment> {

    interface Builder extends AndroidInjector.Factory<PrescriptionDetailsFragment> {
    }
}
