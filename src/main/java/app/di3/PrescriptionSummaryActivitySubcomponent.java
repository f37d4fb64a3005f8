/*
 * Dagger-Android injector for PrescriptionSummaryActivity; the nested Builder is the factory that
 * creates that injector.
 */
package app.di3;

import com.priridex.droid.ray.prescription.PrescriptionSummaryActivity;

import dagger.android.AndroidInjector;

public interface PrescriptionSummaryActivitySubcomponent extends AndroidInjector<PrescriptionSummaryActivity> {

    interface Builder extends AndroidInjector.Factory<PrescriptionSummaryActivity> {
    }
}
