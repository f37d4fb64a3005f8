/*
 * Produces AllergySearchViewModel instances. get() pulls a PrescriptionRepository from the stored
 * provider at call time, not at construction, and hands it to the static newInstance.
 */
package app.prescription.injection.allergies.viewmodel;

import app.prescription.PrescriptionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AllergiesViewModelFactory implements Factory<AllergySearchViewModel> {
    public final Provider<PrescriptionRepository> repositoryProvider;

    public AllergiesViewModelFactory(Provider<PrescriptionRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public AllergySearchViewModel get() {
        return newInstance(repositoryProvider.get());
    }
    public static AllergiesViewModelFactory create(Provider<PrescriptionRepository> repositoryProvider){
        return new AllergiesViewModelFactory(repositoryProvider);
    }

    /**
     * Callers that already hold a repository can call newInstance directly and skip the factory
     * and provider.
     */
    public static AllergySearchViewModel newInstance(PrescriptionRepository repository){
        return new AllergySearchViewModel(repository);
    }
}
