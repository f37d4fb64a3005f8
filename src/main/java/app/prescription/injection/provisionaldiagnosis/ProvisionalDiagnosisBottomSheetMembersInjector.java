/*
 * Writes a MapViewModelFactory into a ProvisionalDiagnosisBottomSheet's viewModelFactory field,
 * replacing whatever it held.
 */
package app.prescription.injection.provisionaldiagnosis;

import com.priridex.droid.prescription.view.provisionaldiagnosis.ProvisionalDiagnosisBottomSheet;

import app.viewmodel.factory.MapViewModelFactory;


public final class ProvisionalDiagnosisBottomSheetMembersInjector {
    public static void injectViewModelFactory(ProvisionalDiagnosisBottomSheet instance, MapViewModelFactory viewModelFactory){
        instance.viewModelFactory=viewModelFactory;
    }
}
