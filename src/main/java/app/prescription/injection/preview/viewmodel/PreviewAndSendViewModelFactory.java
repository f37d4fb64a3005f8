/*
 * Builds PreviewAndSendViewModel objects, each given a PrescriptionRepository. The repository
 * provider is stored at construction but only read inside get(), so it is consulted on every view
 * model request rather than once for the factory.
 */
package app.prescription.injection.preview.viewmodel;

import com.priridex.droid.prescription.view.preview.viewmodel.PreviewAndSendViewModel;

import app.prescription.PrescriptionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreviewAndSendViewModelFactory implements Factory<PreviewAndSendViewModel> {
    public final Provider<PrescriptionRepository> repositoryProvider;

    public PreviewAndSendViewModelFactory(Provider<PrescriptionRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public PreviewAndSendViewModel get() {
       return newInstance(repositoryProvider.get());
    }

    public static PreviewAndSendViewModelFactory create(Provider<PrescriptionRepository> repositoryProvider){
        return new PreviewAndSendViewModelFactory(repositoryProvider);
    }

    /**
     * Static, so code already holding a repository can build the view model without a factory
     * instance.
     */
    public static PreviewAndSendViewModel newInstance(PrescriptionRepository repository){
        return new PreviewAndSendViewModel(repository);
    }
}
