/*
 * Supplies SlugSearchViewModel instances, each built around a PrescriptionRepository taken from
 * the stored provider when get() is called. newInstance does the construction and can be called
 * without a factory; create is equivalent to calling the constructor. Repeated get() calls build
 * separate view models.
 */
package app.prescription.injection.dx.viewmodel;

import app.prescription.PrescriptionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DxTestViewModelFactory implements Factory<SlugSearchViewModel> {
    public final Provider<PrescriptionRepository> repositoryProvider;

    public DxTestViewModelFactory(Provider<PrescriptionRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public SlugSearchViewModel get() {
        return newInstance(repositoryProvider.get());
    }

    public static DxTestViewModelFactory create(Provider<PrescriptionRepository> repositoryProvider){
        return new DxTestViewModelFactory(repositoryProvider);
    }

    public static SlugSearchViewModel newInstance(PrescriptionRepository repository){
        return new SlugSearchViewModel(repository);
    }
}
