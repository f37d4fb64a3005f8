/*
 * Stores a PrescriptionRepository directly in a DxSearchListFragment, whereas the other dx
 * fragments here receive a MapViewModelFactory instead.
 */
package app.prescription.injection.dx;

import com.priridex.droid.prescription.view.dx.DxSearchListFragment;

import app.prescription.PrescriptionRepository;


public final class DxSearchListFragmentMembersInjector {
    public static void injectPrescriptionRepository(DxSearchListFragment instance, PrescriptionRepository prescriptionRepository){
        instance.prescriptionRepository = prescriptionRepository;
    }
}
