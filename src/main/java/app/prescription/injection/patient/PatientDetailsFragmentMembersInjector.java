/*
 * Injects a PatientDetailsFragment's session manager and view model factory by direct field
 * assignment, each through its own static method; the two assignments do not depend on each other.
 */
package app.prescription.injection.patient;

import com.priridex.droid.prescription.view.patient.PatientDetailsFragment;

import app.session2.SessionManager;
import app.viewmodel.factory.MapViewModelFactory;

import dagger.Lazy;

public final class PatientDetailsFragmentMembersInjector {
    /**
     * Stores the Lazy<SessionManager> holder in sessionManager, not a resolved SessionManager.
     */
    public static void injectSessionManager(PatientDetailsFragment instance, Lazy<SessionManager> sessionManager){
        instance.sessionManager = sessionManager;
    }
    public static void injectViewModelFactory(PatientDetailsFragment instance, MapViewModelFactory viewModelFactory){
        instance.viewModelFactory=viewModelFactory;
    }
}
