/*
 * Produces PrescriptionSummaryViewModel objects from a PrescriptionRepository and Android
 * Resources. The factory keeps one provider for each, and get() reads both at call time and
 * forwards them to newInstance, which constructs a new view model; create wraps the two providers
 * in a new factory in the order the constructor takes them.
 */
package app.prescription.injection.summary;

import android.content.res.Resources;

import com.priridex.droid.prescription.view.summary.PrescriptionSummaryViewModel;

import app.prescription.PrescriptionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrescriptionSummaryViewModelFactory implements Factory<PrescriptionSummaryViewModel> {
    public final Provider<PrescriptionRepository> repositoryProvider;
    public final Provider<Resources> resourcesProvider;

    public PrescriptionSummaryViewModelFactory(Provider<PrescriptionRepository> repositoryProvider,
                                               Provider<Resources> resourcesProvider) {
        this.repositoryProvider = repositoryProvider;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public PrescriptionSummaryViewModel get() {
        // The repository is fetched before Resources, since Java evaluates arguments left to
        // right.
        return newInstance(repositoryProvider.get(),resourcesProvider.get());
    }

    public static PrescriptionSummaryViewModelFactory create(Provider<PrescriptionRepository> repositoryProvider,
                                                             Provider<Resources> resourcesProvider){
        return new PrescriptionSummaryViewModelFactory(repositoryProvider,resourcesProvider);
    }

    /**
     * Static, so a caller holding both values can build the view model without any providers.
     */
    public static PrescriptionSummaryViewModel newInstance(PrescriptionRepository repository,
                                                           Resources resources){
        return new PrescriptionSummaryViewModel(repository,resources);
    }
}
