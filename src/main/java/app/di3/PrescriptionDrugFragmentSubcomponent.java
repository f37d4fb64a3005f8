/*
 * Dagger-Android injector for PrescriptionDrugFragment; the nested Builder is the factory that
 * creates that injector.
 */
package app.di3;

import com.priridex.droid.ray.prescription.PrescriptionDrugFragment;

import dagger.android.AndroidInjector;

public interface PrescriptionDrugFragmentSubcomponent extends AndroidInjector<PrescriptionDrugFragment> {

    interface Builder extends AndroidInjector.Factory<PrescriptionDrugFragment> {
    }
}
