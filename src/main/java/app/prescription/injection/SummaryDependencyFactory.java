/*
 * Builds a PrescriptionViewModel from a repository Provider. get() asks the provider for a
 * repository on every call and passes it to newInstance, so each call yields a new view model;
 * create and the constructor build the factory the same way.
 */
package app.prescription.injection;

import app.prescription.PrescriptionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SummaryDependencyFactory implements Factory<PrescriptionViewModel> {
    public final Provider<PrescriptionRepository> provider;

    public SummaryDependencyFactory(Provider<PrescriptionRepository> provider) {
        this.provider = provider;
    }

    @Override
    public PrescriptionViewModel get() {
        return newInstance(provider.get());
    }

    public static SummaryDependencyFactory create(Provider<PrescriptionRepository> provider) {
        return new SummaryDependencyFactory(provider);
    }

    public static PrescriptionViewModel newInstance(PrescriptionRepository repository){
        return new PrescriptionViewModel(repository);
    }
}
