/*
 * Gives a ProvisionalDiagnosisSearchListFragment its MapViewModelFactory through direct field
 * assignment, one static method, no validation of the argument.
 */
package app.prescription.injection.provisionaldiagnosis;

import com.priridex.droid.prescription.view.provisionaldiagnosis.ProvisionalDiagnosisSearchListFragment;

import app.viewmodel.factory.MapViewModelFactory;


public final class ProvisionalDiagnosisSearchListFragmentMembersInjector {
    public static void injectViewModelFactory(ProvisionalDiagnosisSearchListFragment instance, MapViewModelFactory viewModelFactory){
        instance.viewModelFactory=viewModelFactory;
    }
}
