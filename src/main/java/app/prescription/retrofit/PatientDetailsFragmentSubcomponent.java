/*
 * Dagger Android injector for PatientDetailsFragment; instances come from the nested Builder,
 * which extends AndroidInjector.Factory.
 */
package app.prescription.retrofit;

import com.priridex.droid.prescription.view.patient.PatientDetailsFragment;

import dagger.android.AndroidInjector;

public interface PatientDetailsFragmentSubcomponent extends
    AndroidInjector<PatientDetailsFragment> {

  interface Builder extends AndroidInjector.Factory<PatientDetailsFragment> {

  }
}
