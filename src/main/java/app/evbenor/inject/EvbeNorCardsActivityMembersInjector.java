/*
 * Dagger MembersInjector that fills three fields of ConsultEvbeNorCardsActivity: the view-model
 * factory, the HeaderProvider stored as repository, and the SessionManager stored as sessionStore.
 * injectMembers takes one value from each Provider and hands it to a static setter for that field.
 * The static create and setter methods let callers build the injector or set a single field
 * directly.
 */
package app.evbenor.inject;

import androidx.lifecycle.ViewModelProvider;

import com.priridex.droid.consult.evbenor.ui.view.ConsultEvbeNorCardsActivity;

import app.session2.HeaderProvider;
import app.session2.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EvbeNorCardsActivityMembersInjector implements MembersInjector<ConsultEvbeNorCardsActivity> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    private final Provider<HeaderProvider> repositoryProvider;

    private final Provider<SessionManager> sessionStoreProvider;

    public EvbeNorCardsActivityMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
                                               Provider<HeaderProvider> repositoryProvider,
                                               Provider<SessionManager> sessionStoreProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.repositoryProvider = repositoryProvider;
        this.sessionStoreProvider = sessionStoreProvider;
    }

    public static MembersInjector<ConsultEvbeNorCardsActivity> create(
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<HeaderProvider> repositoryProvider, Provider<SessionManager> sessionStoreProvider) {
        return new EvbeNorCardsActivityMembersInjector(viewModelFactoryProvider, repositoryProvider,
                sessionStoreProvider);
    }

    /**
     * Calls get() on each provider once per injection, so whether the activity receives a shared
     * or a fresh object depends on each binding's scope. The fields are written in declaration
     * order and none is checked for null.
     */
    @Override
    public void injectMembers(ConsultEvbeNorCardsActivity instance) {
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
        injectRepository(instance, repositoryProvider.get());
        injectSessionStore(instance, sessionStoreProvider.get());
    }

    /**
     * Writes the field directly, so the activity's field must be non-private and visible from this
     * package.
     */
    public static void injectViewModelFactory(ConsultEvbeNorCardsActivity instance,
                                              ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectRepository(ConsultEvbeNorCardsActivity instance, HeaderProvider repository) {
        instance.repository = repository;
    }

    public static void injectSessionStore(ConsultEvbeNorCardsActivity instance,
                                          SessionManager sessionStore) {
        instance.sessionStore = sessionStore;
    }
}
