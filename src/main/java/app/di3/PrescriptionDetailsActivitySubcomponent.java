/*
 * Dagger-Android injector for PrescriptionDetailsActivity; the nested Builder is the factory that
 * creates that injector.
 */
package app.di3;

import com.priridex.droid.ray.prescription.PrescriptionDetailsActivity;

import dagger.android.AndroidInjector;

public interface PrescriptionDetailsActivitySubcomponent extends AndroidInjector<PrescriptionDetailsActivity> {

    interface Builder extends AndroidInjector.Factory<PrescriptionDetailsActivity> {
    }
}
