/*
 * Dagger Android injector for the ProvisionalDiagnosisBottomSheet dialog; instances come from the
 * nested Builder, which extends AndroidInjector.Factory.
 */
package app.prescription.retrofit;

import com.priridex.droid.prescription.view.provisionaldiagnosis.ProvisionalDiagnosisBottomSheet;

import dagger.android.AndroidInjector;

public interface ProvisionalDiagnosisBottomSheetSubcomponent extends
    AndroidInjector<ProvisionalDiagnosisBottomSheet> {

  interface Builder extends AndroidInjector.Factory<ProvisionalDiagnosisBottomSheet> {

  }
}
