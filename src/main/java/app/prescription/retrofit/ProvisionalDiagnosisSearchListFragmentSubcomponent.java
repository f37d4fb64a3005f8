/*
 * Dagger Android injector for ProvisionalDiagnosisSearchListFragment; instances come from the
 * nested Builder, which extends the standard AndroidInjector.Factory type.
 */
package app.prescription.retrofit;

import com.priridex.droid.prescription.view.provisionaldiagnosis.ProvisionalDiagnosisSearchListFragment;

import dagger.android.AndroidInjector;

public interface ProvisionalDiagnosisSearchListFragmentSubcomponent extends
    AndroidInjector<ProvisionalDiagnosisSearchListFragment> {

  interface Builder extends
      AndroidInjector.Factory<ProvisionalDiagnosisSearchListFragment> {

  }
}
