/*
 * Creates DrugDetailViewModel objects from three providers: a prescription repository, a
 * BaseViewModel and Android Resources. get() draws one value from each provider on every call and
 * forwards them to newInstance, which calls the view model constructor with the same argument
 * order; create simply wraps the constructor.
 */
package app.prescription.injection.drug.viewmodel;

import android.content.res.Resources;

import app.prescription.PrescriptionRepository;

import com.priridex.droid.common.databinding.BaseViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DrugDetailViewModelFactory implements Factory<DrugDetailViewModel> {
    public final Provider<PrescriptionRepository> repositoryProvider;
    public final Provider<Resources> resourcesProvider;
    public final Provider<BaseViewModel> viewModelProvider;

    /**
     * Argument order is repository, view model, resources, matching create and newInstance rather
     * than the order in which the fields are declared.
     */
    public DrugDetailViewModelFactory(Provider<PrescriptionRepository> repositoryProvider,
                                      Provider<BaseViewModel> viewModelProvider,
                                      Provider<Resources> resourcesProvider){
        this.repositoryProvider=repositoryProvider;
        this.viewModelProvider=viewModelProvider;
        this.resourcesProvider=resourcesProvider;
    }

    @Override
    public DrugDetailViewModel get() {
        // Java evaluates arguments left to right, so the providers are queried repository first,
        // then view model, then resources, on each call.
        return newInstance(repositoryProvider.get(),viewModelProvider.get(),resourcesProvider.get());
    }

    public static DrugDetailViewModelFactory create(Provider<PrescriptionRepository> repositoryProvider,
                                                    Provider<BaseViewModel> viewModelProvider,
                                                    Provider<Resources> resourcesProvider){
        return new DrugDetailViewModelFactory(repositoryProvider,viewModelProvider,resourcesProvider);
    }

    /**
     * The BaseViewModel is passed through unchanged as the detail view model's parent.
     */
    public static DrugDetailViewModel newInstance(PrescriptionRepository repository,
                                                  BaseViewModel parentViewModel,
                                                  Resources resources){
        return new DrugDetailViewModel(repository,parentViewModel,resources);
    }
}
