/*
 * Builds a DisputeViewModel from Android Resources and a TransactionRepository. get reads both
 * providers on each call and passes the values to newInstance, which calls the constructor. create
 * is a static wrapper around the constructor that holds the two providers for later get calls.
 */
package app.disputes.injection;

import android.content.res.Resources;

import com.priridex.droid.transactions.data.TransactionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * {@link Factory} class to instantiate {@link DisputeViewModel}
 */

public final class DisputeResourcesFactory implements Factory<DisputeViewModel> {
    public final Provider<Resources> resourcesProvider;
    public final Provider<TransactionRepository> repositoryProvider;

    public DisputeResourcesFactory(
            Provider<Resources> resourcesProvider,
            Provider<TransactionRepository> repositoryProvider) {
        this.resourcesProvider = resourcesProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public DisputeViewModel get() {
        // Every call yields a new DisputeViewModel; only the Resources and repository it receives
        // may be shared, depending on how those providers are bound.
        return newInstance(resourcesProvider.get(), repositoryProvider.get());
    }

    public static DisputeResourcesFactory create(
            Provider<Resources> resourcesProvider,
            Provider<TransactionRepository> repositoryProvider) {
        return new DisputeResourcesFactory(resourcesProvider, repositoryProvider);
    }

    public static DisputeViewModel newInstance(
            Resources resources,
            TransactionRepository repository) {
        return new DisputeViewModel(resources, repository);
    }
}
