package app.prescription.injection;

import com.priridex.droid.prescription.view.PrescriptionSummaryFragment;

import app.prescription.DrugSearchService;
import app.session2.ProfileDialogs;
import app.session2.SessionManager;
import app.viewmodel.factory.MapViewModelFactory;

import dagger.Lazy;

/**
 * Four independent field setters with no checks. Call order does not matter, and a setter that is
 * not called leaves its field untouched.
 */
public final class PrescriptionSummaryFragmentMembersInjector {
    public static void injectSummaryPresenter(PrescriptionSummaryFragment instance, ProfileDialogs appConfig){
        instance.appConfig=appConfig;
    }
    /**
     * The field receives the Lazy<DrugSearchService> holder itself, not a resolved service.
     */
    public static void injectSummaryLazy(PrescriptionSummaryFragment instance, Lazy<DrugSearchService> repository){
        instance.repositoryProvider= repository;
    }
    public static void injectPrescriptionLazy(PrescriptionSummaryFragment instance, Lazy<SessionManager> sessionManager){
        instance.sessionProvider=sessionManager;
    }
    public static void injectEventBus(PrescriptionSummaryFragment instance, MapViewModelFactory factory){
        instance.viewModelFactory=factory;
    }
}
