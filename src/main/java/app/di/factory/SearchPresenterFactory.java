package app.di.factory;

import app.data.local.TaldaZaRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new app.di.factory.TaldaZaRepository on every get(), over the data source taken from
 * the provider. No instance is cached.
 */
public final class SearchPresenterFactory implements Factory<app.di.factory.TaldaZaRepository> {
    private final Provider<TaldaZaRepository> taldaZaRepositoryProvider;

    public SearchPresenterFactory(Provider<TaldaZaRepository> taldaZaRepositoryProvider) {
        this.taldaZaRepositoryProvider = taldaZaRepositoryProvider;
    }

    @Override
    public app.di.factory.TaldaZaRepository get() {
        return newSearchPresenter(taldaZaRepositoryProvider.get());
    }

    public static SearchPresenterFactory create(Provider<TaldaZaRepository> taldaZaRepositoryProvider) {
        return new SearchPresenterFactory(taldaZaRepositoryProvider);
    }

    /**
     * Static, so a caller that already has a repository can build a repository without a provider.
     */
    public static app.di.factory.TaldaZaRepository newSearchPresenter(TaldaZaRepository repository) {
        return new app.di.factory.TaldaZaRepository(repository);
    }

}
