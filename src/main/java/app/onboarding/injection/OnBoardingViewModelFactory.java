/*
 * Builds a TransactionsViewModel from a ServiceClient, a SessionManager and a
 * TransactionRepository. get reads the three providers and forwards the values to newInstance,
 * which is the single place the constructor is called. create is a static wrapper around the
 * constructor.
 */
package app.onboarding.injection;

import com.priridex.droid.transactions.data.TransactionRepository;

import app.session2.ServiceClient;
import app.session2.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * {@link Factory} class to instantiate {@link TransactionsViewModel}.
 */

public final class OnBoardingViewModelFactory implements Factory<TransactionsViewModel> {
    /**
     * This field, named sessionProvider, supplies the ServiceClient value.
     */
    public final Provider<ServiceClient> sessionProvider;
    /**
     * This field, named analyticsProvider, supplies the SessionManager value, which becomes the
     * second constructor argument.
     */
    public final Provider<SessionManager> analyticsProvider;
    public final Provider<TransactionRepository> repositoryProvider;

    public OnBoardingViewModelFactory(
            Provider<ServiceClient> sessionProvider,
            Provider<SessionManager> analyticsProvider,
            Provider<TransactionRepository> repositoryProvider) {
        this.sessionProvider = sessionProvider;
        this.analyticsProvider = analyticsProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public TransactionsViewModel get() {
        // The providers are read in declaration order on every call, and each call returns a new
        // view model.
        return newInstance(sessionProvider.get(),
                analyticsProvider.get(),
                repositoryProvider.get());
    }

    public static OnBoardingViewModelFactory create(
            Provider<ServiceClient> sessionProvider,
            Provider<SessionManager> analyticsProvider,
            Provider<TransactionRepository> repositoryProvider) {
        return new OnBoardingViewModelFactory(sessionProvider,
                analyticsProvider,
                repositoryProvider);
    }

    public static TransactionsViewModel newInstance(
            ServiceClient serviceClient,
            SessionManager sessionManager,
            TransactionRepository repository) {
        return new TransactionsViewModel(serviceClient, sessionManager, repository);
    }
}
