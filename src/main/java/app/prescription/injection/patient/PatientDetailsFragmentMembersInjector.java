package app.prescription.injection.patient;

import com.priridex.droid.prescription.view.patient.PatientDetailsFragment;

import app.session2.SessionManager;
import app.viewmodel.factory.MapViewModelFactory;

import h.a;
import h.b;

/**
 * The two setters are independent, so either may be called first.
 */
public final class PatientDetailsFragmentMembersInjector implements b<PatientDetailsFragment> {
    /**
     * Stores the a<SessionManager> holder in sessionManager, not a resolved SessionManager.
     */
    public static void injectLazyPresenter(PatientDetailsFragment instance, a<SessionManager> sessionManager){
        instance.sessionManager = sessionManager;
    }
    public static void injectEventBus(PatientDetailsFragment instance, MapViewModelFactory viewModelFactory){
        instance.viewModelFactory=viewModelFactory;
    }
}
