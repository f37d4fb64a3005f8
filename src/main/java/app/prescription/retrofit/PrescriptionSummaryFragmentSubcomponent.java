/*
 * Dagger Android injector for PrescriptionSummaryFragment; instances come from the nested Builder,
 * which extends AndroidInjector.Factory.
 */
package app.prescription.retrofit;

import com.priridex.droid.prescription.view.PrescriptionSummaryFragment;

import dagger.android.AndroidInjector;

public interface PrescriptionSummaryFragmentSubcomponent extends
    AndroidInjector<PrescriptionSummaryFragment> {

  interface Builder extends AndroidInjector.Factory<PrescriptionSummaryFragment> {

  }
}
