/*
 * Makes PatientViewModel objects from a PrescriptionRepository provider and a BaseViewModel
 * provider. get() reads both providers at call time, repository first, and passes the values to
 * newInstance, which builds a new PatientViewModel; create and the constructor take the providers
 * in that same order.
 */
package app.prescription.injection.patient;

import com.priridex.droid.common.databinding.BaseViewModel;

import app.prescription.PrescriptionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PatientDetailsViewModelFactory implements Factory<PatientViewModel> {
    public final Provider<PrescriptionRepository> repositoryProvider;
    public final Provider<BaseViewModel> viewModelProvider;

    public PatientDetailsViewModelFactory(Provider<PrescriptionRepository> repositoryProvider,
                                          Provider<BaseViewModel> viewModelProvider) {
        this.repositoryProvider = repositoryProvider;
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public PatientViewModel get() {
       return newInstance(repositoryProvider.get(),viewModelProvider.get());
    }

    public static PatientDetailsViewModelFactory create(Provider<PrescriptionRepository> repositoryProvider,
                                                        Provider<BaseViewModel> viewModelProvider){
        return new PatientDetailsViewModelFactory(repositoryProvider,viewModelProvider);
    }
    /**
     * Usable without a factory: given a repository and a BaseViewModel, it constructs the view
     * model directly, adding no checks of its own.
     */
    public static PatientViewModel newInstance(PrescriptionRepository repository,
                                               BaseViewModel baseViewModel){
        return new PatientViewModel(repository,baseViewModel);
    }
}
