/*
 * Dagger-Android injector for PrescriptionSearchActivity; the nested Builder is the factory that
 * creates that injector.
 */
package app.di3;

import com.priridex.droid.ray.prescription.PrescriptionSearchActivity;

import dagger.android.AndroidInjector;

public interface PrescriptionSearchActivitySubcomponent extends AndroidInjector<PrescriptionSearchActivity> {
    public interface Builder extends AndroidInjector.Factory<PrescriptionSearchActivity> {
    }
}
