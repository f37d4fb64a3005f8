/*
 * Dagger Factory that builds a SplitCardViewModel from a NetworkUtils and a
 * SplitCardRepositoryImpl. get() resolves both providers and passes them to the static constructor
 * proxy, so each call yields a new view model. create() only wraps the two providers without
 * resolving them.
 */
package app.evbenor.viewmodel;

import com.priridex.droid.consult.evbenor.data.repository.SplitCardRepositoryImpl;
import com.priridex.droid.consult.evbenor.ui.viewmodel.SplitCardViewModel;

import app.util.NetworkUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplitCardViewModelFactory implements Factory<SplitCardViewModel> {
    public final Provider<NetworkUtils> connectionUtilsProvider;

    public final Provider<SplitCardRepositoryImpl> splitCardRepositoryProvider;

    public SplitCardViewModelFactory(Provider<NetworkUtils> connectionUtilsProvider,
                                     Provider<SplitCardRepositoryImpl> splitCardRepositoryProvider) {
        this.connectionUtilsProvider = connectionUtilsProvider;
        this.splitCardRepositoryProvider = splitCardRepositoryProvider;
    }

    @Override
    public SplitCardViewModel get() {
        return newSplitCardViewModel(connectionUtilsProvider.get(), splitCardRepositoryProvider.get());
    }

    public static SplitCardViewModelFactory create(Provider<NetworkUtils> connectionUtilsProvider,
                                                   Provider<SplitCardRepositoryImpl> splitCardRepositoryProvider) {
        return new SplitCardViewModelFactory(connectionUtilsProvider, splitCardRepositoryProvider);
    }

    /**
     * Proxies the {@link SplitCardViewModel} constructor.
     */
    public static SplitCardViewModel newSplitCardViewModel(NetworkUtils prefs, SplitCardRepositoryImpl repository) {
        // Passes the NetworkUtils value, named prefs here, as the first constructor argument and
        // the repository as the second. The order must match the SplitCardViewModel constructor.
        return new SplitCardViewModel(prefs, repository);
    }
}
