/*
 * Dagger factory that builds a TransactionRepository from a TransactionApi and a
 * SchedulerProvider, each taken from its provider at the moment of the call.
 */
package app.lead.paging;

import app.concurrent.SchedulerProvider;

import com.priridex.droid.transactions.data.TransactionRepository;
import com.priridex.droid.transactions.data.network.TransactionApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransactionRepositoryFactory implements Factory<TransactionRepository> {
    public final Provider<TransactionApi> transactionApiProvider;
    public final Provider<SchedulerProvider> schedulerProviderProvider;

    public TransactionRepositoryFactory(Provider<TransactionApi> transactionApiProvider, Provider<SchedulerProvider> schedulerProviderProvider) {
        this.transactionApiProvider = transactionApiProvider;
        this.schedulerProviderProvider = schedulerProviderProvider;
    }

    @Override
    public TransactionRepository get() {
        return createRepository(this.transactionApiProvider.get(), this.schedulerProviderProvider.get());
    }

    /**
     * Wraps the two providers without resolving them.
     */
    public static TransactionRepositoryFactory create(Provider<TransactionApi> transactionApiProvider, Provider<SchedulerProvider> schedulerProviderProvider) {
        return new TransactionRepositoryFactory(transactionApiProvider, schedulerProviderProvider);
    }

    /**
     * Static construction path that works without providers; get() uses it too.
     */
    public static TransactionRepository createRepository(TransactionApi api, SchedulerProvider store) {
        return new TransactionRepository(api, store);
    }
}
