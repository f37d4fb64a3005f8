/*
 * Builds a FilterViewModel from four inputs: Android Resources, NetworkUtils, a
 * TransactionRepository and a BaseViewManagerImpl. get reads the four providers in field order and
 * passes the values to newInstance, which is the only caller of the constructor. create is a
 * static wrapper around the constructor, so the factory can be obtained without calling new.
 */
package app.filters.injection;

import android.content.res.Resources;

import com.priridex.droid.common.databinding.BaseViewManagerImpl;
import com.priridex.droid.transactions.data.TransactionRepository;

import app.util.NetworkUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * {@link Factory} class to instantiate {@link FilterViewModel}
 */

public final class FilterViewModelFactory implements Factory<FilterViewModel> {
    public final Provider<Resources> resourcesProvider;
    /**
     * Supplies the NetworkUtils value that newInstance receives as networkUtils.
     */
    public final Provider<NetworkUtils> connectionUtilsProvider;
    public final Provider<TransactionRepository> repositoryProvider;
    public final Provider<BaseViewManagerImpl> viewManagerProvider;

    public FilterViewModelFactory(
            Provider<Resources> resourcesProvider,
            Provider<NetworkUtils> connectionUtilsProvider,
            Provider<TransactionRepository> repositoryProvider,
            Provider<BaseViewManagerImpl> viewManagerProvider) {
        this.resourcesProvider = resourcesProvider;
        this.connectionUtilsProvider = connectionUtilsProvider;
        this.repositoryProvider = repositoryProvider;
        this.viewManagerProvider = viewManagerProvider;
    }

    @Override
    public FilterViewModel get() {
        // All four providers are read on every call, and a new FilterViewModel is built each time.
        return newInstance(
                resourcesProvider.get(),
                connectionUtilsProvider.get(),
                repositoryProvider.get(),
                viewManagerProvider.get());
    }

    public static FilterViewModelFactory create(
            Provider<Resources> resourcesProvider,
            Provider<NetworkUtils> connectionUtilsProvider,
            Provider<TransactionRepository> repositoryProvider,
            Provider<BaseViewManagerImpl> viewManagerProvider) {
        return new FilterViewModelFactory(
                resourcesProvider,
                connectionUtilsProvider,
                repositoryProvider,
                viewManagerProvider);
    }

    /**
     * Arguments pass straight to the constructor in the same order; since all four types differ,
     * swapping two of them fails to compile rather than silently mixing inputs.
     */
    public static FilterViewModel newInstance(
            Resources resources,
            NetworkUtils networkUtils,
            TransactionRepository transactionRepository,
            BaseViewManagerImpl baseViewManager) {
        return new FilterViewModel(resources, networkUtils, transactionRepository, baseViewManager);
    }
}
