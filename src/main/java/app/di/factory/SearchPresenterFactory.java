package app.di.factory;

import app.data.local.TaldaZaRepository;

import h.d.d;

import javax.inject.Provider;

/**
 * Builds a new SearchPresenter on every get(), with a repository taken from the provider. No
 * instance is cached.
 */
public final class SearchPresenterFactory implements d<SearchPresenter> {
    private final Provider<TaldaZaRepository> taldaZaRepositoryProvider;

    public SearchPresenterFactory(Provider<TaldaZaRepository> taldaZaRepositoryProvider) {
        this.taldaZaRepositoryProvider = taldaZaRepositoryProvider;
    }

    @Override
    public SearchPresenter get() {
        return newSearchPresenter(taldaZaRepositoryProvider.get());
    }

    public static SearchPresenterFactory create(Provider<TaldaZaRepository> taldaZaRepositoryProvider) {
        return new SearchPresenterFactory(taldaZaRepositoryProvider);
    }

    /**
     * Static, so a caller that already has a repository can build a presenter without a provider.
     */
    public static SearchPresenter newSearchPresenter(TaldaZaRepository repository) {
        return new SearchPresenter(repository);
    }

}
