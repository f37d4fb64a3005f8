/*
 * Fills four fields of a PrescriptionSummaryFragment by direct assignment, one static method per
 * field. Two of the values, the search service and the session manager, arrive as Dagger Lazy
 * holders, so the objects behind them are produced only on the fragment's first get call and then
 * reused.
 */
package app.prescription.injection;

import com.priridex.droid.prescription.view.PrescriptionSummaryFragment;

import app.prescription.DrugSearchService;
import app.session2.ProfileDialogs;
import app.session2.SessionManager;
import app.viewmodel.factory.MapViewModelFactory;

import dagger.Lazy;

public final class PrescriptionSummaryFragmentMembersInjector {
    public static void injectAppConfig(PrescriptionSummaryFragment instance, ProfileDialogs appConfig){
        instance.appConfig=appConfig;
    }
    /**
     * The field receives the Lazy<DrugSearchService> holder itself, not a resolved service.
     */
    public static void injectRepositoryProvider(PrescriptionSummaryFragment instance, Lazy<DrugSearchService> repositoryProvider){
        instance.repositoryProvider= repositoryProvider;
    }
    public static void injectSessionProvider(PrescriptionSummaryFragment instance, Lazy<SessionManager> sessionProvider){
        instance.sessionProvider=sessionProvider;
    }
    /**
     * Unlike the activity, which takes the generic ViewModelProvider.Factory, this fragment takes
     * the concrete MapViewModelFactory.
     */
    public static void injectViewModelFactory(PrescriptionSummaryFragment instance, MapViewModelFactory viewModelFactory){
        instance.viewModelFactory=viewModelFactory;
    }
}
