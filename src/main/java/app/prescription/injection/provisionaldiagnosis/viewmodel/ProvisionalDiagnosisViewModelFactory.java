/*
 * Creates DiagnosisSearchViewModel instances, each around a PrescriptionRepository. get() asks the
 * stored provider for a repository per call and delegates to newInstance; unlike the
 * dependency-free ProvisionalDiagnosisSingletonFactory in the same package, this factory is built
 * anew by each create call.
 */
package app.prescription.injection.provisionaldiagnosis.viewmodel;

import app.prescription.PrescriptionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvisionalDiagnosisViewModelFactory implements Factory<DiagnosisSearchViewModel> {
    public final Provider<PrescriptionRepository> repositoryProvider;

    public ProvisionalDiagnosisViewModelFactory(Provider<PrescriptionRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public DiagnosisSearchViewModel get() {
        return newInstance(repositoryProvider.get());
    }

    public static ProvisionalDiagnosisViewModelFactory create(Provider<PrescriptionRepository> repositoryProvider){
        return new ProvisionalDiagnosisViewModelFactory(repositoryProvider);
    }
    public static DiagnosisSearchViewModel newInstance(PrescriptionRepository repository){
        return new DiagnosisSearchViewModel(repository);
    }
}
